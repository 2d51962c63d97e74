/*
 * Turns the payment info returned by the server into a PayReq for the payment SDK and records the
 * caller's source in the shared static SOURCE. Whatever reads SOURCE after the payment result
 * arrives sees the value from the most recent call. Every field is converted with String.valueOf,
 * and null fields stay null.
 */
package net.cydaren.iyd.utils;

import com.tencent.mm.opensdk.modelpay.PayReq;

import net.cydaren.iyd.response.model.WxPayInfoBean;

/**
 * 微信支付：由后台下单返回的支付信息生成 PayReq（调用方交给 IWXAPI.sendReq），
 * 并记下这次支付从哪里发起（SOURCE），WXPayEntryActivity 收到结果后据此通知对应页面。
 */
public class WXPayUtils {

    /**
     * 本次支付的来源：1 照片购买/会员，2 号码簿搜索，3 冲印，4 H5 商品，5 H5 免费券，6 视频，7 我的视频
     */
    public static int SOURCE;

    private WXPayUtils() {
    }

    /**
     * @param info   下单返回的支付信息（为 null 时得到空的 PayReq，微信不会接受）
     * @param source 支付来源，见 SOURCE
     */
    public static PayReq weChatPay(WxPayInfoBean info, int source) {
        // Written before the null check, so even a call with no info overwrites the previous
        // source.
        SOURCE = source;
        PayReq req = new PayReq();
        if (info == null) {
            LogCus.w("WXPayUtils", "pay info == null");
            return req;
        }
        req.appId = str(info.getAppid());
        req.partnerId = str(info.getPartnerid());
        req.prepayId = str(info.getPrepayid());
        req.packageValue = str(info.getPackagestr());
        req.nonceStr = str(info.getNoncestr());
        req.timeStamp = str(info.getTimestamp());
        req.sign = str(info.getSign());
        LogCus.d("WXPayUtils", "weChatPay source=" + source + " prepayId=" + req.prepayId);
        return req;
    }

    private static String str(Object value) {
        // Keeps null as null instead of the four-letter text "null" that String.valueOf(Object)
        // would produce.
        return value == null ? null : String.valueOf(value);
    }
}
