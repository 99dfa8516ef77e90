/*
 * Holds direct references to the views of the fragment_checkin_no_workouts layout: an image, a top
 * bar with close button, title and subtitle texts, a WebView, and done and report-problem buttons.
 * Callers either inflate the layout through an inflate overload, which always ends in bind, or
 * call bind on a tree they already have. bind resolves each child by ID once and passes them all
 * to the private constructor. A binding object therefore exists only when every listed view was
 * found and the root is a ConstraintLayout.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentCheckinNoWorkoutsBinding implements ViewBinding {
  /**
   * Root of the tree, returned through getRoot; it is private, so callers reach it only through
   * the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final AppCompatButton btDone;

  @NonNull
  public final AppCompatButton btReportProblem;

  @NonNull
  public final AppCompatImageButton ibClose;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final AppCompatTextView tvAppBarSubtitle;

  @NonNull
  public final AppCompatTextView tvAppBarTitle;

  @NonNull
  public final WebView wvWebViewInfo;

  /**
   * Only bind calls this, after every lookup has returned non-null, so each public field is set
   * once and is never null.
   */
  private FragmentCheckinNoWorkoutsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatButton btDone,
      @NonNull AppCompatButton btReportProblem, @NonNull AppCompatImageButton ibClose,
      @NonNull RelativeLayout topBar, @NonNull AppCompatTextView tvAppBarSubtitle,
      @NonNull AppCompatTextView tvAppBarTitle, @NonNull WebView wvWebViewInfo) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.btDone = btDone;
    this.btReportProblem = btReportProblem;
    this.ibClose = ibClose;
    this.topBar = topBar;
    this.tvAppBarSubtitle = tvAppBarSubtitle;
    this.tvAppBarTitle = tvAppBarTitle;
    this.wvWebViewInfo = wvWebViewInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentCheckinNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater so the root's layout params suit that container, but always with
   * attachToRoot false, and adds the view itself. With attachToParent true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentCheckinNoWorkoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_no_workouts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinNoWorkoutsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the lookup in progress, so breaking out leaves it naming the view
    // not found. Lookups stop at the first null: if both btDone and wvWebViewInfo are absent, only
    // btDone is reported.
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.btDone;
      AppCompatButton btDone = ViewBindings.findChildViewById(rootView, id);
      if (btDone == null) {
        break missingId;
      }

      id = R.id.btReportProblem;
      AppCompatButton btReportProblem = ViewBindings.findChildViewById(rootView, id);
      if (btReportProblem == null) {
        break missingId;
      }

      id = R.id.ibClose;
      AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
      if (ibClose == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvAppBarSubtitle;
      AppCompatTextView tvAppBarSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarSubtitle == null) {
        break missingId;
      }

      id = R.id.tvAppBarTitle;
      AppCompatTextView tvAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAppBarTitle == null) {
        break missingId;
      }

      id = R.id.wvWebViewInfo;
      WebView wvWebViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (wvWebViewInfo == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a missing child is reported
      // before a wrong root type shows up as ClassCastException.
      return new FragmentCheckinNoWorkoutsBinding((ConstraintLayout) rootView, appCompatImageView,
          btDone, btReportProblem, ibClose, topBar, tvAppBarSubtitle, tvAppBarTitle, wvWebViewInfo);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
