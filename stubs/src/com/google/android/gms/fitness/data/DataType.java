// Local stand-in for Google Fit's DataType: the named data types the app asks access for.
package com.google.android.gms.fitness.data;

/**
 * Named Fit data types; only the name is kept, returned by toString.
 */
public final class DataType {
  public static final DataType TYPE_WORKOUT_EXERCISE = new DataType("com.google.activity.exercise");
  public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment");
  public static final DataType TYPE_SPEED = new DataType("com.google.speed");
  public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta");
  public static final DataType TYPE_CALORIES_EXPENDED = new DataType("com.google.calories.expended");
  public static final DataType TYPE_LOCATION_TRACK = new DataType("com.google.location.track");

  private final String name;

  private DataType(String name) {
    this.name = name;
  }

  @Override
  public String toString() {
    return name;
  }
}
