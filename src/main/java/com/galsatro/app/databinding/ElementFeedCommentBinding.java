/*
 * Binds a feed comment row: an author avatar drawn by the circular image library, the author name,
 * the message text and an inner commentContent container. bind searches for all four by id, in
 * order, and builds the holder only if each one is present; otherwise it throws, naming the first
 * missing id. The inflate overloads build the view tree from element_feed_comment and hand it to
 * bind.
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

import de.hdodenhof.circleimageview.CircleImageView;

public final class ElementFeedCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This inner container is distinct from rootView. It is looked up by id, unlike the row root,
   * which is reachable only through getRoot.
   */
  @NonNull
  public final ConstraintLayout commentContent;

  @NonNull
  public final CircleImageView ivCommentAuthor;

  @NonNull
  public final AppCompatTextView tvCommentAuthor;

  @NonNull
  public final AppCompatTextView tvCommentMessage;

  private ElementFeedCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentContent, @NonNull CircleImageView ivCommentAuthor,
      @NonNull AppCompatTextView tvCommentAuthor, @NonNull AppCompatTextView tvCommentMessage) {
    this.rootView = rootView;
    this.commentContent = commentContent;
    this.ivCommentAuthor = ivCommentAuthor;
    this.tvCommentAuthor = tvCommentAuthor;
    this.tvCommentMessage = tvCommentMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_feed_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order commentContent, ivCommentAuthor, tvCommentAuthor, tvCommentMessage.
    // If the avatar is missing, id is R.id.ivCommentAuthor at the break, and the two text views
    // are never searched.
    missingId: {
      id = R.id.commentContent;
      ConstraintLayout commentContent = ViewBindings.findChildViewById(rootView, id);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.ivCommentAuthor;
      CircleImageView ivCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tvCommentAuthor;
      AppCompatTextView tvCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentAuthor == null) {
        break missingId;
      }

      id = R.id.tvCommentMessage;
      AppCompatTextView tvCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentMessage == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after all four lookups, so a root of the
      // wrong type is detected only once every child has been found.
      return new ElementFeedCommentBinding((ConstraintLayout) rootView, commentContent,
          ivCommentAuthor, tvCommentAuthor, tvCommentMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
