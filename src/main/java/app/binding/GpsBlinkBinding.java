/*
 * Gives an activity typed references to a camera preview, an overlay, images, an animation view,
 * text views and nested layouts, all below a ConstraintLayout root. Either inflate overload
 * creates the tree from the layout resource and passes it to bind. bind looks the ids up in a
 * fixed order and constructs the object only when each one is found; the first absent id is thrown
 * by name as a NullPointerException. The container field is not looked up at all: it is the root
 * itself, so container and getRoot() refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui_ocr.GraphicOverlay;

public final class GpsBlinkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final MaterialTextView captureText;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ShapeableImageView screenshotImage;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * Holds the root view itself, not a child, so it is always the same object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final MaterialTextView tv1Text;

  @NonNull
  public final MaterialTextView addressText;

  @NonNull
  public final MaterialTextView dateTimeText;

  /**
   * Although its id is tv_selfie_instruction, this is bound as a ConstraintLayout, and a view of
   * another class under that id makes bind throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout selfieInstructionLayout;

  private GpsBlinkBinding(@NonNull ConstraintLayout rootView, @NonNull PreviewView cameraPreview,
      @NonNull MaterialTextView captureText, @NonNull GraphicOverlay graphicOverlay,
      @NonNull ShapeableImageView screenshotImage, @NonNull ImageView mapImage,
      @NonNull ConstraintLayout locationLayout, @NonNull LottieAnimationView lottieAnimation,
      @NonNull ConstraintLayout container, @NonNull MaterialTextView tv1Text,
      @NonNull MaterialTextView addressText, @NonNull MaterialTextView dateTimeText,
      @NonNull ConstraintLayout selfieInstructionLayout) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.captureText = captureText;
    this.graphicOverlay = graphicOverlay;
    this.screenshotImage = screenshotImage;
    this.mapImage = mapImage;
    this.locationLayout = locationLayout;
    this.lottieAnimation = lottieAnimation;
    this.container = container;
    this.tv1Text = tv1Text;
    this.addressText = addressText;
    this.dateTimeText = dateTimeText;
    this.selfieInstructionLayout = selfieInstructionLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GpsBlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GpsBlinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not the parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_gps_blink, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true; the one-argument overload never
      // reaches here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GpsBlinkBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early
    int id;
    // Lookups search only the descendants of rootView. With both tv1 and tv_address missing, the
    // error names tv1, the earlier of the two.
    missingId: {
      id = R.id.camera;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.captureTv;
      MaterialTextView captureText = ViewBindings.findChildViewById(rootView, id);
      if (captureText == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.iv_for_screenshot;
      ShapeableImageView screenshotImage = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.lottieAnimation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by id, so it can never be the reason bind reports
      // a missing view; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv1;
      MaterialTextView tv1Text = ViewBindings.findChildViewById(rootView, id);
      if (tv1Text == null) {
        break missingId;
      }

      id = R.id.tv_address;
      MaterialTextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      MaterialTextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.tv_selfie_instruction;
      ConstraintLayout selfieInstructionLayout = ViewBindings.findChildViewById(rootView, id);
      if (selfieInstructionLayout == null) {
        break missingId;
      }

      // This root cast repeats the one made for container, so both constructor arguments are the
      // same instance.
      return new GpsBlinkBinding((ConstraintLayout) rootView, cameraPreview, captureText,
          graphicOverlay, screenshotImage, mapImage, locationLayout, lottieAnimation, container,
          tv1Text, addressText, dateTimeText, selfieInstructionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
