/*
 * Mutable implementation of Request carrying device, app, message list and a creation timestamp;
 * Request.create and UspoutClient fill it through chained setters before the Retrofit API turns it
 * into the Gson-serialized POST body.
 */
package com.zalrilix.network.uspout.internal.model;

import com.zalrilix.network.uspout.model.Message;

import java.util.List;

public final class Shape_Request extends Request {

    private Device device;

    private App app;

    /**
     * Request.create sets this to a fixed-size Arrays.asList view of the messages array, so add or
     * remove on it throws UnsupportedOperationException.
     */
    private List<Message> messages;

    private long requestLocalTimestampMilliseconds;

    Shape_Request() {
    }

    public Device getDevice() {
        return device;
    }

    public Request setDevice(Device device) {
        this.device = device;
        return this;
    }

    public App getApp() {
        return app;
    }

    public Request setApp(App app) {
        this.app = app;
        return this;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public Request setMessages(List<Message> messages) {
        this.messages = messages;
        return this;
    }

    public long getRequestLocalTimestampMilliseconds() {
        return requestLocalTimestampMilliseconds;
    }

    public Request setRequestLocalTimestampMilliseconds(long requestLocalTimestampMilliseconds) {
        this.requestLocalTimestampMilliseconds = requestLocalTimestampMilliseconds;
        return this;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Request that = (Request) o;
        if (that.getDevice() != null ? !that.getDevice().equals(getDevice()) : getDevice() != null) {
            return false;
        }
        if (that.getApp() != null ? !that.getApp().equals(getApp()) : getApp() != null) {
            return false;
        }
        // List equality compares the messages pairwise in order, using each Message's equals.
        if (that.getMessages() != null ? !that.getMessages().equals(getMessages()) : getMessages() != null) {
            return false;
        }
        // The timestamp is compared as a primitive, so requests with identical content created in
        // different milliseconds are not equal.
        if (that.getRequestLocalTimestampMilliseconds() != getRequestLocalTimestampMilliseconds()) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (device == null) ? 0 : device.hashCode();
        h *= 1000003;
        h ^= (app == null) ? 0 : app.hashCode();
        h *= 1000003;
        h ^= (messages == null) ? 0 : messages.hashCode();
        h *= 1000003;
        // Folds the 64-bit timestamp into the int hash: the high 32 bits are XORed onto the low
        // ones and the compound ^= keeps only the low 32 bits, e.g. a timestamp of 0x100000002
        // XORs 1 ^ 2 = 3 into h.
        h ^= (requestLocalTimestampMilliseconds >>> 32) ^ requestLocalTimestampMilliseconds;
        return h;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "Request{"
                + "device=" + device + ", "
                + "app=" + app + ", "
                + "messages=" + messages + ", "
                + "requestLocalTimestampMilliseconds=" + requestLocalTimestampMilliseconds
                + "}";
    }
}
