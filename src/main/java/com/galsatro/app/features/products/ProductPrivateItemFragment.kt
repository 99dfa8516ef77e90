/*
 * Shows one product as a plan card: the product comes from the fragment arguments and fills the
 * plan layout with type, name, currency, price, billing cycle and description lines. A
 * select-button press goes to a listener set by the host. onViewCreated does the filling, picking
 * a subscription, prepaid or deactivated card from the product's credits, while setPrice picks the
 * cycle text from cycleType and the coupon IDs held in MyClubsApplication. Once the content is
 * laid out, its height is compared with the scroll view; if it is taller, the card switches to a
 * top-aligned, tighter layout and notifies the dense-representation listener.
 */
package com.galsatro.app.features.products

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.galsatro.app.MyClubsApplication
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.GlobalFragment
import com.galsatro.app.features.user.login.LoginActivity
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.getI18nValue
import com.galsatro.app.utils.extensions.inflate
import com.galsatro.app.utils.extensions.inflated
import com.galsatro.app.utils.extensions.setMargin
import org.jetbrains.anko.dimen
import java.util.Locale

class ProductPrivateItemFragment : GlobalFragment() {

    /**
     * Set in onCreate from the arguments and replaced in onActivityCreated from saved state, so
     * every later lifecycle method can read it.
     */
    private lateinit var product : Product

    /**
     * Both listeners are optional; when unset, button presses and the dense switch are silently
     * ignored.
     */
    private var buttonClickListener : Listeners.OnPrivateProductClickListener? = null
    private var denseRepresentationListener : Listeners.OnDenseRepresentation? = null

    fun setButtonClickListener(buttonClickListener : Listeners.OnPrivateProductClickListener) {
        this.buttonClickListener = buttonClickListener
    }

    fun setOnDenseRepresentationListener(denseRepresentationListener : Listeners.OnDenseRepresentation) {
        this.denseRepresentationListener = denseRepresentationListener
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment cannot work without a product, so a missing argument makes creation fail
        // with an exception instead of leaving product uninitialised.
        if (arguments != null && arguments?.get(ARG_PRODUCT) != null) {
            product = arguments?.getParcelable<Product>(ARG_PRODUCT) ?: return
            return
        }
        throw IllegalArgumentException("Please create instances of this fragment only using the \"newInstance(Product)\" method")
    }

    override fun onResume() {
        // Back navigation is forced only while this card is hosted by LoginActivity.
        setForceBackNavigationEnabled(activity is LoginActivity)
        super.onResume()
    }

    override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View? =
        container?.inflate(R.layout.fragment_plans_detail)

    /**
     * Storing the product lets onActivityCreated restore it after recreation.
     */
    override fun onSaveInstanceState(outState : Bundle) {
        outState.putParcelable(ARG_PRODUCT, product)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or false visible flag gives the smaller 0.8 scale; only true gives 0.9.
        val scale = when (arguments?.getBoolean(ARG_VISIBLE)) {
            true -> 0.9f
            else -> 0.8f
        }
        view.scaleX = scale
        view.scaleY = scale
        val creditsPerCycle = product.creditsPerCycle
        val oneTimeCredits = product.oneTimeCredits
        // A product with no positive per-cycle credits that is not unlimited is not a
        // subscription; it is shown as prepaid if it has positive one-time credits and is not a
        // trial, otherwise the price block is hidden.
        if ((creditsPerCycle == null || creditsPerCycle.toInt() <= 0) && !product.unlimited) {
            if (oneTimeCredits == null || oneTimeCredits.toInt() <= 0 || product.isTrial) {
                deactivateSubscriptionCard()
            } else {
                getView()?.findViewById<AppCompatTextView>(R.id.tvSubscriptionType)?.setText(getString(R.string.product_type_prepaid))
                setPrice()
            }
        } else {
            getView()?.findViewById<AppCompatTextView>(R.id.tvSubscriptionType)?.setText(R.string.product_type_subscription)
            setPrice()
        }
        var productName = product.concreteName
        if (product.hasStarText()) {
            // The star marks that a footnote line is appended below the description.
            productName += "*"
        }
        getView()?.findViewById<AppCompatTextView>(R.id.tvSubscriptionName)?.setText(productName)
        getView()?.findViewById<AppCompatTextView>(R.id.tvPlanCurrency)?.setText(product.currency)
        // Each non-blank line becomes an info row, and "\r" splits a line further: only the first
        // piece keeps its check mark. For "A\r B\nC" the rows are "A" with a mark, "B" without,
        // and "C" with a mark.
        product.concreteDescription?.split("\n".toRegex())?.filter { it.isNotBlank() }?.forEach {
            var firstLine = true
            it.split("\r".toRegex()).filter { c -> c.isNotBlank() }.forEach { c ->
                getView()?.findViewById<LinearLayout>(R.id.planInfoHolder)?.addView(addInfoView(c.trim(), firstLine))
                firstLine = false
            }
        }
        if (product.hasStarText()) {
            var starText = product.i18nStarText?.getI18nValue() ?: ""
            // An empty star text gets no leading star, so the footnote row is added blank.
            if (starText.isNotEmpty()) {
                starText = "*$starText"
            }
            getView()?.findViewById<LinearLayout>(R.id.planInfoHolder)?.addView(addStarView(starText))
        }
        // Switch to the dense layout once the content is taller than the scroll view
        getView()?.findViewById<ConstraintLayout>(R.id.scrollChild)?.let { scrollChild ->
            scrollChild.inflated {
                // Leaves the callback early if the view has gone by the time layout finishes.
                getView()?.findViewById<ScrollView>(R.id.scrollView) ?: return@inflated
                // Content more than 110 taller than the scroll view is pinned to the top and
                // reported as dense; with a 600 high scroll view, 700 triggers this and the
                // tighter spacing below, while 650 triggers only the spacing.
                if (it.height > requireView().findViewById<ScrollView>(R.id.scrollView).height + 110) {
                    setDenseLayoutGravity(it)
                    denseRepresentationListener?.representDense()
                }
                if (it.height > requireView().findViewById<ScrollView>(R.id.scrollView).height) {
                    setDenseLayoutSpacings()
                }
            }
        }
    }

