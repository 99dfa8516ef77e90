// Local replacement for Android-Image-Cropper's CropImage: picks an image (gallery or camera), crops it on uCrop's stand-in screen, reads the result.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

public final class CropImage {
  public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
  public static final int PICK_IMAGE_PERMISSIONS_REQUEST_CODE = 201;
  public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
  public static final int CAMERA_CAPTURE_PERMISSIONS_REQUEST_CODE = 2011;

  private CropImage() {
  }

  /** True when the app declares the CAMERA permission and it is not granted, so the camera may not be offered yet. */
  public static boolean isExplicitCameraPermissionRequired(Context context) {
    if (context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    try {
      PackageInfo info = context.getPackageManager()
          .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
      return info.requestedPermissions != null
          && Arrays.asList(info.requestedPermissions).contains(Manifest.permission.CAMERA);
    } catch (PackageManager.NameNotFoundException e) {
      return false;
    }
  }

  /** Offers the gallery and, where allowed, the camera; the answer comes back under PICK_IMAGE_CHOOSER_REQUEST_CODE. */
  public static void startPickImageActivity(Activity activity) {
    Intent chooser = Intent.createChooser(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), null);
    if (!isExplicitCameraPermissionRequired(activity)) {
      // No output file is given, so the camera hands back only a small bitmap;
      // Android-Image-Cropper passes a file.
      chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {new Intent(MediaStore.ACTION_IMAGE_CAPTURE)});
    }
    activity.startActivityForResult(chooser, PICK_IMAGE_CHOOSER_REQUEST_CODE);
  }

  /** The picked image; a camera's picture (handed back as a bitmap) is first saved to the cache folder. */
  @SuppressWarnings("deprecation")
  public static Uri getPickImageResultUri(Context context, Intent data) {
    if (data == null) {
      return null;
    }
    if (data.getData() != null) {
      return data.getData();
    }
    Object picture = data.getExtras() == null ? null : data.getExtras().get("data");
    if (!(picture instanceof Bitmap)) {
      return null;
    }
    File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      ((Bitmap) picture).compress(Bitmap.CompressFormat.JPEG, 90, out);
    } catch (Exception e) {
      return null;
    }
    return Uri.fromFile(file);
  }

  /** True when reading uri fails for want of the READ_EXTERNAL_STORAGE permission. */
  public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
    if (context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED) {
      return false;
    }
    try (InputStream ignored = context.getContentResolver().openInputStream(uri)) {
      return false;
    } catch (Exception e) {
      return true;
    }
  }

  public static ActivityBuilder activity(Uri uri) {
    return new ActivityBuilder(uri);
  }

  /** The crop screen's answer; null without one. */
  public static ActivityResult getActivityResult(Intent data) {
    // Any non-null data gives a result, with a null uri when the output extra is missing;
    // Android-Image-Cropper returns null then.
    return data == null ? null : new ActivityResult(UCrop.getOutput(data));
  }

  public static final class ActivityBuilder {
    private final Uri uri;
    private CharSequence title;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;

    private ActivityBuilder(Uri uri) {
      this.uri = uri;
    }

    /** The crop screen has no crop window to draw, so its look is fixed. */
    public ActivityBuilder setBorderCornerThickness(float thickness) {
      return this;
    }

    /**
     * Ignored, as are rotation and menu colour below.
     */
    public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
      return this;
    }

    public ActivityBuilder setAllowRotation(boolean allowRotation) {
      return this;
    }

    public ActivityBuilder setActivityMenuIconColor(int color) {
      return this;
    }

    public ActivityBuilder setActivityTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public ActivityBuilder setFixAspectRatio(boolean fixAspectRatio) {
      this.fixAspectRatio = fixAspectRatio;
      return this;
    }

    public ActivityBuilder setAspectRatio(int aspectRatioX, int aspectRatioY) {
      this.aspectRatioX = aspectRatioX;
      this.aspectRatioY = aspectRatioY;
      this.fixAspectRatio = true;
      return this;
    }

    /** Opens the crop screen; the answer comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
    public void start(Activity activity) {
      File output = new File(activity.getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
      UCrop crop = UCrop.of(uri, Uri.fromFile(output));
      if (fixAspectRatio) {
        crop.withAspectRatio(aspectRatioX, aspectRatioY);
      }
      Intent intent = crop.getIntent(activity);
      if (title != null) {
        intent.putExtra(UCrop.EXTRA_TITLE, title.toString());
      }
      activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
  }

  public static final class ActivityResult {
    private final Uri uri;

    ActivityResult(Uri uri) {
      this.uri = uri;
    }

    public Uri getUri() {
      return uri;
    }
  }
}
