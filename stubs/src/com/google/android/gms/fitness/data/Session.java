// Local stand-in for Google Fit's Session: a named workout with its activity and time span.
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/**
 * Fit session held as name, identifier, activity and start and end in milliseconds, set through
 * Builder and shown only by toString.
 */
public final class Session {
  private final String name;
  private final String identifier;
  private final String activity;
  private final long startTimeMillis;
  private final long endTimeMillis;

  private Session(Builder builder) {
    name = builder.name;
    identifier = builder.identifier;
    activity = builder.activity;
    startTimeMillis = builder.startTimeMillis;
    endTimeMillis = builder.endTimeMillis;
  }

  @Override
  public String toString() {
    return "Session{" + identifier + ", " + name + ", " + activity + ", " + startTimeMillis + "-" + endTimeMillis + "}";
  }

  public static final class Builder {
    private String name;
    private String identifier;
    private String activity;
    private long startTimeMillis;
    private long endTimeMillis;

    public Builder setName(String name) {
      this.name = name;
      return this;
    }

    public Builder setIdentifier(String identifier) {
      this.identifier = identifier;
      return this;
    }

    public Builder setActivity(String activity) {
      this.activity = activity;
      return this;
    }

    public Builder setStartTime(long time, TimeUnit unit) {
      startTimeMillis = unit.toMillis(time);
      return this;
    }

    public Builder setEndTime(long time, TimeUnit unit) {
      endTimeMillis = unit.toMillis(time);
      return this;
    }

    public Session build() {
      return new Session(this);
    }
  }
}
