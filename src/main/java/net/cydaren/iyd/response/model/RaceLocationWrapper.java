/*
 * Wraps a list of RaceLocationBean items set by the constructor. With no setter the reference
 * cannot be replaced, but the getter returns the stored list itself, so its contents can still be
 * changed.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;
import java.util.ArrayList;

public class RaceLocationWrapper implements Serializable {
    private ArrayList<RaceLocationBean> raceLocations;

    public RaceLocationWrapper(ArrayList<RaceLocationBean> raceLocations) {
        this.raceLocations = raceLocations;
    }

    public ArrayList<RaceLocationBean> getRaceLocations() {
        return raceLocations;
    }
}
