/*
 * Classes implementing this interface can use DEFAULT_INT_VALUE without qualification.
 */
package net.cydaren.iyd.constants;

public interface DefaultBasicData {

    public static final int DEFAULT_INT_VALUE = -1;//默认的数据，一般代表数据没有被赋值（初始化状态）
}
