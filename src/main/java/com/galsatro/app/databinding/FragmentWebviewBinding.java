/*
 * Gives typed access to the fragment_webview layout: a LinearLayout root holding a RelativeLayout,
 * a TextView, a ContentLoadingProgress and a WebView. Both inflate overloads feed the freshly
 * inflated root to bind, which looks up four descendants in a fixed order and throws on the first
 * one missing. The root is cast only in the final constructor call, after all lookups have
 * succeeded. Every field is final and refers to views in the same tree.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;
import com.galsatro.app.ui.elements.ContentLoadingProgress;

public final class FragmentWebviewBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot as a LinearLayout so callers get the concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout changePaymentCostsLayout;

  /**
   * Looked up from rootView rather than from inside changePaymentCostsLayout, so bind does not
   * check where in the tree this view sits.
   */
  @NonNull
  public final TextView changePaymentCostsText;

  @NonNull
  public final ContentLoadingProgress contentLoadingProgress;

  @NonNull
  public final WebView webview;

  private FragmentWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout changePaymentCostsLayout,
      @NonNull TextView changePaymentCostsText,
      @NonNull ContentLoadingProgress contentLoadingProgress, @NonNull WebView webview) {
    this.rootView = rootView;
    this.changePaymentCostsLayout = changePaymentCostsLayout;
    this.changePaymentCostsText = changePaymentCostsText;
    this.contentLoadingProgress = contentLoadingProgress;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root that bind expects, not
    // parent.
    View root = inflater.inflate(R.layout.fragment_webview, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.changePaymentCostsLayout;
      // Returns null when no descendant of rootView has this id, and that sends control out of the
      // block.
      RelativeLayout changePaymentCostsLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentCostsLayout == null) {
        break missingId;
      }

      id = R.id.changePaymentCostsText;
      TextView changePaymentCostsText = ViewBindings.findChildViewById(rootView, id);
      if (changePaymentCostsText == null) {
        break missingId;
      }

      id = R.id.contentLoadingProgress;
      ContentLoadingProgress contentLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentLoadingProgress == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // A root that is not a LinearLayout but has all four children throws ClassCastException
      // here, not the missing-view exception.
      return new FragmentWebviewBinding((LinearLayout) rootView, changePaymentCostsLayout,
          changePaymentCostsText, contentLoadingProgress, webview);
    }
    // Example: if the first three views are found but the webview is not, id holds R.id.webview
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
