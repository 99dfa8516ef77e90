/*
 * Holds typed, non-null references to the views of a filter panel rooted at a LinearLayout:
 * several ActionItem rows, apply and close buttons, a progress bar, a seek bar and a toolbar
 * container. Both inflate methods load the layout and hand its root to bind. bind resolves every
 * child by id and either returns a complete instance or throws with the name of the first id it
 * could not find. Once built, the fields never change.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.ActionItem;

public final class LayoutReservationFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ActionItem aiCancelable;

  @NonNull
  public final ActionItem aiDate;

  @NonNull
  public final ActionItem aiRemainingVisits;

  @NonNull
  public final ActionItem aiTimeEnd;

  @NonNull
  public final ActionItem aiTimeStart;

  @NonNull
  public final AppCompatButton btnApply;

  @NonNull
  public final AppCompatImageButton closeIcon;

  @NonNull
  public final ProgressBar progressBar1;

  @NonNull
  public final AppCompatSeekBar rangebar;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LayoutReservationFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ActionItem aiCancelable, @NonNull ActionItem aiDate,
      @NonNull ActionItem aiRemainingVisits, @NonNull ActionItem aiTimeEnd,
      @NonNull ActionItem aiTimeStart, @NonNull AppCompatButton btnApply,
      @NonNull AppCompatImageButton closeIcon, @NonNull ProgressBar progressBar1,
      @NonNull AppCompatSeekBar rangebar, @NonNull RelativeLayout toolbarLayout) {
    this.rootView = rootView;
    this.aiCancelable = aiCancelable;
    this.aiDate = aiDate;
    this.aiRemainingVisits = aiRemainingVisits;
    this.aiTimeEnd = aiTimeEnd;
    this.aiTimeStart = aiTimeStart;
    this.btnApply = btnApply;
    this.closeIcon = closeIcon;
    this.progressBar1 = progressBar1;
    this.rangebar = rangebar;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReservationFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   */
  @NonNull
  public static LayoutReservationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false still gives the root layout params that fit
    // parent, without adding it to parent yet.
    View root = inflater.inflate(R.layout.layout_reservation_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReservationFilterBinding bind(@NonNull View rootView) {
    // Holds the id being searched. When a lookup returns null, control leaves the labeled block
    // with id still set to the missing view, and the message below uses it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first failure. If both aiDate and btnApply
      // were absent, the break fires at aiDate and only that name is reported.
      id = R.id.aiCancelable;
      ActionItem aiCancelable = ViewBindings.findChildViewById(rootView, id);
      if (aiCancelable == null) {
        break missingId;
      }

      id = R.id.aiDate;
      ActionItem aiDate = ViewBindings.findChildViewById(rootView, id);
      if (aiDate == null) {
        break missingId;
      }

      id = R.id.aiRemainingVisits;
      ActionItem aiRemainingVisits = ViewBindings.findChildViewById(rootView, id);
      if (aiRemainingVisits == null) {
        break missingId;
      }

      id = R.id.aiTimeEnd;
      ActionItem aiTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeEnd == null) {
        break missingId;
      }

      id = R.id.aiTimeStart;
      ActionItem aiTimeStart = ViewBindings.findChildViewById(rootView, id);
      if (aiTimeStart == null) {
        break missingId;
      }

      id = R.id.btnApply;
      AppCompatButton btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.closeIcon;
      AppCompatImageButton closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      id = R.id.rangebar;
      // The generic lookup assigns the result to the declared type, so a view with this id but of
      // another class throws ClassCastException rather than breaking out.
      AppCompatSeekBar rangebar = ViewBindings.findChildViewById(rootView, id);
      if (rangebar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutReservationFilterBinding((LinearLayout) rootView, aiCancelable, aiDate,
          aiRemainingVisits, aiTimeEnd, aiTimeStart, btnApply, closeIcon, progressBar1, rangebar,
          toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
