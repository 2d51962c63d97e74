/*
 * Serializable holder whose only state is a public int code set by its constructor.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * 商品微信支付成功的状态的EventBus
 *
 */
public class WxCommodityPayEveBus implements Serializable{
    public int code;
    public WxCommodityPayEveBus(int code){
       this.code = code;
    }
}
