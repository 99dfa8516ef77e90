// Local stand-in for Android-Image-Cropper's CropImageView: only the Guidelines choice the crop request names.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
  private CropImageView() {
  }

  public enum Guidelines {
    OFF, ON_TOUCH, ON
  }
}
