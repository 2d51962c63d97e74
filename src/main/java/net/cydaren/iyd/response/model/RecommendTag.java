/*
 * Search tag with a name and a type, normal (0) or recommended (1). Tags sort by type ascending,
 * so normal tags come before recommended ones, and tags of equal type compare as 0 whatever their
 * names.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 推荐搜索
 */

public class RecommendTag implements Serializable, Comparable<RecommendTag> {
    //普通标签
    public static final long TYPE_NORMAL = 0;
    //推荐标签
    public static final long TYPE_RECOMMEND = 1;

    public String tagName;
    /**
     * New tags are normal unless the two-argument constructor sets another type.
     */
    public long type = TYPE_NORMAL;

    public RecommendTag() {
    }

    public RecommendTag(String tagName, long type) {
        this.tagName = tagName;
        this.type = type;
    }

    public boolean isRecommend() {
        return  type == TYPE_RECOMMEND ;
    }

    @Override
    public int compareTo(RecommendTag another) {
        if (this.type > another.type) {
            return 1;
        } else if (this.type < another.type){
            return -1;
        }
        return 0;
    }
}
