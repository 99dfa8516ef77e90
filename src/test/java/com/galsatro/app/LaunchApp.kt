/*
 * Drives the app from its launcher entry for inspection, not assertion. launch resolves the entry
 * activity, then in a loop builds each activity from the intent the previous one started, waits
 * with settle and passes it to show. show prints the visible view tree through print and renders
 * the decor view to a PNG. The loop stops when no activity is started or after four screens.
 */
package com.galsatro.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start (README): boots the manifest's MAIN/LAUNCHER activity through
 * MyClubsApplication under Robolectric, follows the screens it starts, prints each screen's view
 * tree and writes a PNG of it to target/screens/. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LaunchApp {

    @Test
    fun launch() {
        val context = RuntimeEnvironment.getApplication()
        // This must happen before the first activity is built, since screens may rely on the
        // manifest's providers.
        setupProviders()
        // Prefers the package manager's launch intent. If there is none, the first MAIN/LAUNCHER
        // match becomes an explicit intent, and first() throws if the manifest declares no
        // launcher.
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
                .let { context.packageManager.queryIntentActivities(it, 0).first().activityInfo }
                .let { Intent(Intent.ACTION_MAIN).setClassName(it.packageName, it.name) }
        var step = 0
        // Steps 0 to 3 allow at most four screens, so a chain of activities that keep starting
        // others still ends.
        while (intent != null && step < 4) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            settle()
            // The step comes first in the name, so step 1 of an activity named X gives 1-X.png and
            // the files sort in launch order.
            show(activity, "${step}-${type.simpleName}")
            // Only the most recently started intent is followed; null ends the loop.
            intent = shadowOf(activity).nextStartedActivity
            step++
        }
    }

    /** Lets the app's background work (server calls) finish and posts reach the screen. */
    private fun settle() {
        // Twenty rounds of idle plus a 150 ms sleep give background threads about 3000 ms to post
        // results. The final idle runs whatever arrived during the last sleep.
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(150)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("== screen $name")
        print(root, 0)
        // An exact 1080×1920 measure and layout gives every screen the bitmap's size whatever the
        // emulated display. The draw below relies on the class's native graphics mode.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png")
        // The path is relative to the working directory, and mkdirs creates target/screens on
        // first use.
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 is ignored.
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== wrote ${file.absolutePath}")
    }

    private fun print(view: View, depth: Int) {
        // Views that are invisible or gone are skipped along with their whole subtree.
        if (view.visibility != View.VISIBLE) return
        // getResourceEntryName throws for ids that no resource defines. A failed lookup just omits
        // the #id.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Text is appended, quoted, only when it is not blank.
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), depth + 1)
    }
}
