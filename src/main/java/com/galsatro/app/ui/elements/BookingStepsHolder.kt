/*
 * Draws a row of up to four booking steps with a progress line under them, and moves the highlight
 * one step at a time. setStepData picks the visible steps and starts at step one. stepUp and
 * stepDown recolour the step being entered or left, then resize the line through setProgress.
 * mCurrentStep is 1-based, and stepping keeps it within 1..mMaxStep.
 */
package com.galsatro.app.ui.elements

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import com.galsatro.app.R

class BookingStepsHolder : GlobalLinearHolder {
    // Looked up on first use, once the constructor has inflated the layout.
    val mSteps: Array<AppCompatTextView?> by lazy { arrayOf(
        findViewById(R.id.step1),
        findViewById(R.id.step2),
        findViewById(R.id.step3),
        findViewById(R.id.step4)
    ) }
    val mCircleSteps: Array<View?> by lazy { arrayOf(
        findViewById(R.id.circleStep1),
        findViewById(R.id.circleStep2),
        findViewById(R.id.circleStep3),
        findViewById(R.id.circleStep4)
    ) }
    val mCircleLayoutSteps: Array<LinearLayout?> by lazy { arrayOf(
        findViewById(R.id.circleLayoutStep1),
        findViewById(R.id.circleLayoutStep2),
        findViewById(R.id.circleLayoutStep3),
        findViewById(R.id.circleLayoutStep4)
    ) }
    var mCurrentStep: Int = 1
    var mMaxStep: Int = 4

    constructor (context: Context?) : super(context) {
        setView(R.layout.element_booking_steps, context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        setView(R.layout.element_booking_steps, context)
    }

    /**
     * After the increment, mCurrentStep - 1 is the 0-based index of the step just reached. For
     * example, going from 2 to 3 highlights index 2.
     */
    fun stepUp() {
        if (mCurrentStep < mMaxStep) {
            mCurrentStep++
            mSteps[mCurrentStep -1 ]?.setTextColor(resources.getColor(R.color.white_three))
            mCircleSteps[mCurrentStep -1]?.background = resources.getDrawable(R.drawable.drawable_shared_circle_white_three)
            setProgress()
        }
    }

    /**
     * After the decrement, mCurrentStep is the 0-based index of the step just left. For example,
     * going from 3 to 2 greys out index 2, the third step.
     */
    fun stepDown() {
        if (mCurrentStep > 1) {
            mCurrentStep--
            mSteps[mCurrentStep]?.setTextColor(resources.getColor(R.color.bookingStepsInactive))
            mCircleSteps[mCurrentStep]?.background = resources.getDrawable(R.drawable.drawable_shared_circle_dark_grey)
            setProgress()
        }
    }

    /**
     * More than four labels are ignored entirely. Resetting to 0 and then calling stepUp lands on
     * step 1 and highlights the first label.
     */
    fun setStepData(vararg steps: String) {
        if (steps.size > 4)
            return
        mMaxStep = steps.size
        mCurrentStep = 0
        stepUp()

        for(i in 0 .. mSteps.size - 1) {
            if (i < steps.size) {
                mSteps[i]?.visibility = View.VISIBLE
                mSteps[i]?.text = steps[i]
                mCircleSteps[i]?.visibility = View.VISIBLE
                mCircleLayoutSteps[i]?.visibility = View.VISIBLE
            } else {
                mSteps[i]?.visibility = View.GONE
                mCircleSteps[i]?.visibility = View.GONE
                mCircleLayoutSteps[i]?.visibility = View.GONE
            }
        }
        setProgress()
    }

    /**
     * Ends the line at the centre of the current step, treating the screen width as equal slots,
     * then subtracts 4dp. For example, with 1080px, 4 steps and step 2: 540 - 135 = 405px before
     * the 4dp. The context must be an Activity, or the cast throws.
     */
    fun setProgress() {
        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        val progressLine: View? = findViewById<View?>(R.id.progressLine)
        val params: ViewGroup.LayoutParams? = progressLine?.layoutParams
        params?.run {
            this.width = (width * mCurrentStep) / mMaxStep - width / (2 * mMaxStep) - convertDpToPixel(4f)
        }
        findViewById<View?>(R.id.progressLine)?.requestLayout()
    }

    companion object {
        /**
         * Uses the system display density, not this view's resources. For example, 4dp at 480dpi
         * gives round(4 * 3) = 12px.
         */
        fun convertDpToPixel(dp : Float) : Int {
            val metrics : DisplayMetrics = Resources.getSystem().displayMetrics
            return Math.round(dp * (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat()))
        }
    }
}
