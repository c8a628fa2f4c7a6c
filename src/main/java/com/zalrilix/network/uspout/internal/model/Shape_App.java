/*
 * Holds an App's name and version in two fields, with chained setters and value-based equals,
 * hashCode and toString.
 */
package com.zalrilix.network.uspout.internal.model;

public final class Shape_App extends App {

    private java.lang.String name;

    private java.lang.String version;

    /**
     * Package-private, so instances are made by App.create and other code in this package.
     */
    Shape_App() {
    }

    public java.lang.String getName() {
        return name;
    }

    /**
     * Setters return this so calls chain, as in App.create.
     */
    public App setName(java.lang.String name) {
        this.name = name;
        return this;
    }

    public java.lang.String getVersion() {
        return version;
    }

    public App setVersion(java.lang.String version) {
        this.version = version;
        return this;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so an App of another class never equals this one,
        // even with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        App that = (App) o;
        if (that.getName() != null ? !that.getName().equals(getName()) : getName() != null) {
            return false;
        }
        if (that.getVersion() != null ? !that.getVersion().equals(getVersion()) : getVersion() != null) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // Int math wraps on overflow: with both fields null, h is 1000003 times 1000003, which
        // wraps to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (version == null) ? 0 : version.hashCode();
        return h;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "App{"
                + "name=" + name + ", "
                + "version=" + version
                + "}";
    }
}
