/*
 * Binds an existing view tree whose root is a FrameLayout to sixteen typed child references,
 * including a Toolbar and several FrameLayout buttons. Unlike the other bindings here, it offers
 * only bind and no inflate or getRoot, so the caller must supply a view that is already inflated.
 * bind resolves each child by id in a fixed order and constructs the binding only if all sixteen
 * are present. At the first absent view it throws a NullPointerException naming that id. Field
 * names drop the bt_, iv_ and tv_ prefixes of their ids, and calendarButton comes from
 * bt_calender.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import fenbevia.co.in.sensephone.R;
import androidx.viewbinding.ViewBindings;

public final class ToolbarBinding {
  /**
   * Holds the FrameLayout that was passed to bind.
   */
  private final FrameLayout rootView;

  /**
   * The six buttons are typed as FrameLayout, so each must be a FrameLayout in the layout; a
   * different type fails with ClassCastException during bind.
   */
  public final FrameLayout backButton;

  public final FrameLayout calendarButton;

  public final FrameLayout downloadButton;

  public final FrameLayout plusIconButton;

  public final FrameLayout saveButton;

  public final FrameLayout shareButton;

  public final ImageView gpsStrengthIcon;

  public final ImageView dateIcon;

  public final ImageView toolbarLogo;

  public final LinearLayout dateLayout;

  public final Toolbar toolbar;

  public final TextView gpsText;

  public final TextView importClient;

  public final TextView saveButtonText;

  public final TextView toolbarDate;

  public final TextView toolbarText;

  /**
   * Private, so instances come only from bind; the argument order must match the call at the end
   * of bind, because many arguments share a type and a swap would still compile.
   */
  private ToolbarBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout backButton,
      @NonNull FrameLayout calendarButton, @NonNull FrameLayout downloadButton,
      @NonNull FrameLayout plusIconButton, @NonNull FrameLayout saveButton,
      @NonNull FrameLayout shareButton, @NonNull ImageView gpsStrengthIcon,
      @NonNull ImageView dateIcon, @NonNull ImageView toolbarLogo,
      @NonNull LinearLayout dateLayout, @NonNull Toolbar toolbar, @NonNull TextView gpsText,
      @NonNull TextView importClient, @NonNull TextView saveButtonText,
      @NonNull TextView toolbarDate, @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.calendarButton = calendarButton;
    this.downloadButton = downloadButton;
    this.plusIconButton = plusIconButton;
    this.saveButton = saveButton;
    this.shareButton = shareButton;
    this.gpsStrengthIcon = gpsStrengthIcon;
    this.dateIcon = dateIcon;
    this.toolbarLogo = toolbarLogo;
    this.dateLayout = dateLayout;
    this.toolbar = toolbar;
    this.gpsText = gpsText;
    this.importClient = importClient;
    this.saveButtonText = saveButtonText;
    this.toolbarDate = toolbarDate;
    this.toolbarText = toolbarText;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Sixteen lookups, each setting id before searching, so a break leaves id on the first view
    // not found; e.g. if all six buttons are found but gps_strength_icon is absent, the error
    // names gps_strength_icon and the nine later lookups are skipped.
    missingId: {
      id = R.id.bt_back; FrameLayout backButton = ViewBindings.findChildViewById(rootView, R.id.bt_back);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.bt_calender; FrameLayout calendarButton = ViewBindings.findChildViewById(rootView, R.id.bt_calender);
      if (calendarButton == null) {
        break missingId;
      }
      id = R.id.bt_download; FrameLayout downloadButton = ViewBindings.findChildViewById(rootView, R.id.bt_download);
      if (downloadButton == null) {
        break missingId;
      }
      id = R.id.bt_plus_icon; FrameLayout plusIconButton = ViewBindings.findChildViewById(rootView, R.id.bt_plus_icon);
      if (plusIconButton == null) {
        break missingId;
      }
      id = R.id.bt_save; FrameLayout saveButton = ViewBindings.findChildViewById(rootView, R.id.bt_save);
      if (saveButton == null) {
        break missingId;
      }
      id = R.id.bt_share; FrameLayout shareButton = ViewBindings.findChildViewById(rootView, R.id.bt_share);
      if (shareButton == null) {
        break missingId;
      }
      id = R.id.gps_strength_icon; ImageView gpsStrengthIcon = ViewBindings.findChildViewById(rootView, R.id.gps_strength_icon);
      if (gpsStrengthIcon == null) {
        break missingId;
      }
      // dateIcon comes from iv_date_picker_icon and dateLayout from layout_date, so these fields
      // cannot be matched to their ids by name.
      id = R.id.iv_date_picker_icon; ImageView dateIcon = ViewBindings.findChildViewById(rootView, R.id.iv_date_picker_icon);
      if (dateIcon == null) {
        break missingId;
      }
      id = R.id.iv_toolbar_logo; ImageView toolbarLogo = ViewBindings.findChildViewById(rootView, R.id.iv_toolbar_logo);
      if (toolbarLogo == null) {
        break missingId;
      }
      id = R.id.layout_date; LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, R.id.layout_date);
      if (dateLayout == null) {
        break missingId;
      }
      // The Toolbar is found as a descendant, so rootView wraps the toolbar rather than being the
      // toolbar.
      id = R.id.toolbar; Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tv_gps_text; TextView gpsText = ViewBindings.findChildViewById(rootView, R.id.tv_gps_text);
      if (gpsText == null) {
        break missingId;
      }
      id = R.id.tv_import_client; TextView importClient = ViewBindings.findChildViewById(rootView, R.id.tv_import_client);
      if (importClient == null) {
        break missingId;
      }
      id = R.id.tv_save_button_text; TextView saveButtonText = ViewBindings.findChildViewById(rootView, R.id.tv_save_button_text);
      if (saveButtonText == null) {
        break missingId;
      }
      id = R.id.tv_toolbar_date; TextView toolbarDate = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_date);
      if (toolbarDate == null) {
        break missingId;
      }
      id = R.id.tv_toolbar_text; TextView toolbarText = ViewBindings.findChildViewById(rootView, R.id.tv_toolbar_text);
      if (toolbarText == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; rootView must be a FrameLayout or the cast
      // throws ClassCastException.
      return new ToolbarBinding((FrameLayout) rootView, backButton, calendarButton, downloadButton,
          plusIconButton, saveButton, shareButton, gpsStrengthIcon, dateIcon, toolbarLogo,
          dateLayout, toolbar, gpsText, importClient, saveButtonText, toolbarDate, toolbarText);
    }
    // Resolves the id that failed into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
