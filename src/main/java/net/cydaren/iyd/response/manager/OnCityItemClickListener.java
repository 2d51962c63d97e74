/*
 * Callback for a province, city and district picker. Its empty default bodies let a subclass
 * override only the method it needs.
 */
package net.cydaren.iyd.response.manager;

import net.cydaren.iyd.response.model.CityBean;
import net.cydaren.iyd.response.model.DistrictBean;
import net.cydaren.iyd.response.model.ProvinceBean;

public abstract class OnCityItemClickListener {
    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {}

    public void onCancel() {}
}
