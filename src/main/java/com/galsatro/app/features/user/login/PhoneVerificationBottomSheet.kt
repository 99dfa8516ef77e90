/*
 * Shows a bottom sheet that hosts the phone verification view, held in the expanded state, and
 * hands a verified number to phoneVerificationListener before closing. onCreateView pins the sheet
 * and inflates the binding. onActivityCreated then fills in the first country from
 * CountryFlagDialog and wires the view's callbacks. Those callbacks drive the progress bar, show
 * Retrofit errors, close the sheet, and open a country picker whose choice rewrites the flag and
 * prefix.
 */
package com.galsatro.app.features.user.login

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsatro.app.databinding.BottomsheetPhoneVerificationBinding
import com.galsatro.app.features.country.CountryFlagDialog
import com.galsatro.app.net.RetrofitException
import com.galsatro.app.ui.elements.AlertDialogHolder
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.show
import java.util.Locale

/**
 * A fragment that displays a Phone Verification bottom sheet dialog.
 */
class PhoneVerificationBottomSheet: BottomSheetDialogFragment() {
    companion object{
        fun newInstance(): PhoneVerificationBottomSheet {
            return PhoneVerificationBottomSheet()
        }
    }

    /**
     * Set in onCreateView; any access before that throws, because the property is lateinit.
     */
    lateinit var binding:BottomsheetPhoneVerificationBinding
    interface PhoneVerificationListener {
        fun onVerifyOK(phone: String)
    }
    /**
     * Receives the verified number just before the sheet dismisses itself. When it is null, the
     * number is dropped.
     */
    var phoneVerificationListener: PhoneVerificationListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Keep the sheet expanded, even when it is dragged
        setBottomSheetDragState()

        // The view is not attached to the container, because the fragment adds the returned root
        // itself.
        binding = BottomsheetPhoneVerificationBinding.inflate(inflater,container,false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as View).setBackgroundColor(Color.TRANSPARENT)

        // init view
        binding.phoneVerificationHolder.setPhoneNumber(binding.phoneVerificationHolder.editTextPhone.text.toString())
        // An empty click listener makes the holder clickable, so taps on it are consumed there
        // instead of reaching the views underneath.
        binding.phoneVerificationHolder.setOnClickListener {  }
        binding.phoneVerificationHolder.visibility = VISIBLE
        binding.phoneVerificationHolder.activate()

        //country code dropdown
        val countryDialog = CountryFlagDialog(requireActivity())
        // The first list entry is the default. With an empty list, both the flag and the prefix
        // become empty strings.
        val defaultCountry = countryDialog.getCountryList().firstOrNull()
        binding.phoneVerificationHolder.textviewFlag.text = getCountryEmoji(defaultCountry?.code ?: "")
        binding.phoneVerificationHolder.textviewCountry.text = defaultCountry?.prefix ?: ""

        // listener for action
        binding.phoneVerificationHolder.setVerifyListener(object: Listeners.OnPhoneVerificationListener {
            override fun onVerifyOK(phone: String) {
                hideLoading()

                binding.phoneVerificationHolder.visibility = GONE
                phoneVerificationListener?.onVerifyOK(phone)

                // Dismissing last means the outer listener runs while the sheet and its binding
                // are still alive.
                this@PhoneVerificationBottomSheet.dismiss()
            }
            override fun onVerifyNotOK(t: Throwable) {
                // Only Retrofit failures produce an error dialog; any other Throwable is ignored
                // here.
                if (t  is RetrofitException) {
                    AlertDialogHolder.showError(this@PhoneVerificationBottomSheet.context, t)
                }
            }

            override fun onProgressUpdate(showDialog: Boolean) {
                if(showDialog) {
                    showLoading()
                }else {
                    hideLoading()
                }
            }

            override fun onClosePress() {
                this@PhoneVerificationBottomSheet.dismiss()
            }

            override fun onFlagClick() {
                showCountryDropdown()
            }

        })
    }

    private fun showLoading() {
        binding.progressBar.show(false)
    }

    private fun hideLoading() {
        binding.progressBar.hide(false)
    }

    // Expand the bottomsheet by default
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState).let { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<FrameLayout>(R.id.design_bottom_sheet)
            bottomSheet?.let {
                BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return super.onCreateDialog(savedInstanceState)
    }

    /**
     * Expands the sheet and snaps it back to expanded whenever a drag starts, so it cannot be
     * dragged down. It casts dialog to BottomSheetDialog, so the dialog must already exist when
     * this is called.
     */
    private fun setBottomSheetDragState() {
        var behavior = (dialog as BottomSheetDialog).behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.addBottomSheetCallback(object : BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun showCountryDropdown() {
        // Declared before the builder so the confirm callback can dismiss the dialog created
        // afterwards. It is assigned before show(), so a tap always finds it.
        var countryDialog: AlertDialog? = null
        val activity = activity as AppCompatActivity
        val builder = CountryFlagDialog(activity).apply {
            setOnConfirmed {
                countryDialog?.dismiss()
                binding.phoneVerificationHolder.textviewFlag.text = getCountryEmoji(it.code.toUpperCase())
                binding.phoneVerificationHolder.textviewCountry.text = it.prefix
            }
        }
        builder.create().apply {
            setCancelable(true)
            countryDialog = this
        }.show()
    }

    fun getCountryEmoji(countryCode: String): String {
        // Shifts each character's code point by the fixed offset and concatenates the results. For
        // "AB", 'A' (65) becomes 127462 and 'B' (66) becomes 127463. Characters outside A–Z are
        // shifted too, and an empty code yields an empty string.
        return countryCode.uppercase(Locale.US).map {
            Character.codePointAt(it.toString(), 0) + 127397
        }.joinToString(separator = "") {
            String(Character.toChars(it))
        }
    }
}
