/*
 * Wraps any RecyclerView adapter and forwards item creation, binding, counts, view types, ids and
 * data observers to it. On each bind it runs the Animator array that a subclass supplies for the
 * item view. A last-animated position decides whether a bound item animates or is reset to a
 * neutral state. Subclasses only implement getAnimators. The setters tune duration, interpolator,
 * start position and first-only mode, and they take effect on later binds.
 */
package com.zenderio.toolkit.kotlin.animation.recyclerview

import android.animation.Animator
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.recyclerview.widget.RecyclerView

abstract class RvAnimationAdapter constructor(val mAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Null means each animator keeps the duration the subclass gave it; once setDuration is
     * called, that value overrides it.
     */
    private var mDuration: Long? = null
    private var mInterpolator: LinearInterpolator = LinearInterpolator()
    /**
     * Starts at -1 so that position 0 already counts as new and animates on its first bind.
     */
    private var mLastPosition = -1

    private var isFirstOnly = true

    val wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
        get() = mAdapter

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return mAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * Registers the observer on the wrapped adapter as well, so its notify calls reach the
     * RecyclerView through this wrapper.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.registerAdapterDataObserver(observer)
        mAdapter.registerAdapterDataObserver(observer)
    }

    override fun unregisterAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        super.unregisterAdapterDataObserver(observer)
        mAdapter.unregisterAdapterDataObserver(observer)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        mAdapter.onBindViewHolder(holder, position)

        val adapterPosition = holder.adapterPosition
        // In first-only mode only positions above the highest animated one animate. For example,
        // once items 0 to 5 have animated, rebinding item 3 while scrolling back skips the
        // animation and takes the reset branch. With first-only off, every bind animates.
        if (!isFirstOnly || adapterPosition > mLastPosition) {
            for (anim in getAnimators(holder.itemView)) {
                mDuration?.let { anim.duration = it }
                anim.start()
                anim.interpolator = mInterpolator
            }
            // Recorded after animating. With first-only off this can also move downward, because
            // every bind animates.
            mLastPosition = adapterPosition
        } else {
            // Recycled views may keep the scale, translation, rotation or alpha left by an earlier
            // animation, so every animated property is restored to its identity value. The pivot
            // is placed back at the view centre.
            holder.itemView.apply {
                alpha = 1f
                scaleY = 1f
                scaleX = 1f
                translationX = 0f
                translationY = 0f
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    translationZ = 0f
                }
                rotation = 0f
                rotationY = 0f
                rotationX = 0f
                // Integer halving: a height of 101 gives a pivot of 50.
                pivotY = (measuredHeight / 2).toFloat()
                pivotX = (measuredWidth / 2).toFloat()
                animate().setInterpolator(null)
            }
        }
    }


    override fun getItemCount(): Int {
        return mAdapter.itemCount
    }

    /**
     * Get the object animators to be used for each view item in the [RecyclerView]
     * @param view    newly created view
     * @return array of object animators
     */
    protected abstract fun getAnimators(view: View): Array<Animator>

    /**
     * Set the duration of the Animation on each item
     * @param duration    milliseconds
     */
    fun setDuration(duration: Long) {
        // Applied to each animator returned by getAnimators on later binds.
        this.mDuration = duration
    }

    fun setInterpolator(interpolator: LinearInterpolator) {
        mInterpolator = interpolator
    }

    /**
     * The start position where to begin with animating
     * @param start position
     */
    fun setStartPosition(start: Int) {
        // In first-only mode, positions at or below this value are not animated, because the check
        // requires a position greater than it.
        mLastPosition = start
    }

    /**
     * Indicator if items should be animated only the first time they are shown
     * @param firstOnly default true
     */
    fun setFirstOnly(firstOnly: Boolean) {
        isFirstOnly = firstOnly
    }

    override fun getItemViewType(position: Int): Int {
        return mAdapter.getItemViewType(position)
    }

    override fun getItemId(position: Int): Long {
        return mAdapter.getItemId(position)
    }

    companion object {
        /**
         * Builds an anonymous subclass whose getAnimators calls the lambda, passing the item view
         * and the adapter itself.
         */
        fun new_(adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>, animators: (View, RvAnimationAdapter)-> Array<Animator>): RvAnimationAdapter {
            return object : RvAnimationAdapter(adapter) {
                override fun getAnimators(view: View): Array<Animator> {
                    return animators(view, this)
                }
            }
        }
    }
}
