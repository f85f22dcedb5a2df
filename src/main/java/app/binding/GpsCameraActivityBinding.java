/*
 * Binds a camera screen layout whose ConstraintLayout root contains a CameraX PreviewView, a
 * GraphicOverlay, image views, text views and a nested location layout. The inflate overloads
 * create the layout and pass its root to bind, which checks eleven required children in order and
 * stores them, together with the root, in final fields. The first child that is not found ends the
 * search and produces a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui_ocr.GraphicOverlay;

public final class GpsCameraActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView switchCameraBtn;

  public final ImageView takePhotoBtn;

  public final TextView takePhotoDefaultCamTv;

  public final PreviewView camera;

  public final GraphicOverlay graphicOverlay;

  public final ImageView screenshotIv;

  public final ImageView mapIv;

  public final ConstraintLayout locationLayout;

  /**
   * Not a looked-up child: bind assigns the root view itself, so this field and rootView always
   * refer to the same object.
   */
  public final ConstraintLayout containerLayout;

  public final TextView addressTv;

  public final TextView dateTimeTv;

  public final TextView selfieInstructionTv;

  private GpsCameraActivityBinding(final ConstraintLayout rootView,
      final ImageView switchCameraBtn,
      final ImageView takePhotoBtn,
      final TextView takePhotoDefaultCamTv,
      final PreviewView camera,
      final GraphicOverlay graphicOverlay,
      final ImageView screenshotIv,
      final ImageView mapIv,
      final ConstraintLayout locationLayout,
      final ConstraintLayout containerLayout,
      final TextView addressTv,
      final TextView dateTimeTv,
      final TextView selfieInstructionTv) {
    this.rootView = rootView;
    this.switchCameraBtn = switchCameraBtn;
    this.takePhotoBtn = takePhotoBtn;
    this.takePhotoDefaultCamTv = takePhotoDefaultCamTv;
    this.camera = camera;
    this.graphicOverlay = graphicOverlay;
    this.screenshotIv = screenshotIv;
    this.mapIv = mapIv;
    this.locationLayout = locationLayout;
    this.containerLayout = containerLayout;
    this.addressTv = addressTv;
    this.dateTimeTv = dateTimeTv;
    this.selfieInstructionTv = selfieInstructionTv;
  }

  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; the cast for containerLayout happens midway, after
   * location_layout is found, so a wrong root type throws ClassCastException before tv_address is
   * ever searched.
   */
  public static GpsCameraActivityBinding bind(final View rootView) {
    // Holds the id being looked up, so a missing view can be reported by name
    int id;
    // Each id assignment precedes its search, so on a break id names the failing view; if camera
    // is absent, for instance, the three button lookups succeed, the chain stops at R.id.camera
    // and later ids are never checked.
    missingId: {
      id = R.id.bt_switch_camera;
      final ImageView switchCameraBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (switchCameraBtn == null) {
        break missingId;
      }

      id = R.id.bt_take_photo;
      final ImageView takePhotoBtn = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      id = R.id.bt_take_photo_default_cam;
      final TextView takePhotoDefaultCamTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (takePhotoDefaultCamTv == null) {
        break missingId;
      }

      id = R.id.camera;
      final PreviewView camera = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      final GraphicOverlay graphicOverlay = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.iv_for_screenshot;
      final ImageView screenshotIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (screenshotIv == null) {
        break missingId;
      }

      id = R.id.iv_map;
      final ImageView mapIv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (mapIv == null) {
        break missingId;
      }

      id = R.id.location_layout;
      final ConstraintLayout locationLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      // No null check is needed here because the value is the root view itself, not the result of
      // a search.
      final ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.tv_address;
      final TextView addressTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      final TextView dateTimeTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dateTimeTv == null) {
        break missingId;
      }

      id = R.id.tv_selfie_instruction;
      final TextView selfieInstructionTv = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selfieInstructionTv == null) {
        break missingId;
      }

      // containerLayout is passed twice, once as the private root and once as the public field.
      return new GpsCameraActivityBinding(containerLayout, switchCameraBtn,
          takePhotoBtn, takePhotoDefaultCamTv, camera, graphicOverlay, screenshotIv, mapIv,
          locationLayout, containerLayout, addressTv, dateTimeTv, selfieInstructionTv);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Passes no parent, so the inflated root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  public static GpsCameraActivityBinding inflate(final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GpsCameraActivityBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's own root, which bind
    // needs, rather than the parent; attaching is then done separately through addView.
    final View root = inflater.inflate(R.layout.activity_g_p_s_camera_v2, parent, false);
    // A true attachToParent with a null parent would fail in addView; the one-argument overload
    // avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
