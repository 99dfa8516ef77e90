/*
 * Binds the feed-details layout: a header with activity, partner and participant text, a teaser
 * image, a toolbar inside an app bar, a list, and a comment entry row. All of it sits under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind looks up the sixteen
 * required children one after another and either returns a filled binding or throws a
 * NullPointerException naming the first missing one.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.galsatro.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field refers to a view inside the root, and none is an included layout. Each is
 * found directly rather than through a nested binding.
 */
public final class FragmentFeedDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityDetails;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Toolbar childToolbar;

  @NonNull
  public final AppCompatEditText etComment;

  @NonNull
  public final AppCompatImageView ivClickIcon;

  @NonNull
  public final CircleImageView ivCommentAuthor;

  @NonNull
  public final AppCompatImageView ivTeaser;

  @NonNull
  public final FrameLayout participantImageHolder;

  @NonNull
  public final ConstraintLayout participantInfo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvActivityLocation;

  @NonNull
  public final AppCompatTextView tvActivityName;

  @NonNull
  public final AppCompatTextView tvParticipants;

  @NonNull
  public final AppCompatTextView tvPartnerName;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final ConstraintLayout uiCommentHolder;

  /**
   * Private, so bind is the only place instances are made. It passes a non-null value for every
   * parameter.
   */
  private FragmentFeedDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityDetails, @NonNull AppBarLayout appBarLayout,
      @NonNull Toolbar childToolbar, @NonNull AppCompatEditText etComment,
      @NonNull AppCompatImageView ivClickIcon, @NonNull CircleImageView ivCommentAuthor,
      @NonNull AppCompatImageView ivTeaser, @NonNull FrameLayout participantImageHolder,
      @NonNull ConstraintLayout participantInfo, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvActivityLocation, @NonNull AppCompatTextView tvActivityName,
      @NonNull AppCompatTextView tvParticipants, @NonNull AppCompatTextView tvPartnerName,
      @NonNull AppCompatTextView tvTime, @NonNull ConstraintLayout uiCommentHolder) {
    this.rootView = rootView;
    this.activityDetails = activityDetails;
    this.appBarLayout = appBarLayout;
    this.childToolbar = childToolbar;
    this.etComment = etComment;
    this.ivClickIcon = ivClickIcon;
    this.ivCommentAuthor = ivCommentAuthor;
    this.ivTeaser = ivTeaser;
    this.participantImageHolder = participantImageHolder;
    this.participantInfo = participantInfo;
    this.recyclerView = recyclerView;
    this.tvActivityLocation = tvActivityLocation;
    this.tvActivityName = tvActivityName;
    this.tvParticipants = tvParticipants;
    this.tvPartnerName = tvPartnerName;
    this.tvTime = tvTime;
    this.uiCommentHolder = uiCommentHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeedDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeedDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, which bind needs in order to cast it to
    // ConstraintLayout. The parent is attached afterwards only when asked.
    View root = inflater.inflate(R.layout.fragment_feed_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeedDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID under lookup. After a break it identifies the failed view, because each lookup
    // sets it just before searching.
    int id;
    // All sixteen checks are flat breaks out of this block, so the first null ends the search. Any
    // later missing views go unreported until the first one is present.
    missingId: {
      id = R.id.activityDetails;
      ConstraintLayout activityDetails = ViewBindings.findChildViewById(rootView, id);
      if (activityDetails == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      // Resolved against the Material AppBarLayout type. A plain view under this ID would fail
      // with a ClassCastException at this assignment.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.childToolbar;
      Toolbar childToolbar = ViewBindings.findChildViewById(rootView, id);
      if (childToolbar == null) {
        break missingId;
      }

      id = R.id.etComment;
      AppCompatEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.ivClickIcon;
      AppCompatImageView ivClickIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivClickIcon == null) {
        break missingId;
      }

      id = R.id.ivCommentAuthor;
      CircleImageView ivCommentAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAuthor == null) {
        break missingId;
      }

      id = R.id.ivTeaser;
      AppCompatImageView ivTeaser = ViewBindings.findChildViewById(rootView, id);
      if (ivTeaser == null) {
        break missingId;
      }

      id = R.id.participantImageHolder;
      FrameLayout participantImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (participantImageHolder == null) {
        break missingId;
      }

      id = R.id.participantInfo;
      ConstraintLayout participantInfo = ViewBindings.findChildViewById(rootView, id);
      if (participantInfo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvActivityLocation;
      AppCompatTextView tvActivityLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityLocation == null) {
        break missingId;
      }

      id = R.id.tvActivityName;
      AppCompatTextView tvActivityName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityName == null) {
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

      id = R.id.uiCommentHolder;
      ConstraintLayout uiCommentHolder = ViewBindings.findChildViewById(rootView, id);
      if (uiCommentHolder == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. There are five AppCompatTextView,
      // three ConstraintLayout and two AppCompatImageView slots, so swapping two of one type still
      // compiles but wires the wrong views to the fields.
      return new FragmentFeedDetailsBinding((ConstraintLayout) rootView, activityDetails,
          appBarLayout, childToolbar, etComment, ivClickIcon, ivCommentAuthor, ivTeaser,
          participantImageHolder, participantInfo, recyclerView, tvActivityLocation,
          tvActivityName, tvParticipants, tvPartnerName, tvTime, uiCommentHolder);
    }
    // Reached only through a break. getResourceName turns the int ID into its readable
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
