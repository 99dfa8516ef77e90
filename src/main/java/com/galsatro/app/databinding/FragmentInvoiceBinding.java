/*
 * Gives typed access to the views of the fragment_invoice layout, whose ConstraintLayout root
 * holds a button, a ContentLoadingProgress, a Group, a LinearLayout, a RecyclerView and a header
 * text. inflate builds the tree and passes it to bind, which finds each child by id and builds the
 * binding only when all six are present, otherwise throwing with the first missing id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class FragmentInvoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnUpdatePaymentInfo;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  /**
   * A ConstraintLayout Group is a helper that sets the visibility of the views it references, so
   * changing this one view's visibility affects several others at once.
   */
  @NonNull
  public final Group groupInvoices;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvInvoice;

  @NonNull
  public final AppCompatTextView tvHeader;

  private FragmentInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnUpdatePaymentInfo,
      @NonNull ContentLoadingProgress contentLoadingProgress, @NonNull Group groupInvoices,
      @NonNull LinearLayout layoutEmpty, @NonNull RecyclerView rvInvoice,
      @NonNull AppCompatTextView tvHeader) {
    this.rootView = rootView;
    this.btnUpdatePaymentInfo = btnUpdatePaymentInfo;
    this.contentLoadingProgress = contentLoadingProgress;
    this.groupInvoices = groupInvoices;
    this.layoutEmpty = layoutEmpty;
    this.rvInvoice = rvInvoice;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching happens through addView, which
    // throws a NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.fragment_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInvoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was missing,
    // skipping the return and reaching the error path below.
    missingId: {
      id = R.id.btnUpdatePaymentInfo;
      AppCompatButton btnUpdatePaymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdatePaymentInfo == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.groupInvoices;
      Group groupInvoices = ViewBindings.findChildViewById(rootView, id);
      if (groupInvoices == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvInvoice;
      RecyclerView rvInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rvInvoice == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      AppCompatTextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a root of another class passes every
      // child lookup and then fails with a ClassCastException.
      return new FragmentInvoiceBinding((ConstraintLayout) rootView, btnUpdatePaymentInfo,
          contentLoadingProgress, groupInvoices, layoutEmpty, rvInvoice, tvHeader);
    }
    // Reports only the first missing id in lookup order: with btnUpdatePaymentInfo present and
    // contentLoadingProgress absent, the message names contentLoadingProgress even if later views
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
