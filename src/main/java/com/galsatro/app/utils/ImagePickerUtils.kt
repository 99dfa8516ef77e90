/*
 * Lets a fragment get an image as a file path, from the gallery or the camera, optionally through
 * a uCrop step. onCreate registers three result launchers. pickImage or takePicture starts one of
 * them and returns a Flowable, which the callbacks feed with the final path or an error. Each
 * image passes through temp files, and the camera target survives recreation via the saved-state
 * registry.
 */
package com.galsatro.app.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.zenderio.toolkit.kotlin.Utils.extensions.copyInputStreamToFile
import com.galsatro.app.R
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import io.reactivex.Flowable
import io.reactivex.processors.BehaviorProcessor
import java.io.File
import java.io.InputStream
import java.lang.ref.SoftReference

@SuppressLint("CheckResult")
class ImagePickerUtils(private val context: Context, private val registry: ActivityResultRegistry): DefaultLifecycleObserver {
    /**
     * Replaced on each request, since onError ends a processor for good, and a fresh one keeps a
     * new caller from seeing the previous request's result.
     */
    private var imageStatusLiveData: BehaviorProcessor<String> = BehaviorProcessor.create()
    private var fileContract: ActivityResultLauncher<String>? = null
    private var cameraContract: ActivityResultLauncher<Uri>? = null
    private var cropContract: ActivityResultLauncher<Intent>? = null
    private var cameraResultFileAndUri: Pair<File, Uri>? = null
    private var crop = true
    /**
     * Held softly; if it has been cleared, gotImage reports an error instead of cropping.
     */
    private var lifecycleOwner: SoftReference<Fragment>? = null

    /**
     * Observes the fragment's lifecycle so onCreate and onDestroy below run with it; the primary
     * constructor alone leaves lifecycleOwner null, so saved state is skipped.
     */
    constructor(fragment: Fragment): this(fragment.requireContext(), fragment.requireActivity().activityResultRegistry) {
        lifecycleOwner = SoftReference(fragment)
        fragment.lifecycle.addObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        cameraContract = registry.register("camera_picker_key", ActivityResultContracts.TakePicture()) { success ->
            // TakePicture writes to the prepared file, which already exists beforehand, so the file
            // is only used when the capture succeeded.
            gotImage(if (success) cameraResultFileAndUri?.first else null)
        }
        fileContract =  registry.register("gallery_picker_key", ActivityResultContracts.GetContent()) { uri ->
            gotImage(uri?.let { resolveUriToFile(context, it) })
        }
        // Any missing piece, such as a cancelled crop with no data or no output Uri, ends the
        // stream with an error; otherwise the cropped output is copied to a new temp file.
        cropContract = registry.register("crop_picker_key", ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.let {
                UCrop.getOutput(it)?.let {
                    resolveUriToFile(context, it)
                }
            }

            uri?.let {
                imageStatusLiveData.onNext(it.absolutePath)
            } ?: run {
                imageStatusLiveData.onError(
                    Throwable("error getting image data")
                )
            }
        }

        // A target file is prepared right away. A fragment keeps the file handed to the camera in
        // its saved state, so a result delivered after recreation is read from that same file.
        val savedState = lifecycleOwner?.get()?.savedStateRegistry
        // Present only when the fragment is restored from state saved by the provider below;
        // consuming it removes it from the registry.
        val cameraFilePath = savedState?.consumeRestoredStateForKey("camera_picker_file")?.getString("path")
        cameraResultFileAndUri = cameraFilePath?.let { defaultUri(File(it)) } ?: defaultUri()
        // The provider reads cameraResultFileAndUri at save time, so it stores the file set by the
        // latest takePicture, not only the one prepared here.
        savedState?.registerSavedStateProvider("camera_picker_file") { bundleOf("path" to cameraResultFileAndUri?.first?.path) }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        clearObservers()
    }

    fun clearObservers() {
        // Unregistered first, because registering a provider under a key that is already
        // registered throws, for instance when a new helper is created for the same fragment.
        lifecycleOwner?.get()?.savedStateRegistry?.unregisterSavedStateProvider("camera_picker_file")
        lifecycleOwner?.clear()
        lifecycleOwner = null
        fileContract?.unregister()
        cameraContract?.unregister()
        cropContract?.unregister()
        cameraResultFileAndUri = null
    }

    fun pickImage(crop: Boolean) : Flowable<String> {
        this.crop = crop
        imageStatusLiveData = BehaviorProcessor.create()
        fileContract?.launch("image/*")
        return imageStatusLiveData.hide()
    }

    fun takePicture(crop: Boolean) : Flowable<String> {
        this.crop = crop
        imageStatusLiveData = BehaviorProcessor.create()
        // Each capture gets a new empty temp file, replacing the one prepared in onCreate.
        cameraResultFileAndUri = defaultUri()
        cameraResultFileAndUri?.second?.let { cameraContract?.launch(it) }
        return imageStatusLiveData.hide()
    }

    private fun gotImage(file: File?) {
        val fragment = lifecycleOwner?.get()
        if(file != null && file.exists() && file.isFile && fragment != null) {
            doCrop(fragment, file)
        } else {
            imageStatusLiveData.onError(
                Throwable("error getting image data")
            )
        }
    }

    private fun doCrop(fragment: Fragment, file: File) {
        if(this.crop) {
            // Create output Uri
            val inputUri = Uri.fromFile(file)
            val outputUri = Uri.fromFile(getTempFile())

            // Input and output are plain file Uris; uCrop writes the crop into the new temp file,
            // capped at 1000 by 1000 pixels.
            val uCrop = UCrop.of(inputUri, outputUri)
                .withAspectRatio(16f, 9f)
                .withMaxResultSize(1000, 1000)
                .withAspectRatio(1f, 1f)

            val options = UCrop.Options()
            options.setToolbarColor(ContextCompat.getColor(context, R.color.brand_pure_white))
            options.setStatusBarColor(ContextCompat.getColor(context, R.color.brand_pure_white))
            options.setHideBottomControls(true)
            options.setAllowedGestures(UCropActivity.ALL, UCropActivity.ALL, UCropActivity.ALL)

            uCrop.withOptions(options)
            val intent = uCrop.getIntent(fragment.requireContext())
            cropContract?.launch(intent)
        } else {
            imageStatusLiveData.onNext(file.absolutePath)
        }
    }

    private fun defaultUri(destination: File = getTempFile()): Pair<File, Uri> {
        // getUriForFile throws IllegalArgumentException if the file lies outside the paths
        // configured for this authority.
        val outputFileUri: Uri = FileProvider.getUriForFile(
            context,
            "com.galsatro.app.provider",  //(use your app signature + ".provider" )
            destination
        )
        return Pair(destination, outputFileUri)
    }

    private fun getTempFile(): File {
        // A null suffix makes the name end in .tmp; the file is created empty in the default temp
        // directory, so each call yields a distinct file.
        return File.createTempFile("picked_", null)
    }

    private fun resolveUriToFile(context: Context, selectedImage: Uri): File? {
        // Copies the content behind the Uri into a new temp file, and returns null when the
        // resolver gives no stream.
        val iStream: InputStream? = context.contentResolver.openInputStream(selectedImage)

        return if(iStream != null) {
            val currentFile = getTempFile()
            currentFile.copyInputStreamToFile(iStream)
            currentFile
        } else {
            null
        }
    }

}
