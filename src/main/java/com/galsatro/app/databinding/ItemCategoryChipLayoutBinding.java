/*
 * Binds the item_category_chip_layout layout, a ConstraintLayout root holding one
 * AppCompatTextView, to final fields. The inflate overloads inflate the layout and pass its root
 * to bind, and bind can also be called on an existing root. bind looks up the text view by id,
 * throws if it is absent, and only then casts the root.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ItemCategoryChipLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id beneath the root, so it is never the root itself.
   */
  @NonNull
  public final AppCompatTextView tvCategoryChip;

  private ItemCategoryChipLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCategoryChip) {
    this.rootView = rootView;
    this.tvCategoryChip = tvCategoryChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryChipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryChipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_chip_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryChipLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.tvCategoryChip;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id.
      AppCompatTextView tvCategoryChip = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryChip == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a root of another type that has the child throws
      // ClassCastException here.
      return new ItemCategoryChipLayoutBinding((ConstraintLayout) rootView, tvCategoryChip);
    }
    // With a single lookup, id is always R.id.tvCategoryChip whenever this line is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
