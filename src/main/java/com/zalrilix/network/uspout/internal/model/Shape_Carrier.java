/*
 * Mutable value holder implementing Carrier with three nullable strings; setters assign and return
 * this for chaining, and equals, hashCode and toString all use the same three fields.
 */
package com.zalrilix.network.uspout.internal.model;

public final class Shape_Carrier extends Carrier {

    private java.lang.String name;

    private java.lang.String mnc;

    private java.lang.String mcc;

    Shape_Carrier() {
    }

    public java.lang.String getName() {
        return name;
    }

    public Carrier setName(java.lang.String name) {
        this.name = name;
        return this;
    }

    public java.lang.String getMnc() {
        return mnc;
    }

    public Carrier setMnc(java.lang.String mnc) {
        this.mnc = mnc;
        return this;
    }

    public java.lang.String getMcc() {
        return mcc;
    }

    public Carrier setMcc(java.lang.String mcc) {
        this.mcc = mcc;
        return this;
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means only another Shape_Carrier can be
        // equal, never some other Carrier subclass.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Carrier that = (Carrier) o;
        // Null-safe test: two nulls match, a null and a non-null do not; the mnc and mcc checks
        // below follow the same pattern.
        if (that.getName() != null ? !that.getName().equals(getName()) : getName() != null) {
            return false;
        }
        if (that.getMnc() != null ? !that.getMnc().equals(getMnc()) : getMnc() != null) {
            return false;
        }
        if (that.getMcc() != null ? !that.getMcc().equals(getMcc()) : getMcc() != null) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field's hash, with null counting as 0,
        // so field order matters; because setters mutate the fields, the hash changes after any
        // set call.
        int h = 1;
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (mnc == null) ? 0 : mnc.hashCode();
        h *= 1000003;
        h ^= (mcc == null) ? 0 : mcc.hashCode();
        return h;
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "Carrier{"
                + "name=" + name + ", "
                + "mnc=" + mnc + ", "
                + "mcc=" + mcc
                + "}";
    }
}
