/*
 * Callbacks a presenter drives on the phone-and-password login screen, including a hook for
 * statistics events with custom parameters.
 */
package net.cydaren.iyd.views.iview;

import java.util.Map;

/**
 * 手机号+密码登录页面(V3.1.0)
 */
public interface View_LoginActivity_V310 {
    //是否由其他页面跳转而来(登录后返回原页面)
    boolean isFromOtherPage();

    void showToast(String msg);

    //使用手机号登录
    void loginUsePhoneNum();

    //统计
    void dataStatistics(String eventId, String parentId, Map<String, String> selfParams, String state);
}
