// Local stand-in for Google Fit's SessionInsertRequest: the session to insert.
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.Session;

/**
 * Insert request holding one Session, built through Builder.
 */
public final class SessionInsertRequest {
  private final Session session;

  private SessionInsertRequest(Session session) {
    this.session = session;
  }

  public static final class Builder {
    private Session session;

    public Builder setSession(Session session) {
      this.session = session;
      return this;
    }

    public SessionInsertRequest build() {
      return new SessionInsertRequest(session);
    }
  }
}
