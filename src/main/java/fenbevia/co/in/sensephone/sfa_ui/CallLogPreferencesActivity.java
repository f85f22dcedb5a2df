/*
 * Settings screen with four switches that turn call-related features on or off. Each switch is
 * stored as a boolean in PreferenceStore, and turning one on also starts the permission request it
 * needs. Runtime permissions go through CallLogPreferencesActivityPermissionsDispatcher, and
 * results are forwarded from onRequestPermissionsResult. The overlay permission instead uses the
 * system settings screen. onStart pushes the current permission state and saved flags into the
 * data binding, so returning from settings refreshes the screen.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.databinding.ActionButtonsBinding;
import fenbevia.co.in.sensephone.databinding.CallPreferencesBinding;
import app.util.AppUtils;
import fenbevia.co.in.sensephone.utils.PreferenceStore;
import app.base2.BaseActivity;

public class CallLogPreferencesActivity extends BaseActivity {

    /**
     * Created in onCreate before the switch listeners are attached, and read in onStart, which
     * always runs after onCreate.
     */
    public PreferenceStore callLogManager;
    ActionButtonsBinding toolbarBinding;
    private CallPreferencesBinding binding;

    private void requestOverlayPermission() {

        // The overlay permission exists only from API 23; below that, hasOverlayPermission treats
        // it as granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) { // Check if already permitted
                Intent overlaySettings = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                // Nothing here reads this result directly; onStart rechecks canDrawOverlays when
                // the screen returns to the foreground.
                startActivityForResult(overlaySettings, 10101);
            }
        }
    }

    private boolean hasCallLogPermissions() {
        // Both permissions must be granted; either one missing gives false.
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    private boolean hasOverlayPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(this);
        } else {
            return true;
        }
    }

    private boolean hasCallPhonePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * The flag is saved as true at once, before the user answers the permission request. A denial
     * that unchecks the switch then writes false through this same listener.
     */
    private void onIncomingAocToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CallLogPreferencesActivityPermissionsDispatcher.requestCallLogPermissions(this);
            saveIncomingAocEnabled(true);
        } else {
            saveIncomingAocEnabled(false);
        }
    }

    /**
     * Outgoing needs both the call-log and phone permission requests, whereas incoming AOC asks
     * only for call-log.
     */
    private void onOutgoingAocToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CallLogPreferencesActivityPermissionsDispatcher.requestCallLogPermissions(this);
            CallLogPreferencesActivityPermissionsDispatcher.requestPhonePermissions(this);
            saveOutgoingAocEnabled(true);
        } else {
            saveOutgoingAocEnabled(false);
        }
    }

    private void onIncomingCallToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            CallLogPreferencesActivityPermissionsDispatcher.requestCallLogPermissions(this);
            CallLogPreferencesActivityPermissionsDispatcher.requestPhonePermissions(this);
            saveIncomingCallEnabled(true);
        } else {
            saveIncomingCallEnabled(false);
        }
    }

    /**
     * This switch needs only the overlay permission, which goes through the settings screen rather
     * than a runtime dialog.
     */
    private void onIccidToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            requestOverlayPermission();
            saveIccidEnabled(true);
        } else {
            saveIccidEnabled(false);
        }
    }

    /**
     * These keys are read back in onStart through the AppUtils.is...Enabled helpers on the same
     * store.
     */
    private void saveIccidEnabled(boolean flag) {
        callLogManager.putBoolean("iccid", flag);
    }

    private void saveIncomingCallEnabled(boolean flag) {
        callLogManager.putBoolean("icl", flag);
    }

    private void saveIncomingAocEnabled(boolean flag) {
        callLogManager.putBoolean("iaocl", flag);
    }

    private void saveOutgoingAocEnabled(boolean flag) {
        callLogManager.putBoolean("oaocl", flag);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = CallPreferencesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Lets layout expressions refer to this activity.
        binding.setActivity(this);

        toolbarBinding = binding.layoutToolbar;

        setContentView(binding.getRoot());

        // The toolbar's action button is hidden, leaving only back and the title.
        toolbarBinding.btnAction.setVisibility(View.GONE);
        toolbarBinding.tvTitle.setText(R.string.call_preferences);
        toolbarBinding.btnBack.setOnClickListener(v -> onBackClick(v));

        callLogManager = new PreferenceStore(this);

        binding.switchIncomingAoc.setOnCheckedChangeListener((buttonView, isChecked) -> onIncomingAocToggled(buttonView, isChecked));
        binding.switchOutgoingAoc.setOnCheckedChangeListener((buttonView, isChecked) -> onOutgoingAocToggled(buttonView, isChecked));
        binding.switchIncomingCall.setOnCheckedChangeListener((buttonView, isChecked) -> onIncomingCallToggled(buttonView, isChecked));
        binding.switchIccid.setOnCheckedChangeListener((buttonView, isChecked) -> onIccidToggled(buttonView, isChecked));
    }

    void onPermissionGranted() {

    }

    void onPermissionRevoked() {

    }

    /**
     * Each setChecked(false) on a checked switch fires its change listener, so all four stored
     * flags are also written as false.
     */
    void showCallPermissionDenied() {
        AppUtils.showMessage(this, R.string.call_phone_permisssion_denied, false);
        binding.switchIncomingAoc.setChecked(false);
        binding.switchOutgoingAoc.setChecked(false);
        binding.switchIncomingCall.setChecked(false);
        binding.switchIccid.setChecked(false);
    }

    void showCallPermissionDeniedAndUncheck() {
        AppUtils.showMessage(this, R.string.call_phone_permisssion_denied, false);
        binding.switchIncomingAoc.setChecked(false);
        binding.switchOutgoingAoc.setChecked(false);
        binding.switchIncomingCall.setChecked(false);
        binding.switchIccid.setChecked(false);
    }

    /**
     * Besides unchecking every switch, and so saving false through the listeners, this opens the
     * app's system settings so the user can grant the permissions by hand.
     */
    void uncheckAllAndOpenSettings() {
        binding.switchIncomingAoc.setChecked(false);
        binding.switchOutgoingAoc.setChecked(false);
        binding.switchIncomingCall.setChecked(false);
        binding.switchIccid.setChecked(false);
        AppUtils.openAppSettings(this);
    }

    void uncheckAllAndOpenSettingsNow() {
        binding.switchIncomingAoc.setChecked(false);
        binding.switchOutgoingAoc.setChecked(false);
        binding.switchIncomingCall.setChecked(false);
        binding.switchIccid.setChecked(false);
        AppUtils.openAppSettings(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result to the dispatcher, which matches the request code to the request it
        // made.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        CallLogPreferencesActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();

        binding.setHasCallPhonePermission(hasCallPhonePermission());
        binding.setHasCallLogPermissions(hasCallLogPermissions());
        binding.setHasOverlayPermission(hasOverlayPermission());
        binding.setIncomingAocEnabled(AppUtils.isIncomingAocEnabled(callLogManager));
        binding.setOutgoingAocEnabled(AppUtils.isOutgoingAocEnabled(callLogManager));
        binding.setIncomingCallEnabled(AppUtils.isIncomingCallEnabled(callLogManager));
        binding.setIccidEnabled(AppUtils.isIccidEnabled(callLogManager));
    }
}
