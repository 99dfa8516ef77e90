/*
 * Holds typed references to the edit-profile screen's views, which sit under a ConstraintLayout
 * root. Both inflate methods build the fragment_editprofile tree and hand it to bind. bind finds
 * each required child by ID and wraps the app bar and the four included sections in their own
 * binding objects. It builds the instance only when every lookup succeeds. Otherwise it throws a
 * NullPointerException naming the first missing view's resource, so a half-filled binding is never
 * returned.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers reach views through the final public fields. Every field is set once by the private
 * constructor and never changes.
 */
public final class FragmentEditprofileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutAppBarNewBinding appBarLayout;

  @NonNull
  public final AppCompatButton btSaveData;

  @NonNull
  public final CircleImageView civEdit;

  @NonNull
  public final CircleImageView civUserImage;

  /**
   * This field, editProfilePersonal, editProfilebillingAddress and layoutPasswordChange are
   * likewise nested bindings over included sections, each built by that type's own bind.
   */
  @NonNull
  public final EditprofileFacebookBinding editProfileFacebook;

  @NonNull
  public final EditprofilePersonalBinding editProfilePersonal;

  @NonNull
  public final EditprofileBillingaddressBinding editProfilebillingAddress;

  @NonNull
  public final LinearLayout holder;

  @NonNull
  public final EditprofileChangepasswordBinding layoutPasswordChange;

  @NonNull
  public final FrameLayout profileImageHolder;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which passes a non-null value for every argument.
   */
  private FragmentEditprofileBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutAppBarNewBinding appBarLayout, @NonNull AppCompatButton btSaveData,
      @NonNull CircleImageView civEdit, @NonNull CircleImageView civUserImage,
      @NonNull EditprofileFacebookBinding editProfileFacebook,
      @NonNull EditprofilePersonalBinding editProfilePersonal,
      @NonNull EditprofileBillingaddressBinding editProfilebillingAddress,
      @NonNull LinearLayout holder, @NonNull EditprofileChangepasswordBinding layoutPasswordChange,
      @NonNull FrameLayout profileImageHolder, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btSaveData = btSaveData;
    this.civEdit = civEdit;
    this.civUserImage = civUserImage;
    this.editProfileFacebook = editProfileFacebook;
    this.editProfilePersonal = editProfilePersonal;
    this.editProfilebillingAddress = editProfilebillingAddress;
    this.holder = holder;
    this.layoutPasswordChange = layoutPasswordChange;
    this.profileImageHolder = profileImageHolder;
    this.scrollView = scrollView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditprofileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditprofileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false and adds the root by hand afterwards. That way the inflater
    // returns the layout's own root rather than the parent, and bind can cast it to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_editprofile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditprofileBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so the error names the one that is missing
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. The only way to
    // leave the block without throwing is the return at its end.
    missingId: {
      id = R.id.appBarLayout;
      View appBarLayout = ViewBindings.findChildViewById(rootView, id);
      // Included sections are tested with if not-null rather than break. When one is missing,
      // control falls out of the nested ifs to the same throw, with id still naming it. For
      // example, an absent editProfilePersonal leaves id equal to R.id.editProfilePersonal.
      if (appBarLayout != null) {
        // The included app bar is bound here, before btSaveData and the later views are looked up,
        // so anything its bind raises comes before those checks.
        LayoutAppBarNewBinding binding_appBarLayout = LayoutAppBarNewBinding.bind(appBarLayout);
        id = R.id.btSaveData;
        AppCompatButton btSaveData = ViewBindings.findChildViewById(rootView, id);
        if (btSaveData == null) {
          break missingId;
        }

        id = R.id.civEdit;
        CircleImageView civEdit = ViewBindings.findChildViewById(rootView, id);
        if (civEdit == null) {
          break missingId;
        }

        id = R.id.civUserImage;
        CircleImageView civUserImage = ViewBindings.findChildViewById(rootView, id);
        if (civUserImage == null) {
          break missingId;
        }

        id = R.id.editProfileFacebook;
        View editProfileFacebook = ViewBindings.findChildViewById(rootView, id);
        if (editProfileFacebook != null) {
          EditprofileFacebookBinding binding_editProfileFacebook = EditprofileFacebookBinding.bind(editProfileFacebook);
          id = R.id.editProfilePersonal;
          View editProfilePersonal = ViewBindings.findChildViewById(rootView, id);
          if (editProfilePersonal != null) {
            EditprofilePersonalBinding binding_editProfilePersonal = EditprofilePersonalBinding.bind(editProfilePersonal);
            id = R.id.editProfilebillingAddress;
            View editProfilebillingAddress = ViewBindings.findChildViewById(rootView, id);
            if (editProfilebillingAddress != null) {
              EditprofileBillingaddressBinding binding_editProfilebillingAddress = EditprofileBillingaddressBinding.bind(editProfilebillingAddress);
              id = R.id.holder;
              LinearLayout holder = ViewBindings.findChildViewById(rootView, id);
              if (holder == null) {
                break missingId;
              }

              id = R.id.layoutPasswordChange;
              View layoutPasswordChange = ViewBindings.findChildViewById(rootView, id);
              if (layoutPasswordChange != null) {
                EditprofileChangepasswordBinding binding_layoutPasswordChange = EditprofileChangepasswordBinding.bind(layoutPasswordChange);
                id = R.id.profileImageHolder;
                FrameLayout profileImageHolder = ViewBindings.findChildViewById(rootView, id);
                if (profileImageHolder == null) {
                  break missingId;
                }

                id = R.id.scrollView;
                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView == null) {
                  break missingId;
                }

                id = R.id.swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
                if (swipeRefreshLayout == null) {
                  break missingId;
                }

                // The cast requires the layout's top element to be a ConstraintLayout. Any other
                // root type fails here with a ClassCastException, even after every lookup has
                // passed.
                return new FragmentEditprofileBinding((ConstraintLayout) rootView,
                    binding_appBarLayout, btSaveData, civEdit, civUserImage,
                    binding_editProfileFacebook, binding_editProfilePersonal,
                    binding_editProfilebillingAddress, holder, binding_layoutPasswordChange,
                    profileImageHolder, scrollView, swipeRefreshLayout);
              }
            }
          }
        }
      }
    }
    // Java keeps labels and variables in separate namespaces, so this local may reuse the label's
    // name. getResourceName gives the package:type/entry form shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
