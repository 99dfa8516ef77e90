/*
 * Binds the editprofile_billingaddress layout, a LinearLayout holding six TextInput fields for an
 * address. inflate produces the view tree and passes its root to bind. bind looks up each field by
 * id in a fixed order and either returns a binding holding all of them or throws, naming the first
 * missing id. The root appears twice: as the private root returned by getRoot and as the public
 * billingAddressMainView.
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

public final class EditprofileBillingaddressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout billingAddressMainView;

  @NonNull
  public final TextInput tiCity;

  @NonNull
  public final TextInput tiCountry;

  @NonNull
  public final TextInput tiPostal;

  @NonNull
  public final TextInput tiStreet;

  @NonNull
  public final TextInput tiStreetAdditional;

  @NonNull
  public final TextInput tiStreetNumber;

  private EditprofileBillingaddressBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout billingAddressMainView, @NonNull TextInput tiCity,
      @NonNull TextInput tiCountry, @NonNull TextInput tiPostal, @NonNull TextInput tiStreet,
      @NonNull TextInput tiStreetAdditional, @NonNull TextInput tiStreetNumber) {
    this.rootView = rootView;
    this.billingAddressMainView = billingAddressMainView;
    this.tiCity = tiCity;
    this.tiCountry = tiCountry;
    this.tiPostal = tiPostal;
    this.tiStreet = tiStreet;
    this.tiStreetAdditional = tiStreetAdditional;
    this.tiStreetNumber = tiStreetNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditprofileBillingaddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditprofileBillingaddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when asked; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.editprofile_billingaddress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditprofileBillingaddressBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the shared error below, reporting its id.
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only the root's descendants.
      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout billingAddressMainView = (LinearLayout) rootView;

      // Lookups run in this fixed order, which decides the reported id when several are missing.
      // With tiCity and tiPostal both absent, id still holds R.id.tiCity at the break, so tiCity
      // is named.
      id = R.id.tiCity;
      TextInput tiCity = ViewBindings.findChildViewById(rootView, id);
      if (tiCity == null) {
        break missingId;
      }

      id = R.id.tiCountry;
      TextInput tiCountry = ViewBindings.findChildViewById(rootView, id);
      if (tiCountry == null) {
        break missingId;
      }

      id = R.id.tiPostal;
      TextInput tiPostal = ViewBindings.findChildViewById(rootView, id);
      if (tiPostal == null) {
        break missingId;
      }

      id = R.id.tiStreet;
      TextInput tiStreet = ViewBindings.findChildViewById(rootView, id);
      if (tiStreet == null) {
        break missingId;
      }

      id = R.id.tiStreetAdditional;
      TextInput tiStreetAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tiStreetAdditional == null) {
        break missingId;
      }

      id = R.id.tiStreetNumber;
      TextInput tiStreetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tiStreetNumber == null) {
        break missingId;
      }

      return new EditprofileBillingaddressBinding((LinearLayout) rootView,
          billingAddressMainView, tiCity, tiCountry, tiPostal, tiStreet, tiStreetAdditional,
          tiStreetNumber);
    }
    // getResourceName converts the recorded int id into its package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
