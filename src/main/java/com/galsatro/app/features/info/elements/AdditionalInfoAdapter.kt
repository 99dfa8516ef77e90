/*
 * Shows a list of hint strings as RecyclerView rows, one string per row, each with a leading image
 * and a text line. Each ViewHolder restyles the plan-info row once in init (gray circle image,
 * dark tint and text color). bind then sets the text and shows or hides the image for that row.
 */
package com.galsatro.app.features.info.elements

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zenderio.toolkit.kotlin.Utils.extensions.getPx
import com.galsatro.app.R
import com.galsatro.app.utils.extensions.inflate

class AdditionalInfoAdapter(
    private val additionalInfo: List<String>
) : RecyclerView.Adapter<AdditionalInfoAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.element_plan_info_line))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(additionalInfo[position])
    }

    override fun getItemCount(): Int {
        return additionalInfo.size
    }

    /**
     * Styling lives in init, so it runs once per created holder rather than on every rebind, and
     * recycled holders keep it.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            itemView.findViewById<AppCompatImageView>(R.id.imageViewCheck)?.setImageResource(R.drawable.drawable_shared_circle_gray)
            itemView.findViewById<AppCompatImageView>(R.id.imageViewCheck)
                ?.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(itemView.context, R.color.dark)))
            itemView.findViewById<AppCompatImageView>(R.id.imageViewCheck)?.setPadding(0, 5.getPx(), 7.getPx(), 0)
            itemView.findViewById<TextView>(R.id.tvPlanInfo)?.setTextColor(ContextCompat.getColor(itemView.context, R.color.dark))
        }

        fun bind(info: String) {
            with(itemView) {
                // Alpha 0 instead of GONE keeps the image's space, so a "\n" or empty entry
                // renders as a spacer line with no bullet; e.g. ["Towel", "\n"] gives one bulleted
                // row and one blank row.
                findViewById<AppCompatImageView>(R.id.imageViewCheck)?.alpha = if (info != "\n" && info.isNotEmpty()) {
                    1.0F
                } else {
                    0.0F
                }
                findViewById<TextView>(R.id.tvPlanInfo)?.text = info
            }
        }
    }
}
