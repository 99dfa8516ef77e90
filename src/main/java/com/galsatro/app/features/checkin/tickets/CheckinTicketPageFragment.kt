/*
 * Shows a single ticket. newInstance stores the ticket in the fragment arguments under "ticket",
 * which keeps it across fragment recreation. Once the view exists, onViewCreated reads it back and
 * copies its fields into the text views and the profile image. Null text fields show as empty
 * strings, and the profile image falls back to a default avatar.
 */
package com.galsatro.app.features.checkin.tickets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.zenderio.toolkit.kotlin.Utils.extensions.asString
import com.zenderio.toolkit.kotlin.Utils.extensions.withArguments
import com.galsatro.app.R
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.utils.extensions.loadImage

import de.hdodenhof.circleimageview.CircleImageView

class CheckinTicketPageFragment : RxBaseFragment() {
    companion object {
        //#region ::::::::::::::::::::NEW INSTANCE:::::::::::::::::::::::
        fun newInstance(
                ticket: CheckInTicketUiModel
        ): CheckinTicketPageFragment {
            return CheckinTicketPageFragment().withArguments(
                    "ticket" to ticket
            )
        }
        //#endregion
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return setView(R.layout.fragment_checkin_ticket_page, inflater, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a ticket argument the method returns early and every view keeps its layout
        // defaults.
        val ticket = arguments?.getParcelable<CheckInTicketUiModel>("ticket") ?: return

        getView()?.findViewById<AppCompatTextView>(R.id.tvTicketTitle)?.text = ticket.title ?: ""
        // Nulls are dropped before joining, so with partnerTitle "A" and partnerInfo null only "A"
        // is shown, with no stray newline.
        getView()?.findViewById<AppCompatTextView>(R.id.tvTicketDescription)?.text = listOf(ticket.partnerTitle, ticket.partnerInfo).filterNotNull().asString("\n")
        getView()?.findViewById<AppCompatTextView>(R.id.tvTicketDateTime)?.text = ticket.time ?: ""

        // Marking the name selected lets a marquee ellipsize scroll if the layout uses one; a
        // TextView scrolls only while selected or focused.
        getView()?.findViewById<AppCompatTextView>(R.id.tvUserName)?.isSelected = true
        getView()?.findViewById<AppCompatTextView>(R.id.tvUserName)?.text = ticket.userTitle ?: ""
        getView()?.findViewById<AppCompatTextView>(R.id.tvUserMembershipID)?.text = ticket.userMemberId
                ?: ""

        // Null and empty picture values both get the default avatar directly, so loadImage is only
        // called with a non-empty value, again with the default avatar passed in.
        if (ticket.userPicture.isNullOrEmpty())
            getView()?.findViewById<CircleImageView>(R.id.ivProfileImage)?.setImageResource(R.drawable.drawable_shared_default_avatar_large)
        else
            getView()?.findViewById<CircleImageView>(R.id.ivProfileImage)?.loadImage(ticket.userPicture, R.drawable.drawable_shared_default_avatar_large)
    }

}
