package com.galsatro.app.ui.elements

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView

/**
 * ExpandableListView whose groups open and close by growing and shrinking the block of their
 * children. It needs an [AnimatedExpandableListAdapter]; with any other adapter the groups open
 * and close at once.
 */
class AnimatedExpandableListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.expandableListViewStyle
) : ExpandableListView(context, attrs, defStyleAttr) {

    private var animatedAdapter: AnimatedExpandableListAdapter? = null

    override fun setAdapter(adapter: ExpandableListAdapter?) {
        super.setAdapter(adapter)
        // Any other adapter leaves this null, and the animated calls fall back to plain expand and
        // collapse.
        animatedAdapter = adapter as? AnimatedExpandableListAdapter
    }

    /**
     * The row of the group's header while it is on screen, else null.
     */
    fun getChildAtGroupPosition(groupPos: Int): View? {
        // Flat positions count headers and open children. Subtracting firstVisiblePosition gives
        // the index among attached rows, e.g. flat 12 with first visible 10 is row 2.
        val flatPosition = getFlatListPosition(getPackedPositionForGroup(groupPos))
        val index = flatPosition - firstVisiblePosition
        return if (flatPosition >= 0 && index in 0 until childCount) getChildAt(index) else null
    }

    /**
     * Expands the group, animated when its header is on screen.
     * @return the result of expandGroup: false if the group was already expanded
     */
    fun expandGroupWithAnimation(groupPos: Int): Boolean {
        val adapter = animatedAdapter
        // No animation for a group that is already open or whose header is off screen. It opens at
        // once instead.
        if (adapter == null || isGroupExpanded(groupPos) || getChildAtGroupPosition(groupPos) == null) {
            return expandGroup(groupPos)
        }
        // The animation is registered before expandGroup, so the first layout of the children
        // already draws one block at height 0.
        adapter.startAnimation(groupPos, true)
        return expandGroup(groupPos)
    }

    /**
     * Collapses the group, animated when its first child is on screen.
     * @return true if the group was expanded
     */
    fun collapseGroupWithAnimation(groupPos: Int): Boolean {
        val adapter = animatedAdapter
        if (!isGroupExpanded(groupPos)) return false
        // The flat position of the first child; the group animates only if that row is on screen.
        val firstChild = getFlatListPosition(getPackedPositionForChild(groupPos, 0))
        if (adapter == null || firstChild < firstVisiblePosition || firstChild > lastVisiblePosition) {
            return collapseGroup(groupPos)
        }
        // The children stay in the list as one shrinking block and are removed when it is gone.
        adapter.startAnimation(groupPos, false) { collapseGroup(groupPos) }
        // The group stays expanded, so the list must be told to swap its visible children for the
        // block now.
        adapter.notifyDataSetChanged()
        // isGroupExpanded stays true until the block has shrunk and collapseGroup runs.
        return true
    }

    /**
     * Adapter for [AnimatedExpandableListView]: subclasses give their children through
     * getRealChildView and getRealChildrenCount. While a group animates, its children are shown as
     * one block whose height changes.
     */
    abstract class AnimatedExpandableListAdapter : BaseExpandableListAdapter() {

        /**
         * Keyed by group position. An entry means that group is drawn as one block instead of its
         * children.
         */
        private val animations = HashMap<Int, GroupAnimation>()

        abstract fun getRealChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup
        ): View

        abstract fun getRealChildrenCount(groupPosition: Int): Int

        internal fun startAnimation(groupPosition: Int, expanding: Boolean, onEnd: (() -> Unit)? = null) {
            // A new animation on the same group cancels the running one. Its cancel flag keeps its
            // end action, such as a collapse, from running.
            animations[groupPosition]?.animator?.cancel()
            animations[groupPosition] = GroupAnimation(expanding, onEnd)
        }

        /**
         * While animating, the group reports one child, the block.
         */
        final override fun getChildrenCount(groupPosition: Int): Int =
            if (animations.containsKey(groupPosition)) 1 else getRealChildrenCount(groupPosition)

        /**
         * The block and real rows use separate types, so the list never recycles one as the other.
         * Because this is final, subclasses get a single real child type.
         */
        final override fun getChildTypeCount(): Int = 2

        final override fun getChildType(groupPosition: Int, childPosition: Int): Int =
            if (animations.containsKey(groupPosition)) ANIMATION_BLOCK_TYPE else 0

        final override fun getChildView(
            groupPosition: Int,
            childPosition: Int,
            isLastChild: Boolean,
            convertView: View?,
            parent: ViewGroup
        ): View {
            val animation = animations[groupPosition]
                ?: return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent)
            // The list asks for its rows again on every layout pass; the block is made once per
            // animation and handed back each time.
            animation.block?.let { return it }

            val block = AnimationBlock(parent.context)
            val count = getRealChildrenCount(groupPosition)
            for (i in 0 until count) {
                // Real rows are made fresh with no convertView, since the block owns them and they
                // are not drawn from the list's recycler.
                block.addView(getRealChildView(groupPosition, i, i == count - 1, null, block))
            }
            animation.block = block
            block.fraction = if (animation.expanding) 0f else 1f

            // Runs from 0 to 1 when expanding and from 1 to 0 when collapsing.
            val animator = ValueAnimator.ofFloat(block.fraction, 1f - block.fraction)
            animator.duration = ANIMATION_DURATION
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener {
                block.fraction = it.animatedValue as Float
                // The layout is requested on every frame so the list measures the block at its new
                // height.
                block.requestLayout()
            }
            animator.addListener(object : AnimatorListenerAdapter() {
                // Cancel is followed by onAnimationEnd. Without the flag, a cancelled run would
                // remove the entry of the animation that replaced it.
                private var canceled = false

                override fun onAnimationCancel(a: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(a: Animator) {
                    if (canceled) return
                    // The entry is removed first, so the refresh below shows the real children, or
                    // none after collapseGroup.
                    animations.remove(groupPosition)
                    animation.onEnd?.invoke()
                    notifyDataSetChanged()
                }
            })
            animation.animator = animator
            // post delays the start until the block is attached, so the first frames have a parent
            // to lay out in.
            block.post { animator.start() }
            return block
        }

        private class GroupAnimation(val expanding: Boolean, val onEnd: (() -> Unit)?) {
            var block: AnimationBlock? = null
            var animator: ValueAnimator? = null
        }

        private companion object {
            const val ANIMATION_BLOCK_TYPE = 1
            /**
             * Milliseconds for one open or close.
             */
            const val ANIMATION_DURATION = 300L
        }
    }

    /**
     * Stacks the group's children at their full height and shows the top [fraction] of them.
     */
    private class AnimationBlock(context: Context) : ViewGroup(context) {

        var fraction = 1f

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
            // An unspecified height lets each child take its full height, whatever size the block
            // is shrunk to.
            val childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            var totalHeight = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                child.measure(childWidthSpec, childHeightSpec)
                totalHeight += child.measuredHeight
            }
            // Example: children of 48, 48 and 64 px give 160; at fraction 0.25 the block is 40 px
            // tall.
            setMeasuredDimension(width, (totalHeight * fraction).toInt())
        }

        override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
            var top = 0
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                // Children keep their full height. The part below the block's edge is cut off
                // because a ViewGroup clips its children by default.
                child.layout(0, top, child.measuredWidth, top + child.measuredHeight)
                top += child.measuredHeight
            }
        }
    }
}
