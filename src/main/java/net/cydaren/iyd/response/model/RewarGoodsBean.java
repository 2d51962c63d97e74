/*
 * Reply bean that adds only a String out_trade_no to the inherited status and msg.
 */
package net.cydaren.iyd.response.model;

/**
 * Reply of ordering a reward for a photo package: the trade number to pay.
 */
public class RewarGoodsBean extends ResponseBean {

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
