/*
 * Maps each app variant to the lowercase string it stands for, which getAppName returns unchanged.
 */
package com.zalrilix.network.uspout.model;

import android.support.annotation.NonNull;

public enum ApplicationName {
    DRIVER("driver"),
    RIDER("rider");

    private final String mAppName;

    private ApplicationName(@NonNull String appName) {
        mAppName = appName;
    }


    public String getAppName() {
        return mAppName;
    }

}
