// Stand-in for LeanCloud's Android SDK (com.avos.avoscloud), which no registry serves:
// a latitude/longitude pair stored as a field value.
package com.avos.avoscloud;

public class AVGeoPoint {
    private final double latitude;
    private final double longitude;

    public AVGeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Great-circle distance in kilometres (haversine). */
    double distanceInKilometersTo(AVGeoPoint o) {
        double dLat = Math.toRadians(o.latitude - latitude);
        double dLng = Math.toRadians(o.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(o.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    @Override
    public String toString() {
        return "AVGeoPoint(" + latitude + "," + longitude + ")";
    }
}
