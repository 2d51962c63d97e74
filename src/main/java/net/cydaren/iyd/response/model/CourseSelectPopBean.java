/*
 * Built only through its constructor and read-only afterwards, since there are no setters.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * One choice of the earnings filter pop-up on the account page: its name, the amount shown
 * beside it and the id of the choice.
 */
public class CourseSelectPopBean implements Serializable {

    private String name;
    /**
     * money is a ready-made String and is shown as passed, with no number formatting here.
     */
    private String money;
    private long id;

    public CourseSelectPopBean(String name, String money, long id) {
        this.name = name;
        this.money = money;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public long getId() {
        return id;
    }
}
