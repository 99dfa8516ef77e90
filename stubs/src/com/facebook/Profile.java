// Local stand-in for the Facebook SDK's Profile: sign-in is not available here, so there is never a current profile.
package com.facebook;

public final class Profile {
  private final String firstName;
  private final String lastName;

  private Profile(String firstName, String lastName) {
    this.firstName = firstName;
    this.lastName = lastName;
  }

  /** Always null: no one is signed in to Facebook here. */
  public static Profile getCurrentProfile() {
    return null;
  }

  public String getFirstName() {
    return firstName;
  }

  public String getLastName() {
    return lastName;
  }
}
