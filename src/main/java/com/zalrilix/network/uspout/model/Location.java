/*
 * Holds an optional latitude and longitude pair; create builds the concrete Shape_Location through
 * chained setters, each returning the same instance.
 */
package com.zalrilix.network.uspout.model;

import com.zalrilix.shape.Shape;

@Shape
abstract class Location {
    static Location create(Double latitude, Double longitude) {
        return new Shape_Location().setLatitude(latitude).setLongitude(longitude);
    }

    abstract Double getLatitude();

    abstract Location setLatitude(Double latitude);

    abstract Double getLongitude();

    abstract Location setLongitude(Double longitude);
}
