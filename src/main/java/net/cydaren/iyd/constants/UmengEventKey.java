/*
 * Holds one Umeng event key, whose value differs from its field name.
 */
package net.cydaren.iyd.constants;

public class UmengEventKey {
    //提现
    public static final String v382_transactions_withdraw   = "transactions_withdraw";
}
