/*
 * Keeps typed references to the views of the element_feed_survey layout: a take-part button, a
 * logo image, and title and body text. Both inflate overloads pass the root to bind, which looks
 * up the four children by id in field order, aliases the root as clSurveyHolder and builds the
 * instance, throwing for the first child absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementFeedSurveyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btTakePart;

  /**
   * Same object as rootView, exposed under the root's own id.
   */
  @NonNull
  public final ConstraintLayout clSurveyHolder;

  @NonNull
  public final AppCompatImageView ivSurveyLogo;

  @NonNull
  public final AppCompatTextView tvSurveyText;

  @NonNull
  public final AppCompatTextView tvSurveyTitle;

  private ElementFeedSurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btTakePart, @NonNull ConstraintLayout clSurveyHolder,
      @NonNull AppCompatImageView ivSurveyLogo, @NonNull AppCompatTextView tvSurveyText,
      @NonNull AppCompatTextView tvSurveyTitle) {
    this.rootView = rootView;
    this.btTakePart = btTakePart;
    this.clSurveyHolder = clSurveyHolder;
    this.ivSurveyLogo = ivSurveyLogo;
    this.tvSurveyText = tvSurveyText;
    this.tvSurveyTitle = tvSurveyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater still uses parent for layout params but returns the
    // survey root itself; attachToParent then adds it by hand, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.element_feed_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedSurveyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btTakePart;
      AppCompatButton btTakePart = ViewBindings.findChildViewById(rootView, id);
      if (btTakePart == null) {
        break missingId;
      }

      // findChildViewById skips rootView itself, so the holder, which is the root, is cast
      // instead; a root that is not a ConstraintLayout throws ClassCastException.
      ConstraintLayout clSurveyHolder = (ConstraintLayout) rootView;

      id = R.id.ivSurveyLogo;
      AppCompatImageView ivSurveyLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivSurveyLogo == null) {
        break missingId;
      }

      id = R.id.tvSurveyText;
      AppCompatTextView tvSurveyText = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyText == null) {
        break missingId;
      }

      // The title is looked up after the text, so when both are missing the message names
      // tvSurveyText.
      id = R.id.tvSurveyTitle;
      AppCompatTextView tvSurveyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyTitle == null) {
        break missingId;
      }

      return new ElementFeedSurveyBinding((ConstraintLayout) rootView, btTakePart, clSurveyHolder,
          ivSurveyLogo, tvSurveyText, tvSurveyTitle);
    }
    // getResourceName gives the full package:type/entry name of the failed id, so the message
    // identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
