/*
 * Holds one interview with name, job title, image URL and per-language text and quote maps,
 * reading the current language's entry through getI18nValue. interviewSpannable turns the HTML
 * text into styled, display-ready text. The class is made Parcelable by hand. writeToParcel and
 * CREATOR must keep the same field order: objectId, name, jobTitle, text map, quote map, imageUrl.
 */
package com.galsatro.app.models.data.partner

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.RelativeSizeSpan
import android.text.style.TextAppearanceSpan
import com.galsatro.app.R
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.extensions.getI18nValue
import java.util.LinkedHashMap

data class Interview(
        val objectId: String,
        val name: String?,
        val jobTitle: String?,
        val i18nText: Map<String, String>?,
        val i18nQuote: Map<String, String>?,
        val imageUrl: String?
) : Parcelable {

    /**
     * Falls back to an empty string when the map is null or getI18nValue yields null, while quote
     * below stays nullable.
     */
    val text: String get() = i18nText?.getI18nValue() ?: ""

    val quote: String? get() = i18nQuote?.getI18nValue()

    /**
     * True when at least one of name, jobTitle or the resolved quote has non-blank content. The
     * body text is not considered.
     */
    fun hasInterviewInformation(): Boolean =
            (name.isNullOrBlank().not() ||
                    jobTitle.isNullOrBlank().not() ||
                    quote.isNullOrBlank().not())

    // Text marked with a relative size span is shown as an uppercase heading.
    fun interviewSpannable(context: Context): Spanned {
        // The parsed HTML goes into a mutable builder so that text and spans can be changed in
        // place.
        val spannable = SpannableStringBuilder().apply {
            append(Helper.getHtml(text))
        }
        var i = 0
        // The loop walks the text run by run. Inside each range from i up to transitionIndex, the
        // set of CharacterStyle spans does not change. With no spans, the first transition is the
        // text's length, so there is a single pass.
        while (i < spannable.length) {
            val transitionIndex = spannable.nextSpanTransition(i, spannable.length, CharacterStyle::class.java)
            val spans = spannable.getSpans(i, transitionIndex, CharacterStyle::class.java)
            for (span in spans) {
                when (span) {
                    is RelativeSizeSpan -> {
                        // Only runs carrying a RelativeSizeSpan are restyled. For example, a run
                        // "intro" under that span becomes "INTRO" with the Zeplin_H3BlackLeft
                        // appearance. Other spans leave their runs as they were.
                        val newSpan = TextAppearanceSpan(context, R.style.Zeplin_H3BlackLeft)
                        val substring = spannable
                                .subSequence(i, transitionIndex)
                                .toString()
                                .toUpperCase()
                        spannable.replace(i, transitionIndex, substring)
                        spannable.setSpan(newSpan, i, transitionIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }

            // Moving to the transition index visits each run exactly once.
            i = transitionIndex
        }
        return spannable
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(objectId)
        parcel.writeString(name)
        parcel.writeString(jobTitle)
        // Each map is written as flag 1, then its size, then key and value pairs in iteration
        // order. A null map writes only flag 0. For example, a map holding "en" to "Hi" writes 1,
        // 1, "en", "Hi".
        i18nText?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.entries.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        i18nQuote?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.entries.forEach { entry ->
                parcel.writeString(entry.key)
                parcel.writeString(entry.value)
            }
        } ?: parcel.writeInt(0)
        // imageUrl goes last, matching the last read in createFromParcel.
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Interview> = object : Parcelable.Creator<Interview> {
            // The maps are rebuilt with nullable String types and then cast to the non-null map
            // types, which needs this suppression.
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): Interview {
                // The non-null assertion relies on writeToParcel always writing the non-null
                // objectId first.
                val objectId = parcel.readString()!!
                val name = parcel.readString()
                val jobTitle = parcel.readString()
                // The flag decides whether a size and entries follow. A LinkedHashMap keeps the
                // entries in the order they were written.
                val i18nTextExists = parcel.readInt() != 0
                val i18nText = if (i18nTextExists) {
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            put(key, value)
                        }
                    }
                } else null
                val i18nQuoteExists = parcel.readInt() != 0
                val i18nQuote = if (i18nQuoteExists) {
                    LinkedHashMap<String?, String?>().apply {
                        repeat(parcel.readInt()) {
                            val key = parcel.readString()
                            val value = parcel.readString()
                            put(key, value)
                        }
                    }
                } else null
                val imageUrl = parcel.readString()
                return Interview(
                        objectId = objectId,
                        name = name,
                        jobTitle = jobTitle,
                        i18nText = i18nText as Map<String, String>?,
                        i18nQuote = i18nQuote as Map<String, String>?,
                        imageUrl = imageUrl
                )
            }

            // The array starts with all slots null, as Parcelable.Creator expects.
            override fun newArray(size: Int): Array<Interview?> {
                return arrayOfNulls(size)
            }
        }
    }
}
