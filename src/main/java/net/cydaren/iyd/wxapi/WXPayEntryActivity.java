/*
 * Receives WeChat payment results and turns each result code into a toast message and a statistics
 * record. On success it posts one EventBus event, chosen by the shared WXPayUtils.SOURCE value.
 * The WeChat API object is created in onCreate and reused in onNewIntent, so every delivered
 * intent goes through handleIntent into onResp, which reports the result and then closes the
 * activity.
 */
package net.cydaren.iyd.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import net.cydaren.iyd.IYDApp;
import net.cydaren.iyd.response.model.SearchNumPayEveBus;
import net.cydaren.iyd.response.model.WxCommodityPayEveBus;
import net.cydaren.iyd.response.model.WxFreeCaEveBus;
import net.cydaren.iyd.response.model.WxPayEveBus;
import net.cydaren.iyd.response.model.WxPayMyVideoEveBus;
import net.cydaren.iyd.response.model.WxPayVideoEveBus;
import net.cydaren.iyd.response.model.WxprintEventBus;
import net.cydaren.iyd.utils.SaveListToSP;
import net.cydaren.iyd.utils.StatisticsUtils;
import net.cydaren.iyd.utils.ToastUtils;
import net.cydaren.iyd.utils.WXPayUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

	private IWXAPI wxApi;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
	    wxApi.handleIntent(getIntent(), this);
	}
	@Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newer intent instead of the one that
        // first launched the activity.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
	@Override
	public void onReq(BaseReq req) {
	}
	
	@Override
	public void onResp(BaseResp resp) {
		String tips = "";
		String data="";
		// Concatenating with an empty string turns the saved ids into strings, so both map values
		// are non-null before getSelfparams reads them.
		String topicInfoId=SaveListToSP.getTopicInfoId(this)+"";
		String activityId=SaveListToSP.getActivityId(this)+"";
		Map<String, String> map = new HashMap<>();
		map.put("activity_id",activityId);
		map.put("media_id",topicInfoId);
		// Source 4 is told of every result code, success or not, before the switch runs; the
		// success branch has no case for it.
		if(WXPayUtils.SOURCE ==4){
			EventBus.getDefault().post(new WxCommodityPayEveBus(resp.errCode));
		}
		// Code 0 logs status "0", -1 logs "3" and -2 logs "1", all under "s476"/"s47". Any other
		// code leaves tips and data empty, yet both are still passed on below.
		switch (resp.errCode) {
        case 0:
            tips = "支付成功";
			// A success posts at most one source event; sources without a case post nothing here.
			switch (WXPayUtils.SOURCE) {
				case 1:
					EventBus.getDefault().post(new WxPayEveBus());
					break;
				case 2:
					EventBus.getDefault().post(new SearchNumPayEveBus());
					break;
				case 3:
					EventBus.getDefault().post(new WxprintEventBus());
					break;
				case 5:
					EventBus.getDefault().post(new WxFreeCaEveBus());
					break;
				case 6:
					EventBus.getDefault().post(new WxPayVideoEveBus());
					break;
				case 7:
					EventBus.getDefault().post(new WxPayMyVideoEveBus());
					break;
			}
			data= StatisticsUtils.getFinalParams(IYDApp.getContext(), "s476","s47",StatisticsUtils.getSelfparams(map),"0");
            break;
        case -1:
            tips = "支付遇到错误";
			data= StatisticsUtils.getFinalParams(IYDApp.getContext(), "s476","s47",StatisticsUtils.getSelfparams(map),"3");
            break;
        case -2:
            tips = "用户取消";
			data= StatisticsUtils.getFinalParams(IYDApp.getContext(), "s476","s47",StatisticsUtils.getSelfparams(map),"1");
            break;
		}
		StatisticsUtils.fetchDataStatistics(data);
		ToastUtils.show(WXPayEntryActivity.this, tips);
		// Closing here happens after every result, once the statistics call and the toast have
		// been issued.
		finish();
	}
	
	
}
