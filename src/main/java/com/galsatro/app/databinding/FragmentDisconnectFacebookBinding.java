/*
 * Binds the disconnect layout under a LinearLayoutCompat root. inflate builds the layout resource,
 * and bind finds a confirm button, three TextInput fields for email, email confirmation and
 * password, a note text and a divider text. Lookups run in that order, and the first missing id
 * stops bind with a NullPointerException naming that resource. On success the constructor stores
 * every view in a final field.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.TextInput;

public final class FragmentDisconnectFacebookBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton btConfirm;

  /**
   * The three TextInput fields are separate views found by separate ids; the binding only holds
   * them and compares nothing in them.
   */
  @NonNull
  public final TextInput tiEmail;

  @NonNull
  public final TextInput tiEmailConfirm;

  @NonNull
  public final TextInput tiPassword;

  @NonNull
  public final TextView tvDisconnectFacebookNote;

  @NonNull
  public final AppCompatTextView tvDivider;

  private FragmentDisconnectFacebookBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton btConfirm, @NonNull TextInput tiEmail,
      @NonNull TextInput tiEmailConfirm, @NonNull TextInput tiPassword,
      @NonNull TextView tvDisconnectFacebookNote, @NonNull AppCompatTextView tvDivider) {
    this.rootView = rootView;
    this.btConfirm = btConfirm;
    this.tiEmail = tiEmail;
    this.tiEmailConfirm = tiEmailConfirm;
    this.tiPassword = tiPassword;
    this.tvDisconnectFacebookNote = tvDisconnectFacebookNote;
    this.tvDivider = tvDivider;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDisconnectFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDisconnectFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the layout root itself, because attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.fragment_disconnect_facebook, parent, false);
    if (attachToParent) {
      // Called only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDisconnectFacebookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout without the button fails here even when every input exists.
      id = R.id.btConfirm;
      AppCompatButton btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.tiEmail;
      TextInput tiEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.tiEmailConfirm;
      TextInput tiEmailConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tiEmailConfirm == null) {
        break missingId;
      }

      id = R.id.tiPassword;
      TextInput tiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tiPassword == null) {
        break missingId;
      }

      id = R.id.tvDisconnectFacebookNote;
      TextView tvDisconnectFacebookNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDisconnectFacebookNote == null) {
        break missingId;
      }

      id = R.id.tvDivider;
      AppCompatTextView tvDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDivider == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast; otherwise ClassCastException follows,
      // even though all six lookups succeeded.
      return new FragmentDisconnectFacebookBinding((LinearLayoutCompat) rootView, btConfirm,
          tiEmail, tiEmailConfirm, tiPassword, tvDisconnectFacebookNote, tvDivider);
    }
    // For example, if tiEmail and tiEmailConfirm exist but tiPassword does not, id is
    // R.id.tiPassword and the two text views after it are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