    /**
     * Hides the price details and type label and shows the trial text instead.
     */
    private fun deactivateSubscriptionCard() {
        view?.findViewById<LinearLayout>(R.id.layoutPlanDetails)?.visibility = View.GONE
        view?.findViewById<AppCompatTextView>(R.id.layoutTrial)?.visibility = View.VISIBLE
        view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionType)?.visibility = View.GONE
    }

    /**
     * Gravity is changed only if the child sits in a FrameLayout; otherwise just a new layout pass
     * is requested.
     */
    private fun setDenseLayoutGravity(scrollChild : View) {
        val layoutParams = scrollChild.layoutParams as? FrameLayout.LayoutParams
        layoutParams?.gravity = Gravity.TOP
        scrollChild.requestLayout()
    }

    /**
     * Shrinks the top padding and margins to the small offset; does nothing once the context is
     * gone.
     */
    private fun setDenseLayoutSpacings() {
        val offsetSmall = context?.dimen(R.dimen.defaultOffsetSmall) ?: return
        view?.findViewById<LinearLayout>(R.id.layoutPlanDetails)?.setPadding(0, offsetSmall, 0, 0)
        view?.findViewById<View>(R.id.firstDivider)?.setMargin(marginTop = offsetSmall)
        view?.findViewById<LinearLayout>(R.id.planInfoHolder)?.setMargin(marginTop = offsetSmall)
    }

    private fun setPrice() {
        val price = product.lowestPrice.toString()
        // The price string is split at its dot: for "12.5" the main text becomes "12," and the
        // decimal part "5" is padded to "50".
        requireView().findViewById<AppCompatTextView>(R.id.tvPlanPrice).text = String.format("${price.substring(0, price.indexOf("."))}%s", ",")
        var decimal = price.substring(price.indexOf(".") + 1)
        if (decimal.length == 1) {
            decimal += "0"
        }
        requireView().findViewById<AppCompatTextView>(R.id.tvPlanPriceDecimal).setText(decimal)
        when {
            product.cycleType.equals("month", ignoreCase = true) -> {
                // A monthly plan shows the coupon text only when the product accepts coupons and a
                // coupon ID is set; the follow-up line then shows the regular formatted price.
                if (!product.acceptsCoupon() || TextUtils.isEmpty(MyClubsApplication.mCouponID)) {
                    requireView().findViewById<TextView>(R.id.tvPlanCycle).text = getString(R.string.product_cycle_type_monthly)
                    requireView().findViewById<AppCompatTextView>(R.id.tvPlanCycleAdditional).visibility = View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tvPlanCycle).text = getRedeemedSpannable()
                    requireView().findViewById<AppCompatTextView>(R.id.tvPlanCycleAdditional).text = getString(R.string.coupon_price_next_month_x, product.getFormattedPrice(activity ?: return))
                }
                // A zero recurring sum overrides either text with the one-time label and hides the
                // follow-up line.
                if (product.sumOfRecurringPrices == 0) {
                    view?.findViewById<TextView>(R.id.tvPlanCycle)?.text = getString(R.string.product_cycle_type_once)
                    view?.findViewById<AppCompatTextView>(R.id.tvPlanCycleAdditional)?.visibility = View.GONE
                }
            }
            // Daily products hide all cycle text and make the type label invisible while keeping
            // its space, then tighten the top padding.
            product.cycleType.equals("day", ignoreCase = true) -> {
                view?.findViewById<TextView>(R.id.tvPlanCycle)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.tvPlanCycleAdditional)?.visibility = View.GONE
                view?.findViewById<AppCompatTextView>(R.id.tvSubscriptionType)?.visibility =  View.INVISIBLE
                val offsetSmall = context?.dimen(R.dimen.defaultOffsetSmall) ?: return
                view?.findViewById<LinearLayout>(R.id.layoutPlanDetails)?.setPadding(0, offsetSmall, 0, 0)
            }
            else -> {
                // Other cycle types show the coupon text whenever a coupon ID is set, without
                // checking acceptsCoupon.
                if (!TextUtils.isEmpty(MyClubsApplication.mCouponID)) {
                    requireView().findViewById<TextView>(R.id.tvPlanCycle).text = getRedeemedSpannable()
                } else {
                    requireView().findViewById<TextView>(R.id.tvPlanCycle).text = getString(R.string.product_cycle_type_payasyougo)
                }
                requireView().findViewById<AppCompatTextView>(R.id.tvPlanCycleAdditional).visibility = View.GONE
            }
        }
    }

    /**
     * Returns null when the fragment is detached, leaving the cycle text empty.
     */
    private fun getRedeemedSpannable() : SpannableStringBuilder? {
        if (activity == null) {
            return null
        }
        // The public coupon ID is preferred; the plain coupon ID is used only when the public one
        // is empty.
        val couponString = if (TextUtils.isEmpty(MyClubsApplication.mPublicCouponID)) MyClubsApplication.mCouponID else MyClubsApplication.mPublicCouponID
        // The highlighted part of the text is enclosed in "**"
        val parts = getString(R.string.coupon_x_used, couponString?.toUpperCase(Locale.getDefault()) ?: "").split("\\*\\*".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        // Expects three parts: for "a **b** c" the parts are "a ", "b" and " c", and only "b" is
        // coloured.
        return SpannableStringBuilder(parts[0]).let {
            val previousLength = it.length
            // Leaves the let with null if the context is lost before the colour is read.
            val color = ContextCompat.getColor(context ?: return null, R.color.orange_red)
            it.append(parts[1])
            it.setSpan(ForegroundColorSpan(color), previousLength, it.length, 33)
            it.append(parts[2])
        }
    }

    override fun onActivityCreated(savedInstanceState : Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A saved product replaces the one read from arguments in onCreate.
        if (savedInstanceState != null && savedInstanceState.containsKey(ARG_PRODUCT)) {
            product = savedInstanceState.getParcelable(ARG_PRODUCT)!!
        }
        // Presses carry no product data; the listener only learns that this card was chosen.
        requireView().findViewById<AppCompatButton>(R.id.btn_selectplan).setOnClickListener { buttonClickListener?.onPrivateProductClicked() }
    }

    /**
     * Inflated without a parent, so the row takes its layout params from the holder it is added
     * to.
     */
    private fun addInfoView(textValue : String, checkMarkVisible : Boolean = true) : View = LayoutInflater.from(context).inflate(R.layout.element_plan_info_line, null).apply {
        this.findViewById<TextView>(R.id.tvPlanInfo).text = textValue
        if (!checkMarkVisible) {
            this.findViewById<View>(R.id.ivPlanInfo)?.visibility = View.GONE
        }
    }

    private fun addStarView(starValue : String) : View = LayoutInflater.from(context).inflate(R.layout.element_plan_star_line, null).apply {
        this.findViewById<TextView>(R.id.tvPlanStar).text = starValue
    }

    companion object {
        private const val ARG_PRODUCT = "ARG_PRODUCT"
        private const val ARG_VISIBLE = "ARG_VISIBLE"

        /**
         * Packs the product and visible flag into the arguments bundle, which onCreate and
         * onViewCreated read back.
         */
        fun newInstance(product : Product, visible : Boolean) : ProductPrivateItemFragment = Bundle().apply {
            putParcelable(ARG_PRODUCT, product)
            putBoolean(ARG_VISIBLE, visible)
        }.let {
            ProductPrivateItemFragment().apply {
                arguments = it
            }
        }
    }
}
