package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 微信支付成功的状态的EventBus
 *
 */
public class WxFreeCaEveBus implements Serializable{
}
