package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 微信支付订单
 */

public class WxPayPagerEveBus implements Serializable {
}
