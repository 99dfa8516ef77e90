// Local stand-in for the Facebook SDK's ProfileTracker: the profile never changes here, so no change is reported.
package com.facebook;

public abstract class ProfileTracker {
  protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

  public void stopTracking() {
  }
}
