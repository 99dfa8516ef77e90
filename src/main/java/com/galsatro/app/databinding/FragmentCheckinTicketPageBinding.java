/*
 * Holds references to the views of the fragment_checkin_ticket_page layout: a circular profile
 * image, user name and membership ID texts, ticket title, description and date-time texts, a
 * progress bar, two inner ConstraintLayouts, a RelativeLayout and a guideline. The inflate
 * overloads inflate the layout and forward the root to bind. bind finds each of the eleven
 * children by ID and passes them, with the cast root, to the private constructor. Any missing
 * child makes bind throw, so no partially filled binding is ever returned.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentCheckinTicketPageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline gGuide;

  @NonNull
  public final CircleImageView ivProfileImage;

  /**
   * A nested ConstraintLayout found by ID, distinct from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout lContainerBottom;

  /**
   * Also nested and looked up by ID; it is not the root.
   */
  @NonNull
  public final ConstraintLayout lContainerTop;

  @NonNull
  public final RelativeLayout lTicketTopInfo;

  @NonNull
  public final ProgressBar pProgressBar;

  @NonNull
  public final AppCompatTextView tvTicketDateTime;

  @NonNull
  public final AppCompatTextView tvTicketDescription;

  @NonNull
  public final AppCompatTextView tvTicketTitle;

  @NonNull
  public final AppCompatTextView tvUserMembershipID;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Only bind calls this, after all eleven lookups are non-null.
   */
  private FragmentCheckinTicketPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline gGuide, @NonNull CircleImageView ivProfileImage,
      @NonNull ConstraintLayout lContainerBottom, @NonNull ConstraintLayout lContainerTop,
      @NonNull RelativeLayout lTicketTopInfo, @NonNull ProgressBar pProgressBar,
      @NonNull AppCompatTextView tvTicketDateTime, @NonNull AppCompatTextView tvTicketDescription,
      @NonNull AppCompatTextView tvTicketTitle, @NonNull AppCompatTextView tvUserMembershipID,
      @NonNull AppCompatTextView tvUserName) {
    this.rootView = rootView;
    this.gGuide = gGuide;
    this.ivProfileImage = ivProfileImage;
    this.lContainerBottom = lContainerBottom;
    this.lContainerTop = lContainerTop;
    this.lTicketTopInfo = lTicketTopInfo;
    this.pProgressBar = pProgressBar;
    this.tvTicketDateTime = tvTicketDateTime;
    this.tvTicketDescription = tvTicketDescription;
    this.tvTicketTitle = tvTicketTitle;
    this.tvUserMembershipID = tvUserMembershipID;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root carries no container layout params.
   */
  @NonNull
  public static FragmentCheckinTicketPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater only so the root's layout params match it, always with
   * attachToRoot false, then attaches by hand. With attachToParent true and parent null, addView
   * throws NullPointerException.
   */
  @NonNull
  public static FragmentCheckinTicketPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_checkin_ticket_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckinTicketPageBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // Lookups follow field order, from gGuide to tvUserName, and stop at the first null. If
    // pProgressBar and tvUserName are both absent, pProgressBar is reported.
    missingId: {
      id = R.id.gGuide;
      Guideline gGuide = ViewBindings.findChildViewById(rootView, id);
      if (gGuide == null) {
        break missingId;
      }

      id = R.id.ivProfileImage;
      // The result is cast to CircleImageView on assignment. If this ID names a view of another
      // class, a ClassCastException is thrown instead of the missing-view message.
      CircleImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

      id = R.id.lContainerBottom;
      ConstraintLayout lContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (lContainerBottom == null) {
        break missingId;
      }

      id = R.id.lContainerTop;
      ConstraintLayout lContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (lContainerTop == null) {
        break missingId;
      }

      id = R.id.lTicketTopInfo;
      RelativeLayout lTicketTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (lTicketTopInfo == null) {
        break missingId;
      }

      id = R.id.pProgressBar;
      ProgressBar pProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (pProgressBar == null) {
        break missingId;
      }

      id = R.id.tvTicketDateTime;
      AppCompatTextView tvTicketDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDateTime == null) {
        break missingId;
      }

      id = R.id.tvTicketDescription;
      AppCompatTextView tvTicketDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketDescription == null) {
        break missingId;
      }

      id = R.id.tvTicketTitle;
      AppCompatTextView tvTicketTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTicketTitle == null) {
        break missingId;
      }

      id = R.id.tvUserMembershipID;
      AppCompatTextView tvUserMembershipID = ViewBindings.findChildViewById(rootView, id);
      if (tvUserMembershipID == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      AppCompatTextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup. A missing child is therefore reported
      // before a wrong root type fails with ClassCastException.
      return new FragmentCheckinTicketPageBinding((ConstraintLayout) rootView, gGuide,
          ivProfileImage, lContainerBottom, lContainerTop, lTicketTopInfo, pProgressBar,
          tvTicketDateTime, tvTicketDescription, tvTicketTitle, tvUserMembershipID, tvUserName);
    }
    // getResourceName gives the package:type/entry form of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
