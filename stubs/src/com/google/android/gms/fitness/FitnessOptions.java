// Local stand-in for Google Fit's FitnessOptions: the data types asked for, as a sign-in extension whose scopes are activity read or write.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.Collections;
import java.util.List;

/**
 * Fit sign-in extension, built through Builder.
 */
public final class FitnessOptions implements GoogleSignInOptionsExtension {
  public static final int ACCESS_READ = 0;
  public static final int ACCESS_WRITE = 1;

  private final boolean write;

  private FitnessOptions(boolean write) {
    this.write = write;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public int getExtensionType() {
    return GoogleSignInOptionsExtension.FITNESS;
  }

  @Override
  public Bundle toBundle() {
    return new Bundle();
  }

  @Override
  public List<Scope> getImpliedScopes() {
    return Collections.singletonList(write ? Fitness.SCOPE_ACTIVITY_READ_WRITE : Fitness.SCOPE_ACTIVITY_READ);
  }

  public static final class Builder {
    private boolean write;

    private Builder() {
    }

    /**
     * Ignores dataType, unlike Google Fit, which picks scopes per type; only whether any write
     * access was asked survives.
     */
    public Builder addDataType(DataType dataType, int access) {
      write |= access == ACCESS_WRITE;
      return this;
    }

    public FitnessOptions build() {
      return new FitnessOptions(write);
    }
  }
}
