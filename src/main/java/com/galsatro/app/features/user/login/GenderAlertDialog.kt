/*
 * Builds a dialog that lets the user pick one gender from a list, then confirm or cancel. The list
 * adapter reports taps back through onDialogListClick, which records the position and keeps a
 * single row selected. The OK button is enabled once a row is selected. OK passes the chosen
 * GenderListItem to onConfirmed, and Cancel calls onCancel.
 */
package com.galsatro.app.features.user.login

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.list.MainListAdapter
import com.galsatro.app.models.data.shared.GenderListItem
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.inflated
import kotlinx.android.synthetic.main.dialog_select_gender.view.*

class GenderAlertDialog(activity: Activity) : AlertDialog.Builder(activity), Listeners.OnDialogListClickListener {

    var onConfirmed: ((GenderListItem) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    private val genders = arrayListOf(
            GenderListItem(R.string.gender_male, Enums.UserGender.GENDER_MALE),
            GenderListItem(R.string.gender_female, Enums.UserGender.GENDER_FEMALE)
    )

    private var view: View? = null

    // -1 means nothing is chosen yet, and the OK listener ignores any position outside the genders
    // indices.
    private var selectedPosition = -1

    init {
        view = activity.layoutInflater.inflate(R.layout.dialog_select_gender, null)

        setView(view)

        initUi()
    }

    private fun initUi() {
        // Runs before this class assigns the adapter below, so no selected item is found and OK
        // starts disabled.
        checkButtonState()

        view?.inflated {
            it.recyclerView?.inflated { inflatedView ->
                val list = inflatedView as RecyclerView

                list.layoutManager = LinearLayoutManager(context)

                list.adapter = MainListAdapter(genders, this@GenderAlertDialog)
            }

            it.btnOk?.setOnClickListener {
                if (selectedPosition in 0 until genders.size) onConfirmed?.invoke(genders[selectedPosition])
            }

            it.btnCancel?.setOnClickListener { onCancel?.invoke() }
        }
    }

    override fun onDialogListClick(position: Int) {
        // Recorded even when the tapped row is already selected, so OK always confirms the last
        // tapped position.
        selectedPosition = position

        (view?.recyclerView?.adapter as? MainListAdapter)?.also {
            if (!it.isSelected(position)) {
                // Sets every row's flag so only the tapped row is selected: tapping 1 turns row 0
                // off and row 1 on.
                it.items.forEachIndexed { index, _ -> it.toggleItem(index, index == position) }

                checkButtonState()

                it.notifyDataSetChanged()
            }
        }
    }

    private fun checkButtonState() {
        val selected = (view?.recyclerView?.adapter as? MainListAdapter)?.items?.firstOrNull { it.isSelected() }

        view?.btnOk?.isEnabled = selected != null
    }
}
