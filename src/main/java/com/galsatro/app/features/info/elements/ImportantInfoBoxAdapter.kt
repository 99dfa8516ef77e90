/*
 * Renders the lines of an important-info box as RecyclerView rows, each with a dot and
 * HTML-formatted text. bind decides for each row whether the dot shows. It then parses the string
 * as HTML with the Html.fromHtml overload that fits the API level, and makes links in it
 * clickable.
 */
package com.galsatro.app.features.info.elements

import android.os.Build
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.R
import com.galsatro.app.utils.extensions.inflate

class ImportantInfoBoxAdapter(
    private val importantInfoList: List<String>
) : RecyclerView.Adapter<ImportantInfoBoxAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent.inflate(R.layout.element_important_info_box_line))
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(importantInfoList[position])
    }

    override fun getItemCount(): Int {
        return importantInfoList.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(info: String) {
            with(itemView) {
                // The check runs on the raw string before HTML parsing; "\n" or empty hides the
                // dot through alpha while keeping its space, so such entries act as spacers.
                findViewById<AppCompatImageView>(R.id.ivDot)?.alpha = if (info != "\n" && info.isNotEmpty()) {
                    1.0F
                } else {
                    0.0F
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    findViewById<TextView>(R.id.tvInfo)?.text = Html.fromHtml(info, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    findViewById<TextView>(R.id.tvInfo)?.text = Html.fromHtml(info)
                }
                // Without LinkMovementMethod, anchor tags from the HTML would show as styled text
                // but would not react to taps.
                findViewById<TextView>(R.id.tvInfo)?.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }
}
