/*
 * Binds the element_feed_comment_self layout, which exposes only a message text view. inflate
 * builds the tree, and bind checks that tvCommentMessage exists before wrapping it together with
 * the ConstraintLayout root.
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

public final class ElementFeedCommentSelfBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCommentMessage;

  private ElementFeedCommentSelfBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCommentMessage) {
    this.rootView = rootView;
    this.tvCommentMessage = tvCommentMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent form: the inflated root is left detached and gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static ElementFeedCommentSelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedCommentSelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and addView attaches it afterward only when the caller
    // asks.
    View root = inflater.inflate(R.layout.element_feed_comment_self, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedCommentSelfBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tvCommentMessage;
      // If the layout lacks this id, the block is left with id set to R.id.tvCommentMessage, and
      // the thrown message appends its resource name to the fixed prefix.
      AppCompatTextView tvCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMessage == null) {
        break missingId;
      }

      return new ElementFeedCommentSelfBinding((ConstraintLayout) rootView, tvCommentMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
