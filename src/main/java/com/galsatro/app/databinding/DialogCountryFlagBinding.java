/*
 * Binds the dialog_country_flag tree to the rvCountryFlag RecyclerView and the tvTitle text view
 * under a ConstraintLayout root. inflate builds the tree and passes it to bind. bind returns an
 * instance only when both children are found and otherwise throws a NullPointerException naming
 * the missing id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class DialogCountryFlagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCountryFlag;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, after both lookups returned non-null views.
   */
  private DialogCountryFlagBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCountryFlag, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.rvCountryFlag = rvCountryFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCountryFlagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCountryFlagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; the addView below attaches it only on request, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_country_flag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCountryFlagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its resource id left in id.
    int id;
    // rvCountryFlag is looked up before tvTitle, so when both are missing the message names
    // rvCountryFlag.
    missingId: {
      id = R.id.rvCountryFlag;
      RecyclerView rvCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (rvCountryFlag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new DialogCountryFlagBinding((ConstraintLayout) rootView, rvCountryFlag, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
