/*
 * One custom action string, which senders and receivers must match exactly.
 */
package net.cydaren.iyd.constants;

public interface IntentAction {

    //点击Home键的Action
    public static final String ActionHomeKeyClicked = "system_home_key_clicked";
}
