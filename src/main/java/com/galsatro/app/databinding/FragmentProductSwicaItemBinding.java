/*
 * Binds a card-shaped item layout to typed views: two buttons, two check images, and two text
 * views for a subscription's name and detail. Both inflate overloads inflate the item layout
 * without attaching it and then call bind, which looks up all six views by id in the order they
 * are declared. Once built, the binding exposes each view as a final field, so callers set text,
 * images and click handlers without further lookups.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentProductSwicaItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final ImageView firstCheck;

  @NonNull
  public final ImageView secondCheck;

  @NonNull
  public final TextView tvSubscriptionDetail;

  @NonNull
  public final TextView tvSubscriptionName;

  private FragmentProductSwicaItemBinding(@NonNull CardView rootView, @NonNull Button btn1,
      @NonNull Button btn2, @NonNull ImageView firstCheck, @NonNull ImageView secondCheck,
      @NonNull TextView tvSubscriptionDetail, @NonNull TextView tvSubscriptionName) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.firstCheck = firstCheck;
    this.secondCheck = secondCheck;
    this.tvSubscriptionDetail = tvSubscriptionDetail;
    this.tvSubscriptionName = tvSubscriptionName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductSwicaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated card gets no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductSwicaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent still shapes the card's layout params even though attachment is left to the check
    // below; a true attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.fragment_product_swica_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductSwicaItemBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the shared error below, reporting its id.
    int id;
    // Lookups stop at the first miss. For example, if both check images were absent, only
    // firstCheck would appear in the error, since secondCheck is never searched.
    missingId: {
      id = R.id.btn1;
      // The lookup's type comes from the assigned variable, so a view under this id that is not a
      // Button fails with a ClassCastException, not the null check.
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.firstCheck;
      ImageView firstCheck = ViewBindings.findChildViewById(rootView, id);
      if (firstCheck == null) {
        break missingId;
      }

      id = R.id.secondCheck;
      ImageView secondCheck = ViewBindings.findChildViewById(rootView, id);
      if (secondCheck == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionDetail;
      TextView tvSubscriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionDetail == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionName;
      TextView tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      // The root must be a CardView for the binding to build; the cast fails for any other root
      // type.
      return new FragmentProductSwicaItemBinding((CardView) rootView, btn1, btn2, firstCheck,
          secondCheck, tvSubscriptionDetail, tvSubscriptionName);
    }
    // id still holds the lookup that returned null, so the message names exactly that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
