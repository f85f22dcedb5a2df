/*
 * Places a phone call taken from the launching intent. onCreate reads a notification id and a
 * phone number and hands the permission handling to CallPermissions. placeCall dials the number,
 * cancels the notification and finishes. No layout is set.
 */
package fenbevia.co.in.sensephone.ui;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import common.DialogUtils;

import fenbevia.co.in.sensephone.R;

import app.util.AppUtils;

public class CallActionActivity extends AppCompatActivity
{
    /**
     * Id of the notification to cancel once dialling starts; 0, the default when the clni extra is
     * missing, means there is none to cancel.
     */
    int notificationId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        notificationId  = getIntent().getIntExtra("clni", 0);
        CallPermissions.requestCallPermission(this, getIntent().getStringExtra("PhoneNumber"));
    }

    void showPermissionDeniedMessage()
    {
        AppUtils.showMessageResource(this, R.string.call_phone_permisssion_denied, false);
    }

    void requestCallPermission()
    {
        DialogUtils.showPermissionDialog(this);
    }


    void placeCall(String phoneNumber)
    {
        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null));
        // ACTION_CALL throws a SecurityException without CALL_PHONE, so the grant is checked again
        // here. If it is denied, the method returns without finishing.
        int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED)
            return;
        startActivity(callIntent);
        // Example: when launched with clni=7, notification 7 is cancelled after the call starts;
        // with no extra, nothing is cancelled.
        if (notificationId != 0) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            nm.cancel(notificationId);
        }
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CallPermissions.onCallPermissionResult(this, requestCode, grantResults);
    }

}
