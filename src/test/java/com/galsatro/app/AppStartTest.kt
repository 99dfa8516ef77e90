/*
 * Checks the app's start under Robolectric, which builds a fresh MyClubsApplication for each test.
 * One test resolves every type found by scanning the main Kotlin sources for injection sites, plus
 * every definition in Koin's root scope. Another follows the splash screen to the activity it
 * starts. A third inflates each binding class listed in the databinding source folder. The source
 * scans use paths relative to the working directory, so the tests must run from the module root.
 */
package com.galsatro.app

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.galsatro.app.features.SplashActivity
import com.galsatro.app.features.onboarding.OnboardingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.component.KoinApiExtension
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.reflect.KClass

/** The start: MyClubsApplication's Koin set-up, the launcher's first screens, every layout. */
@Suppress("UNCHECKED_CAST")
@OptIn(KoinApiExtension::class, org.koin.core.annotation.KoinInternal::class)
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /**
     * Without this, the next test's application start would find Koin still registered in
     * GlobalContext and Parse still set up.
     */
    @After
    fun tearDown() = resetApp()

    /** Every type that the code obtains with inject(), get() or viewModel() resolves from the started Koin. */
    @Test
    fun koinResolvesEveryInjectedType() {
        // Confirms that Robolectric built the manifest's application class, whose start fills the
        // GlobalContext read next.
        assertTrue(RuntimeEnvironment.getApplication() is MyClubsApplication)
        val koin = GlobalContext.get()
        val types = injectedTypes()
        // The floor on the count stops the check from passing when the regex scan finds nothing,
        // for example if the source path is wrong; the loop below would then check nothing.
        assertTrue("found ${types.size} injected types", types.size > 40)
        // Each type is fetched by class alone, with no qualifier or parameters. A failure is
        // rethrown under the type's name, so the report says which type could not be built.
        types.forEach { type ->
            runCatching { koin.get<Any>(type.kotlin as KClass<Any>, null, null) }.onFailure { throw AssertionError(type.name, it) }
        }
        // Also builds every root-scope definition with its own qualifier, which covers definitions
        // that no scanned site names. This reads Koin internals, hence the opt-ins on the class.
        koin.scopeRegistry.rootScope._scopeDefinition.definitions.forEach { definition ->
            koin.get<Any>(definition.primaryType as KClass<Any>, definition.qualifier, null)
        }
    }

    /** The first start checks for an update with the server, then opens the onboarding and closes itself. */
    @Test
    fun splashOpensTheOnboarding() {
        // setup() runs the splash through create, start and resume. awaitNextActivity then pumps
        // the main looper until the server check lets the splash start its next screen.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = awaitNextActivity(splash)
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)
        // isFinishing is true only once the splash has called finish() on itself.
        assertTrue(splash.isFinishing)
    }

    /** Each binding class's inflate() succeeds on its layout. */
    @Test
    fun everyBindingInflates() {
        // A bare AppCompatActivity serves as the inflation context. AppTheme supplies the theme
        // attributes that the layouts resolve.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val inflater = LayoutInflater.from(activity)
        // Binding names come from the file names in that folder. list() returns null if the folder
        // is missing, and the !! then fails the test.
        val bindings = File("src/main/java/com/galsatro/app/databinding").list()!!.map { it.removeSuffix(".java") }
        assertTrue(bindings.size > 150)
        // ActivityOnboardingBinding is left out and is never inflated.
        bindings.filter { it != "ActivityOnboardingBinding" }.forEach { name ->
            val type = Class.forName("com.galsatro.app.databinding.$name")
            // Generated bindings have several static inflate overloads, and the one with the
            // fewest parameters is chosen: (inflater), else (inflater, parent), else (inflater,
            // parent, attachToParent).
            val inflate = type.methods.filter { it.name == "inflate" }.minByOrNull { it.parameterCount }!!
            val binding = when (inflate.parameterCount) {
                1 -> inflate.invoke(null, inflater)
                // A fresh FrameLayout serves as parent so the root's layout params can be
                // resolved. In the three-argument case, false keeps the root detached from it.
                2 -> inflate.invoke(null, inflater, FrameLayout(activity))
                else -> inflate.invoke(null, inflater, FrameLayout(activity), false)
            }
            // getRoot is called by reflection because the binding type is known only by name. A
            // null root fails under the binding's name.
            assertTrue(name, type.getMethod("getRoot").invoke(binding) != null)
        }
    }

    /** The types named at the code's inject<T>(), `val x: T by inject()`, get<T>() and viewModel sites. */
    private fun injectedTypes(): Set<Class<*>> {
        // Five alternatives, each with one capture group: inject<T>(), `: T by inject()`,
        // viewModel<T>(), `: T by viewModel()` and get<T>(). Only the alternative that matched
        // fills its group, so `val m: UserManager by inject()` yields UserManager.
        val site = Regex("""inject<([\w.]+)>\(\)|:\s*([A-Z][\w.]*)\s*by\s*inject\(\)|viewModel<([\w.]+)>\(\)|:\s*([A-Z][\w.]*)\s*by\s*viewModel\(\)|\bget<([A-Z][\w.]*)>\(\)""")
        return File("src/main/java").walk().filter { it.extension == "kt" }.flatMap { file ->
            val text = file.readText()
            // The package is used for names that are not imported. With no package line it becomes
            // "null.Name", which simply fails to load.
            val pkg = Regex("""^package ([\w.]+)""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
            // drop(1) skips the whole match, so first{} picks the single non-empty group.
            site.findAll(text).map { m -> m.groupValues.drop(1).first { it.isNotEmpty() } }.mapNotNull { name ->
                val imported = Regex("""^import ([\w.]+\.$name)$""", RegexOption.MULTILINE).find(text)?.groupValues?.get(1)
                // Candidates are tried in order: the imported full name, the same-package name,
                // then the name as written, which covers fully qualified uses. mapNotNull drops
                // names that load under none of them.
                listOfNotNull(imported, "$pkg.$name", name).firstNotNullOfOrNull { runCatching { Class.forName(it) }.getOrNull() }
            }
        }.toSet()
    }
}
