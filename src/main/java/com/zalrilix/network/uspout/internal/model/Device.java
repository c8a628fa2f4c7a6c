/*
 * Describes the Android device sending a log request: create fills the type with a fixed "android"
 * tag, the model and OS release from Build, and a carrier read from the context, chaining setters
 * that return the same instance.
 */
package com.zalrilix.network.uspout.internal.model;

import android.content.Context;
import android.os.Build;

import com.zalrilix.shape.Shape;

/**
 * Base class for device information
 */
@Shape
public abstract class Device {
  private static final String TYPE_ANDROID = "android";

  public static Device create(Context context) {
    return new Shape_Device()
      .setType(TYPE_ANDROID)
      .setName(Build.MODEL)
      .setOs(Build.VERSION.RELEASE)
      .setCarrier(Carrier.create(context));
  }

  public abstract String getType();

  public abstract String getName();

  public abstract String getOs();

  public abstract Carrier getCarrier();

  public abstract Device setType(String type);

  public abstract Device setName(String name);

  public abstract Device setOs(String os);

  public abstract Device setCarrier(Carrier carrier);
}
