/*
 * Binds the editprofile_changepassword layout: a LinearLayout root with three TextInput fields for
 * the old, new and confirmed passwords. inflate builds the tree and hands its root to bind. bind
 * resolves each field by id and returns a binding only when all three exist; otherwise it throws
 * with the first missing id. The public changePasswordView and the private root are the same view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.TextInput;

public final class EditprofileChangepasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout changePasswordView;

  @NonNull
  public final TextInput tiConfirmPassword;

  @NonNull
  public final TextInput tiNewPassword;

  @NonNull
  public final TextInput tiOldPassword;

  private EditprofileChangepasswordBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout changePasswordView, @NonNull TextInput tiConfirmPassword,
      @NonNull TextInput tiNewPassword, @NonNull TextInput tiOldPassword) {
    this.rootView = rootView;
    this.changePasswordView = changePasswordView;
    this.tiConfirmPassword = tiConfirmPassword;
    this.tiNewPassword = tiNewPassword;
    this.tiOldPassword = tiOldPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditprofileChangepasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditprofileChangepasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; the root is added to parent afterwards only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.editprofile_changepassword, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditprofileChangepasswordBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // Taken by cast rather than by lookup, since the root is not among the views
      // findChildViewById searches. A root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout changePasswordView = (LinearLayout) rootView;

      // Checked in confirm, new, old order, so a missing confirm field is the one reported even
      // when the others are absent too.
      id = R.id.tiConfirmPassword;
      TextInput tiConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tiNewPassword;
      TextInput tiNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiNewPassword == null) {
        break missingId;
      }

      id = R.id.tiOldPassword;
      TextInput tiOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiOldPassword == null) {
        break missingId;
      }

      // The returned binding exists only if all three lookups succeeded, so its fields are never
      // null.
      return new EditprofileChangepasswordBinding((LinearLayout) rootView, changePasswordView,
          tiConfirmPassword, tiNewPassword, tiOldPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
