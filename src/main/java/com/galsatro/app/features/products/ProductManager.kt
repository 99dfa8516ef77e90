/*
 * Wraps ProductApi calls for the product list and for coupon checks. productList is a getter, so
 * every read fetches the current country and user again and returns a new Observable. The
 * application's public coupon ID is passed on both paths.
 */
package com.galsatro.app.features.products

import com.galsatro.app.MyClubsApplication
import com.galsatro.app.features.user.UserManager
import com.galsatro.app.models.data.products.CouponCode
import com.galsatro.app.models.data.products.ProductListResponse
import com.galsatro.app.net.api.ProductApi
import com.galsatro.app.shared.RegionManager

import rx.Observable

class ProductManager(
        private val productApi: ProductApi,
        private val regionManager: RegionManager,
        private val userManager: UserManager
) {

    val productList: Observable<ProductListResponse> get() {
        val countryCode = regionManager.getUserCountry()?.code
        val user = userManager.user

        // True when the user is null, when objectId is null (the safe call yields null, and null
        // != false), or when objectId is blank. Only a non-blank id takes the user-specific call.
        return if (user?.objectId?.isNullOrBlank() != false) {
            productApi.getProductListWithoutUser(countryCode, MyClubsApplication.mPublicCouponID )
        } else {
            productApi.getProductList(user?.objectId ?: "",countryCode,null,  MyClubsApplication.mPublicCouponID)
        }
    }

    fun checkCoupon(couponCode: String): Observable<CouponCode> = productApi.checkCoupon(couponCode)
}
