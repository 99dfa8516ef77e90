/*
 * Maps the country-selection dialog layout to typed fields. An inflate overload creates
 * R.layout.dialog_select_country and passes the root to bind. bind finds the button, container,
 * expandable list, progress bar, two texts and two included dividers, binding each divider through
 * IncludeDividerBinding. It constructs the instance once all eight children are present.
 * firstDivider and secondDivider are separate nested bindings of the same included layout type,
 * told apart only by the ids they were found under.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class DialogSelectCountryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnOk;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ExpandableListView expandableListView;

  @NonNull
  public final IncludeDividerBinding firstDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final IncludeDividerBinding secondDivider;

  @NonNull
  public final AppCompatTextView tvMessage;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSelectCountryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOk, @NonNull FrameLayout container,
      @NonNull ExpandableListView expandableListView, @NonNull IncludeDividerBinding firstDivider,
      @NonNull ProgressBar progressBar, @NonNull IncludeDividerBinding secondDivider,
      @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.container = container;
    this.expandableListView = expandableListView;
    this.firstDivider = firstDivider;
    this.progressBar = progressBar;
    this.secondDivider = secondDivider;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never delegated to the inflater; the parent only provides layout params, and
    // the root is added by hand below when requested, with a null parent then throwing
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_select_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectCountryBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Checks run in field order, so if both progressBar and tvTitle were absent, id would hold
    // R.id.progressBar at the break and the message would name it.
    missingId: {
      id = R.id.btnOk;
      AppCompatButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.expandableListView;
      // The lookup result takes the declared ExpandableListView type; a different view type under
      // this id throws ClassCastException rather than taking the missing-view path.
      ExpandableListView expandableListView = ViewBindings.findChildViewById(rootView, id);
      if (expandableListView == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // Only reached after the null check above, so the nested bind never receives a null view;
      // the same holds for secondDivider below.
      IncludeDividerBinding binding_firstDivider = IncludeDividerBinding.bind(firstDivider);

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_secondDivider = IncludeDividerBinding.bind(secondDivider);

      id = R.id.tvMessage;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every lookup succeeded; the root is cast here, so a root that is not a ConstraintLayout
      // fails with ClassCastException even with every child present.
      return new DialogSelectCountryBinding((ConstraintLayout) rootView, btnOk, container,
          expandableListView, binding_firstDivider, progressBar, binding_secondDivider, tvMessage,
          tvTitle);
    }
    // getResourceName turns the last assigned id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
