/*
 * Gives typed access to the fragment_app_update layout: two buttons, two guidelines, an image and
 * two text views inside a ConstraintLayout root. inflate creates the layout and hands its root to
 * bind, which looks up the seven children by id in order and throws a NullPointerException naming
 * the first one not found. The root is stored twice, privately as root for getRoot and publicly as
 * rootView, and both refer to the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class FragmentAppUpdateBinding implements ViewBinding {
  /**
   * Backs getRoot; the public rootView field below holds the same view under a different name.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnSkip;

  @NonNull
  public final AppCompatButton btnUpdate;

  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final AppCompatImageView ivImage;

  /**
   * bind sets this from the root itself rather than from a child lookup, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDescription;

  @NonNull
  public final AppCompatTextView tvTitle;

  private FragmentAppUpdateBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatButton btnSkip, @NonNull AppCompatButton btnUpdate,
      @NonNull Guideline glEnd, @NonNull Guideline glStart, @NonNull AppCompatImageView ivImage,
      @NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvDescription,
      @NonNull AppCompatTextView tvTitle) {
    this.root = root;
    this.btnSkip = btnSkip;
    this.btnUpdate = btnUpdate;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivImage = ivImage;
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
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view by hand keeps root as the inflated layout instead of the parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppUpdateBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnSkip;
      AppCompatButton btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btnUpdate;
      AppCompatButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.glEnd;
      // Guidelines are views in the hierarchy, so they are found by id like the other children and
      // must be present.
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.glStart;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // A root of another type fails here with a ClassCastException, after the first five lookups
      // have succeeded. id is not touched, so any later miss is still reported under its own id.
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

      return new FragmentAppUpdateBinding((ConstraintLayout) rootView, btnSkip, btnUpdate, glEnd,
          glStart, ivImage, rootView_, tvDescription, tvTitle);
    }
    // Only a break reaches this line, so id is the first id not found, for example btnUpdate when
    // btnSkip exists but btnUpdate does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
