/*
 * Runs a background job built from an intent: doMyDuty calls decomposeData before processData, so
 * a subclass reads its input before acting on it.
 */
package net.cydaren.iyd.service;

import android.content.Intent;

import net.cydaren.iyd.utils.LogCus;

public abstract class AWorkman {

    Intent intent;
    protected final static int NONE = -1;

    public AWorkman(Intent intent) {
        this.intent = intent;
    }

    public void doMyDuty() {
        LogCus.d("doMyDuty");
        decomposeData();
        processData();
    }

    abstract void decomposeData();
    abstract void processData();
}
