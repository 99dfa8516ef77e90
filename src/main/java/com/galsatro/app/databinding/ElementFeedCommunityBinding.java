/*
 * Binds the community feed card: the author avatar, partner and activity names, time, booking
 * status icon and text, participant count and ParticipantsView, claps and comments buttons, a
 * participate button, and an included divider. bind resolves twelve views by id in field order and
 * takes constraintHolder from the root. It wraps the divider in its own IncludeDividerBinding, so
 * the divider field holds that nested holder rather than the view. Any absent id ends binding with
 * a NullPointerException naming it. The inflate overloads only create the tree from
 * element_feed_community and pass it to bind.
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
import com.galsatro.app.features.feed.community.ParticipantsView;
import com.galsatro.app.ui.elements.CompoundImageButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ElementFeedCommunityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CompoundImageButton btClaps;

  @NonNull
  public final CompoundImageButton btComments;

  @NonNull
  public final AppCompatButton btParticipate;

  /**
   * This refers to the root view, not a child. bind sets it by casting rootView, so it is the same
   * object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintHolder;

  /**
   * Holds the binding for the included divider layout, not the divider view itself.
   */
  @NonNull
  public final IncludeDividerBinding divider;

  @NonNull
  public final CircleImageView ivAuthor;

  @NonNull
  public final AppCompatImageView ivBookingStatus;

  @NonNull
  public final ParticipantsView participantsView;

  @NonNull
  public final AppCompatTextView tvActivityName;

  @NonNull
  public final AppCompatTextView tvBookingStatus;

  @NonNull
  public final AppCompatTextView tvParticipants;

  @NonNull
  public final AppCompatTextView tvPartnerName;

  @NonNull
  public final AppCompatTextView tvTime;

  private ElementFeedCommunityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CompoundImageButton btClaps, @NonNull CompoundImageButton btComments,
      @NonNull AppCompatButton btParticipate, @NonNull ConstraintLayout constraintHolder,
      @NonNull IncludeDividerBinding divider, @NonNull CircleImageView ivAuthor,
      @NonNull AppCompatImageView ivBookingStatus, @NonNull ParticipantsView participantsView,
      @NonNull AppCompatTextView tvActivityName, @NonNull AppCompatTextView tvBookingStatus,
      @NonNull AppCompatTextView tvParticipants, @NonNull AppCompatTextView tvPartnerName,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.btClaps = btClaps;
    this.btComments = btComments;
    this.btParticipate = btParticipate;
    this.constraintHolder = constraintHolder;
    this.divider = divider;
    this.ivAuthor = ivAuthor;
    this.ivBookingStatus = ivBookingStatus;
    this.participantsView = participantsView;
    this.tvActivityName = tvActivityName;
    this.tvBookingStatus = tvBookingStatus;
    this.tvParticipants = tvParticipants;
    this.tvPartnerName = tvPartnerName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ElementFeedCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ElementFeedCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the inflated card, not parent, reaches
    // bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.element_feed_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ElementFeedCommunityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Twelve lookups share one id variable. For example, if every view through tvPartnerName is
    // found and tvTime is absent, id is R.id.tvTime at the break and the exception names it. A
    // missing btClaps stops at the first step.
    missingId: {
      id = R.id.btClaps;
      CompoundImageButton btClaps = ViewBindings.findChildViewById(rootView, id);
      if (btClaps == null) {
        break missingId;
      }

      id = R.id.btComments;
      CompoundImageButton btComments = ViewBindings.findChildViewById(rootView, id);
      if (btComments == null) {
        break missingId;
      }

      id = R.id.btParticipate;
      AppCompatButton btParticipate = ViewBindings.findChildViewById(rootView, id);
      if (btParticipate == null) {
        break missingId;
      }

      // The root carries constraintHolder, so it is cast rather than searched among the children.
      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout constraintHolder = (ConstraintLayout) rootView;

      id = R.id.divider;
      // The include is located as a plain View because the holder wraps it next. A missing include
      // breaks with id set to R.id.divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // IncludeDividerBinding.bind runs on the found view before the later lookups. Anything it
      // throws surfaces here, and the views after it are never searched.
      IncludeDividerBinding binding_divider = IncludeDividerBinding.bind(divider);

      id = R.id.ivAuthor;
      CircleImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivBookingStatus;
      AppCompatImageView ivBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivBookingStatus == null) {
        break missingId;
      }

      id = R.id.participantsView;
      ParticipantsView participantsView = ViewBindings.findChildViewById(rootView, id);
      if (participantsView == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      AppCompatTextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
        break missingId;
      }

      id = R.id.tvBookingStatus;
      AppCompatTextView tvBookingStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingStatus == null) {
        break missingId;
      }

      id = R.id.tvParticipants;
      AppCompatTextView tvParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipants == null) {
        break missingId;
      }

      id = R.id.tvPartnerName;
      AppCompatTextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView appears twice: once as the root and once as constraintHolder, cast above. The
      // arguments follow the private constructor's parameter order, so adding a field means
      // changing both lists.
      return new ElementFeedCommunityBinding((ConstraintLayout) rootView, btClaps, btComments,
          btParticipate, constraintHolder, binding_divider, ivAuthor, ivBookingStatus,
          participantsView, tvActivityName, tvBookingStatus, tvParticipants, tvPartnerName, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
