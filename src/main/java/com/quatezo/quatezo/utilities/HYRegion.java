/*
 * Plain holder for a map region given by a centre point and latitude and longitude spans; it
 * computes nothing and checks no ranges. Every field is 0.0 after the no-argument constructor
 * until its setter is called.
 */
package com.quatezo.quatezo.utilities;

public class HYRegion {
    private double centerLatitude;
    private double centerLongitude;
    private double spanLatitude;
    private double spanLongitude;

    public HYRegion() {
    }

    public void setCenterLatitude(double centerLatitude) {
        this.centerLatitude = centerLatitude;
    }

    public void setCenterLongitude(double centerLongitude) {
        this.centerLongitude = centerLongitude;
    }

    public void setSpanLatitude(double spanLatitude) {
        this.spanLatitude = spanLatitude;
    }

    public void setSpanLongitude(double spanLongitude) {
        this.spanLongitude = spanLongitude;
    }

    public double getCenterLatitude() { return centerLatitude;}

    public double getCenterLongitude() {
        return centerLongitude;
    }
    
    public double getSpanLatitude() {
        return spanLatitude;
    }

    public double getSpanLongitude() {
        return spanLongitude;
    }

}
