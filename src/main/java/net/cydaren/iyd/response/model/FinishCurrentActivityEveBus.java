/*
 * Wraps one public boolean set by the constructor; the field is not final, so holders can change
 * it.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

public class FinishCurrentActivityEveBus implements Serializable {
    public boolean isFinish;

    public FinishCurrentActivityEveBus(boolean isFinish) {
        this.isFinish = isFinish;
    }
}
