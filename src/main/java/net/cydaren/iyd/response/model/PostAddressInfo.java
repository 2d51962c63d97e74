/*
 * A mutable address the user edits field by field, then sends. Nothing here checks that fields are
 * filled, so any setter can leave a field null or empty.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * A postal address for free prints: name, phone, province, city and street address.
 */
public class PostAddressInfo implements Serializable {

    private String name;
    private String tel;
    /**
     * Only text fields; city and province are set separately and are not cross-checked.
     */
    private String city;
    private String province;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
