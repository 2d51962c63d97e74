/*
 * Reply bean that adds one String order_id to the inherited status and msg.
 */
package net.cydaren.iyd.response.model;

/**
 * Reply of saving a membership order: the order id to pay.
 */
public class SaveMembershipOrderInfoBean extends ResponseBean {

    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
