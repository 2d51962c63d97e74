package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 我的视频支付成功的状态的EventBus
 *
 */
public class WxPayMyVideoEveBus implements Serializable{
}
