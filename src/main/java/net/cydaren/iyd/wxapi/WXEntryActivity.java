package net.cydaren.iyd.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * umeng 回掉监听
 */
public class WXEntryActivity extends WXCallbackActivity {
}
