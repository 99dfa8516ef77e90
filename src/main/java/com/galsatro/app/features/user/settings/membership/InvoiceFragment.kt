/*
 * Lists the member's invoices and, when one is tapped, downloads its PDF with the system
 * DownloadManager into the public Downloads folder, then opens it in a PDF viewer.
 * onActivityCreated installs the adapter before loading invoices, because the load finds that
 * adapter through the RecyclerView. A tap marks the invoice as downloading and passes it to
 * handleDownload, which builds the file name and URL. startDownload then either asks for storage
 * permission, with the retry in onRequestPermissionsResult, or enqueues the request. A receiver
 * registered between onResume and onPause matches the finished download ID and opens the file, so
 * fileName, selectedInvoice and downloadID track one download at a time.
 */
package com.galsatro.app.features.user.settings.membership

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenderio.toolkit.kotlin.GlobalListItemListener
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleBaseListItemHolder
import com.zenderio.toolkit.kotlin.UI.RecyclerView.AbstractAdapterDelegate
import com.zenderio.toolkit.kotlin.UI.RecyclerView.ToolkitDelegationAdapter
import com.zenderio.toolkit.kotlin.animation.recyclerview.RvAnimationAdapter
import com.galsatro.app.R
import com.galsatro.app.data.Enums
import com.galsatro.app.data.GlobalParams
import com.galsatro.app.features.base.fragments.RxBaseFragment
import com.galsatro.app.models.data.membership.InvoiceModel
import com.galsatro.app.shared.MembershipManager
import com.galsatro.app.shared.tracking.AnalyticsEvent
import com.galsatro.app.shared.tracking.AnalyticsScreen
import com.galsatro.app.shared.tracking.TrackingManager
import com.galsatro.app.ui.elements.ContentLoadingProgress
import com.galsatro.app.ui.elements.membership.InvoiceItem
import com.galsatro.app.utils.Listeners
import com.galsatro.app.utils.extensions.hide
import com.galsatro.app.utils.extensions.show
import com.galsatro.app.utils.extensions.subscribeOnDefaultSchedulers

import java.io.File

import org.koin.android.ext.android.inject

class InvoiceFragment : RxBaseFragment() {

    private val mMembershipManager: MembershipManager by inject()

    private val mTrackingManager: TrackingManager by inject()

    private var clickListener: Listeners.OnChangePaymentInfoClickListener? = null

    /**
     * Null until the first enqueue, so no broadcast can match before then; each new enqueue
     * overwrites it, so only the most recent download leads to openPdf.
     */
    private var downloadID: Long? = null

    private var selectedInvoice: InvoiceModel? = null

    /**
     * Lets onRequestPermissionsResult recognise the answer to the storage request made in
     * startDownload.
     */
    private val DOWNLOAD_REQUEST_CODE = 4321

    /**
     * Shared by handleDownload, startDownload, the receiver and openPdf; a second tap before the
     * first download finishes replaces it, and the receiver then looks for the newer name.
     */
    private var fileName = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_invoice, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mTrackingManager.trackScreen(AnalyticsScreen.INVOICE, activity)

        // Must come before loadInvoices: if no adapter is set, asDelegationAdapter yields null and
        // the loaded items are silently dropped.
        setupRecyclerView()
        view?.findViewById<AppCompatButton>(R.id.btnUpdatePaymentInfo)?.setOnClickListener {
            clickListener?.onChangePaymentInfoClicked()
        }

