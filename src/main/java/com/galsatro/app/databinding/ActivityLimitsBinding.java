/*
 * Binds the activity_limits layout to typed fields so callers can reach its views without repeated
 * lookups. Either inflate method builds the view tree and passes its root to bind. bind finds each
 * required child by id and returns a filled instance, or throws naming the first id it could not
 * find. The root LinearLayout is kept both as rootView, which getRoot returns, and as limitsRoot.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ActivityLimitsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityInfo;

  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final LinearLayout limitsRoot;

  @NonNull
  public final RecyclerView limitsRv;

  @NonNull
  public final AppCompatTextView tvActivitySubtitle;

  @NonNull
  public final AppCompatTextView tvActivityTitle;

  private ActivityLimitsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout activityInfo,
      @NonNull IncludeDividerBinding divider, @NonNull LinearLayout limitsRoot,
      @NonNull RecyclerView limitsRv, @NonNull AppCompatTextView tvActivitySubtitle,
      @NonNull AppCompatTextView tvActivityTitle) {
    this.rootView = rootView;
    this.activityInfo = activityInfo;
    this.divider = divider;
    this.limitsRoot = limitsRoot;
    this.limitsRv = limitsRv;
    this.tvActivitySubtitle = tvActivitySubtitle;
    this.tvActivityTitle = tvActivityTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLimitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout params and the addView
    // below does the attaching. If attachToParent is true and parent is null, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_limits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLimitsBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block with id still set to the id just tried, so
    // the exception names that view. For example, if limitsRv is absent, id is R.id.limitsRv, and
    // any later missing views go unreported.
    missingId: {
      id = R.id.activityInfo;
      LinearLayout activityInfo = ViewBindings.findChildViewById(rootView, id);
      if (activityInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      // The root serves as limitsRoot; this cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      LinearLayout limitsRoot = (LinearLayout) rootView;

      id = R.id.limitsRv;
      RecyclerView limitsRv = ViewBindings.findChildViewById(rootView, id);
      if (limitsRv == null) {
        break missingId;
      }

      id = R.id.tvActivitySubtitle;
      AppCompatTextView tvActivitySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitySubtitle == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      AppCompatTextView tvActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      return new ActivityLimitsBinding((LinearLayout) rootView, activityInfo, binding_divider,
          limitsRoot, limitsRv, tvActivitySubtitle, tvActivityTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
