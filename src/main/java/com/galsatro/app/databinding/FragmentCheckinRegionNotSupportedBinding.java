/*
 * Holds references to the views of the fragment_checkin_region_not_supported layout: a background
 * image, an image with a bubble image, a badge text, title and description texts, a done button
 * and two guidelines. Callers inflate through an inflate overload, which ends in bind, or call
 * bind on an existing tree. bind resolves every child by ID before constructing the object. The
 * root ConstraintLayout is kept as both root, used by getRoot, and the public rootView, which
 * refer to the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentCheckinRegionNotSupportedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as a plain TextView where the other texts are AppCompatTextView. Each lookup's result is
   * cast to the declared type on assignment, so a view of an unrelated class under this ID throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final TextView betaBadge;

  @NonNull
  public final AppCompatButton btDone;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final AppCompatImageView ivImageBubble;

  /**
   * Same object as root, taken from the cast root view rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Reached only from bind, so every argument is non-null and each field is assigned once.
   */
  private FragmentCheckinRegionNotSupportedBinding(@NonNull ConstraintLayout root,
      @NonNull TextView betaBadge, @NonNull AppCompatButton btDone, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull AppCompatImageView ivBackground,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivImageBubble,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.betaBadge = betaBadge;
    this.btDone = btDone;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivBackground = ivBackground;
    this.ivImage = ivImage;
    this.ivImageBubble = ivImageBubble;
    this.rootView = rootView;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCheckinRegionNotSupportedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself. A null parent with
   * attachToParent true throws NullPointerException.
   */
  @NonNull
  public static FragmentCheckinRegionNotSupportedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_region_not_supported, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinRegionNotSupportedBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Nine lookups, run betaBadge, btDone, glEnd, glStart, ivBackground, ivImage, ivImageBubble,
    // tvDescription, tvTitle. The first null breaks out with id naming that view. For example, if
    // ivImage and tvTitle are both absent, only ivImage is reported.
    missingId: {
      id = R.id.betaBadge;
      TextView betaBadge = ViewBindings.findChildViewById(rootView, id);
      if (betaBadge == null) {
        break missingId;
      }

      id = R.id.btDone;
      AppCompatButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.glEnd;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      AppCompatImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivImageBubble;
      AppCompatImageView ivImageBubble = ViewBindings.findChildViewById(rootView, id);
      if (ivImageBubble == null) {
        break missingId;
      }

      // Cast after seven lookups: a root that is not a ConstraintLayout throws ClassCastException
      // before tvDescription and tvTitle are checked.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.tvDescription;
      AppCompatTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // root and rootView_ are the same object, passed twice to fill both fields.
      return new FragmentCheckinRegionNotSupportedBinding((ConstraintLayout) rootView, betaBadge,
          btDone, glEnd, glStart, ivBackground, ivImage, ivImageBubble, rootView_, tvDescription,
          tvTitle);
    }
    // id is the failed lookup's ID and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
