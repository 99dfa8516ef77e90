/*
 * Shows a bottom sheet where the user toggles participation modes from a list passed in through
 * newInstance, then reports the adapter's items to a listener on confirm. Setup happens in
 * onActivityCreated: it reads the list from the arguments, records the ids of the items already
 * selected, and installs the adapter, whose taps call back into onToggle. The confirm button is
 * enabled only while at least one item is selected. Closing with the icon restores the recorded
 * selection before dismissing, while confirming passes every item to
 * participationModeFilterListener.
 */
package com.galsatro.app.features.search.filter.participation

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zenderio.toolkit.kotlin.Utils.extensions.bundleOf
import com.galsatro.app.databinding.BottomSheetParticipationFilterLayoutBinding
import com.galsatro.app.features.base.list.ParticipationModeListAdapter
import com.galsatro.app.features.base.list.SingleSelectItemInterface
import com.galsatro.app.models.data.shared.BaseListInterface
import com.galsatro.app.shared.tracking.AnalyticsCategory
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.TrackingManager
import org.koin.android.ext.android.inject

class ParticipationFilterBottomSheet : BottomSheetDialogFragment(), SingleSelectItemInterface {

    private lateinit var binding: BottomSheetParticipationFilterLayoutBinding
    private val trackingManager: TrackingManager by inject()
    /**
     * Assigned by the caller; when it is null, confirming only dismisses the sheet and reports
     * nothing.
     */
    var participationModeFilterListener: ParticipationFilterListener? = null
    /**
     * Holds the ids selected when the list was first shown. It is filled only while empty, so
     * later setups keep the first record.
     */
    private val initialList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BottomSheetParticipationFilterLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btConfirm.setOnClickListener {
            confirmClick()
            dismiss()
        }
    }

    /**
     * Marks each item selected only if its id was recorded. For example, with A selected at open
     * and B toggled on afterwards, A ends on and B ends off. Nothing is restored when no item was
     * selected at open.
     */
    private fun resetToPreviousState() {
        if (initialList.isNotEmpty()) {
            (binding.rvParticipationModes.adapter as ParticipationModeListAdapter).getUpdatedItems().forEach { item ->
                item.isSelected = initialList.contains(item.id)
            }
            (binding.rvParticipationModes.adapter as ParticipationModeListAdapter).notifyDataSetChanged()
        }
    }

    private fun initParticipationModeList(items: List<BaseListInterface>){
        if (initialList.isEmpty() && items.isNotEmpty()) {
            initialList.addAll(items.filter { it.isSelected }.map { it.id })
        }
        // Passing this as singleSelectItemInterface sends item taps to onToggle.
        binding.rvParticipationModes.adapter = ParticipationModeListAdapter(items, singleSelectItemInterface = this)
        checkButtonState()
    }

    private fun getSelectedItems(): List<BaseListInterface> {
        return (binding.rvParticipationModes.adapter as ParticipationModeListAdapter).getUpdatedItems()
            .filter { it.isSelected }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // The arguments hold the list passed to newInstance, read back through the string list accessor
        @Suppress("UNCHECKED_CAST")
        val list  = (arguments?.getStringArrayList(keyObjectId)?.toList() ?: emptyList()) as List<BaseListInterface>
        initParticipationModeList(list)

        binding.ivClose.setOnClickListener {
            resetToPreviousState()
            dismiss()
        }

        trackingManager.trackEvent(
            AnalyticsEvent.SET,
            AnalyticsCategory.FILTER,
            "participation_modes_filter"
        )
    }

    private fun checkButtonState() {
        // Enabled as soon as any item is selected, so the sheet cannot be confirmed with an empty
        // selection.
        binding.btConfirm.isEnabled = (binding.rvParticipationModes.adapter as ParticipationModeListAdapter).getUpdatedItems().firstOrNull { it.isSelected } != null
    }

    private fun confirmClick() {
        // Sends all adapter items, not only the selected ones, so receivers must check isSelected
        // themselves.
        participationModeFilterListener?.onParticipationSelection(
            participationList = (binding.rvParticipationModes.adapter as ParticipationModeListAdapter).getUpdatedItems()
        )
    }

    override fun onToggle(position: Int) {
        val adapter = binding.rvParticipationModes.adapter
        if(adapter is ParticipationModeListAdapter) {
            adapter.toggleItem(position)
            // Refreshes the whole list after the toggle, then re-evaluates whether confirm is
            // allowed.
            adapter.notifyDataSetChanged()
            checkButtonState()
        }
    }

    companion object {
        private const val keyObjectId = "keyObjectId"

        fun newInstance(participationModeList: List<BaseListInterface>) = ParticipationFilterBottomSheet().apply {
            // Stores the list under keyObjectId, where onActivityCreated reads it back.
            arguments = bundleOf(keyObjectId to participationModeList)
        }
    }

    interface ParticipationFilterListener {
        fun onParticipationSelection(participationList: List<BaseListInterface>)
    }
}
