/*
 * Extension functions on Activity, Fragment, Context and Resources, plus a few top-level helpers,
 * cover hiding the keyboard, restarting the task, building android.resource and file URIs,
 * checking the network, showing toasts, reading screen size, fetching system services, checking
 * permissions and scheduling work on threads. isWifi, isMobile and getNetworkType sort the active
 * network the same way: a connecting or connected network is mapped by its type to WIFI, MOBILE or
 * OTHER, and anything else gives NONE. The Fragment helpers go through the host activity and do
 * nothing, or return false, when the fragment is detached. Most service getters cast
 * getSystemService to a nullable type, so a missing service comes back as null.
 */
package com.zenderio.toolkit.kotlin.Utils.extensions

import android.accounts.AccountManager
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.ActivityManager
import android.app.AlarmManager
import android.app.AppOpsManager
import android.app.DownloadManager
import android.app.KeyguardManager
import android.app.NotificationManager
import android.app.SearchManager
import android.app.UiModeManager
import android.app.WallpaperManager
import android.app.admin.DevicePolicyManager
import android.app.job.JobScheduler
import android.appwidget.AppWidgetManager
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.RestrictionsManager
import android.content.SharedPreferences
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.hardware.ConsumerIrManager
import android.hardware.SensorManager
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.hardware.input.InputManager
import android.hardware.usb.UsbManager
import android.location.LocationManager
import android.media.AudioManager
import android.media.MediaRouter
import android.media.session.MediaSessionManager
import android.net.ConnectivityManager
import android.net.Uri
import android.net.nsd.NsdManager
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.nfc.NfcManager
import android.os.BatteryManager
import android.os.Build
import android.os.DropBoxManager
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.UserManager
import android.os.Vibrator
import android.os.storage.StorageManager
import android.preference.PreferenceManager
import android.print.PrintManager
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.accessibility.CaptioningManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.InputMethodManager
import android.view.textservice.TextServicesManager
import android.widget.Toast

import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.io.File

import unnamed.Logger

/**
 * Returns the result of hideSoftInputFromWindow for the focused view's window token. When nothing
 * has focus, a new View that is not attached to any window stands in, so the call still has a view
 * to read a token from. Flags 0 asks for no extra hide behaviour.
 */
fun Activity.hideKeyboard(): Boolean {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(
        (currentFocus ?: View(this)).windowToken,
        0
    )
}

/**
 * The restart is posted to a Handler on the calling thread's looper, so it runs after the current
 * message finishes. finishAffinity closes this activity and the ones below it with the same
 * affinity, and cls then starts in a new task. overridePendingTransition(0, 0) before and after
 * the finish, together with FLAG_ACTIVITY_NO_ANIMATION, keeps any transition from showing.
 */
fun Activity.restartEverything(cls: Class<out Activity>) {
    Handler().post {
        val i = Intent(this, cls)
        i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_NO_ANIMATION
        this.overridePendingTransition(0, 0)
        this.finishAffinity()
        this.overridePendingTransition(0, 0)
        startActivity(i)
    }
}

fun Context.resourcePath(@DrawableRes resId: Int): Uri
        = Uri.parse (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + resId)


fun Context.resourcePath(path: String): Uri
        =  Uri.parse (ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + path )

@Suppress("DEPRECATION")
fun Context.UriForFile(file: File): Uri
    = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        FileProvider.getUriForFile(this, "$packageName.provider", file)
    else
        Uri.fromFile(file)


/**
 * Works like the File overload, but returns null as soon as the path does not exist, before any
 * provider lookup happens.
 */
@Suppress("DEPRECATION")
fun Context.UriForFile(filePath: String): Uri? {
    val file = File(filePath)
    if (!file.exists()) {
        return null
    }
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        FileProvider.getUriForFile(this, "$packageName.provider", file)
    else
        Uri.fromFile(file)
}

