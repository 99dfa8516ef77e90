/*
 * Plugs survey rows into the feed's delegate-based RecyclerView adapter by creating a
 * SurveyViewHolder that shares the given interactions and binding each item to it.
 */
package com.galsatro.app.features.feed.survey

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.utils.adapter.ViewType
import com.galsatro.app.utils.adapter.ViewTypeDelegateAdapter

class FeedSurveyDelegateAdapter(private val interactions: FeedSurveyCardInteractions) : ViewTypeDelegateAdapter {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SurveyViewHolder(parent, interactions)
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ViewType) {
        // Both casts assume the parent adapter routes only survey holders and FeedItem values
        // here; anything else throws ClassCastException.
        holder as SurveyViewHolder
        holder.bind(item as FeedItem)
    }

}
