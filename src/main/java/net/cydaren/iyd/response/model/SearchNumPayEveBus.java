package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Description: 搜索页面的支付事件
 */

public class SearchNumPayEveBus implements Serializable {
}
