/*
 * Holds references to the child views of the company product layout: a button, an image view and
 * two text views under a ConstraintLayout root. inflate inflates R.layout.fragment_product_company
 * and passes the root to bind. bind looks up each child by id and throws, naming the first id that
 * is absent, so a returned binding has no null fields.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentProductCompanyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCompanyProduct;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView tvCompanyDetail;

  @NonNull
  public final AppCompatTextView tvCompanyProduct;

  /**
   * Private, so the only way to get an instance is through bind, which has already found all four
   * children.
   */
  private FragmentProductCompanyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCompanyProduct, @NonNull AppCompatImageView imageView,
      @NonNull AppCompatTextView tvCompanyDetail, @NonNull AppCompatTextView tvCompanyProduct) {
    this.rootView = rootView;
    this.btnCompanyProduct = btnCompanyProduct;
    this.imageView = imageView;
    this.tvCompanyDetail = tvCompanyDetail;
    this.tvCompanyProduct = tvCompanyProduct;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProductCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent, and bind
    // casts that root.
    View root = inflater.inflate(R.layout.fragment_product_company, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProductCompanyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookup order decides which id is reported. For example, if both imageView and
    // tvCompanyDetail are missing, the message names imageView, because it is checked first.
    missingId: {
      id = R.id.btnCompanyProduct;
      AppCompatButton btnCompanyProduct = ViewBindings.findChildViewById(rootView, id);
      if (btnCompanyProduct == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tvCompanyDetail;
      AppCompatTextView tvCompanyDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyDetail == null) {
        break missingId;
      }

      id = R.id.tvCompanyProduct;
      AppCompatTextView tvCompanyProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyProduct == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentProductCompanyBinding((ConstraintLayout) rootView, btnCompanyProduct,
          imageView, tvCompanyDetail, tvCompanyProduct);
    }
    // Runs only after a break, turning the stored integer id into its resource name so the message
    // shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
