/*
 * Shows a help screen whose list is filled from helpManager's FAQ stream and whose taps open an
 * email, the in-app messenger or an account-deletion email. The offset flag travels through the
 * fragment arguments: newInstance stores it, onCreate reads it, and onActivityCreated applies it
 * to the list before wiring the adapter. The adapter is created before obsereveFaqs subscribes,
 * because results are ignored while faqAdapter is null. onResume resets the toolbar each time the
 * screen is shown again.
 */
package com.galsatro.app.features.user.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.features.base.activities.GlobalActivity
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.features.user.HelpManager
import com.galsatro.app.models.data.user.HelpItemType
import com.galsatro.app.shared.RegionManager
import com.galsatro.app.shared.messaging.IntercomManager
import com.galsatro.app.utils.extensions.addStatusBarAndActionBarOffset
import com.galsatro.app.utils.isMyClubs
import kotlinx.android.synthetic.main.fragment_help.*
import org.koin.android.ext.android.inject
import unnamed.Logger

class HelpFragment : RxBaseFragment() {

    private val mIntercomManager by inject<IntercomManager>()
    private val regionManager by inject<RegionManager>()
    private val helpManager by inject<HelpManager>()
    private var faqAdapter: FaqAdapter? = null
    private var addActionBarOffset = false

    companion object {
        private const val KEY_ADD_ACTION_BAR_OFFSET = "KEY_ADD_ACTION_BAR_OFFSET"

        fun newInstance(addStatusBarOffset: Boolean): HelpFragment {
            val bundle = Bundle().apply {
                putBoolean(KEY_ADD_ACTION_BAR_OFFSET, addStatusBarOffset)
            }
            return HelpFragment().apply {
                arguments = bundle
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Comparing with true makes a null arguments bundle read as false, just like a missing
        // key.
        addActionBarOffset = arguments?.getBoolean(KEY_ADD_ACTION_BAR_OFFSET, false) == true
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? = inflater
            .inflate(R.layout.fragment_help, container, false)


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (addActionBarOffset) {
            listFaq.addStatusBarAndActionBarOffset()
        }

        // Requires an attached activity. Item types other than these three are ignored when
        // tapped.
        faqAdapter = FaqAdapter(activity!!) {
            when (it) {
                HelpItemType.Email -> openEmail()
                HelpItemType.Chat -> mIntercomManager.displayMessenger()
                HelpItemType.DeleteAccount -> openEmail(getString(R.string.help_delete_account))
                else -> {
                }
            }
        }

        listFaq.adapter = faqAdapter
        listFaq.layoutManager = LinearLayoutManager(activity)
        obsereveFaqs()
    }


    // Support address depends on the app flavour and, for one flavour, on the user's country
    private fun openEmail(subject: String? = null) {
        // Within the isMyClubs branch, a country code of "CH" or "ch" picks the first address. A
        // null country gives a null code, equals returns false, and the second address is used.
        val email = if (isMyClubs()) {
            if (regionManager
                            .getUserCountry()?.code.equals("ch", true)) "support@alpha.example" else {
                "support@beta.example"
            }
        } else "support@gamma.example"

        // The subject extra is added only when a subject is passed. takeIf drops the intent if the
        // fragment is detached or no app can handle mailto, and then only a debug log is written.
        Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
                .apply {
                    subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) }
                }
                .takeIf {
                    activity != null && it.resolveActivity(activity!!.packageManager) != null
                }
                ?.let {
                    startActivity(it)
                } ?: Logger.d("No email clients found")
    }


    private fun obsereveFaqs() {
        // Each emitted FAQ batch is appended through addFaqs, not swapped in.
        addSubscription(helpManager.getFaqs(), {
            faqAdapter?.addFaqs(it)
        })
    }


    override fun onResume() {
        (activity as GlobalActivity)
                .setupToolbar(Enums.NavigationItem.HELP)
        setToolbarTitle(getString(R.string.controller_title_help))
        super.onResume()
    }
}
