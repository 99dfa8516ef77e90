/*
 * Wraps the inflated element_invoice_item layout, exposing its ConstraintLayout root, a download
 * image, a ProgressBar and date and type text views. Both inflate overloads end in bind, which
 * treats the root itself as the holder field and then finds the four children in order, stopping
 * at the first absent one. In a returned binding holder and getRoot are the same object.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementInvoiceItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same instance as rootView, assigned from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout holder;

  @NonNull
  public final AppCompatImageView ivDownload;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvType;

  private ElementInvoiceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout holder, @NonNull AppCompatImageView ivDownload,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvType) {
    this.rootView = rootView;
    this.holder = holder;
    this.ivDownload = ivDownload;
    this.progressBar = progressBar;
    this.tvDate = tvDate;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementInvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementInvoiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent while attaching is deferred to the conditional below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.element_invoice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementInvoiceItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The holder is the root cast directly, not a lookup, so this runs before any child search;
      // a root that is not a ConstraintLayout throws ClassCastException here before any
      // missing-view check.
      ConstraintLayout holder = (ConstraintLayout) rootView;

      // Each id is stored before its lookup, so after a break it names the first absent child, for
      // example R.id.progressBar if ivDownload was found but the progress bar was not.
      id = R.id.ivDownload;
      AppCompatImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Root and holder are passed as two arguments but refer to one view.
      return new ElementInvoiceItemBinding((ConstraintLayout) rootView, holder, ivDownload,
          progressBar, tvDate, tvType);
    }
    // The id's resource name forms the message so the single missing child is identified by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
