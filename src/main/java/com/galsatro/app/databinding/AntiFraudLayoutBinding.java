/*
 * Binds the anti-fraud layout: two buttons, an image button, a logo, a progress bar and a distance
 * label inside a ConstraintLayout. bind resolves six children by id and takes dialogContent
 * directly from the root, so that field and rootView are the same object. The instance is built
 * only when every lookup succeeds. Otherwise the first missing id, in the order the fields are
 * listed, is reported through a NullPointerException.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class AntiFraudLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btCheckIn;

  @NonNull
  public final AppCompatButton btOnSite;

  /**
   * Same object as rootView; bind assigns it by casting the root, with no id lookup or null check.
   */
  @NonNull
  public final ConstraintLayout dialogContent;

  /**
   * Declared as ImageButton, so the layout element with this id must be an ImageButton or subclass
   * for the cast in bind to pass.
   */
  @NonNull
  public final ImageButton ivCross;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvDistance;

  private AntiFraudLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btCheckIn, @NonNull AppCompatButton btOnSite,
      @NonNull ConstraintLayout dialogContent, @NonNull ImageButton ivCross,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressBar,
      @NonNull AppCompatTextView tvDistance) {
    this.rootView = rootView;
    this.btCheckIn = btCheckIn;
    this.btOnSite = btOnSite;
    this.dialogContent = dialogContent;
    this.ivCross = ivCross;
    this.ivLogo = ivLogo;
    this.progressBar = progressBar;
    this.tvDistance = tvDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AntiFraudLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AntiFraudLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; a true attachToParent with a null parent fails
    // at the addView below.
    View root = inflater.inflate(R.layout.anti_fraud_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AntiFraudLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btCheckIn;
      AppCompatButton btCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btCheckIn == null) {
        break missingId;
      }

      id = R.id.btOnSite;
      AppCompatButton btOnSite = ViewBindings.findChildViewById(rootView, id);
      if (btOnSite == null) {
        break missingId;
      }

      // The root itself serves as dialogContent, so no lookup is needed. This cast runs after the
      // two button checks, so a missing button is reported before a wrong root type raises
      // ClassCastException.
      ConstraintLayout dialogContent = (ConstraintLayout) rootView;

      id = R.id.ivCross;
      ImageButton ivCross = ViewBindings.findChildViewById(rootView, id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      AppCompatTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // The rootView and dialogContent arguments both come from casting the same root view.
      return new AntiFraudLayoutBinding((ConstraintLayout) rootView, btCheckIn, btOnSite,
          dialogContent, ivCross, ivLogo, progressBar, tvDistance);
    }
    // If, say, btOnSite and tvDistance are both absent, the break at btOnSite fires first and only
    // that id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
