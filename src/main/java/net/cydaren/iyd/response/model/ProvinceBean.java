/*
 * Holds a province with getters only, so callers can read its id, name and cities but cannot
 * replace them. getCityList() still hands out the stored list.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the city picker's data (asset city_data.json): its code, name and cities.
 */
public class ProvinceBean implements Serializable {

    private String id;
    private String name;
    private List<CityBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
