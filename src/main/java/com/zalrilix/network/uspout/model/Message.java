/*
 * Builds message records from a content map, a local creation time in milliseconds and an optional
 * location. The shorter create overloads fall through to the four-argument one, supplying the
 * current clock time and null coordinates. Shape_Message supplies the storage and the value
 * equality.
 */
package com.zalrilix.network.uspout.model;

import com.zalrilix.shape.Shape;

import java.util.Map;

@Shape
public abstract class Message {
    public static Message create(Map<String, Object> content) {
        return create(content, System.currentTimeMillis());
    }

    public static Message create(Map<String, Object> content, long createdAtLocalTimestampMilliseconds) {
        return create(content, createdAtLocalTimestampMilliseconds, null, null);
    }

    public static Message create(Map<String, Object> content, long createdAtLocalTimestampMilliseconds, Double latitude, Double longitude) {
        Message message = new Shape_Message()
                .setContent(content)
                .setCreatedAtLocalTimestampMilliseconds(createdAtLocalTimestampMilliseconds);

        // A location is attached only when both coordinates are present; if either is null,
        // getLocation stays null rather than holding a half-filled pair.
        if (latitude != null && longitude != null) {
            message.setLocation(Location.create(latitude, longitude));
        }

        return message;
    }

    public abstract Map<String, Object> getContent();

    public abstract Message setContent(Map<String, Object> content);

    public abstract long getCreatedAtLocalTimestampMilliseconds();

    public abstract Message setCreatedAtLocalTimestampMilliseconds(long milliseconds);

    public abstract Location getLocation();

    public abstract Message setLocation(Location location);

    /**
     * No create overload sets this, so it stays null until setUserUUID is called.
     */
    public abstract String getUserUUID();

    public abstract Message setUserUUID(String userUUID);
}
