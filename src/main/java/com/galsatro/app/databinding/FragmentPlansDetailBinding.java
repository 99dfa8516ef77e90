/*
 * Holds references to the views of one plan detail card, whose root is a CardView. inflate
 * inflates R.layout.fragment_plans_detail and passes its root to bind. bind looks up each child by
 * id in a fixed order and wraps the included divider in its own binding. It then either returns an
 * object with every field set or throws, naming the first missing id. firstDivider is an
 * IncludeDividerWithOffsetBinding rather than a view; each other field is the view found under its
 * id.
 */
package com.galsatro.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galsatro.app.R;

public final class FragmentPlansDetailBinding implements ViewBinding {
  /**
   * Root of the card. bind casts the passed view to CardView, so a layout with a different top
   * element throws ClassCastException there.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton btnSelectplan;

  /**
   * A nested binding object rather than a view. It is built by
   * IncludeDividerWithOffsetBinding.bind from the view found under R.id.firstDivider.
   */
  @NonNull
  public final IncludeDividerWithOffsetBinding firstDivider;

  @NonNull
  public final LinearLayout layoutPlanDetails;

  @NonNull
  public final LinearLayout layoutSubscription;

  /**
   * Typed as AppCompatTextView, so the view found under R.id.layoutTrial must be a text view or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView layoutTrial;

  @NonNull
  public final ConstraintLayout planCost;

  @NonNull
  public final LinearLayout planInfoHolder;

  @NonNull
  public final ConstraintLayout scrollChild;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView tvPlanCurrency;

  /**
   * Declared as the platform TextView, unlike the AppCompatTextView fields around it, so only
   * TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView tvPlanCycle;

  @NonNull
  public final AppCompatTextView tvPlanCycleAdditional;

  @NonNull
  public final AppCompatTextView tvPlanPrice;

  @NonNull
  public final AppCompatTextView tvPlanPriceDecimal;

  @NonNull
  public final AppCompatTextView tvSubscriptionName;

  @NonNull
  public final AppCompatTextView tvSubscriptionType;

  /**
   * Private, so instances come only from bind after all lookups have succeeded; firstDivider
   * arrives here already wrapped in its binding.
   */
  private FragmentPlansDetailBinding(@NonNull CardView rootView,
      @NonNull AppCompatButton btnSelectplan,
      @NonNull IncludeDividerWithOffsetBinding firstDivider,
      @NonNull LinearLayout layoutPlanDetails, @NonNull LinearLayout layoutSubscription,
      @NonNull AppCompatTextView layoutTrial, @NonNull ConstraintLayout planCost,
      @NonNull LinearLayout planInfoHolder, @NonNull ConstraintLayout scrollChild,
      @NonNull ScrollView scrollView, @NonNull AppCompatTextView tvPlanCurrency,
      @NonNull TextView tvPlanCycle, @NonNull AppCompatTextView tvPlanCycleAdditional,
      @NonNull AppCompatTextView tvPlanPrice, @NonNull AppCompatTextView tvPlanPriceDecimal,
      @NonNull AppCompatTextView tvSubscriptionName, @NonNull AppCompatTextView tvSubscriptionType) {
    this.rootView = rootView;
    this.btnSelectplan = btnSelectplan;
    this.firstDivider = firstDivider;
    this.layoutPlanDetails = layoutPlanDetails;
    this.layoutSubscription = layoutSubscription;
    this.layoutTrial = layoutTrial;
    this.planCost = planCost;
    this.planInfoHolder = planInfoHolder;
    this.scrollChild = scrollChild;
    this.scrollView = scrollView;
    this.tvPlanCurrency = tvPlanCurrency;
    this.tvPlanCycle = tvPlanCycle;
    this.tvPlanCycleAdditional = tvPlanCycleAdditional;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPlanPriceDecimal = tvPlanPriceDecimal;
    this.tvSubscriptionName = tvSubscriptionName;
    this.tvSubscriptionType = tvSubscriptionType;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView that bind received, the same object the layout was inflated into.
    return rootView;
  }

  @NonNull
  public static FragmentPlansDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlansDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the card itself rather than the parent;
    // attaching, when requested, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_plans_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlansDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_selectplan;
      AppCompatButton btnSelectplan = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectplan == null) {
        break missingId;
      }

      id = R.id.firstDivider;
      // Found as a plain View, because it is passed on to the divider's binding class instead of
      // being stored directly.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }
      // The nested bind runs in sequence with the lookups, so it happens before the later views
      // are checked; if one of those is missing, this nested binding is discarded along with the
      // rest.
      IncludeDividerWithOffsetBinding binding_firstDivider = IncludeDividerWithOffsetBinding.bind(firstDivider);

      id = R.id.layoutPlanDetails;
      LinearLayout layoutPlanDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutPlanDetails == null) {
        break missingId;
      }

      id = R.id.layoutSubscription;
      LinearLayout layoutSubscription = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubscription == null) {
        break missingId;
      }

      id = R.id.layoutTrial;
      AppCompatTextView layoutTrial = ViewBindings.findChildViewById(rootView, id);
      if (layoutTrial == null) {
        break missingId;
      }

      id = R.id.plan_cost;
      ConstraintLayout planCost = ViewBindings.findChildViewById(rootView, id);
      if (planCost == null) {
        break missingId;
      }

      id = R.id.planInfoHolder;
      LinearLayout planInfoHolder = ViewBindings.findChildViewById(rootView, id);
      if (planInfoHolder == null) {
        break missingId;
      }

      id = R.id.scrollChild;
      ConstraintLayout scrollChild = ViewBindings.findChildViewById(rootView, id);
      if (scrollChild == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvPlanCurrency;
      AppCompatTextView tvPlanCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCurrency == null) {
        break missingId;
      }

      id = R.id.tvPlanCycle;
      TextView tvPlanCycle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCycle == null) {
        break missingId;
      }

      id = R.id.tvPlanCycleAdditional;
      AppCompatTextView tvPlanCycleAdditional = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanCycleAdditional == null) {
        break missingId;
      }

      id = R.id.tvPlanPrice;
      AppCompatTextView tvPlanPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tvPlanPriceDecimal;
      AppCompatTextView tvPlanPriceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPriceDecimal == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionName;
      AppCompatTextView tvSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionName == null) {
        break missingId;
      }

      id = R.id.tvSubscriptionType;
      AppCompatTextView tvSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionType == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw divider view, in firstDivider's position.
      return new FragmentPlansDetailBinding((CardView) rootView, btnSelectplan,
          binding_firstDivider, layoutPlanDetails, layoutSubscription, layoutTrial, planCost,
          planInfoHolder, scrollChild, scrollView, tvPlanCurrency, tvPlanCycle, tvPlanCycleAdditional,
          tvPlanPrice, tvPlanPriceDecimal, tvSubscriptionName, tvSubscriptionType);
    }
    // id holds the first missing view's id. For example, it holds R.id.plan_cost when every view
    // checked before it was found, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
