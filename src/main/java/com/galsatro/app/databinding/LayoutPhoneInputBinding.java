/*
 * Binds the layout_phone_input layout, a LinearLayout with a phone button, back and close image
 * views, a title, a country-code text view, an editable phone field and a flag text view. It can
 * be inflated on its own, or bind can wrap a tree that is already inflated.
 * LayoutPhoneVerificationBinding uses bind that way for its holderPhoneInput child. bind resolves
 * the seven children in field order and throws a NullPointerException naming the first one
 * missing.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class LayoutPhoneInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btPhone;

  /**
   * Typed as AppCompatImageView, as is btnClose, so the layout must declare image views with these
   * ids or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final AppCompatTextView loginOneTitle;

  /**
   * Typed as a read-only AppCompatTextView, while tiPhone is an AppCompatEditText, so only the
   * phone number field is editable through this binding.
   */
  @NonNull
  public final AppCompatTextView tiCountryCode;

  @NonNull
  public final AppCompatEditText tiPhone;

  @NonNull
  public final AppCompatTextView tvFlag;

  private LayoutPhoneInputBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btPhone, @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnClose, @NonNull AppCompatTextView loginOneTitle,
      @NonNull AppCompatTextView tiCountryCode, @NonNull AppCompatEditText tiPhone,
      @NonNull AppCompatTextView tvFlag) {
    this.rootView = rootView;
    this.btPhone = btPhone;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.loginOneTitle = loginOneTitle;
    this.tiCountryCode = tiCountryCode;
    this.tiPhone = tiPhone;
    this.tvFlag = tvFlag;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPhoneInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPhoneInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater only sizes the root from the parent; a true attachToParent
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPhoneInputBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.btPhone;
      AppCompatButton btPhone = ViewBindings.findChildViewById(rootView, id);
      if (btPhone == null) {
        break missingId;
      }

      id = R.id.btnBack;
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // layout_login_one uses the same id, login_one_title, but this lookup is limited to this
      // root's descendants, so the two layouts do not clash.
      id = R.id.login_one_title;
      AppCompatTextView loginOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginOneTitle == null) {
        break missingId;
      }

      id = R.id.tiCountryCode;
      AppCompatTextView tiCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tiCountryCode == null) {
        break missingId;
      }

      id = R.id.tiPhone;
      AppCompatEditText tiPhone = ViewBindings.findChildViewById(rootView, id);
      if (tiPhone == null) {
        break missingId;
      }

      id = R.id.tvFlag;
      AppCompatTextView tvFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvFlag == null) {
        break missingId;
      }

      // When LayoutPhoneVerificationBinding calls this method, rootView is its holderPhoneInput
      // view, which must therefore be a LinearLayout for this cast.
      return new LayoutPhoneInputBinding((LinearLayout) rootView, btPhone, btnBack, btnClose,
          loginOneTitle, tiCountryCode, tiPhone, tvFlag);
    }
    // The id here is the last one assigned before the break, so it names the first of the seven
    // lookups that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