        loadInvoices()
    }

    override fun onResume() {
        setNavigationItem(Enums.NavigationItem.INVOICE)
        super.onResume()

        // Paired with the unregister in onPause, so each registration is removed exactly once.
        activity?.registerReceiver(onDownloadComplete, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    private fun loadInvoices() {
        view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.show()

        subscriptions.add(mMembershipManager.getInvoices()
            .subscribeOnDefaultSchedulers({
                view?.findViewById<ContentLoadingProgress>(R.id.contentLoadingProgress)?.hide()

                // An empty result shows the empty layout in place of the invoice group; the list
                // adapter is left untouched.
                if (it.isEmpty()) {
                    view?.findViewById<LinearLayout>(R.id.layoutEmpty)?.show(true)
                    view?.findViewById<Group>(R.id.groupInvoices)?.hide(true)
                } else {
                    view?.findViewById<LinearLayout>(R.id.layoutEmpty)?.hide(true)
                    view?.findViewById<Group>(R.id.groupInvoices)?.show(true)

                    // Items are ordered by createdAt.iso in descending order, so the largest value
                    // comes first.
                    view?.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter.asDelegationAdapter()?.let { adapter ->
                        adapter.items = it.sortedByDescending { invoice ->
                            invoice.createdAt.iso
                        }.toMutableList()
                    }
                    view?.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter.asDelegationAdapter()
                        ?.notifyDataSetChanged()
                }
            }))
    }

    private fun setupRecyclerView() {
        view?.findViewById<RecyclerView>(R.id.rvInvoice)?.also {
            it.layoutManager = LinearLayoutManager(context)
        }

        // Builds an InvoiceItem holder for any element that is an InvoiceModel, and routes taps on
        // it to the download flow below.
        val invoiceItemDelegate = AbstractAdapterDelegate({ InvoiceItem(it) },
            { element: Any? -> element is InvoiceModel },
            object : GlobalListItemListener<SimpleBaseListItemHolder<InvoiceModel>> {
                override fun onListItemClick(item: SimpleBaseListItemHolder<InvoiceModel>?) {
                    mTrackingManager.trackEvent(AnalyticsEvent.DOWNLOAD_INVOICE)
                    // The flag is set and the list refreshed before the download starts, so the
                    // row shows its downloading state at once.
                    item?.mData?.isDownloading = true
                    view?.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter.asDelegationAdapter()
                        ?.notifyDataSetChanged()

                    // Kept so a granted permission can restart the download and so openPdf or a
                    // refusal can clear the flag on the same object.
                    selectedInvoice = item?.mData
                    selectedInvoice?.also {
                        handleDownload(it)
                    }
                }
            })
        val adapter = ToolkitDelegationAdapter(ArrayList())
        adapter.addDelegate(invoiceItemDelegate)
        view?.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter = adapter
    }

    fun setButtonClickListener(clickListener: Listeners.OnChangePaymentInfoClickListener?) {
        this.clickListener = clickListener
    }

    private fun handleDownload(invoice: InvoiceModel) {
        val title = resources.getString(invoice.type.titleRes)
        val time = invoice.createdAt.defaultFormatNoDays(requireContext())
        // The name is the title, an underscore and the formatted time, with no extension; the same
        // string is the DownloadManager title and the file name.
        fileName = "${title}_$time"
        val file = File(downloadPath(fileName))
        // Removing an earlier copy means the file the receiver later finds at this path comes from
        // this download.
        if (file.exists()) {
            file.delete()
        }
        // The PDF address is built from the base URL, the invoice's objectId and its securityCode.
        val url = "${GlobalParams.baseUrl}invoices/member/${invoice.objectId}/${invoice.securityCode}/pdf"

        startDownload(url)
    }

    private fun startDownload(url: String) {
        context?.let { context ->
            if (ContextCompat.checkSelfPermission(context, WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Nothing is enqueued on this path; if permission is granted,
                // onRequestPermissionsResult calls handleDownload again, which rebuilds the name
                // and deletes any old file.
                requestPermissions(arrayOf(WRITE_EXTERNAL_STORAGE), DOWNLOAD_REQUEST_CODE)
            } else {
                val request = DownloadManager.Request(Uri.parse(url))
                request.setTitle(fileName)
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                // Same folder and name as downloadPath(fileName), which lets the receiver locate
                // the finished file.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                // The ID returned here is what the receiver compares against the broadcast's
                // EXTRA_DOWNLOAD_ID.
                downloadID = manager.enqueue(request)
            }
        }
    }

    fun downloadPath(fileName: String): String {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/" + fileName
    }

    private val onDownloadComplete = object: BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // If the extra is absent, -1 is used; any ID other than the stored one is ignored.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            if (downloadID == id) {
                // An ActivityNotFoundException from starting the viewer is swallowed; by then
                // openPdf has already cleared the downloading flag.
                try {
                    val file = File(downloadPath(fileName))
                    if (file.exists()) {
                        openPdf(file)
                    }
                } catch (e: ActivityNotFoundException) {
                    // ignore
                }
            }
        }
    }

    private fun openPdf(file: File) {
        // The downloading flag is cleared when the finished file is opened or the permission is
        // refused; if the file is missing or the fragment is paused, the item keeps showing as downloading.
        selectedInvoice?.isDownloading = false
        view?.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter.asDelegationAdapter()?.notifyDataSetChanged()
        // The package name is passed as the FileProvider authority, so the content URI is looked
        // up under that authority.
        val uri = FileProvider.getUriForFile(requireContext(), requireContext().packageName, file)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        // Grants the chosen viewer read access to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, fileName))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Only this fragment's download request for storage permission is handled; other results
        // are ignored.
        if (requestCode == DOWNLOAD_REQUEST_CODE && permissions.isNotEmpty() && permissions[0] == WRITE_EXTERNAL_STORAGE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectedInvoice?.also {
                    handleDownload(it)
                }
            } else {
                // On refusal, the flag is cleared and the list refreshed, so the row stops showing
                // as downloading.
                selectedInvoice?.isDownloading = false
                view?.findViewById<RecyclerView>(R.id.rvInvoice)?.adapter.asDelegationAdapter()?.notifyDataSetChanged()
            }
        }
    }

    override fun onPause() {
        activity?.unregisterReceiver(onDownloadComplete)
        super.onPause()
    }

    // Unwraps an animation adapter to reach the underlying delegation adapter, if any.
    private fun RecyclerView.Adapter<*>?.asDelegationAdapter(): ToolkitDelegationAdapter? {
        // Returns null when the adapter is null or of another type, so the callers' ?. chains then
        // do nothing.
        return when (this) {
            is RvAnimationAdapter -> mAdapter as? ToolkitDelegationAdapter
            else -> this as? ToolkitDelegationAdapter
        }
    }
}
