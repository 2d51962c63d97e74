package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 微信免费校园码支付
 */
public class WxFreeCaVideoEveBus implements Serializable{
}
