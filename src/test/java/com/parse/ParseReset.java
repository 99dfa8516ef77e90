package com.parse;

/** Clears the Parse SDK's process-wide state, so that each test's MyClubsApplication can initialise it again. */
public final class ParseReset {
  private ParseReset() {}

  /**
   * Lives in com.parse to reach the SDK's package-private fields and resets.
   */
  public static void reset() {
    ParseObject.unregisterParseSubclasses();
    Parse.eventuallyQueue = null;
    ParseCorePlugins.getInstance().reset();
    ParsePlugins.reset();
    Parse.setLocalDatastore(null);
  }
}
