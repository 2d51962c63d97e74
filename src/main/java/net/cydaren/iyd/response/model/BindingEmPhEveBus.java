package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * Description：绑定邮箱手机号码跳转新页面EveBus Bean
 */

public class BindingEmPhEveBus implements Serializable {


    /**
     * An instance carries no data, so only its class tells a receiver anything.
     */
    public BindingEmPhEveBus() {

    }

}
