/*
 * Holds the selected and active membership product and forwards membership actions to
 * MembershipApi, returning its Observables unchanged. Invoices come from a Parse query instead.
 * activeProduct is filled from the current user only when setCurrentProduct is called, so it
 * reflects the user at that moment.
 */
package com.galsatro.app.shared

import android.content.Context
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.membership.ChangeProductStartDateModel
import com.galsatro.app.models.data.membership.InvoiceModel
import com.galsatro.app.models.data.membership.MembershipActionRequestModel
import com.galsatro.app.models.data.membership.MembershipActionsResponse
import com.galsatro.app.models.data.membership.MembershipInfo
import com.galsatro.app.models.data.membership.ParseInvoice
import com.galsatro.app.models.data.membership.PauseRequestModel
import com.galsatro.app.models.data.products.Product
import com.galsatro.app.net.api.MembershipApi
import com.parse.ParseQuery
import okhttp3.ResponseBody
import rx.Observable
import rx.parse.ParseObservable
import java.util.Date

class MembershipManager(private val context: Context,
                        private val membershipApi: MembershipApi,
                        private val userManager: UserManager) {

    var selectedProduct: Product? = null
        set(value) {
            field = value
        }
    var keepSelectedProduct: Boolean = false
        set(value) {
            field = value
        }
    var activeProduct: Product? = null
        set(value) {
            field = value
        }
    var productId: String? = null
    var productName: String? = null
    var startAfterPauseDate: Date? = null

    /**
     * Copies apiProduct of the current user. With no user, activeProduct becomes null.
     */
    fun setCurrentProduct() {
        activeProduct = userManager.getUser()?.apiProduct
    }

    fun getMembershipInfo(): Observable<MembershipInfo> {
        return membershipApi.getMembershipInfo()
    }

    fun getMembershipActions(): Observable<MembershipActionsResponse> {
        return membershipApi.getMembershipActions()
    }

    fun deletePause(actionId: String): Observable<ResponseBody> {
        return membershipApi.deletePause(actionId)
    }

    fun changeProductStartDate(actionId: String, changeProductStartDateRequestModel: ChangeProductStartDateModel): Observable<ResponseBody> {
        return membershipApi.changeProductStartDate(actionId, changeProductStartDateRequestModel)
    }

    fun createPause(createPauseRequestModel: PauseRequestModel): Observable<ResponseBody> {
        return membershipApi.createPause(createPauseRequestModel)
    }

    fun createMembershipAction(membershipActionRequestModel: MembershipActionRequestModel): Observable<ResponseBody> {
        return membershipApi.createMembershipAction(membershipActionRequestModel)
    }

    fun getInvoices(): Observable<List<InvoiceModel>> {
        // Clears every cached Parse query result first, so no earlier cached result is reused. It
        // then queries invoices of the current user with status SUCCESS.
        ParseQuery.clearAllCachedResults()
        val query = ParseInvoice.getQuery()
        query.whereEqualTo("user", userManager.getUser())
        query.whereEqualTo("status", "SUCCESS")
        // Each ParseInvoice is mapped to its data class and the results are gathered into one
        // list, emitted once when the find finishes.
        return ParseObservable.find(query).map { it.getDataClass() }.toList()
    }
}
