/*
 * Exercises the chat screens against Firestore and an app server from SignedIn. Setup grants chat
 * in the server settings for 41 and in preferences, stores company id 1 and the sender name, and
 * writes one channel under chats/1/channels. Each test follows intents by hand: it captures the
 * started intent from the shadow and builds the next activity from it. The tests then send a text,
 * mark a channel read by opening its thread, or pick a picture through a local content provider
 * and follow its message to the preview. rowNamed and DashboardHost.waitUntil cope with lists that
 * fill asynchronously.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import fenbevia.co.in.sensephone.base.DashboardHost;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import app.util.SensephonePreferences;
import com.stfalcon.chatkit.messages.MessageInput;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.base.SignedIn;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.dao.ChatDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.ui3.nav_chat.ui.PreviewImageActivity;
import fenbevia.co.in.sensephone.ui3.NewUnoloDashboardMainActivity;
import fenbevia.co.in.sensephone.ui3.nav_chat.ui.PreviewImageActivity;
import stubs.server.AppServer;

/**
 * Chat with the team on the Firestore stand-in: the dashboard's chat button opens the
 * channel list, a channel opens its thread, where a message is sent; a channel changed since this
 * phone last opened it is marked unread; a picked picture goes to the Storage stand-in and its
 * message opens it full screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class ChatActivityTest {

    /**
     * Comes signed in from SignedIn.server() and is stopped in tearDown after each test.
     */
    private AppServer server;
    private FirebaseFirestore firestore;

    @Before
    public void setUp() throws IOException {
        server = SignedIn.server();
        // the company's plan grants chat
        Map<String, Object> modules = new LinkedHashMap<>();
        // "chats" set to 1 inside "authorisation"; the settings are stored for 41, the same id
        // expected later as a message's senderID.
        modules.put("chats", 1);
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("authorisation", modules);
        server.putSettings(41, settings);

        Application app = RuntimeEnvironment.getApplication();
        SensephonePreferences preferences = ((ApplicationClass) app).getPreferences();
        // the settings of the login stored
        preferences.putInt2("ci", 1);
        // "ci" 1 puts every channel under chats/1; "en" is the name written as senderName; "chats"
        // 1 turns chat on in preferences.
        preferences.putString2("en", "Asha");
        preferences.putInt2("chats", 1);
        firestore = FirebaseFirestore.getInstance();
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("name", "Field team");
        // lastModifiedTS is the channel's change time; a channel with one but no local chat record
        // shows as unread.
        channel.put("lastModifiedTS", 1000L);
        firestore.collection("chats/1/channels").document("team").set(channel);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aMessageSentInAThreadIsStoredAndShowsInTheThread() {
        NewUnoloDashboardMainActivity dashboard = Robolectric.buildActivity(NewUnoloDashboardMainActivity.class).setup().get();
        dashboard.findViewById(R.id.btn_chat).performClick();
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity channels = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        RecyclerView channelList = channels.findViewById(R.id.dialogsList);
        // The channel list fills asynchronously from Firestore, so the test polls until the row
        // exists.
        DashboardHost.waitUntil(() -> rowNamed(channelList, "Field team") != null);
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(channels));
        // The row is looked up again because the list may have rebound its children since the
        // wait.
        rowNamed(channelList, "Field team").performClick();

        Intent open = shadowOf(channels).getNextStartedActivity();
        assertEquals(MessagesActivity.class.getName(), open.getComponent().getClassName());
        MessagesActivity thread = Robolectric.buildActivity(MessagesActivity.class, open).setup().get();
        MessageInput input = thread.findViewById(R.id.chat_message_input);
        ((TextView) input.getChildAt(1)).setText("Meeting at the depot at 5"); // the typing field, as a user would
        input.getButton().performClick();

        // Messages land in chats/<ci>/channels/<channel id>/thread; one send must give exactly one
        // document.
        List<DocumentSnapshot> stored = firestore.collection("chats/1/channels/team/thread").get().getResult().getDocuments();
        assertEquals(1, stored.size());
        assertEquals("Meeting at the depot at 5", stored.get(0).getString("content"));
        // senderID is the string form of the signed-in id 41, and senderName comes from "en".
        assertEquals("41", stored.get(0).getString("senderID"));
        assertEquals("Asha", stored.get(0).getString("senderName"));
        assertNotNull(stored.get(0).getDate("created"));

        RecyclerView messages = thread.findViewById(R.id.messagesList);
        // The message list updates asynchronously after the write, so the test waits for exactly
        // one row.
        DashboardHost.waitUntil(() -> messages.getChildCount() == 1);
        TextView text = messages.getChildAt(0).findViewById(android.R.id.text1);
        assertEquals("Meeting at the depot at 5", text.getText().toString());
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(thread));
    }

    @Test
    public void aChannelWithNewsIsUnreadUntilItsThreadIsOpened() {
        // a channel this phone never opened
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("name", "North zone");
        channel.put("lastModifiedTS", 1000L);
        // No local chat record exists for "north", which is what makes its unread bubble visible.
        firestore.collection("chats/1/channels").document("north").set(channel);

        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class).setup();
        RecyclerView channelList = controller.get().findViewById(R.id.dialogsList);
        DashboardHost.waitUntil(() -> rowNamed(channelList, "North zone") != null);
        View unread = rowNamed(channelList, "North zone").findViewById(R.id.dialogUnreadBubble);
        assertEquals(View.VISIBLE, unread.getVisibility());

        rowNamed(channelList, "North zone").performClick();
        // The list is paused while the thread is open and resumed afterwards, the same lifecycle
        // as leaving the screen and coming back.
        controller.pause();
        Intent open = shadowOf(controller.get()).getNextStartedActivity();
        ActivityController<MessagesActivity> thread = Robolectric.buildActivity(MessagesActivity.class, open).setup();
        ChatDao chats = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).chatDao();
        // Opening the thread writes a chat record for "north" to Room on another thread; waiting
        // for it puts the read state in place before the list resumes.
        DashboardHost.waitUntil(() -> DashboardHost.offMain(() -> chats.getChatByID("north")) != null);
        thread.pause().stop();
        controller.resume();

        // After resume the bubble must be GONE, not just INVISIBLE.
        DashboardHost.waitUntil(() -> rowNamed(channelList, "North zone") != null
                && rowNamed(channelList, "North zone").findViewById(R.id.dialogUnreadBubble).getVisibility() == View.GONE);
    }

    @Test
    public void aPickedPictureIsUploadedShownInTheThreadAndOpensFullScreen() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> channel = new LinkedHashMap<>();
        channel.put("name", "Site photos");
        channel.put("lastModifiedTS", 1000L);
        firestore.collection("chats/1/channels").document("photos").set(channel);
        // A 40 by 30 JPEG is written into the files directory, where Gallery.openFile finds it by
        // name.
        File picture = new File(app.getFilesDir(), "shelf.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Camera and image-read permissions are granted before the attachment click.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);

        ChatActivity channels = Robolectric.buildActivity(ChatActivity.class).setup().get();
        RecyclerView channelList = channels.findViewById(R.id.dialogsList);
        DashboardHost.waitUntil(() -> rowNamed(channelList, "Site photos") != null);
        rowNamed(channelList, "Site photos").performClick();
        MessagesActivity thread = Robolectric.buildActivity(MessagesActivity.class,
                shadowOf(channels).getNextStartedActivity()).setup().get();
        MessageInput input = thread.findViewById(R.id.chat_message_input);
        input.getChildAt(0).performClick(); // the attachment button
        // The picker request is captured and answered with a content Uri served by Gallery under
        // the authority "gallery".
        ShadowActivity.IntentForResult picker = shadowOf(thread).getNextStartedActivityForResult();
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        Uri picked = Uri.parse("content://gallery/shelf.jpg");
        shadowOf(thread).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // Upload and message write complete asynchronously, so the test polls until the thread
        // holds exactly one document.
        DashboardHost.waitUntil(() -> firestore.collection("chats/1/channels/photos/thread").get().getResult().size() == 1);
        List<DocumentSnapshot> stored = firestore.collection("chats/1/channels/photos/thread").get().getResult().getDocuments();
        assertEquals("image", stored.get(0).getString("type"));
        String url = stored.get(0).getString("url");
        // The url's path points to a local file; a length above zero shows the picture's bytes
        // were copied there.
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0); // the stored picture

        RecyclerView messages = thread.findViewById(R.id.messagesList);
        DashboardHost.waitUntil(() -> messages.getChildCount() == 1);
        // Clicking the image must start the preview, passing the same url and the channel's name
        // as extras.
        messages.getChildAt(0).findViewById(R.id.image_view).performClick();
        Intent preview = shadowOf(thread).getNextStartedActivity();
        assertEquals(PreviewImageActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(url, preview.getStringExtra("image_url"));
        assertEquals("Site photos", preview.getStringExtra("channel_name"));
    }

    /** The gallery app the picker hands the picture from: its files by name, as JPEG pictures. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as JPEG whatever its name.
            return "image/jpeg";
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Opens the file named by the Uri's last path segment in the app's files directory,
            // read-only; it throws FileNotFoundException when no such file exists.
            return ParcelFileDescriptor.open(new File(getContext().getFilesDir(), uri.getLastPathSegment()),
                    ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // query, insert, delete and update do nothing: no rows, no Uri, zero counts.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The channel row with that name, if the list shows it. */
    private static View rowNamed(RecyclerView list, String name) {
        // Only rows currently laid out as list children are searched, comparing dialogName text
        // exactly; null when absent, which callers poll on.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.dialogName)).getText().toString())) {
                return row;
            }
        }
        return null;
    }

}
