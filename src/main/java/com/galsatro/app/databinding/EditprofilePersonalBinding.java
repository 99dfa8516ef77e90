/*
 * Binds the editprofile_personal layout: a LinearLayout root with a ToggleActionItem and three
 * TextInput fields for email and names. inflate builds the tree and hands its root to bind. bind
 * looks each child up by id in turn and returns a binding holding all four, or throws with the
 * name of the first id that has no view. The root has no public field of its own and is reached
 * only through getRoot.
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
import com.galsatro.app.features.shared.elements.ToggleActionItem;

public final class EditprofilePersonalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToggleActionItem aiOptOut;

  @NonNull
  public final TextInput tiEmail;

  @NonNull
  public final TextInput tiFirstName;

  @NonNull
  public final TextInput tiLastName;

  private EditprofilePersonalBinding(@NonNull LinearLayout rootView,
      @NonNull ToggleActionItem aiOptOut, @NonNull TextInput tiEmail,
      @NonNull TextInput tiFirstName, @NonNull TextInput tiLastName) {
    this.rootView = rootView;
    this.aiOptOut = aiOptOut;
    this.tiEmail = tiEmail;
    this.tiFirstName = tiFirstName;
    this.tiLastName = tiLastName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditprofilePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditprofilePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation. When a parent is given, it only shapes the root's layout
    // params unless attachToParent asks for addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.editprofile_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditprofilePersonalBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      id = R.id.aiOptOut;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // the assignment with ClassCastException rather than returning null.
      ToggleActionItem aiOptOut = ViewBindings.findChildViewById(rootView, id);
      if (aiOptOut == null) {
        break missingId;
      }

      id = R.id.tiEmail;
      TextInput tiEmail = ViewBindings.findChildViewById(rootView, id);
      if (tiEmail == null) {
        break missingId;
      }

      id = R.id.tiFirstName;
      TextInput tiFirstName = ViewBindings.findChildViewById(rootView, id);
      if (tiFirstName == null) {
        break missingId;
      }

      id = R.id.tiLastName;
      TextInput tiLastName = ViewBindings.findChildViewById(rootView, id);
      if (tiLastName == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root of the wrong type surfaces as
      // ClassCastException here, not as the missing-view error.
      return new EditprofilePersonalBinding((LinearLayout) rootView, aiOptOut, tiEmail, tiFirstName,
          tiLastName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
