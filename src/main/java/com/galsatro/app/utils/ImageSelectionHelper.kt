/*
 * Shows a two-item dialog for choosing camera or library as an image source and passes the choice
 * to a listener; it also checks the camera permission and requests it when it is missing.
 */
package com.galsatro.app.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context

import androidx.core.app.ActivityCompat

import com.galsatro.app.R
import com.galsatro.app.data.Enums

class ImageSelectionHelper {
    companion object {
        var currentPhotoPath: String = ""

        fun showImagePickerDialog(context: Context, imagePickerLister: IImagePickerLister){
            val sheetItems = arrayOf(
                    context.getString(R.string.actionsheet_source_camera),
                    context.getString(R.string.actionsheet_source_library))

            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.button_select))
            // Item 0 (camera) maps to FROM_CAMERA and item 1 to FROM_GALLERY, following the order
            // of sheetItems.
            builder.setItems(sheetItems) { _, which ->
                when(which) {
                    0 -> {
                        imagePickerLister.onOptionSelected(Enums.ImagePickerEnum.FROM_CAMERA)
                    }
                    1 -> {
                        imagePickerLister.onOptionSelected(Enums.ImagePickerEnum.FROM_GALLERY)
                    }
                }
            }
            builder.show()

        }

        fun checkCameraPermission(activity: Activity): Boolean{
            // Zero means granted. Any other value sends a request with code 612 and returns false
            // at once, so the result arrives later through the activity's permission callback.
            return if(activity.checkSelfPermission(android.Manifest.permission.CAMERA) != 0){
                ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.CAMERA), 612)
                false
            }else {
                true
            }

        }
    }

    interface IImagePickerLister{
        fun onOptionSelected(option: Enums.ImagePickerEnum)
    }
}
