// Local stand-in for Google Fit's ConfigClient: disabling fails, Google Fit is not available here.
package com.google.android.gms.fitness;

import com.google.android.gms.tasks.Task;

public final class ConfigClient {
  ConfigClient() {
  }

  public Task<Void> disableFit() {
    // Always fails here.
    return Fitness.unavailable();
  }
}
