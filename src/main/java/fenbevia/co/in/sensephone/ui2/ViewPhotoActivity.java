/*
 * Displays one image chosen from intent extras in this priority: "Photo", then the "DynamicPhoto"
 * attachment, then "customFieldFilePhoto", and finally the "ImageUri" string. For the three model
 * extras, a local file is preferred when it exists: Glide loads it, a FileProvider content URI is
 * stored in photoUri, and the share button is made visible. Otherwise a remote URL is loaded and
 * the button is left as it is. shareImage sends photoUri through an ACTION_SEND chooser.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;

import app.binding.ViewPhotoBinding;

import java.io.File;

import forms.Attachment;

import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues;

public class ViewPhotoActivity extends AppCompatActivity {

    /**
     * Set only in the branches that also make the share button visible: an existing local file or
     * the ImageUri fallback.
     */
    Uri photoUri;

    private void shareImage(View v) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // The MIME type is always image/jpeg, whatever format the file actually has.
        shareIntent.setType("image/jpeg");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
        startActivity(Intent.createChooser(shareIntent, "Share Image"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPhotoBinding viewPhotoBinding = ViewPhotoBinding.inflate(getLayoutInflater());
        View view = viewPhotoBinding.getRoot();
        setContentView(view);
        Photo photo = (Photo) getIntent().getSerializableExtra("Photo");
        Attachment attachment = (Attachment) getIntent().getSerializableExtra("DynamicPhoto");
        CustomFieldsSelectedFieldValues customFieldsSelectedFieldValues = (CustomFieldsSelectedFieldValues) getIntent().getSerializableExtra("customFieldFilePhoto");
        if (photo != null) {
            File mediaImage = new File(photo.photoPath);
            if (mediaImage.exists()) {
                // The authority must match a FileProvider declared for the app; if it does not,
                // getUriForFile throws IllegalArgumentException.
                photoUri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "fenbevia.co.in.sensephone.provider",
                        mediaImage);
                Glide.with(getApplicationContext()).load(mediaImage).into(viewPhotoBinding.showImage);
                viewPhotoBinding.shareImageButton.setVisibility(View.VISIBLE);
            } else {
                // With no local copy, photoURL is appended to a fixed remote base path and loaded
                // over the network; nothing can be shared in this case.
                String url = "https://s3.ap-south-1.amazonaws.com/upload.example/" + photo.photoURL;
                Glide.with(this).load((url)).into(viewPhotoBinding.showImage);
            }
        } else if(attachment != null) {
            File mediaImage = new File(attachment.filePath);
            if (mediaImage.exists()) {
                photoUri = FileProvider.getUriForFile(
                        getApplicationContext(),
                        "fenbevia.co.in.sensephone.provider",
                        mediaImage);
                Glide.with(getApplicationContext()).load(mediaImage).into(viewPhotoBinding.showImage);
                viewPhotoBinding.shareImageButton.setVisibility(View.VISIBLE);
            } else {
                // Attachments use a different remote base path from photos, joined with fileUrl.
                String url = "https://s3.ap-south-1.amazonaws.com/formdata.example/" + attachment.fileUrl;
                Glide.with(this).load((url)).into(viewPhotoBinding.showImage);
            }
        }else if(customFieldsSelectedFieldValues != null) {
            // A null filePath skips the file check and goes straight to fieldValue as the image
            // URL.
            if(customFieldsSelectedFieldValues.filePath != null) {
                File mediaImage = new File(customFieldsSelectedFieldValues.filePath);
                if (mediaImage.exists()) {
                    photoUri = FileProvider.getUriForFile(
                            getApplicationContext(),
                            "fenbevia.co.in.sensephone.provider",
                            mediaImage);
                    Glide.with(getApplicationContext()).load(mediaImage).into(viewPhotoBinding.showImage);
                    viewPhotoBinding.shareImageButton.setVisibility(View.VISIBLE);
                } else {
                    String url = customFieldsSelectedFieldValues.fieldValue;
                    Glide.with(this).load((url)).into(viewPhotoBinding.showImage);
                }
            }else{
                String url = customFieldsSelectedFieldValues.fieldValue;
                Glide.with(this).load((url)).into(viewPhotoBinding.showImage);
            }
        } else {
            // Last fallback when none of the model extras is present: the ImageUri string is
            // parsed as given and used for both display and sharing.
            photoUri = Uri.parse(getIntent().getStringExtra("ImageUri"));
            Glide.with(this).load(photoUri).into(viewPhotoBinding.showImage);
            viewPhotoBinding.shareImageButton.setVisibility(View.VISIBLE);
        }
        // The listener is attached in every branch; photoUri is filled in only where the button
        // was made visible.
        viewPhotoBinding.shareImageButton.setOnClickListener(v -> shareImage(v));
    }
}
