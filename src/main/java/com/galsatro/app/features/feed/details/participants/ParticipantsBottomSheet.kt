/*
 * Bottom sheet that lists a feed item's participants. The companion `show` wraps the list in
 * fragment arguments, and `onCreate` copies them into `participants`. `onActivityCreated` then
 * sets up the recycler and fills it. Because the sheet is its own `ParticipantsInteractions`, a
 * tap on a row comes back to `onParticipantSelected`, which opens `ParticipantActivity` for users
 * that have an image.
 */
package com.galsatro.app.features.feed.details.participants

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsatro.app.R
import com.galsatro.app.models.data.feed.FeedItem
import com.galsatro.app.models.data.feed.FeedUser
import com.galsatro.app.utils.extensions.getItem
import com.galsatro.app.utils.extensions.updateItems
import kotlinx.android.synthetic.main.bottom_sheet_participants.view.*
import org.jetbrains.anko.bundleOf

class ParticipantsBottomSheet: BottomSheetDialogFragment(), ParticipantsInteractions {

    companion object {
        private const val keyParticipants = "keyParticipants"
        fun newInstance(participants: List<FeedUser>) = ParticipantsBottomSheet().apply {
            arguments = bundleOf (
                keyParticipants to participants
            )
        }

        fun show(fragmentManager: FragmentManager, feedItem: FeedItem?){
            // A null feed item or a null user list shows nothing.
            val activeUsers  = feedItem?.users ?: return
            show(fragmentManager, activeUsers)
        }

        fun show(fragmentManager: FragmentManager, participants: List<FeedUser>){
            val bottomSheetDialogFragment = newInstance(participants)
            val tag = ParticipantsBottomSheet::class.java.canonicalName
            // `commitAllowingStateLoss` does not throw if the host has already saved its state,
            // but the added sheet can then be lost when that state is restored.
            fragmentManager.beginTransaction()
                .add(bottomSheetDialogFragment, tag)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Filled only from the arguments in `onCreate`; missing arguments leave it empty and the list
     * blank.
     */
    private val participants: ArrayList<FeedUser> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        arguments?.getParcelableArrayList<FeedUser>(keyParticipants)?.let { participants.addAll(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_participants, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (view?.parent as? View)?.apply {
            // The container holding the sheet's view is made transparent, so only the layout's own
            // background is drawn.
            setBackgroundColor(Color.TRANSPARENT)
        }
        setupRecycler()
        view?.recyclerView?.updateItems(participants, false)
    }

    private fun setupRecycler() {
        view?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.setHasFixedSize(true)
            // The adapter is created only when absent, so a repeated setup keeps the existing one
            // and its items.
            if(recyclerView.adapter == null) {
                recyclerView.adapter = ParticipantsAdapter(this)
            }
        }
    }

    /**
     * `position` is the tapped holder's adapter position. A row whose item is not a `FeedUser` is
     * ignored.
     */
    override fun onParticipantSelected(position: Int) {
        val user = view?.recyclerView?.getItem(position) as? FeedUser ?: return
        // Users without an image open nothing. The viewer's title uses `firstName`, while the row
        // shows `name()`.
        if (!user.imageUrl.isNullOrBlank()){
            val activity = activity ?: return
            ParticipantActivity.start(
                activity,
                imageUrl = user.imageUrl ?: "",
                name = user.firstName)
        }
    }
}
