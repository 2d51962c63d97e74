/*
 * Event carrying one flag that tells subscribers whether labels changed.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * eventBus
 */

public class LabelChangedEveBus implements Serializable {
    public boolean labelChanged;
    public LabelChangedEveBus(boolean labelChanged){
        this.labelChanged = labelChanged;
    }
}
