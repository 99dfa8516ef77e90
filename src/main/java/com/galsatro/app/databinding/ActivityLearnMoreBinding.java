/*
 * Binds the learn-more layout: a ConstraintLayout root with close and sign-up buttons, a loading
 * progress view, a header ConstraintLayout and a WebView. inflate builds the tree and hands it to
 * bind. bind looks the children up by id in a fixed order, reuses the root as learnMoreRoot, and
 * throws with the resource name of the first missing child.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class ActivityLearnMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btClose;

  @NonNull
  public final AppCompatButton btSignup;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  @NonNull
  public final ConstraintLayout headerHolder;

  /**
   * The same object as rootView, reachable both here and through getRoot.
   */
  @NonNull
  public final ConstraintLayout learnMoreRoot;

  @NonNull
  public final WebView wvLearnMore;

  private ActivityLearnMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btClose, @NonNull AppCompatButton btSignup,
      @NonNull ContentLoadingProgress contentLoadingProgress,
      @NonNull ConstraintLayout headerHolder, @NonNull ConstraintLayout learnMoreRoot,
      @NonNull WebView wvLearnMore) {
    this.rootView = rootView;
    this.btClose = btClose;
    this.btSignup = btSignup;
    this.contentLoadingProgress = contentLoadingProgress;
    this.headerHolder = headerHolder;
    this.learnMoreRoot = learnMoreRoot;
    this.wvLearnMore = wvLearnMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLearnMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLearnMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets the parent's layout parameters without being attached here; the addView that
    // follows needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_learn_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLearnMoreBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btClose, btSignup, contentLoadingProgress, headerHolder, then wvLearnMore, with
    // id updated before each one. A break therefore reports the earliest missing view in that
    // order.
    missingId: {
      id = R.id.btClose;
      AppCompatImageButton btClose = ViewBindings.findChildViewById(rootView, id);
      if (btClose == null) {
        break missingId;
      }

      id = R.id.btSignup;
      AppCompatButton btSignup = ViewBindings.findChildViewById(rootView, id);
      if (btSignup == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.headerHolder;
      ConstraintLayout headerHolder = ViewBindings.findChildViewById(rootView, id);
      if (headerHolder == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id unchanged. A root that is not a
      // ConstraintLayout fails here with ClassCastException after the first four lookups have
      // succeeded and before the WebView is searched.
      ConstraintLayout learnMoreRoot = (ConstraintLayout) rootView;

      id = R.id.wvLearnMore;
      WebView wvLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (wvLearnMore == null) {
        break missingId;
      }

      return new ActivityLearnMoreBinding((ConstraintLayout) rootView, btClose, btSignup,
          contentLoadingProgress, headerHolder, learnMoreRoot, wvLearnMore);
    }
    // For example, if btClose, btSignup and contentLoadingProgress are found but headerHolder is
    // not, id still holds R.id.headerHolder, and its resource name ends up in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
