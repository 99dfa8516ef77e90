/*
 * Bottom sheet offering one action on a comment. newInstance stores isSelf and an object id in the
 * arguments, and onCreateView reads isSelf back. The whole sheet is a single tap target that
 * dismisses it and passes both values to commentReactionListener. onActivityCreated then picks the
 * delete or the flag text and icon from isSelf. The caller must set the listener before the tap;
 * otherwise the tap only dismisses the sheet.
 */
package com.galsatro.app.features.feed.details.comments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galsatro.app.R
import org.jetbrains.anko.bundleOf

class CommentReactionBottomSheet : BottomSheetDialogFragment() {

    private var isSelf: Boolean = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.bottom_sheet_comment_reaction, container, false)

        // Missing arguments fall back to false, so a sheet built without newInstance shows the
        // flag option.
        isSelf = arguments?.getBoolean(keyIsSelf, false) ?: false

        view?.setOnClickListener {
            // Dismissing with state loss allowed avoids an exception if the tap arrives after the
            // host has saved its state.
            dismissAllowingStateLoss()
            commentReactionListener?.onCommentReaction(isSelf, arguments?.getString(keyObjectId))
        }

        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (isSelf) {
            view?.findViewById<AppCompatTextView>(R.id.textView)?.setText(R.string.button_delete)
            view?.findViewById<AppCompatImageView>(R.id.imageView)?.setImageResource(R.drawable.img_feed_comment_delete)
        } else {
            view?.findViewById<AppCompatTextView>(R.id.textView)?.setText(R.string.button_flag)
            view?.findViewById<AppCompatImageView>(R.id.imageView)?.setImageResource(R.drawable.img_feed_comment_flag)
        }
    }

    var commentReactionListener: CommentReactionListener? = null

    interface CommentReactionListener {
        fun onCommentReaction(isSelf: Boolean, objectId: String?)
    }

    companion object {
        private const val keyIsSelf = "keyIsSelf"
        private const val keyObjectId = "keyObjectId"

        fun newInstance(isSelf: Boolean, objectId: String) = CommentReactionBottomSheet().apply {
            arguments = bundleOf(
                    keyIsSelf to isSelf,
                    keyObjectId to objectId)
        }
    }
}
