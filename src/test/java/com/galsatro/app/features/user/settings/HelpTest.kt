/*
 * Opens the main screen's help icon and finds the FAQ row whose text is the first question. It
 * taps that question and checks two things: the answer text equals the matching answer string, and
 * the answer sits below the question.
 */
package com.galsatro.app.features.user.settings

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galsatro.app.R
import com.galsatro.app.awaitMain
import com.galsatro.app.features.main.MainActivity
import com.galsatro.app.resetApp
import com.galsatro.app.showsText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Help: a tapped question opens its answer below it. */
@RunWith(RobolectricTestRunner::class)
class HelpTest {

    @After
    fun tearDown() = resetApp()

    @Test
    fun tappedQuestionOpensItsAnswerBelowIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ivHelpIcon).performClick()
        val question = main.getString(R.string.faq_s1_q1)
        // row() searches the list's attached children again on each call instead of keeping one
        // view, so a row that is rebound after the tap is still found. It yields null until the
        // list exists and the question row is bound.
        fun row() = main.findViewById<RecyclerView>(R.id.listFaq)?.let { list -> (0 until list.childCount).map(list::getChildAt).firstOrNull { showsText(it, question) } }
        awaitMain { row() != null }
        row()!!.findViewById<View>(R.id.tvQuestion).performClick()
        awaitMain { row()!!.findViewById<View>(R.id.tvAnswer).isShown }

        val answer = row()!!.findViewById<TextView>(R.id.tvAnswer)
        assertEquals(main.getString(R.string.faq_s1_a1), answer.text.toString())
        // Comparing the answer's top with the question's bottom checks vertical order, so an
        // answer laid out beside or above the question fails.
        assertTrue(answer.top >= row()!!.findViewById<View>(R.id.tvQuestion).bottom)
    }
}
