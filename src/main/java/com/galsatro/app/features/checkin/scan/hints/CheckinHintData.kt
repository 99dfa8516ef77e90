/*
 * Pair of string resource ids, a title and a description, for one hint card.
 */
package com.galsatro.app.features.checkin.scan.hints

import androidx.annotation.StringRes
import com.zenderio.toolkit.kotlin.UI.BaseClasses.ItemViewType

data class CheckinHintData(
        @StringRes val title: Int,
        @StringRes val description: Int
) : ItemViewType
