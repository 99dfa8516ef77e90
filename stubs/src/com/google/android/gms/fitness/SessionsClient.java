// Local stand-in for Google Fit's SessionsClient: an insert fails, Google Fit is not available here.
package com.google.android.gms.fitness;

import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.tasks.Task;

public final class SessionsClient {
  SessionsClient() {
  }

  public Task<Void> insertSession(SessionInsertRequest request) {
    // Always fails here.
    return Fitness.unavailable();
  }
}
