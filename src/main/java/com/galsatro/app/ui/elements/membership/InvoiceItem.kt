/*
 * Binds one invoice to the element_invoice_item layout. It shows the creation date and the type
 * title. While the invoice is downloading, a progress bar takes the place of the download icon.
 */
package com.galsatro.app.ui.elements.membership

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.zenderio.toolkit.kotlin.UI.BaseClasses.SimpleConstraintListItem
import com.galsatro.app.R
import com.galsatro.app.models.data.membership.InvoiceModel

class InvoiceItem(context: Context) : SimpleConstraintListItem<InvoiceModel>(context) {

    init {
        setConstraintView(R.layout.element_invoice_item)
    }

    override fun onDataReady(data: InvoiceModel) {
        findViewById<AppCompatTextView>(R.id.tvDate)?.text = data.createdAt.defaultFormatNoDays(context)
        findViewById<AppCompatTextView>(R.id.tvType)?.text = resources.getString(data.type.titleRes)

        // Both branches set both views, so exactly one of the icon and the progress bar is
        // visible. A view rebound with new data never keeps the state set for the earlier data.
        if(data.isDownloading) {
            findViewById<AppCompatImageView>(R.id.ivDownload)?.visibility = GONE
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = VISIBLE
        } else {
            findViewById<AppCompatImageView>(R.id.ivDownload)?.visibility = VISIBLE
            findViewById<ProgressBar>(R.id.progressBar)?.visibility = GONE
        }
    }
}
