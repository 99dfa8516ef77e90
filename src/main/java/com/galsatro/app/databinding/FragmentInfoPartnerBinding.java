/*
 * Gives typed access to the views of the fragment_info_partner layout: a LinearLayout root holding
 * a button, an image, several text views, two recycler views, a tab layout, two LinearLayouts, a
 * VideoPlayerView and two nested divider bindings. The inflate overloads build the view tree and
 * hand it to bind, which can also be called directly on a tree that is already inflated. bind
 * looks up each required child by id in a fixed order. It either builds the binding with all of
 * them or throws, naming the first id it could not find. Every field is final and set once, so a
 * binding always points at one view tree.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.galsatro.app.R;
import com.galsatro.app.features.feed.video.VideoPlayerView;

public final class FragmentInfoPartnerBinding implements ViewBinding {
  /**
   * Outer LinearLayout of the layout, kept private and returned by getRoot, whose narrowed return
   * type spares callers a cast from View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btViewActivities;

  /**
   * Both divider fields hold nested IncludeDividerBinding objects rather than views; they share a
   * type, so only the id used in bind tells them apart.
   */
  @NonNull
  public final IncludeDividerBinding dividerDescriptionInfo;

  @NonNull
  public final IncludeDividerBinding dividerRecommendedPartner;

  @NonNull
  public final LinearLayout extendedProfile;

  @NonNull
  public final AppCompatImageView ivPartner;

  @NonNull
  public final LinearLayout llRecommendedPartners;

  @NonNull
  public final TabLayout partnerActivitiesTabLayout;

  @NonNull
  public final RecyclerView rvActivities;

  @NonNull
  public final RecyclerView rvRecommendedPartners;

  @NonNull
  public final TextView tvDescriptionInfo;

  @NonNull
  public final TextView tvDescriptionTitle;

  @NonNull
  public final TextView tvPartnerLocation;

  @NonNull
  public final TextView tvPartnerName;

  @NonNull
  public final TextView tvRecommendedPartnersTitle;

  @NonNull
  public final TextView tvScheduleTitle;

  @NonNull
  public final AppCompatTextView tvWebsite;

  /**
   * Typed as the app's own VideoPlayerView, so a view of another class under this id makes bind
   * fail with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final VideoPlayerView videoPlayer;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned non-null;
   * each field therefore holds a real view for the binding's whole life.
   */
  private FragmentInfoPartnerBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btViewActivities, @NonNull IncludeDividerBinding dividerDescriptionInfo,
      @NonNull IncludeDividerBinding dividerRecommendedPartner,
      @NonNull LinearLayout extendedProfile, @NonNull AppCompatImageView ivPartner,
      @NonNull LinearLayout llRecommendedPartners, @NonNull TabLayout partnerActivitiesTabLayout,
      @NonNull RecyclerView rvActivities, @NonNull RecyclerView rvRecommendedPartners,
      @NonNull TextView tvDescriptionInfo, @NonNull TextView tvDescriptionTitle,
      @NonNull TextView tvPartnerLocation, @NonNull TextView tvPartnerName,
      @NonNull TextView tvRecommendedPartnersTitle, @NonNull TextView tvScheduleTitle,
      @NonNull AppCompatTextView tvWebsite, @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.btViewActivities = btViewActivities;
    this.dividerDescriptionInfo = dividerDescriptionInfo;
    this.dividerRecommendedPartner = dividerRecommendedPartner;
    this.extendedProfile = extendedProfile;
    this.ivPartner = ivPartner;
    this.llRecommendedPartners = llRecommendedPartners;
    this.partnerActivitiesTabLayout = partnerActivitiesTabLayout;
    this.rvActivities = rvActivities;
    this.rvRecommendedPartners = rvRecommendedPartners;
    this.tvDescriptionInfo = tvDescriptionInfo;
    this.tvDescriptionTitle = tvDescriptionTitle;
    this.tvPartnerLocation = tvPartnerLocation;
    this.tvPartnerName = tvPartnerName;
    this.tvRecommendedPartnersTitle = tvRecommendedPartnersTitle;
    this.tvScheduleTitle = tvScheduleTitle;
    this.tvWebsite = tvWebsite;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoPartnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left detached;
    // the caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoPartnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false: the parent, when given, only supplies layout
    // params, and attaching is done once by addView below. With attachToParent true and a null
    // parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_info_partner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoPartnerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the error path turns into a name.
    int id;
    missingId: {
      id = R.id.btViewActivities;
      // findChildViewById searches only the descendants of rootView, not rootView itself, and
      // returns null when none has the id; the assignment then casts the generic result to the
      // declared type.
      AppCompatButton btViewActivities = ViewBindings.findChildViewById(rootView, id);
      if (btViewActivities == null) {
        break missingId;
      }

      id = R.id.dividerDescriptionInfo;
      View dividerDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (dividerDescriptionInfo == null) {
        break missingId;
      }
      // The included divider is first found as a plain View, then handed to
      // IncludeDividerBinding.bind so its inner views are reached through this nested binding.
      IncludeDividerBinding binding_dividerDescriptionInfo = IncludeDividerBinding.bind(dividerDescriptionInfo);

      id = R.id.dividerRecommendedPartner;
      View dividerRecommendedPartner = ViewBindings.findChildViewById(rootView, id);
      if (dividerRecommendedPartner == null) {
        break missingId;
      }
      IncludeDividerBinding binding_dividerRecommendedPartner = IncludeDividerBinding.bind(dividerRecommendedPartner);

      id = R.id.extendedProfile;
      LinearLayout extendedProfile = ViewBindings.findChildViewById(rootView, id);
      if (extendedProfile == null) {
        break missingId;
      }

      id = R.id.ivPartner;
      AppCompatImageView ivPartner = ViewBindings.findChildViewById(rootView, id);
      if (ivPartner == null) {
        break missingId;
      }

      id = R.id.llRecommendedPartners;
      LinearLayout llRecommendedPartners = ViewBindings.findChildViewById(rootView, id);
      if (llRecommendedPartners == null) {
        break missingId;
      }

      id = R.id.partnerActivitiesTabLayout;
      TabLayout partnerActivitiesTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerActivitiesTabLayout == null) {
        break missingId;
      }

      id = R.id.rvActivities;
      RecyclerView rvActivities = ViewBindings.findChildViewById(rootView, id);
      if (rvActivities == null) {
        break missingId;
      }

      id = R.id.rvRecommendedPartners;
      RecyclerView rvRecommendedPartners = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendedPartners == null) {
        break missingId;
      }

      id = R.id.tvDescriptionInfo;
      TextView tvDescriptionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionInfo == null) {
        break missingId;
      }

      id = R.id.tvDescriptionTitle;
      TextView tvDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionTitle == null) {
        break missingId;
      }

      id = R.id.tvPartnerLocation;
      TextView tvPartnerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerLocation == null) {
        break missingId;
      }

      id = R.id.tvPartnerName;
      TextView tvPartnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnerName == null) {
        break missingId;
      }

      id = R.id.tvRecommendedPartnersTitle;
      TextView tvRecommendedPartnersTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedPartnersTitle == null) {
        break missingId;
      }

      id = R.id.tvScheduleTitle;
      TextView tvScheduleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTitle == null) {
        break missingId;
      }

      id = R.id.tvWebsite;
      AppCompatTextView tvWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast of rootView to LinearLayout runs only after all seventeen children were found, so
      // a root of another class fails here with a ClassCastException.
      return new FragmentInfoPartnerBinding((LinearLayout) rootView, btViewActivities,
          binding_dividerDescriptionInfo, binding_dividerRecommendedPartner, extendedProfile,
          ivPartner, llRecommendedPartners, partnerActivitiesTabLayout, rvActivities,
          rvRecommendedPartners, tvDescriptionInfo, tvDescriptionTitle, tvPartnerLocation,
          tvPartnerName, tvRecommendedPartnersTitle, tvScheduleTitle, tvWebsite, videoPlayer);
    }
    // getResourceName gives package:type/entry, so if every lookup before tvPartnerName succeeds
    // and that one fails, the message ends in :id/tvPartnerName; since lookups stop at the first
    // break, only one missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
