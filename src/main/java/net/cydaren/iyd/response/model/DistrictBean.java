/*
 * Holds one district with a string code and a name.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A district (区/县) of the city picker's data: its code and name.
 */
public class DistrictBean implements Serializable {

    /**
     * The code is a String, so any leading zeros are kept.
     */
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
