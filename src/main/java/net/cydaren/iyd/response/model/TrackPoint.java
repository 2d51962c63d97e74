/*
 * Plain mutable point. latitude and longitude are public fields, so any holder can change a point
 * after it is built. The Builder keeps its own copies, build() makes a new TrackPoint on each
 * call, and a value never set through it stays 0.0.
 */
package net.cydaren.iyd.response.model;

import java.io.Serializable;

/**
 * One point of a runner's track, in degrees. Track keeps a list of them and the two corner points
 * of their range; Presenter_RunawayLive builds corners with the Builder.
 */
public class TrackPoint implements Serializable {

    public double latitude;
    public double longitude;

    public TrackPoint() {
    }

    public TrackPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Sets latitude and longitude in any order, then build() makes the point.
     */
    public static class Builder {
        private double latitude;
        private double longitude;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public TrackPoint build() {
            return new TrackPoint(latitude, longitude);
        }
    }
}
