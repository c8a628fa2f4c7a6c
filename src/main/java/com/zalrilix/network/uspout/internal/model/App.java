package com.zalrilix.network.uspout.internal.model;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalrilix.network.uspout.model.ApplicationName;
import com.zalrilix.shape.Shape;

/**
 * Base class for application information
 */
@Shape
public abstract class App {
  /**
   * Builds app info from the wire name of the application and the version name of the context's
   * package, which stays null when the package is not found.
   */
  public static App create(Context context, ApplicationName applicationName) {
    // The name is the wire form of the enum: RIDER gives "rider", DRIVER gives "driver".
    App app = new Shape_App().setName(applicationName.getAppName());
    try {
      // Flag 0 asks for no extra package details, since only versionName is read.
      app.setVersion(context.getPackageManager()
        .getPackageInfo(context.getPackageName(), 0).versionName);
    } catch (PackageManager.NameNotFoundException e) {
      // The version stays null.
    }
    return app;
  }

  public abstract String getName();

  public abstract String getVersion();

  public abstract App setName(String name);

  public abstract App setVersion(String version);
}
