/*
 * Concrete storage behind Message: four mutable fields with chaining setters, plus equals,
 * hashCode and toString over all four. The content map and the location are kept by reference, so
 * later changes to the map passed in show through getContent and alter equality and hash.
 */
package com.zalrilix.network.uspout.model;

import java.util.Map;

public final class Shape_Message extends Message {
    private Map<String, Object> content;
    /**
     * This is a primitive long, so a bare Shape_Message holds 0 here, not null, until the setter
     * runs.
     */
    private long createdAtLocalTimestampMilliseconds;
    private Location location;
    private String userUUID;

    Shape_Message() {
    }

    @Override
    public Map<String, Object> getContent() {
        return content;
    }

    @Override
    public Message setContent(Map<String, Object> content) {
        this.content = content;
        return this;
    }

    @Override
    public long getCreatedAtLocalTimestampMilliseconds() {
        return createdAtLocalTimestampMilliseconds;
    }

    @Override
    public Message setCreatedAtLocalTimestampMilliseconds(long createdAtLocalTimestampMilliseconds) {
        this.createdAtLocalTimestampMilliseconds = createdAtLocalTimestampMilliseconds;
        return this;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public Message setLocation(Location location) {
        this.location = location;
        return this;
    }

    @Override
    public String getUserUUID() {
        return userUUID;
    }

    @Override
    public Message setUserUUID(String userUUID) {
        this.userUUID = userUUID;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires an exact class match, so another Message subclass never compares equal, even
        // with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // Fields are compared in the order content, timestamp, location, user UUID, returning
        // false at the first mismatch. Nullable fields match when both are null, and location
        // defers to Shape_Location.equals.
        Message that = (Message) o;
        { if (that.getContent() != null ? !that.getContent().equals(getContent()) : getContent() != null) { return false; } }
        { if (that.getCreatedAtLocalTimestampMilliseconds() != getCreatedAtLocalTimestampMilliseconds()) { return false; } }
        { if (that.getLocation() != null ? !that.getLocation().equals(getLocation()) : getLocation() != null) { return false; } }
        { if (that.getUserUUID() != null ? !that.getUserUUID().equals(getUserUUID()) : getUserUUID() != null) { return false; } }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same multiply-then-XOR chain as Shape_Location, with one round per field in the
        // same order as equals and null hashing as 0.
        int h = 1;
        h *= 1000003;
        h ^= (content == null) ? 0 : content.hashCode();
        h *= 1000003;
        // Folds the 64-bit timestamp into an int by XORing its high and low halves. For example,
        // 4294967297 (high 1, low 1) folds to 0.
        h ^= (int) ((createdAtLocalTimestampMilliseconds >>> 32) ^ createdAtLocalTimestampMilliseconds);
        h *= 1000003;
        h ^= (location == null) ? 0 : location.hashCode();
        h *= 1000003;
        h ^= (userUUID == null) ? 0 : userUUID.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Message{"
                + "content=" + content + ", "
                + "createdAtLocalTimestampMilliseconds=" + createdAtLocalTimestampMilliseconds + ", "
                + "location=" + location + ", "
                + "userUUID=" + userUUID
                + "}";
    }
}
