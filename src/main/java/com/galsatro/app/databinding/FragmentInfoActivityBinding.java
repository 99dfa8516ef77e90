/*
 * Binds the activity-info layout, whose ConstraintLayout root holds sixteen required children, so
 * a screen can reach each one as a typed, final field. inflate builds the view tree and passes its
 * root to bind, which looks up the children one at a time in a fixed order. It stops at the first
 * one that is absent and throws NullPointerException naming its id. One child is not kept as a
 * view: the divider is wrapped in its own IncludeDividerBinding, so callers reach the divider's
 * parts through that nested binding.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.info.elements.BookingCancellationReason;
import com.galsatro.app.features.info.elements.ImportantInfoBoxElement;
import com.galsatro.app.features.info.elements.InfoDetailsAction;
import com.galsatro.app.features.info.elements.InfoDetailsAdditional;
import com.galsatro.app.features.info.elements.InfoDetailsBookingCancelationPeriod;
import com.galsatro.app.features.info.elements.InfoDetailsTitle;
import com.galsatro.app.features.info.elements.LiveStreamInfoBoxElement;

public final class FragmentInfoActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BookingCancellationReason bookingCancellationItem;

  /**
   * Holds a binding, not a view: bind finds the included divider's root and wraps it with
   * IncludeDividerBinding.bind.
   */
  @NonNull
  public final IncludeDividerBinding childDivider;

  @NonNull
  public final ImportantInfoBoxElement importantInfoBoxItem;

  @NonNull
  public final InfoDetailsAction infoDetailsActionBooking;

  @NonNull
  public final InfoDetailsAction infoDetailsActionLocation;

  @NonNull
  public final InfoDetailsAction infoDetailsActionPartner;

  @NonNull
  public final InfoDetailsAction infoDetailsActionSpecialTicket;

  @NonNull
  public final InfoDetailsAction infoDetailsActionTime;

  @NonNull
  public final InfoDetailsAdditional infoDetailsAdditional;

  @NonNull
  public final InfoDetailsBookingCancelationPeriod infoDetailsBookingRules;

  @NonNull
  public final InfoDetailsTitle infoDetailsTitle;

  @NonNull
  public final LinearLayout limitHolder;

  @NonNull
  public final ImageView limitIconIv;

  @NonNull
  public final LiveStreamInfoBoxElement liveStreamInfoBox;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvActivityDescription;

  /**
   * Private, so the only way to get an instance is bind, which has already checked that every
   * argument is non-null.
   */
  private FragmentInfoActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull BookingCancellationReason bookingCancellationItem,
      @NonNull IncludeDividerBinding childDivider,
      @NonNull ImportantInfoBoxElement importantInfoBoxItem,
      @NonNull InfoDetailsAction infoDetailsActionBooking,
      @NonNull InfoDetailsAction infoDetailsActionLocation,
      @NonNull InfoDetailsAction infoDetailsActionPartner,
      @NonNull InfoDetailsAction infoDetailsActionSpecialTicket,
      @NonNull InfoDetailsAction infoDetailsActionTime,
      @NonNull InfoDetailsAdditional infoDetailsAdditional,
      @NonNull InfoDetailsBookingCancelationPeriod infoDetailsBookingRules,
      @NonNull InfoDetailsTitle infoDetailsTitle, @NonNull LinearLayout limitHolder,
      @NonNull ImageView limitIconIv, @NonNull LiveStreamInfoBoxElement liveStreamInfoBox,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvActivityDescription) {
    this.rootView = rootView;
    this.bookingCancellationItem = bookingCancellationItem;
    this.childDivider = childDivider;
    this.importantInfoBoxItem = importantInfoBoxItem;
    this.infoDetailsActionBooking = infoDetailsActionBooking;
    this.infoDetailsActionLocation = infoDetailsActionLocation;
    this.infoDetailsActionPartner = infoDetailsActionPartner;
    this.infoDetailsActionSpecialTicket = infoDetailsActionSpecialTicket;
    this.infoDetailsActionTime = infoDetailsActionTime;
    this.infoDetailsAdditional = infoDetailsAdditional;
    this.infoDetailsBookingRules = infoDetailsBookingRules;
    this.infoDetailsTitle = infoDetailsTitle;
    this.limitHolder = limitHolder;
    this.limitIconIv = limitIconIv;
    this.liveStreamInfoBox = liveStreamInfoBox;
    this.progressBar = progressBar;
    this.tvActivityDescription = tvActivityDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still leaves attach false, so the inflated root is what reaches bind; the
    // addView below attaches it. With attachToParent true, parent must not be null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoActivityBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns any missing child into a single exit: each check breaks out to the
    // throw below with id still set to that child.
    missingId: {
      id = R.id.bookingCancellationItem;
      // findChildViewById searches the views below rootView and returns null if none has the id.
      // Its result is assigned to the declared type without a check, so a view of another class
      // under this id throws ClassCastException here rather than the missing-view error.
      BookingCancellationReason bookingCancellationItem = ViewBindings.findChildViewById(rootView, id);
      if (bookingCancellationItem == null) {
        break missingId;
      }

      id = R.id.childDivider;
      // Looked up as a plain View because only its id matters here; its own structure is handled
      // by the nested bind call.
      View childDivider = ViewBindings.findChildViewById(rootView, id);
      if (childDivider == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested binding always gets a real view.
      IncludeDividerBinding binding_childDivider = IncludeDividerBinding.bind(childDivider);

      // Checks run in the order written, so if several children are absent, only the first is
      // reported; with both limitHolder and progressBar missing, the message names limitHolder.
      id = R.id.importantInfoBoxItem;
      ImportantInfoBoxElement importantInfoBoxItem = ViewBindings.findChildViewById(rootView, id);
      if (importantInfoBoxItem == null) {
        break missingId;
      }

      id = R.id.infoDetailsActionBooking;
      InfoDetailsAction infoDetailsActionBooking = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsActionBooking == null) {
        break missingId;
      }

      id = R.id.infoDetailsActionLocation;
      InfoDetailsAction infoDetailsActionLocation = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsActionLocation == null) {
        break missingId;
      }

      id = R.id.infoDetailsActionPartner;
      InfoDetailsAction infoDetailsActionPartner = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsActionPartner == null) {
        break missingId;
      }

      id = R.id.infoDetailsActionSpecialTicket;
      InfoDetailsAction infoDetailsActionSpecialTicket = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsActionSpecialTicket == null) {
        break missingId;
      }

      id = R.id.infoDetailsActionTime;
      InfoDetailsAction infoDetailsActionTime = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsActionTime == null) {
        break missingId;
      }

      id = R.id.infoDetailsAdditional;
      InfoDetailsAdditional infoDetailsAdditional = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsAdditional == null) {
        break missingId;
      }

      id = R.id.infoDetailsBookingRules;
      InfoDetailsBookingCancelationPeriod infoDetailsBookingRules = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsBookingRules == null) {
        break missingId;
      }

      id = R.id.infoDetailsTitle;
      InfoDetailsTitle infoDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (infoDetailsTitle == null) {
        break missingId;
      }

      id = R.id.limitHolder;
      LinearLayout limitHolder = ViewBindings.findChildViewById(rootView, id);
      if (limitHolder == null) {
        break missingId;
      }

      id = R.id.limitIconIv;
      ImageView limitIconIv = ViewBindings.findChildViewById(rootView, id);
      if (limitIconIv == null) {
        break missingId;
      }

      id = R.id.liveStreamInfoBox;
      LiveStreamInfoBoxElement liveStreamInfoBox = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamInfoBox == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvActivityDescription;
      AppCompatTextView tvActivityDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDescription == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; the divider passes its binding,
      // not the raw view.
      return new FragmentInfoActivityBinding((ConstraintLayout) rootView, bookingCancellationItem,
          binding_childDivider, importantInfoBoxItem, infoDetailsActionBooking,
          infoDetailsActionLocation, infoDetailsActionPartner, infoDetailsActionSpecialTicket,
          infoDetailsActionTime, infoDetailsAdditional, infoDetailsBookingRules, infoDetailsTitle,
          limitHolder, limitIconIv, liveStreamInfoBox, progressBar, tvActivityDescription);
    }
    // Reached only through a break, so id is the first required child that was not found;
    // getResourceName turns it into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
