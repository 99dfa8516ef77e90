/*
 * Binds the editprofile_facebook layout: a ConstraintLayout root holding an image and a TextInput
 * for the linked account. inflate builds the tree and passes its root to bind. bind resolves the
 * two children by id and returns a binding, or throws naming the first id it could not find.
 * clDisconnectFacebook refers to the root itself, so it and getRoot return the same view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.features.shared.elements.TextInput;

public final class EditprofileFacebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDisconnectFacebook;

  @NonNull
  public final AppCompatImageView ivFacebook;

  @NonNull
  public final TextInput tiFacebookAccount;

  private EditprofileFacebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDisconnectFacebook, @NonNull AppCompatImageView ivFacebook,
      @NonNull TextInput tiFacebookAccount) {
    this.rootView = rootView;
    this.clDisconnectFacebook = clDisconnectFacebook;
    this.ivFacebook = ivFacebook;
    this.tiFacebookAccount = tiFacebookAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditprofileFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditprofileFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added to parent only on request; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.editprofile_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditprofileFacebookBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // This is a cast of the root, not a lookup, because findChildViewById searches below the
      // root only. It throws ClassCastException if the layout root is another type.
      ConstraintLayout clDisconnectFacebook = (ConstraintLayout) rootView;

      id = R.id.ivFacebook;
      AppCompatImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.tiFacebookAccount;
      // Reached only when ivFacebook was found; a miss here leaves id at R.id.tiFacebookAccount
      // for the message below.
      TextInput tiFacebookAccount = ViewBindings.findChildViewById(rootView, id);
      if (tiFacebookAccount == null) {
        break missingId;
      }

      return new EditprofileFacebookBinding((ConstraintLayout) rootView, clDisconnectFacebook,
          ivFacebook, tiFacebookAccount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
