/*
 * Gives screens typed references to twenty-eight views inside an AppBarLayout-rooted top bar:
 * buttons, icon buttons, text views, a tab strip, a toolbar, a switch and several banners. It is
 * built only through bind on a view that already exists. bind checks every id in a fixed order and
 * throws a NullPointerException naming the first one that is absent. bind passes twenty-five of
 * the views to the private constructor; it only checks the other three for presence, and the
 * constructor fetches those again from the root, after bind has confirmed they exist.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

import fenbevia.co.in.sensephone.R;

public final class TopBarBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final MaterialButton chatButton;

  @NonNull
  public final MaterialButton createBeatButton;

  @NonNull
  public final MaterialButton optimizeButton;

  @NonNull
  public final MaterialButton viewBeatsButton;

  @NonNull
  public final FrameLayout chatLayout;

  /**
   * Bound from client_button_removal_banner; alertBanner and settingWarningLayout are separate
   * ConstraintLayouts with their own ids.
   */
  @NonNull
  public final ConstraintLayout removalBanner;

  @NonNull
  public final View dotIndicator;

  /**
   * leftIcon, centerIcon and rightIcon come from imageView14, imageView15 and imageView16 in that
   * order; swapping those ids in the layout swaps what each field points to.
   */
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final SwitchCompat listMapSwitch;

  @NonNull
  public final ConstraintLayout settingWarningLayout;

  @NonNull
  public final ShapeableImageView newUiSwitchIcon;

  /**
   * Found among the root's descendants, so it is a child view of the AppBarLayout and never the
   * root itself.
   */
  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialButton addButton;

  @NonNull
  public final AppCompatImageButton deleteButton;

  @NonNull
  public final AppCompatImageButton downloadButton;

  @NonNull
  public final AppCompatImageButton editButton;

  @NonNull
  public final MaterialTextView importContactsText;

  /**
   * Typed as a MaterialTextView, not a button, for the id topBar_save_btn; importContactsText is
   * likewise a text view.
   */
  @NonNull
  public final MaterialTextView saveText;

  @NonNull
  public final AppCompatImageButton shareButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final MaterialTextView userIdText;

  @NonNull
  public final TextView fixAppSettingText;

  @NonNull
  public final AppCompatImageButton viewRouteButton;

  /**
   * Unlike the twenty-five fields above, this field and the next two are not constructor
   * arguments; the constructor fills them from rootView.
   */
  @NonNull
  public final MaterialButton videoButton;

  @NonNull
  public final MaterialButton setupButton;

  @NonNull
  public final ConstraintLayout alertBanner;

  private TopBarBinding(@NonNull AppBarLayout rootView, @NonNull MaterialButton chatButton,
      @NonNull MaterialButton createBeatButton, @NonNull MaterialButton optimizeButton,
      @NonNull MaterialButton viewBeatsButton, @NonNull FrameLayout chatLayout,
      @NonNull ConstraintLayout removalBanner, @NonNull View dotIndicator,
      @NonNull ImageView leftIcon, @NonNull ImageView centerIcon, @NonNull ImageView rightIcon,
      @NonNull SwitchCompat listMapSwitch, @NonNull ConstraintLayout settingWarningLayout,
      @NonNull ShapeableImageView newUiSwitchIcon, @NonNull MaterialToolbar toolbar,
      @NonNull MaterialButton addButton, @NonNull AppCompatImageButton deleteButton,
      @NonNull AppCompatImageButton downloadButton, @NonNull AppCompatImageButton editButton,
      @NonNull MaterialTextView importContactsText, @NonNull MaterialTextView saveText,
      @NonNull AppCompatImageButton shareButton, @NonNull TabLayout tabLayout,
      @NonNull MaterialTextView userIdText, @NonNull TextView fixAppSettingText,
      @NonNull AppCompatImageButton viewRouteButton) {
    // The twenty-five passed-in views are stored first. The three lookups below only read
    // rootView, so their order relative to these assignments does not affect the result.
    this.rootView = rootView;
    this.chatButton = chatButton;
    this.createBeatButton = createBeatButton;
    this.optimizeButton = optimizeButton;
    this.viewBeatsButton = viewBeatsButton;
    this.chatLayout = chatLayout;
    this.removalBanner = removalBanner;
    this.dotIndicator = dotIndicator;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.listMapSwitch = listMapSwitch;
    this.settingWarningLayout = settingWarningLayout;
    this.newUiSwitchIcon = newUiSwitchIcon;
    this.toolbar = toolbar;
    this.addButton = addButton;
    this.deleteButton = deleteButton;
    this.downloadButton = downloadButton;
    this.editButton = editButton;
    this.importContactsText = importContactsText;
    this.saveText = saveText;
    this.shareButton = shareButton;
    this.tabLayout = tabLayout;
    this.userIdText = userIdText;
    this.fixAppSettingText = fixAppSettingText;
    this.viewRouteButton = viewRouteButton;
    // The help-video and setup buttons and the alert banner, checked in bind like the views above.
    this.videoButton = rootView.findViewById(R.id.btn_video);
    this.setupButton = rootView.findViewById(R.id.btn_setup);
    this.alertBanner = rootView.findViewById(R.id.alert_banner);
  }

  /**
   * The view passed in must be the AppBarLayout root itself, not a parent that contains it,
   * because every lookup starts below rootView and the final cast expects an AppBarLayout.
   */
  @NonNull
  public static TopBarBinding bind(@NonNull View rootView) {
    // id holds the lookup that failed when the block is left early
    int id;
    // Each typed local forces a cast, so a view of the wrong class under one of these ids throws
    // ClassCastException instead of the missing-view error; only absence reaches the break.
    missingId: {
      id = R.id.btn_chat;
      MaterialButton chatButton = ViewBindings.findChildViewById(rootView, id);
      if (chatButton == null) {
        break missingId;
      }

      id = R.id.btn_create_beat;
      MaterialButton createBeatButton = ViewBindings.findChildViewById(rootView, id);
      if (createBeatButton == null) {
        break missingId;
      }

      id = R.id.btn_optimize;
      MaterialButton optimizeButton = ViewBindings.findChildViewById(rootView, id);
      if (optimizeButton == null) {
        break missingId;
      }

      id = R.id.btn_view_beats;
      MaterialButton viewBeatsButton = ViewBindings.findChildViewById(rootView, id);
      if (viewBeatsButton == null) {
        break missingId;
      }

      id = R.id.chat_layout;
      FrameLayout chatLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatLayout == null) {
        break missingId;
      }

      id = R.id.client_button_removal_banner;
      ConstraintLayout removalBanner = ViewBindings.findChildViewById(rootView, id);
      if (removalBanner == null) {
        break missingId;
      }

      id = R.id.dot_indicator;
      View dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = R.id.imageView14;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView centerIcon = ViewBindings.findChildViewById(rootView, id);
      if (centerIcon == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.list_map_btn;
      SwitchCompat listMapSwitch = ViewBindings.findChildViewById(rootView, id);
      if (listMapSwitch == null) {
        break missingId;
      }

      id = R.id.setting_warning_layout;
      ConstraintLayout settingWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingWarningLayout == null) {
        break missingId;
      }

      id = R.id.switchToNewUi;
      ShapeableImageView newUiSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (newUiSwitchIcon == null) {
        break missingId;
      }

      id = R.id.toolbarNewUnolo;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.topBar_add_btn;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.topBar_delete_btn;
      AppCompatImageButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.topBar_download_btn;
      AppCompatImageButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.topBar_edit_btn;
      AppCompatImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.topBar_import_contacts;
      MaterialTextView importContactsText = ViewBindings.findChildViewById(rootView, id);
      if (importContactsText == null) {
        break missingId;
      }

      id = R.id.topBar_save_btn;
      MaterialTextView saveText = ViewBindings.findChildViewById(rootView, id);
      if (saveText == null) {
        break missingId;
      }

      id = R.id.topBar_share_btn;
      AppCompatImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.topBar_tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBar_userIDTv;
      MaterialTextView userIdText = ViewBindings.findChildViewById(rootView, id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_fix_app_setting;
      TextView fixAppSettingText = ViewBindings.findChildViewById(rootView, id);
      if (fixAppSettingText == null) {
        break missingId;
      }

      id = R.id.viewRouteBtn;
      AppCompatImageButton viewRouteButton = ViewBindings.findChildViewById(rootView, id);
      if (viewRouteButton == null) {
        break missingId;
      }

      // These three lookups keep no result. They make bind fail with a named id before the
      // constructor repeats the search for btn_video, btn_setup and alert_banner.
      id = R.id.btn_video;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.btn_setup;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      id = R.id.alert_banner;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be an AppBarLayout, or this cast throws ClassCastException after all
      // twenty-eight ids resolved.
      return new TopBarBinding((AppBarLayout) rootView, chatButton, createBeatButton, optimizeButton,
          viewBeatsButton, chatLayout, removalBanner, dotIndicator, leftIcon, centerIcon, rightIcon,
          listMapSwitch, settingWarningLayout, newUiSwitchIcon, toolbar, addButton, deleteButton,
          downloadButton, editButton, importContactsText, saveText, shareButton, tabLayout,
          userIdText, fixAppSettingText, viewRouteButton);
    }
    // For example, a top bar missing only dot_indicator and viewRouteBtn stops at dot_indicator,
    // the seventh lookup, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
