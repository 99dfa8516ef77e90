/*
 * Binds the help layout, a LinearLayout root holding one RecyclerView, so callers get the list as
 * a typed field. inflate builds the view tree and hands its root to bind, which finds the list and
 * creates the object; bind also works alone on an already inflated view.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView listFaq;

  private FragmentHelpBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView listFaq) {
    this.rootView = rootView;
    this.listFaq = listFaq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached here; addView attaches it only when asked, so bind gets the
    // layout root either way.
    View root = inflater.inflate(R.layout.fragment_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHelpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The break below is the only way out of the block without returning, so reaching the throw
      // means this id is the one missing.
      id = R.id.listFaq;
      RecyclerView listFaq = ViewBindings.findChildViewById(rootView, id);
      if (listFaq == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHelpBinding((LinearLayout) rootView, listFaq);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
