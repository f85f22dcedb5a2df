/*
 * Renders AttachmentAdapter rows in a RecyclerView hosted by a bare AppCompatActivity and taps
 * them as a user would. A photo attachment starts ViewPhotoActivity for a result, with the
 * Attachment as a serializable extra, and that intent is then used to build the viewer. Other
 * files show their name and start nothing. The delete button asks for confirmation in an
 * AlertDialog, and two confirmed dialogs for the same row still remove only that row.
 */
package dynamicform.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui2.ViewPhotoActivity;
import forms.Attachment;

/**
 * A form answer's attachments: a photo opens the photo viewer, which shows the file kept on the
 * device and offers to share it; any other file only shows its name.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentAdapterTest {

    /**
     * Builds an attachment whose id, name and url all end in the given extension, since that is
     * what separates a photo from another file. The path is passed in because only the photo test
     * needs a real file.
     */
    private static Attachment attachment(String ext, String path) {
        Attachment attachment = new Attachment();
        attachment.fileId = "f-" + ext;
        attachment.fileExt = ext;
        attachment.fileName = "evidence" + ext;
        attachment.filePath = path;
        attachment.fileUrl = "41/evidence" + ext;
        return attachment;
    }

    /**
     * Lays the adapter out inside the host at a fixed 2000 by 600 size. Without an explicit
     * measure and layout pass the RecyclerView creates no children, and
     * findViewHolderForAdapterPosition would return null.
     */
    private static RecyclerView showAttachments(AppCompatActivity host, List<Attachment> attachments) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host, LinearLayoutManager.HORIZONTAL, false));
        AttachmentAdapter adapter = new AttachmentAdapter(host, false);
        // The list passed here is the same list that the delete test later checks.
        adapter.addAttachments(attachments);
        list.setAdapter(adapter);
        host.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 600);
        return list;
    }

    @Test
    public void aPhotoAnswerOpensTheViewerOnTheFileKeptOnTheDevice() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A real file under the host's files directory, so the viewer has something to show.
        File file = new File(host.getFilesDir(), "evidence.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        List<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment(".jpg", file.getPath()));
        RecyclerView list = showAttachments(host, attachments);

        AttachmentAdapter.AttachmentViewHolder row =
                (AttachmentAdapter.AttachmentViewHolder) list.findViewHolderForAdapterPosition(0);
        // Tapping the image and description area is how a user opens a row.
        row.binding.imgDescLayout.performClick();

        // The viewer is started for a result, so it is read from the for-result queue.
        Intent opened = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(ViewPhotoActivity.class.getName(), opened.getComponent().getClassName());
        Attachment shown = (Attachment) opened.getSerializableExtra("DynamicPhoto");
        assertEquals(file.getPath(), shown.filePath);
        // Both the device path and the server url reach the viewer unchanged.
        assertEquals("41/evidence.jpg", shown.fileUrl);

        // Building the viewer from the captured intent gives it exactly the extras the adapter
        // sent.
        ViewPhotoActivity viewer = Robolectric.buildActivity(ViewPhotoActivity.class, opened).setup().get();
        View share = viewer.findViewById(R.id.bt_share_image);
        // A visible share button confirms the viewer accepted the photo from the file on the
        // device.
        assertEquals(View.VISIBLE, share.getVisibility());
    }

    @Test
    public void anotherFileShowsItsNameAndOpensNothing() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Attachment> attachments = new ArrayList<>();
        // The path does not exist, which does not matter because a non-photo row is never opened.
        attachments.add(attachment(".pdf", "/nowhere/evidence.pdf"));
        RecyclerView list = showAttachments(host, attachments);

        AttachmentAdapter.AttachmentViewHolder row =
                (AttachmentAdapter.AttachmentViewHolder) list.findViewHolderForAdapterPosition(0);
        row.binding.imgDescLayout.performClick();

        assertEquals("evidence.pdf", row.binding.tvDescription.getText().toString());
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void aFileWhoseDeleteIsTappedTwiceAndConfirmedTwiceIsRemovedOnce() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<Attachment> attachments = new ArrayList<>();
        attachments.add(attachment(".pdf", "/nowhere/evidence.pdf"));
        attachments.add(attachment(".png", "/nowhere/evidence.png"));
        RecyclerView list = showAttachments(host, attachments);

        AttachmentAdapter.AttachmentViewHolder row =
                (AttachmentAdapter.AttachmentViewHolder) list.findViewHolderForAdapterPosition(0);
        row.binding.evidenceCrossBtn.performClick();
        // The second tap opens a second dialog while the first is still held, so both can be
        // confirmed one after the other.
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        row.binding.evidenceCrossBtn.performClick();
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any removal that the confirmation posted before the second confirmation.
        shadowOf(Looper.getMainLooper()).idle();
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // After the first removal the png moves to position 0, so a second removal at the old
        // position would take it. One entry left, the png, shows that the second confirmation
        // removed nothing. The assertion reads the caller's list, so it relies on the adapter
        // removing from the list it was handed.
        assertEquals(1, attachments.size());
        assertEquals("evidence.png", attachments.get(0).fileName);
    }
}
