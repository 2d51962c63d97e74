/*
 * Three profile kinds, each with a list of view ids. The constants are single instances, so the
 * lists are shared wherever the enum is used.
 */
package net.cydaren.iyd.enums;

import java.util.ArrayList;

public enum ProfileType {

    Oneself,

    Other,

    Anonymit;


    ArrayList<Integer> mRespondViewIds = new ArrayList<>();

    /**
     * Appends to the existing list, so repeated calls accumulate ids and keep duplicates.
     */
    public void setRespondViewIds(int... ids) {
        for (int id : ids) {
            mRespondViewIds.add(id);
        }
    }

    public ArrayList<Integer> getRespondViewIds() {
        return mRespondViewIds;
    }

}
