/*
 * Three marathon kinds, each tagged with a public numeric code from 1 to 3.
 */
package net.cydaren.iyd.enums;

/**
 * 马拉松类型
 */

public enum MarathonType {
    FULL(1),//全马拉松
    HALF(2),//半馬
    MINI(3);//迷你马拉松

    public int typeValue;

    MarathonType(int typeValue) {

        this.typeValue = typeValue;
    }
}
