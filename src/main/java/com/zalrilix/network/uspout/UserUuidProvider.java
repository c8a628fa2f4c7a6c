package com.zalrilix.network.uspout;

import android.support.annotation.Nullable;

/**
 * Provides the UUID of the current user.
 */
public interface UserUuidProvider {
  /**
   * @return The UUID of the current user.
   */
  @Nullable
  public String getUserUuid();
}
