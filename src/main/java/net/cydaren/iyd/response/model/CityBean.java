/*
 * Holds one city of the picker data with its string code, name and district list.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the city picker's data: its code, name (without the 市 suffix) and districts.
 */
public class CityBean implements Serializable {

    private String id;
    private String name;
    /**
     * Despite its name, cityList holds DistrictBean entries. The JSON key must stay cityList.
     */
    private List<DistrictBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }
}
