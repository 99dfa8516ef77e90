/*
 * Binds the element_checkin_scan_hint layout: a ConstraintLayout root with one AppCompatImageView,
 * appCompatImageView2, and two AppCompatTextViews, tvHintDescription and tvHintTitle. Inflation
 * goes through bind, which checks all three children before the binding exists.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementCheckinScanHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required by bind just like the text views; a layout without this id fails to bind.
   */
  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatTextView tvHintDescription;

  @NonNull
  public final AppCompatTextView tvHintTitle;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private ElementCheckinScanHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2,
      @NonNull AppCompatTextView tvHintDescription, @NonNull AppCompatTextView tvHintTitle) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.tvHintDescription = tvHintDescription;
    this.tvHintTitle = tvHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementCheckinScanHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementCheckinScanHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated layout's own root rather than the parent,
    // which bind needs for its ConstraintLayout cast.
    View root = inflater.inflate(R.layout.element_checkin_scan_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementCheckinScanHintBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      // The description is checked before the title, so if both are missing the message names
      // tvHintDescription.
      id = R.id.tvHintDescription;
      AppCompatTextView tvHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDescription == null) {
        break missingId;
      }

      id = R.id.tvHintTitle;
      AppCompatTextView tvHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHintTitle == null) {
        break missingId;
      }

      return new ElementCheckinScanHintBinding((ConstraintLayout) rootView, appCompatImageView2,
          tvHintDescription, tvHintTitle);
    }
    // The id becomes a resource name only on this failure path, so a successful bind never queries
    // Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
