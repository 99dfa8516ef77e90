/*
 * Checks and requests Android runtime permissions and reports a result for each requested
 * permission to a callback supplied by the caller. PermissionBuilder collects requests and hands
 * them to the singleton's requestPermissionsForResult. Before Android M that method only reads the
 * current grant state and calls back at once. From M on it calls back permissions that are already
 * settled, stores the rest in mPendingRequests and asks the system. The system answer arrives
 * through onRequestPermissionsResult, where each pending entry gets its results, is removed and is
 * called back; names absent from Manifest.permission are marked NOT_FOUND.
 */
package com.zenderio.toolkit.kotlin.Utils.permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.ActivityCompat

import com.zenderio.toolkit.kotlin.LifecycleCallbackAdapter

import java.lang.ref.SoftReference
import java.lang.ref.WeakReference
import java.util.Random

import unnamed.Logger

class PermissionsManager private constructor() : LifecycleCallbackAdapter {

    /**
     * Names of every permission constant the platform defines, filled once at construction; a
     * requested name missing here is reported as NOT_FOUND instead of being checked or requested.
     */
    private val mPermissions = HashSet<String>(1)

    /**
     * Entries waiting for a system dialog result; added just before requesting and removed one by
     * one when any result is delivered.
     */
    @Volatile private var mPendingRequests = mutableListOf<PermissionPendingRequest>()

    /** The activity of the latest system request, asked after a denial whether a rationale is due. */
    private var mRequestingActivity: WeakReference<Activity>? = null

    init {
        initializePermissionsMap()
    }

    /**
     * The request code is ignored, so pending entries are matched to the result only by permission
     * name.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        notifyPermissionsChange(permissions, grantResults)
    }

    @Synchronized
    private fun initializePermissionsMap() {
        // Reflection over Manifest.permission; its fields are static String constants, so the
        // receiver passed to get is ignored and each value is a permission name.
        val declaredPermissions = Manifest.permission::class.java.fields
        declaredPermissions.forEach{ it ->
            try {
                val permission = it.get("").toString()
                mPermissions.add(permission)
            } catch (e: Exception) {
                // A field that cannot be read is logged and skipped, leaving the remaining names
                // intact.
                Logger.e("Could not access field", e)
            }
        }
    }

    /**

     * Will request all permissions defined in the AndroidManifest.xml for the application.
     *
     * Will execute a different method depending on the version of Android
     *
     */
    @Synchronized
    private fun requestAllManifestPermissions(context: Activity?, action: (Permission) -> Unit) {
        if (context == null) return

        val permissions = getManifestPermissions(context)
        this.requestPermissionsForResult(context, mutableListOf(
                PermissionRequest(permissions, SoftReference(action))))
    }


    /**

     * Retrieve permissions from manifest
     *
     */
    @Synchronized
    private fun getManifestPermissions(context: Context): MutableList<Permission> {
        var packageInfo: PackageInfo? = null
        val permissions = mutableListOf<Permission>()

        try {
            val packageName = context.packageName
            Logger.d(packageName)
            // GET_PERMISSIONS is needed for requestedPermissions to be filled; on
            // NameNotFoundException packageInfo stays null and an empty list is returned.
            packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.e("A problem occurred when retrieving permissions", e)
        }

        if (packageInfo != null) {
            // requestedPermissions is null when the manifest declares no permissions.
            if(packageInfo.requestedPermissions!=null)
            for (p in packageInfo.requestedPermissions) {
                Logger.d("Manifest contained permission: $p")
                permissions.add(Permission(PermissionNode(p)))
            }
        }

        return permissions
    }

