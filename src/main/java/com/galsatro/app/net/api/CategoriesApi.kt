/*
 * Fetches the category list, optionally filtered by a regions query parameter that Retrofit drops
 * when null.
 */
package com.galsatro.app.net.api

import com.galsatro.app.models.data.category.Category
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface CategoriesApi {
    @GET("search/categories")
    fun getCategories(@Query("regions") regions: String? = null): Observable<List<Category>>
}
