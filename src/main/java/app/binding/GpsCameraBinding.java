/*
 * Gives typed access to the camera screen in the activity_g_p_s_camera layout, built around a
 * PreviewView with buttons, images and text views. inflate builds the tree, optionally attaches
 * it, and passes it to bind. bind resolves nine child views by ID under the ConstraintLayout root
 * and stores them with the root in final fields. The constructor is private and is called only
 * after every lookup succeeded, so the public fields are never null on a returned instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fenbevia.co.in.sensephone.R;

/**
 * LAYOUT: activity_g_p_s_camera.xml
 */
public final class GpsCameraBinding {

  /**
   * The view passed to bind; getRoot hands it back so a caller can set it as content or add it to
   * a parent.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView switchCameraButton;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final TextView takePhotoDefaultCamText;

  @NonNull
  public final PreviewView camera;

  @NonNull
  public final ImageView screenshotImage;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ConstraintLayout locationLayout;

  /**
   * Same object as root: bind takes it from the cast root view rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView dateTimeText;

  private GpsCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView switchCameraButton, @NonNull ImageView takePhotoButton,
      @NonNull TextView takePhotoDefaultCamText, @NonNull PreviewView camera,
      @NonNull ImageView screenshotImage, @NonNull ImageView mapImage,
      @NonNull ConstraintLayout locationLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView addressText, @NonNull TextView dateTimeText) {
    this.root = rootView;
    this.switchCameraButton = switchCameraButton;
    this.takePhotoButton = takePhotoButton;
    this.takePhotoDefaultCamText = takePhotoDefaultCamText;
    this.camera = camera;
    this.screenshotImage = screenshotImage;
    this.mapImage = mapImage;
    this.locationLayout = locationLayout;
    this.rootLayout = rootLayout;
    this.addressText = addressText;
    this.dateTimeText = dateTimeText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static GpsCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent is given only so layout params can be built for it.
    // The add below runs only when asked, so a true flag with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_g_p_s_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return GpsCameraBinding.bind(root);
  }

  @NonNull
  public static GpsCameraBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.bt_switch_camera;
      ImageView switchCameraButton = ViewBindings.findChildViewById(rootView, id);
      if (switchCameraButton == null) {
        break missingId;
      }

      id = R.id.bt_take_photo;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.bt_take_photo_default_cam;
      TextView takePhotoDefaultCamText = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoDefaultCamText == null) {
        break missingId;
      }

      id = R.id.camera;
      PreviewView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_for_screenshot;
      ImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
      if (screenshotImage == null) {
        break missingId;
      }

      id = R.id.iv_map;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // This cast sits between lookups but cannot break out to the throw; a root that is not a
      // ConstraintLayout fails with ClassCastException instead of the missing-ID message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      return new GpsCameraBinding((ConstraintLayout) rootView, switchCameraButton,
          takePhotoButton, takePhotoDefaultCamText, camera, screenshotImage, mapImage,
          locationLayout, rootLayout, addressText, dateTimeText);
    }
    // id still holds the ID that failed, so the message names it. For example, a missing
    // tv_date_time gives a resource name ending in id/tv_date_time. An ID unknown to these
    // resources makes getResourceName throw NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
