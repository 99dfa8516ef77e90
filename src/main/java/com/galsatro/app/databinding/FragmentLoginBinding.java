/*
 * Gives typed access to the views of the fragment_login layout: a ScrollView root holding two
 * LinearLayouts, two SwitchCompat toggles, a text view and an included layout exposed as a nested
 * LayoutLoginOneBinding. inflate builds the tree and passes it to bind, which looks up each child
 * by id and throws, naming the first one that is absent.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout holderNewsletter;

  @NonNull
  public final LinearLayout holderPrivacy;

  /**
   * A nested binding for an included layout, so its views are reached as fields of layoutLoginOne
   * instead of through this class.
   */
  @NonNull
  public final LayoutLoginOneBinding layoutLoginOne;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final ScrollView scrollLogin;

  @NonNull
  public final SwitchCompat switchNewsletter;

  @NonNull
  public final SwitchCompat switchPrivacy;

  @NonNull
  public final AppCompatTextView tvPrivacy;

  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout holderNewsletter, @NonNull LinearLayout holderPrivacy,
      @NonNull LayoutLoginOneBinding layoutLoginOne, @NonNull ScrollView scrollLogin,
      @NonNull SwitchCompat switchNewsletter, @NonNull SwitchCompat switchPrivacy,
      @NonNull AppCompatTextView tvPrivacy) {
    this.rootView = rootView;
    this.holderNewsletter = holderNewsletter;
    this.holderPrivacy = holderPrivacy;
    this.layoutLoginOne = layoutLoginOne;
    this.scrollLogin = scrollLogin;
    this.switchNewsletter = switchNewsletter;
    this.switchPrivacy = switchPrivacy;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView then attaches
    // once, and throws a NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holderNewsletter;
      LinearLayout holderNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (holderNewsletter == null) {
        break missingId;
      }

      id = R.id.holderPrivacy;
      LinearLayout holderPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (holderPrivacy == null) {
        break missingId;
      }

      id = R.id.layoutLoginOne;
      // Found as a plain View, since only its presence is checked here; it is then handed to
      // LayoutLoginOneBinding.bind, which builds the nested binding from it.
      View layoutLoginOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginOne == null) {
        break missingId;
      }
      LayoutLoginOneBinding binding_layoutLoginOne = LayoutLoginOneBinding.bind(layoutLoginOne);

      // The root view itself is the login scroll view
      ScrollView scrollLogin = (ScrollView) rootView;

      id = R.id.switchNewsletter;
      SwitchCompat switchNewsletter = ViewBindings.findChildViewById(rootView, id);
      if (switchNewsletter == null) {
        break missingId;
      }

      id = R.id.switchPrivacy;
      SwitchCompat switchPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (switchPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // scrollLogin comes from casting rootView rather than from a lookup, because
      // findChildViewById searches only the children of rootView and could never return the root;
      // that earlier cast fails with a ClassCastException before the switch lookups if the root is
      // not a ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, holderNewsletter, holderPrivacy,
          binding_layoutLoginOne, scrollLogin, switchNewsletter, switchPrivacy, tvPrivacy);
    }
    // id still holds the value from the failed lookup, so the message names the first missing
    // view, for example tvPrivacy when all views before it were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
