package com.galsatro.app.features.info.elements

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galsatro.app.R
import com.galsatro.app.databinding.ElementLivestreamInfoBoxBinding
import com.galsatro.app.models.data.livestream.LiveStreamInfoBoxData
import com.galsatro.app.ui.elements.GlobalLinearHolder

/**
 * Box about a livestreamed activity date; each line of the text is one row, and rows may hold
 * links. Hidden without data or text.
 */
class LiveStreamInfoBoxElement : GlobalLinearHolder {

    private val binding: ElementLivestreamInfoBoxBinding

    constructor(
        context: Context
    ) : super(context) {
        binding = ElementLivestreamInfoBoxBinding.inflate(LayoutInflater.from(context), this, true)
        initUI()
    }

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs) {
        binding = ElementLivestreamInfoBoxBinding.inflate(LayoutInflater.from(context), this, true)
        initUI()
    }

    private fun initUI() {
        binding.tvTitle.setText(R.string.participation_mode_livestream)
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, R.color.highlight_blue))
        binding.rvLiveStreamInfoBox.layoutManager = LinearLayoutManager(context)
        // The rows grow with the surrounding scroll view instead of scrolling on their own.
        binding.rvLiveStreamInfoBox.isNestedScrollingEnabled = false
    }

    /**
     * Null data, null text and text of only whitespace all hide the box.
     */
    fun setData(liveStreamInfoBoxData: LiveStreamInfoBoxData?) {
        val text = liveStreamInfoBoxData?.text
        if (text.isNullOrBlank()) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // Empty lines stay as empty rows, e.g. "a\n\nb" gives three rows with the middle one
            // empty. Each call sets a new adapter in place of the old one.
            binding.rvLiveStreamInfoBox.adapter = ImportantInfoBoxAdapter(text.split("\n"))
        }
    }
}
