/*
 * Unlike most replies here, this class does not extend ResponseBean, so it carries only result and
 * no status fields.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an order after purchase: the orders with their goods, and whether print records exist.
 */
public class OrderDetailInfoBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * Defaults to false when the reply omits it; a missing order_list stays null.
         */
        private boolean isHavaRecord;
        private List<OrderModel> order_list;

        public boolean isIsHavaRecord() {
            return isHavaRecord;
        }

        public List<OrderModel> getOrder_list() {
            return order_list;
        }
    }
}