/**
 * Only the GPS provider is checked, so network-based location being on does not count. A null
 * LocationManager gives false.
 */
fun Context.isLocationServiceActive(): Boolean{
    val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
    return locationManager?.isProviderEnabled( LocationManager.GPS_PROVIDER ) ?: false
}

fun Context.getFont(@FontRes fontId: Int): Typeface?
    = ResourcesCompat.getFont(this, fontId)

/**
 * Returns false at once when the fragment is detached. Otherwise it follows the Activity version:
 * it uses the focused view or a new unattached View, and returns hideSoftInputFromWindow's result.
 */
fun Fragment.hideKeyboard(): Boolean {
    if (activity == null)  return false
    val view = activity?.currentFocus ?: View(activity!!)
    val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    return imm.hideSoftInputFromWindow(
        (view).windowToken,
        0
    )
}

fun Resources.getUri(resource:Int): Uri? {
    return if (resource <= 0)
        null
    else
        Uri.parse(
            ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + getResourcePackageName(resource)
                    + '/' + getResourceTypeName(resource) + '/' + getResourceEntryName(resource) )
}

/**
 * A network that is still connecting counts as online. No active network gives false.
 */
fun Context.isOnline(): Boolean {
    val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return cm.activeNetworkInfo?.isConnectedOrConnecting ?: false
}

/**
 * The network is classified as in getNetworkType and compared with WIFI. A null manager or no
 * active network makes the whole chain null, which is not WIFI, so the result is false.
 */
fun Context.isWifi(): Boolean
    = (getSystemService( Context.CONNECTIVITY_SERVICE ) as ConnectivityManager?)
                                ?.activeNetworkInfo?.run {
                                    if( isConnectedOrConnecting ){
                                        when (type) {
                                            ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                                            ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
                                            else -> NetworkType.OTHER
                                        }
                                    } else { NetworkType.NONE }
                                } == NetworkType.WIFI

/**
 * Uses the same classification as isWifi, compared with MOBILE instead. A null manager, no active
 * network, or a network that is not connecting all give false.
 */
fun Context.isMobile(): Boolean
        = (getSystemService( Context.CONNECTIVITY_SERVICE ) as ConnectivityManager?)
         ?.activeNetworkInfo?.run {
            if( isConnectedOrConnecting ){
                 when (type) {
                       ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                       ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
                        else -> NetworkType.OTHER
                     }
                 } else { NetworkType.NONE }
                } == NetworkType.MOBILE


fun Context.loadAnimation (@AnimRes resourceId:Int): Animation
        = AnimationUtils.loadAnimation(this, resourceId);

/**
 * Each Activity toast overload shows at once with the activity as context. The only difference
 * between them is LENGTH_SHORT versus LENGTH_LONG and text versus string resource.
 */
fun Activity.toast (text: CharSequence )
        = Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

fun Activity.longToast (text: CharSequence )
        = Toast.makeText(this, text, Toast.LENGTH_LONG).show()

fun Activity.toast (@StringRes resId: Int )
        = Toast.makeText(this, resId, Toast.LENGTH_SHORT).show()

fun Activity.longToast (@StringRes resId: Int )
        = Toast.makeText(this, resId, Toast.LENGTH_LONG).show()

/**
 * When the fragment is detached, activity is null, so no toast is shown and the expression
 * evaluates to null. That is why the inferred return type of these Fragment overloads is Unit?.
 */
fun Fragment.toast (text: CharSequence )
        = activity?.let { Toast.makeText(it, text, Toast.LENGTH_SHORT).show() }

fun Fragment.longToast (text: CharSequence )
        = activity?.let { Toast.makeText(it, text, Toast.LENGTH_LONG).show() }

fun Fragment.toast (@StringRes resId: Int )
        = activity?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }

fun Fragment.longToast (@StringRes resId: Int )
        = activity?.let { Toast.makeText(it, resId, Toast.LENGTH_LONG).show() }

