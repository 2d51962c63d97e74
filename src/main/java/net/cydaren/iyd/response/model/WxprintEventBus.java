package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 跳转到微信 并且处理完回调 关闭ProgressDialog 事件
 */
public class WxprintEventBus implements Serializable {
}
