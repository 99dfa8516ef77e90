/*
 * Gives typed access to the image and name text of one explore-sports card, the
 * element_explore_sports layout whose root is a CardView. Callers inflate or bind a view, and bind
 * confirms that both children exist. The returned holder exposes them alongside getRoot, which is
 * used to add the card to a parent.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class ElementExploreSportsBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView ivSports;

  @NonNull
  public final AppCompatTextView tvSportsName;

  private ElementExploreSportsBinding(@NonNull CardView rootView,
      @NonNull AppCompatImageView ivSports, @NonNull AppCompatTextView tvSportsName) {
    this.rootView = rootView;
    this.ivSports = ivSports;
    this.tvSportsName = tvSportsName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementExploreSportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementExploreSportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true, so the inflater returns the
    // inflated card rather than parent, and bind receives the card itself.
    View root = inflater.inflate(R.layout.element_explore_sports, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementExploreSportsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ivSports;
      AppCompatImageView ivSports = ViewBindings.findChildViewById(rootView, id);
      if (ivSports == null) {
        break missingId;
      }

      id = R.id.tvSportsName;
      AppCompatTextView tvSportsName = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsName == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. A layout whose root is not a CardView fails here
      // with ClassCastException instead of the missing-view error.
      return new ElementExploreSportsBinding((CardView) rootView, ivSports, tvSportsName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
