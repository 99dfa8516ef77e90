/*
 * Builds the help screen's item list from string resources. Each FAQ topic header is followed by
 * its question and answer entries, then a mail entry, a chat entry when isMyClubs() holds, and a
 * delete-account entry only while the user is logged in. All lookups run eagerly inside getFaqs,
 * and the finished list is wrapped in an Observable that emits it once.
 */
package com.galsatro.app.features.user

import android.content.Context
import com.galsatro.app.R
import com.galsatro.app.models.data.user.Faq
import com.galsatro.app.models.data.user.FaqBase
import com.galsatro.app.models.data.user.FaqTopic
import com.galsatro.app.models.data.user.HelpItemType
import com.galsatro.app.utils.isMyClubs
import rx.Observable

class HelpManager(val context: Context, private val userManager: UserManager){

    fun getFaqs(): Observable<List<FaqBase>> {
        val faqs: MutableList<FaqBase> = ArrayList()
        val resources = context.resources
        // Topics are faq_s1, faq_s2, ...; each topic's entries are faq_sN_qM / faq_sN_aM, read until one is missing
        var id = resources.getIdentifier("faq_s1", "string", context.packageName)
        var c1 = 1
        var c2: Int
        while (id != 0) {
            val name = resources.getString(id)
            val topic = FaqTopic(name)
            faqs.add(topic)
            // Probes q1 first, so a topic with no questions still gets its header but no entries.
            id = resources.getIdentifier("faq_s${c1}_q1", "string", context.packageName)
            c2 = 1
            while (id != 0) {
                val qId = resources.getIdentifier("faq_s${c1}_q$c2", "string", context.packageName)
                val aId = resources.getIdentifier("faq_s${c1}_a$c2", "string", context.packageName)
                val q = resources.getString(qId)
                val a = resources.getString(aId)
                faqs.add(Faq(q, a, HelpItemType.Faq))
                c2++
                id = resources.getIdentifier("faq_s${c1}_q$c2", "string", context.packageName)
            }
            // Example: with faq_s1 and faq_s2 present, c1 goes 1, 2, then 3; faq_s3 is missing, so
            // id becomes 0 and the outer loop ends.
            c1++
            id = resources.getIdentifier("faq_s$c1", "string", context.packageName)
        }

        val q = resources.getString(R.string.help_mail)
        faqs.add(Faq(q, null, HelpItemType.Email))

        if (isMyClubs())
            faqs.add(Faq(resources.getString(R.string.help_chat), null, HelpItemType.Chat))

        if (userManager.isLoggedIn())
            faqs.add(Faq(resources.getString(R.string.help_delete_account), null, HelpItemType.DeleteAccount))

        // Emits the whole list as a single item; it is never empty, since the mail entry is always
        // added.
        return Observable.from(faqs).toList()
    }
}
