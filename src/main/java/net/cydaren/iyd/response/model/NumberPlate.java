/*
 * Describes one race number plate: a number read from the "game_number" JSON key, a marathon type
 * that picks a text color resource, and counts and flags for new pictures and photos. The plate
 * tracks selection twice, in the isSelected boolean and the int checkState. The two are
 * independent: isChecked reads only checkState and setSelected writes only isSelected.
 */
package net.cydaren.iyd.response.model;

import android.support.annotation.ColorRes;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.cydaren.iyd.R;
import net.cydaren.iyd.enums.MarathonType;

public class NumberPlate implements Serializable {

    /** 当前未选中是状态 */
    public final static int STATE_UNCHECKED = 0;
    /** 当前已选中状态 */
    public final static int STATE_CHECKED = 1;

    /**
     * Gson fills this from the "game_number" key, not from a key named number.
     */
    @SerializedName("game_number")
    public String number;

    /**
     * Defaults to FULL, so getTextColor returns the red resource until the type is changed.
     */
    public MarathonType type = MarathonType.FULL;
    /** 是否选取*/
    public boolean isSelected = false;

    /** 是否已选中是状态标识 {@link #STATE_CHECKED},  {@link #STATE_UNCHECKED} */
    public int checkState = STATE_UNCHECKED;

    private int have_new_pic;//新图片数量
    private boolean isExistingPhoto = false;//是否有相片

    public int getHave_new_pic() {
        return have_new_pic;
    }

    public boolean isExistingPhoto() {
        return isExistingPhoto;
    }

    public void setExistingPhoto(boolean existingPhoto) {
        isExistingPhoto = existingPhoto;
    }

    public void setHave_new_pic(int have_new_pic) {
        this.have_new_pic = have_new_pic;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Writes the public isSelected field directly and leaves checkState untouched.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * 获得当前是否已选中
     * {@link #checkState}
     * @return true：已选中， false：未选中
     */
    public boolean isChecked() {
        return checkState == STATE_CHECKED;
    }

    /**
     * Returns a color resource id, not a color value: HALF maps to green, MINI to blue, and FULL
     * or any other constant to red. A null type throws NullPointerException at the switch.
     */
    @ColorRes
    public int getTextColor() {
        switch (type) {
            case HALF:
                return R.color.green;
            case MINI:
                return R.color.blue;
            case FULL:
            default:
                return R.color.red;
        }
    }
}
