/*
 * Event object carrying one Label to subscribers through a public field.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 *  eventbus
 */

public class ChannelAddEveBus implements Serializable {
    public Label label;

    public ChannelAddEveBus(Label label){
        this.label = label;
    }

}
