/*
 * Binds the date-selection dialog layout, rooted in a LinearLayout, to typed fields for two
 * buttons, a NumberPicker and a title. An inflate overload builds R.layout.dialog_select_date.
 * bind resolves each child by id and fails with the name of the first absent one before the
 * private constructor runs.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class DialogSelectDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the camel-case form of snake-case ids: this one is found under
   * R.id.btn_cancel_alert_logout, and btnLogoutAlertLogout under R.id.btn_logout_alert_logout.
   */
  @NonNull
  public final AppCompatButton btnCancelAlertLogout;

  @NonNull
  public final AppCompatButton btnLogoutAlertLogout;

  @NonNull
  public final NumberPicker numberPicker;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSelectDateBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnCancelAlertLogout,
      @NonNull AppCompatButton btnLogoutAlertLogout, @NonNull NumberPicker numberPicker,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelAlertLogout = btnCancelAlertLogout;
    this.btnLogoutAlertLogout = btnLogoutAlertLogout;
    this.numberPicker = numberPicker;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; the addView below attaches when asked, throwing
    // NullPointerException if the parent is null.
    View root = inflater.inflate(R.layout.dialog_select_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectDateBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception naming its id.
    int id;
    // Lookups run in field order, so if both buttons were missing the message would name
    // btn_cancel_alert_logout.
    missingId: {
      id = R.id.btn_cancel_alert_logout;
      AppCompatButton btnCancelAlertLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAlertLogout == null) {
        break missingId;
      }

      id = R.id.btn_logout_alert_logout;
      AppCompatButton btnLogoutAlertLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogoutAlertLogout == null) {
        break missingId;
      }

      id = R.id.numberPicker;
      NumberPicker numberPicker = ViewBindings.findChildViewById(rootView, id);
      if (numberPicker == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups; a different root type gives
      // ClassCastException.
      return new DialogSelectDateBinding((LinearLayout) rootView, btnCancelAlertLogout,
          btnLogoutAlertLogout, numberPicker, tvTitle);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