/**
 * The size comes from the resources' display metrics in the current orientation, not from
 * getRealSize as in getScreenWidthInPixel and getScreenHeightInPixel.
 */
fun Context.getScreenDimension(): Point
        = Point(
    this.resources.displayMetrics.widthPixels,
    this.resources.displayMetrics.heightPixels
)

/**
 * With the defaults the view has no parent and is not attached, and the inflated root is returned.
 * When attachToRoot is true and parent is given, LayoutInflater returns parent instead.
 */
fun Context.inflateLayout(layoutResId: Int,
                          parent: ViewGroup? = null,
                          attachToRoot: Boolean = false): View {
    return LayoutInflater.from(this).inflate(layoutResId, parent, attachToRoot)
}

/**
 * Only a File object under cacheDir is built. Nothing is created on disk, and an existing file
 * with that name is not touched.
 */
fun Context.createCacheFile(filename: String): File {
    return File(this.cacheDir, filename)
}

fun Context.getColorFromResource(@ColorRes color: Int): Int {
    return ContextCompat.getColor(this, color)
}

/**
 * SRC_ATOP paints the colour over the drawable's visible pixels and keeps its transparency. A null
 * drawable is passed through unchanged.
 */
fun Context.getPaintedDrawable(@DrawableRes drawableResource: Int, @ColorRes colorRes: Int): Drawable? {
    val mRes = ContextCompat.getDrawable(this, drawableResource)
    val mColor = getColorFromResource(colorRes)
    mRes?.setColorFilter(mColor, PorterDuff.Mode.SRC_ATOP)
    return mRes
}

/**
 * Replaces any arguments already set with a bundle built from the pairs. It returns the same
 * fragment so calls can be chained, e.g. SomeFragment().withArguments("id" to 5).
 */
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any>): T {
    this.arguments = bundleOf(* params)
    return this
}


/**
 * getRealSize gives the full display size in the current rotation, including areas the display
 * metrics getters may leave out.
 */
fun Context.getScreenWidthInPixel(): Int {
    val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size: Point = Point()
    display.getRealSize(size)
    return size.x
}

fun Context.getScreenHeightInPixel(): Int {
    val display = (this.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    val size: Point = Point()
    display.getRealSize(size)
    return size.y
}

/**
 * Unlike getScreenWidthInPixel, this reads the resources' display metrics rather than the real
 * display size.
 */
fun Context.getDisplayWidth(): Int {
    return this.resources.displayMetrics.widthPixels
}

fun Context.getDisplayHeight(): Int {
    return this.resources.displayMetrics.heightPixels
}

fun Context.getNetworkConnectivity(): ConnectivityManager? {
    return this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}

/**
 * The return inside apply leaves the whole function, so the final return NONE runs only when the
 * manager is null. For example, connected Wi-Fi gives WIFI, a connected type that is neither Wi-Fi
 * nor mobile gives OTHER, and a disconnected or absent network gives NONE.
 */
fun Context.getNetworkType(): NetworkType {
    (getSystemService( Context.CONNECTIVITY_SERVICE ) as ConnectivityManager?)?.apply {
        return activeNetworkInfo?.run {
            if( isConnectedOrConnecting ){
                when (type) {
                    ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                    ConnectivityManager.TYPE_MOBILE -> NetworkType.MOBILE
                    else -> NetworkType.OTHER
                }
            } else { NetworkType.NONE }
        }?: NetworkType.NONE
    }

    return NetworkType.NONE
}

/**
 * Each getter from here casts getSystemService to a nullable type, so a service the device lacks
 * gives null rather than an exception.
 */
fun Context.getAccountManager(): AccountManager? {
    return this.getSystemService(Context.ACCOUNT_SERVICE) as AccountManager?
}

fun Context.getActivityManager(): ActivityManager? {
    return this.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
}

fun Context.getAlarmManager(): AlarmManager? {
    return this.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Context.getAppWidgetManager(): AppWidgetManager? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        this.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager?
    else
        null
}

@TargetApi(Build.VERSION_CODES.KITKAT)
fun Context.getAppOpsManager(): AppOpsManager? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        this.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager?
    else
        null
}

