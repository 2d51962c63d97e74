package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 视频微信支付成功的状态的EventBus
 *
 */
public class WxPayVideoEveBus implements Serializable{
}
