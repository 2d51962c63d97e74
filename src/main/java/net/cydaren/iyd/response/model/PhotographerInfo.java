/*
 * The editable photographer profile. Scalar fields have setters: fulltime, camera and
 * camera_other, two lens fields and lens_other. The sample works and skill lists come back as live
 * lists, so callers edit them in place. For a new profile, any list not filled in stays null.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * The photographer profile being edited: full-time flag, cameras, lenses, sample works and skills.
 */
public class PhotographerInfo implements Serializable {

    /**
     * An int code, not a boolean, read as 0 when unset.
     */
    private int fulltime;
    /**
     * camera holds the chosen item and camera_other holds free text. They are separate fields, so
     * setting one leaves the other as it was.
     */
    private String camera;
    private String camera_other;
    private String lens_1;
    private String lens_2;
    private String lens_other;
    /**
     * Returns the stored list itself: adding or removing PGProductBean items changes this profile.
     */
    private List<PGProductBean> product_list;
    /**
     * Skills are stored as plain strings, apparently the ids matching PhotographerSkillList's
     * skillIdList entries.
     */
    private List<String> skill_list;

    public int getFulltime() {
        return fulltime;
    }

    public void setFulltime(int fulltime) {
        this.fulltime = fulltime;
    }

    public String getCamera() {
        return camera;
    }

    public void setCamera(String camera) {
        this.camera = camera;
    }

    public String getCamera_other() {
        return camera_other;
    }

    public void setCamera_other(String camera_other) {
        this.camera_other = camera_other;
    }

    public String getLens_1() {
        return lens_1;
    }

    public void setLens_1(String lens_1) {
        this.lens_1 = lens_1;
    }

    public String getLens_2() {
        return lens_2;
    }

    public void setLens_2(String lens_2) {
        this.lens_2 = lens_2;
    }

    public String getLens_other() {
        return lens_other;
    }

    public void setLens_other(String lens_other) {
        this.lens_other = lens_other;
    }

    public List<PGProductBean> getProduct_list() {
        return product_list;
    }

    public List<String> getSkill_list() {
        return skill_list;
    }
}
