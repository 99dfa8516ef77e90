package com.galsatro.app

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.parse.ParseReset
import org.junit.Assert.fail
import org.koin.core.context.stopKoin
import rx.Observable
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds, letting the app's background work (server calls) finish. */
fun awaitMain(timeoutMs: Long = 15000, done: () -> Boolean) {
    // The deadline uses wall-clock time, because the background threads run in real time.
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        // Checked after each idle, so main-thread posts have landed first. The sleep gives
        // background threads time to finish.
        if (done()) return
        Thread.sleep(50)
    }
    fail("timed out")
}

/** The first value, letting main-thread work run meanwhile (blocking would stall the paused main looper). */
fun <T> Observable<T>.awaitFirst(): T {
    var result: Result<T>? = null
    // take(1) unsubscribes after the first item. An empty stream completes without setting result,
    // and the wait times out.
    take(1).subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
    awaitMain { result != null }
    // getOrThrow rethrows the stream's error in the test itself.
    return result!!.getOrThrow()
}

/** The next activity that [activity] starts, waiting for it. */
fun awaitNextActivity(activity: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so it must be read only once.
    awaitMain { next = shadowOf(activity).nextStartedActivity; next != null }
    return next!!
}

/** The TextView showing [text] among [view] and its descendants, if any. */
fun viewWithText(view: View?, text: String): View? = when (view) {
    is TextView -> view.takeIf { it.text.toString() == text }
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { viewWithText(view.getChildAt(it), text) }
    else -> null
}

/** Whether [view] or one of its descendants is a TextView showing [text]. */
fun showsText(view: View?, text: String): Boolean = viewWithText(view, text) != null

/** After each test: the next test's MyClubsApplication starts Koin and Parse again. */
fun resetApp() {
    // startKoin throws if a Koin is already running, so the next test's application start needs it
    // stopped first.
    stopKoin()
    ParseReset.reset()
}

/** Installs every provider that the manifest declares, as a device does at the app's start (Robolectric installs none). */
fun setupProviders() {
    val context = RuntimeEnvironment.getApplication()
    // providers is null when the manifest declares none, and the forEach then throws.
    context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PROVIDERS).providers.forEach {
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>)
    }
}