fun Context.getAudioManager(): AudioManager? {
    return this.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Context.getBatteryManager(): BatteryManager? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        this.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
    else
        null
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Context.getCameraManager(): CameraManager? {
    return this.getSystemService(Context.CAMERA_SERVICE) as CameraManager?
}

@TargetApi(Build.VERSION_CODES.KITKAT)
fun Context.getCaptioningManager(): CaptioningManager? {
    return this.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager?
}

fun Context.getContentClipboardManager(): ClipboardManager? {
    return this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
}

fun Context.getConnectivityManager(): ConnectivityManager? {
    return this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
}

@TargetApi(Build.VERSION_CODES.KITKAT)
fun Context.getConsumerIrManager(): ConsumerIrManager? {
    return this.getSystemService(Context.CONSUMER_IR_SERVICE) as ConsumerIrManager?
}

fun Context.getDevicePolicyManager(): DevicePolicyManager? {
    return this.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Context.getDisplayManager(): DisplayManager? {
    return this.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager?
}

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
fun Context.getDownloadManager(): DownloadManager? {
    return this.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
}

@TargetApi(Build.VERSION_CODES.FROYO)
fun Context.getDropBoxManager(): DropBoxManager? {
    return this.getSystemService(Context.DROPBOX_SERVICE) as DropBoxManager?
}

fun Context.getInputMethodManager(): InputMethodManager? {
    return this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
}
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
fun Context.getInputManager(): InputManager? {
    return this.getSystemService(Context.INPUT_SERVICE) as InputManager?
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Context.getJobScheduler(): JobScheduler? {
    return this.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler?
}

fun Context.getKeyguardManager(): KeyguardManager? {
    return this.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Context.getLauncherApps(): LauncherApps? {
    return this.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps?
}

fun Context.getLayoutInflater(): LayoutInflater? {
    return this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?
}
fun Context.getLocationManager(): LocationManager? {
    return this.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
fun Context.getMediaRouter(): MediaRouter? {
    return this.getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter?
}

@TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
fun Context.getMediaSessionManager(): MediaSessionManager? {
    return this.getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager?
}

@TargetApi(Build.VERSION_CODES.GINGERBREAD_MR1)
fun Context.getNfcManager(): NfcManager? {
    return this.getSystemService(Context.NFC_SERVICE) as NfcManager?
}

fun Context.getNotificationManager(): NotificationManager? {
    return this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
fun Context.getNsdManager(): NsdManager? {
    return this.getSystemService(Context.NSD_SERVICE) as NsdManager?
}

fun Context.getPowerManager(): PowerManager? {
    return this.getSystemService(Context.POWER_SERVICE) as PowerManager?
}

@TargetApi(Build.VERSION_CODES.KITKAT)
fun Context.getPrintManager(): PrintManager? {
    return this.getSystemService(Context.PRINT_SERVICE) as PrintManager?
}

fun Context.getRestrictionsManager(): RestrictionsManager? {
    return this.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager?
}

fun Context.getSearchManager(): SearchManager? {
    return this.getSystemService(Context.SEARCH_SERVICE) as SearchManager?
}

fun Context.getSensorManager(): SensorManager? {
    return this.getSystemService(Context.SENSOR_SERVICE) as SensorManager?
}

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
fun Context.getStorageManager(): StorageManager? {
    return this.getSystemService(Context.STORAGE_SERVICE) as StorageManager?
}

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
fun Context.getTelecomManager(): TelecomManager? {
    return this.getSystemService(Context.TELECOM_SERVICE) as TelecomManager?
}

fun Context.getTelephonyManager(): TelephonyManager? {
    return this.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
}

fun Context.getTextServicesManager(): TextServicesManager? {
    return this.getSystemService(Context.TEXT_SERVICES_MANAGER_SERVICE) as TextServicesManager?
}

fun Context.getUiModeManager(): UiModeManager? {
    return this.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
}

fun Context.getUsbManager(): UsbManager? {
    return this.getSystemService(Context.USB_SERVICE) as UsbManager?
}

fun Context.getUserManager(): UserManager? {
    return this.getSystemService(Context.USER_SERVICE) as UserManager?
}

fun Context.getVibrator(): Vibrator? {
    return this.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
}


fun Context.getWallpaperManager(): WallpaperManager? {
    return this.getSystemService(Context.WALLPAPER_SERVICE) as WallpaperManager?
}

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
fun Context.getWifiP2pManager(): WifiP2pManager? {
    return this.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager?
}

fun Context.getWifiManager(): WifiManager? {
    return this.getSystemService(Context.WIFI_SERVICE) as WifiManager?
}

fun Context.getWindowManager(): WindowManager? {
    return this.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
}

/**
 * Reads the app's default preferences file through PreferenceManager for this context.
 */
fun Context.getDefaultSharedPreferences(): SharedPreferences {
    return PreferenceManager.getDefaultSharedPreferences(this)
}

/**
 * True only if the permission is granted right now. The result is not cached.
 */
@SuppressLint("SwitchIntDef")
@Suppress("DEPRECATION")
fun Activity.isPermissionGranted (permission: String): Boolean{
    return ContextCompat.checkSelfPermission(this,permission) == PackageManager.PERMISSION_GRANTED
}

/**
 * Stops at the first permission that is not granted. An empty argument list returns true.
 */
@SuppressLint("SwitchIntDef")
@Suppress("DEPRECATION")
fun Activity.arePermissionsGranted (vararg permissions: String): Boolean{
    permissions.forEach {
        if ( ContextCompat.checkSelfPermission(this, it) !=
                PackageManager.PERMISSION_GRANTED ) {
            return false
        }
    }
    return true
}


/**
 * Each call starts a new thread at once. An exception thrown by action goes to that thread's
 * uncaught handler, not back to the caller.
 */
fun runAsync(action: () -> Unit): Unit =
    Thread {
        action()
    }.start()

/**
 * On the main thread the action runs synchronously, before this call returns. From any other
 * thread it is queued on the main looper and runs later.
 */
fun runOnUiThread (action: ()-> Unit){
    if( isMainLooperAlive() )
        action()
    else
        Handler( Looper.getMainLooper() ).post{ action() }
}

/**
 * Handler() binds to the calling thread's looper, so the caller's thread needs a Looper. The
 * return value is postDelayed's result, which is true when the action was queued.
 */
fun runDelayed(delayMillis: Long, action: ()-> Unit):Boolean
        = Handler().postDelayed({action()}, delayMillis)

/**
 * Always posts to the main looper, so it can be called from any thread.
 */
fun runDelayedOnUiThread(delayMillis: Long, action: ()-> Unit):Boolean
        = Handler(Looper.getMainLooper()).postDelayed({action()}, delayMillis)

/**
 * True only when the calling thread's looper is the main looper, which means the call is on the
 * main thread.
 */
private fun isMainLooperAlive(): Boolean
        = Looper.myLooper() == Looper.getMainLooper()


/**
 * Only whether getPackageInfo finds the package matters; the activity info that GET_ACTIVITIES
 * adds is thrown away. A missing package is logged and gives false.
 */
fun Context.isAppInstalled(packageName: String): Boolean
        = try {
    packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
    true
} catch (e: PackageManager.NameNotFoundException) {
    Logger.e("Package not installed")
    false
}

/**
 * Returns a fixed authority string. UriForFile builds its authority from packageName instead, so
 * the two match only when packageName is com.zenderio.toolkit.kotlin.
 */
fun Context.getDefaultProvider() = "com.zenderio.toolkit.kotlin.provider"
