/*
 * Mutable implementation of Device holding type, name, OS and a nested Carrier; setters assign and
 * return this so Device.create can chain them, and equals, hashCode and toString cover all four
 * fields.
 */
package com.zalrilix.network.uspout.internal.model;

public final class Shape_Device extends Device {

    private java.lang.String type;

    private java.lang.String name;

    private java.lang.String os;

    private Carrier carrier;

    /**
     * Package-private, so instances are built only within this package, as Device.create does.
     */
    Shape_Device() {
    }

    public java.lang.String getType() {
        return type;
    }

    public Device setType(java.lang.String type) {
        this.type = type;
        return this;
    }

    public java.lang.String getName() {
        return name;
    }

    public Device setName(java.lang.String name) {
        this.name = name;
        return this;
    }

    public java.lang.String getOs() {
        return os;
    }

    public Device setOs(java.lang.String os) {
        this.os = os;
        return this;
    }

    public Carrier getCarrier() {
        return carrier;
    }

    public Device setCarrier(Carrier carrier) {
        this.carrier = carrier;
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
        Device that = (Device) o;
        if (that.getType() != null ? !that.getType().equals(getType()) : getType() != null) {
            return false;
        }
        if (that.getName() != null ? !that.getName().equals(getName()) : getName() != null) {
            return false;
        }
        if (that.getOs() != null ? !that.getOs().equals(getOs()) : getOs() != null) {
            return false;
        }
        // Carrier equality delegates to the carrier's own equals, which for a Shape_Carrier
        // compares name, mnc and mcc, so two devices differ if any carrier field differs.
        if (that.getCarrier() != null ? !that.getCarrier().equals(getCarrier()) : getCarrier() != null) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (os == null) ? 0 : os.hashCode();
        h *= 1000003;
        // The carrier contributes its own hashCode, which for a Shape_Carrier mixes its three
        // fields the same way, keeping this consistent with equals above.
        h ^= (carrier == null) ? 0 : carrier.hashCode();
        return h;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Nests the carrier's own toString, so a null carrier prints as null.
        return "Device{"
                + "type=" + type + ", "
                + "name=" + name + ", "
                + "os=" + os + ", "
                + "carrier=" + carrier
                + "}";
    }
}
