/*
 * Concrete storage for Location: two mutable coordinate fields, setters that return this for
 * chaining, and equals, hashCode and toString built from both values.
 */
package com.zalrilix.network.uspout.model;

final class Shape_Location extends Location {
    private Double latitude;
    private Double longitude;

    Shape_Location() {
    }

    @Override
    Double getLatitude() {
        return latitude;
    }

    @Override
    Location setLatitude(Double latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    Double getLongitude() {
        return longitude;
    }

    @Override
    Location setLongitude(Double longitude) {
        this.longitude = longitude;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so only another Shape_Location can compare equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Each coordinate matches when both are null or Double.equals holds; that treats NaN as
        // equal to NaN and 0.0 as different from -0.0.
        Location that = (Location) o;
        { if (that.getLatitude() != null ? !that.getLatitude().equals(getLatitude()) : getLatitude() != null) { return false; } }
        { if (that.getLongitude() != null ? !that.getLongitude().equals(getLongitude()) : getLongitude() != null) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XORing its hash, with null
        // counting as 0, so locations that are equal also hash equal.
        int h = 1;
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Location{"
                + "latitude=" + latitude + ", "
                + "longitude=" + longitude
                + "}";
    }
}
