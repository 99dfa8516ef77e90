/*
 * Gives typed access to a PIN entry layout: four AppCompatEditText fields and a button inside a
 * LinearLayout root. The inflate methods load the layout and call bind. bind finds each child by
 * id, throws naming the first one missing, and otherwise returns an instance whose fields stay
 * fixed.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class LayoutTokenInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btToken;

  /**
   * Refers to the same object as the root, exposed under its own name as well as through getRoot.
   */
  @NonNull
  public final LinearLayout llPinMain;

  @NonNull
  public final AppCompatEditText pinFour;

  @NonNull
  public final AppCompatEditText pinOne;

  @NonNull
  public final AppCompatEditText pinThree;

  @NonNull
  public final AppCompatEditText pinTwo;

  private LayoutTokenInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btToken,
      @NonNull LinearLayout llPinMain, @NonNull AppCompatEditText pinFour,
      @NonNull AppCompatEditText pinOne, @NonNull AppCompatEditText pinThree,
      @NonNull AppCompatEditText pinTwo) {
    this.rootView = rootView;
    this.btToken = btToken;
    this.llPinMain = llPinMain;
    this.pinFour = pinFour;
    this.pinOne = pinOne;
    this.pinThree = pinThree;
    this.pinTwo = pinTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTokenInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTokenInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets fitting layout params. The
    // manual add below then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_token_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTokenInputBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure path can name it.
    int id;
    missingId: {
      id = R.id.btToken;
      AppCompatButton btToken = ViewBindings.findChildViewById(rootView, id);
      if (btToken == null) {
        break missingId;
      }

      // Taken from the root itself instead of searched for, because the lookup only searches below
      // rootView. This step cannot fail, so it leaves id unchanged.
      LinearLayout llPinMain = (LinearLayout) rootView;

      // The fields are searched in this order, not in digit order. If pinFour is present but
      // pinOne and pinTwo are both missing, the exception names pinOne.
      id = R.id.pinFour;
      AppCompatEditText pinFour = ViewBindings.findChildViewById(rootView, id);
      if (pinFour == null) {
        break missingId;
      }

      id = R.id.pinOne;
      AppCompatEditText pinOne = ViewBindings.findChildViewById(rootView, id);
      if (pinOne == null) {
        break missingId;
      }

      id = R.id.pinThree;
      AppCompatEditText pinThree = ViewBindings.findChildViewById(rootView, id);
      if (pinThree == null) {
        break missingId;
      }

      id = R.id.pinTwo;
      AppCompatEditText pinTwo = ViewBindings.findChildViewById(rootView, id);
      if (pinTwo == null) {
        break missingId;
      }

      return new LayoutTokenInputBinding((LinearLayout) rootView, btToken, llPinMain, pinFour,
          pinOne, pinThree, pinTwo);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