    /**

     * Only checks the permissions provided in the request list.
     *
     */
    @Synchronized
    private fun requestPermissionsForResult(context: Activity?, requestList: List<PermissionRequest>) {
        if (context == null) return

        // Before Android M permissions are granted at install time, so no dialog is shown and the
        // results come from the current state alone.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            doPermissionWorkBeforeAndroidM(context, requestList)
        } else {
            val (notAsked, needToAsk) = getPermissionsListToRequest(context, requestList)

            // Both lists are empty only when the request list holds no permissions, and then the
            // pending entries from earlier calls are dropped as well.
            if (notAsked.isEmpty() && needToAsk.isEmpty()) {
                mPendingRequests.clear()
            } else {
                //Invoke the action on the ones where the permissions have already been asked for
                if (notAsked.isNotEmpty())
                    // Entries that need no dialog are reported immediately, before the system
                    // request below is made.
                    notAsked.forEach { request ->
                        request.action.get()?.invoke(request.permission)
                        mPendingRequests.remove(request)
                    }

                // Request permissions
                if (needToAsk.isNotEmpty()) {
                    val permissionsToRequest = mutableListOf<String>()
                    needToAsk.forEach {
                        // Flattens every node of every permission into plain names; distinct below
                        // keeps one copy when, say, CAMERA appears both alone and inside a group.
                        it.permission.permissionArray.forEach {
                            permissionsToRequest.add(it.permission)
                        }
                    }

                    mPendingRequests.addAll(needToAsk)
                    // Held weakly so the manager does not keep the activity alive; the result
                    // handler uses it for the rationale check.
                    mRequestingActivity = WeakReference(context)
                    ActivityCompat.requestPermissions(context,
                            permissionsToRequest.distinct().toTypedArray(),
                            Random().nextInt(50000) + 1)
                }
            }
        }
    }

    /**
     * Sets a result on each node, then calls the callback once per Permission; there is no
     * rationale state on these versions.
     */
    private fun doPermissionWorkBeforeAndroidM(context: Context, requestList: List<PermissionRequest>) {
        requestList.forEach { permissionRequest ->
            permissionRequest.permissions.forEach {
                it.permissionArray.forEach {
                    if (!mPermissions.contains(it.permission)) {
                        it.permissionResult = PermissionResult.NOT_FOUND
                    } else if (ActivityCompat.checkSelfPermission(context, it.permission) != PackageManager.PERMISSION_GRANTED) {
                        it.permissionResult = PermissionResult.DENIED
                    } else {
                        it.permissionResult = PermissionResult.GRANTED
                    }
                }
                permissionRequest.action.get()?.invoke(it)
            }
        }

    }

    /**
     * Returns the settled entries first and the ones still to request second, each wrapping a
     * permission with its request's callback.
     */
    private fun getPermissionsListToRequest(context: Activity, requestList: List<PermissionRequest>):
            Pair<List<PermissionPendingRequest>, List<PermissionPendingRequest>> {
        val list = mutableListOf<PermissionPendingRequest>()
        val listToAsk = mutableListOf<PermissionPendingRequest>()

        requestList.forEach { permissionRequest ->
            permissionRequest.permissions.forEach {
                it.permissionArray.forEach {
                    if (!mPermissions.contains(it.permission)) {
                        it.permissionResult = PermissionResult.NOT_FOUND
                    } else if (ActivityCompat.checkSelfPermission(context, it.permission) != PackageManager.PERMISSION_GRANTED) {
                        // True when the user denied earlier without choosing not to be asked
                        // again, so such a node becomes DENIED_RATIONALE.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(context, it.permission)) {
                            it.permissionResult = PermissionResult.DENIED_RATIONALE
                        } else {
                            it.permissionResult = PermissionResult.DENIED
                        }
                    } else {
                        it.permissionResult = PermissionResult.GRANTED
                    }
                }

                // The split is made per Permission, after all of its nodes have a result.
                if (!it.isGranted() && !it.isNotFound()) {
                    listToAsk.add(PermissionPendingRequest(it, permissionRequest.action))
                } else {
                    list.add(PermissionPendingRequest(it, permissionRequest.action))
                }
            }
        }
        return list to listToAsk
    }

    /*

     * Processes the result in every permission section and invokes the action for
     * every entry in the pending requests list
     *
     * Removes the processed entry afterwards
     *
     */
    private fun notifyPermissionsChange(permissions: Array<out String>, results: IntArray) {
        synchronized(this) {
            // Uses the shorter array so a size mismatch cannot index past either; an empty result,
            // as when the interaction is cancelled, gives 0, and every pending entry is still
            // resolved with its earlier results.
            val length = if (results.size < permissions.size) results.size else permissions.size

            // Takes the same monitor again, which Kotlin's synchronized allows on the thread
            // already holding it.
            synchronized(this) {
                // Iterates over a copy so the removals below do not disturb the loop.
                val iterator = mPendingRequests.toList().iterator()
                iterator.forEach { pendingRequest ->
                    var i = 0
                    while (i < length) {
                        pendingRequest.permission.permissionArray.forEach {
                            if (it.permission == permissions[i]) {
                                when (results[i]) {
                                    PackageManager.PERMISSION_GRANTED -> {
                                        it.permissionResult = PermissionResult.GRANTED
                                    }
                                    PackageManager.PERMISSION_DENIED -> {
                                        // Asked after the denial: true means the app may ask
                                        // again; if the activity is gone the node becomes DENIED.
                                        if (mRequestingActivity?.get()?.let { activity -> ActivityCompat.shouldShowRequestPermissionRationale(activity, it.permission) } == true) {
                                            it.permissionResult = PermissionResult.DENIED_RATIONALE
                                        } else {
                                            it.permissionResult = PermissionResult.DENIED
                                        }
                                    }
                                    else -> {
                                        // Any result code other than granted or denied is reported
                                        // as NOT_FOUND.
                                        it.permissionResult = PermissionResult.NOT_FOUND
                                    }
                                }
                            }
                        }
                        i++
                    }

                    // Every pending entry is removed and called back on each result, including
                    // entries whose names were not in this result; those keep the state set before
                    // the request.
                    mPendingRequests.remove(pendingRequest)
                    pendingRequest.action.get()?.invoke(pendingRequest.permission)
                }
            }
        }
    }

    companion object {

        private var mInstance: PermissionsManager? = null

        /**
         * Created on first access and reused afterwards.
         */
        val instance: PermissionsManager
            get() {
                if (mInstance == null) {
                    mInstance = PermissionsManager()
                }
                return mInstance!!
            }
    }

    /**
     * With a null activity, request does nothing and the collected requests are discarded.
     */
    class PermissionBuilder (val activity: Activity?) {

        private val requests: MutableList<PermissionRequest> = mutableListOf()

        private fun reset() {
            requests.clear()
        }

        /**
         * Each name becomes its own Permission, so the callback runs once per name.
         */
        fun buildPermissionRequest(vararg permissions: String, action: (Permission) -> Unit): PermissionBuilder {
            requests.add(PermissionRequest(permissions.map{ Permission(PermissionNode(it)) },
                    SoftReference(action)))
            return this
        }

        /**
         * Each group becomes one Permission, so the callback runs once per group with all of its
         * nodes filled.
         */
        fun buildPermissionRequest(vararg permissions: PermissionGroup, action: (Permission) -> Unit): PermissionBuilder {
            requests.add(PermissionRequest(permissions.map { Permission(it) }, SoftReference(action)))
            return this
        }

        fun request() {
            PermissionsManager.instance.requestPermissionsForResult(activity, requests)
            // Clearing after the call lets the builder be reused; the manager copies what it keeps
            // into new pending entries rather than holding this list.
            reset()
        }
    }
}
