/*
 * Loads the product list with or without a user id and validates coupon codes. Null optional
 * filters are left out of the query, so getProductList with only a user id sends no query string.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.products.CouponCode
import com.galsatro.app.models.data.products.ProductListResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface ProductApi {

    @GET("products/{user_id}")
    fun getProductList(
            @Path(value = "user_id") userId: String,
            @Query("country") country: String? = null,
            @Query("promotions") promotions: String? = null,
            @Query("couponCode") couponCode: String? = null
    ): Observable<ProductListResponse>

    @GET("products")
    fun getProductListWithoutUser(@Query("country") country: String? = null,
                                  @Query("couponCode") couponCode: String? = null): Observable<ProductListResponse>

    /**
     * The coupon code is URL-encoded into the path, so a slash or space is escaped rather than
     * splitting the path.
     */
    @POST("coupons/{coupon}/validate")
    fun checkCoupon(@Path("coupon") couponCode: String): Observable<CouponCode>

}
