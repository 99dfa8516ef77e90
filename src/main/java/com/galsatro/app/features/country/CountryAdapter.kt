/*
 * Shows countries as groups of an expandable list and each country's regions as radio-button rows
 * beneath them. setData wraps each country with an expanded flag, and the host keeps that flag
 * current through groupHasExpanded and groupHasCollapsed so group rows can draw their arrow and
 * divider. Checking a region clears isSelected on every region of every country, marks the chosen
 * one, reports it through the constructor callback and redraws, so at most one region stays
 * selected across the list. Selection is stored on the Region objects themselves, so whoever
 * passed those same Country instances sees it.
 */
package com.galsatro.app.features.country

import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter

import com.zenderio.toolkit.kotlin.Utils.extensions.getApplicationContext
import com.galsatro.app.R
import com.galsatro.app.models.data.country.Country
import com.galsatro.app.models.data.country.Region
import com.galsatro.app.utils.Helper
import com.galsatro.app.utils.extensions.getI18nValue
import com.galsatro.app.utils.extensions.inflate

import kotlinx.android.synthetic.main.element_country_item.view.*
import kotlinx.android.synthetic.main.element_region_item.view.*

import java.util.Locale

class CountryAdapter(private val onChildSelected: (Country, Region) -> Unit) : BaseExpandableListAdapter() {

    /**
     * The index in this list is the group position used by every getter and by both id methods.
     */
    private val countries: MutableList<CollapsibleGroup> = mutableListOf()

    fun setData(countries: List<Country>) {
        this.countries.clear()
        this.countries.addAll(countries.map { CollapsibleGroup(it) })
        notifyDataSetChanged()
    }

    /**
     * Ids are just positions, so they change whenever setData brings a different order.
     */
    override fun hasStableIds(): Boolean = false

    override fun getChild(groupPosition: Int, childPosition: Int): Region {
        return countries[groupPosition].country.regions[childPosition]
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return countries[groupPosition].country.regions.size
    }

    override fun getGroup(groupPosition: Int): CollapsibleGroup {
        return countries[groupPosition]
    }

    override fun getGroupCount(): Int {
        return countries.size
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parentView: ViewGroup?): View? {

        val entity = getChild(groupPosition, childPosition)
        var convertView  = convertView

        // Reuses the recycled row when one is given and inflates otherwise; if both are null the
        // method returns null.
        convertView = convertView ?: parentView?.inflate(R.layout.element_region_item)
        convertView?.radioButton?.text = entity.i18nName?.getI18nValue() ?: ""

        // A recycled row still carries the previous row's listener, and setting isChecked would
        // fire it and select the wrong region, so it is detached first.
        convertView?.radioButton?.setOnCheckedChangeListener(null)
        convertView?.radioButton?.isChecked = entity.isSelected
        // Only the checked transition acts; other buttons are unchecked by setChildSelected
        // clearing every flag and redrawing.
        convertView?.radioButton?.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                setChildSelected(groupPosition, childPosition)
            }
        }

        return convertView

    }

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parentView: ViewGroup?): View? {

        val entity = getGroup(groupPosition)
        var convertView  = convertView

        convertView = convertView ?: parentView?.inflate(R.layout.element_country_item)
        // The shown name is derived from the country code through Locale rather than stored on
        // Country.
        convertView?.textView?.text = Locale(Helper.getCurrentLocale(getApplicationContext()).language, entity.country.code).displayCountry

        // The arrow points up (180°) while expanded and down (0°) otherwise; comparing first
        // avoids reassigning an unchanged rotation on recycled rows.
        if (entity.expanded) {
            if (convertView?.imageView?.rotation != 180f) {
                convertView?.imageView?.rotation = 180f
            }
        } else {
            if (convertView?.imageView?.rotation != 0f) {
                convertView?.imageView?.rotation = 0f
            }
        }

        // Hidden only under the last group while it is collapsed: with 3 countries, group 2
        // collapsed gives 3 >= 3 and GONE, while expanded keeps it VISIBLE above its regions.
        convertView?.divider?.visibility = if (groupPosition + 1 >= countries.size && !entity.expanded) View.GONE else View.VISIBLE

        return convertView

    }

    /**
     * Clears every country, not just this group, so choosing a region elsewhere deselects the
     * earlier one.
     */
    private fun setChildSelected(groupPosition: Int, childPosition: Int) {
        countries.forEach { group ->
            group.country.regions.forEach { region -> region.isSelected = false }
        }
        val region = countries[groupPosition].country.regions[childPosition]
        region.isSelected = true
        // The callback runs before the redraw, with the same Country and Region instances the list
        // holds.
        onChildSelected.invoke(countries[groupPosition].country, region)
        notifyDataSetChanged()
    }

    /**
     * Only updates the flag read by getGroupView; the list view does the actual expanding.
     */
    fun groupHasExpanded(groupPosition: Int) {
        countries[groupPosition].expanded = true
        notifyDataSetChanged()
    }

    fun groupHasCollapsed(groupPosition: Int) {
        countries[groupPosition].expanded = false
        notifyDataSetChanged()
    }

    inner class CollapsibleGroup(
        val country: Country,
        var expanded: Boolean = false
    )

}
