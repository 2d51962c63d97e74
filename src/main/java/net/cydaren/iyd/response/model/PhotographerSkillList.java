/*
 * Pairs the offered skills with the ids already chosen. A skill counts as chosen when its id
 * string appears in skillIdList.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * The photographer skill choices and the ids already chosen.
 */
public class PhotographerSkillList implements Serializable {

    /**
     * String ids compared with SkillListBean.getId using equals, not ==.
     */
    private List<String> skillIdList;
    private List<SkillListBean> skillList;

    public List<String> getSkillIdList() {
        return skillIdList;
    }

    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    public static class SkillListBean implements Serializable {

        private String id;
        private String content;
        private String url;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
