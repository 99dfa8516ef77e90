/*
 * Checks Category's get operator: a stored slug yields one category with its display name and
 * slug, and an unknown slug yields one null item, not an empty stream or an error. resetApp
 * follows each test.
 */
package com.galsatro.app.models.data.category

import com.galsatro.app.resetApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Category[slug]: a ParseQuery run through rx.parse.ParseObservable.find against parse-server. */
@RunWith(RobolectricTestRunner::class)
class CategoryTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun findsTheStoredCategory() {
        val category = Category["swimming"].toBlocking().single()
        assertEquals("Swimming", category.name)
        assertEquals("swimming", category.slug)
    }

    @Test
    fun unknownSlugGivesNull() {
        assertNull(Category["no-such-slug"].toBlocking().single())
    }
}
