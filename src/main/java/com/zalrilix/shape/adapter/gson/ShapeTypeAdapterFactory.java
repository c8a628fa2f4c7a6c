/*
 * Lets Gson handle each @Shape abstract type by finding the Shape_ class in the same package and
 * returning Gson's adapter for that class.
 */
package com.zalrilix.shape.adapter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.zalrilix.shape.Shape;

/**
 * Writes and reads each {@link Shape} type through its Shape_ implementation.
 */
public class ShapeTypeAdapterFactory implements TypeAdapterFactory {
  @Override
  @SuppressWarnings("unchecked")
  public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
    Class<? super T> rawType = type.getRawType();
    // Null tells Gson this factory does not handle the type, so other factories are tried.
    if (!rawType.isAnnotationPresent(Shape.class)) {
      return null;
    }
    // For com.zalrilix.network.uspout.internal.model.App this gives
    // com.zalrilix.network.uspout.internal.model.Shape_App.
    String shapeName = rawType.getPackage().getName() + ".Shape_" + rawType.getSimpleName();
    try {
      return (TypeAdapter<T>) gson.getAdapter(Class.forName(shapeName));
    } catch (ClassNotFoundException e) {
      throw new IllegalArgumentException("No " + shapeName + " for @Shape type " + rawType, e);
    }
  }
}
