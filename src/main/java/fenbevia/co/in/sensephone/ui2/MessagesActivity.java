/*
 * Shows one chat channel's thread from Firestore and lets the user post text, images and documents
 * to it. onCreate takes the channel id and title from static fields that start() sets, reads the
 * chat and user ids from preferences, and attaches a live listener to the 50 newest thread
 * entries, turning each added document into a Message for the adapter that setupMessageHolders
 * builds. The send paths only write a thread document and then call updateChannelTimestamp; the
 * listener is what puts the new message on screen. Older pages come from loadMessages, which
 * continues from the lastDocument cursor set by the first snapshot. Picked attachments reach
 * onActivityResult, are uploaded to Cloud Storage, and their download URL is written into the
 * thread.
 */
package fenbevia.co.in.sensephone.ui2;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.stfalcon.chatkit.messages.MessageHolders;
import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import app.base2.BaseActivity;
import chat.MessageType;
import chat.TaskCallback;
import java.net.URLDecoder;
import common.BitmapUtils;
import common.DialogUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.google.gson.Gson;
import com.google.android.gms.tasks.OnSuccessListener;
import app.cancel.Cancelable;
import com.google.gson.reflect.TypeToken;
import app.util.SensephonePreferences;
import app.util.AppUtils;
import app.viewmodel.ChatViewModel;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Message;
import fenbevia.co.in.sensephone.model.User;
import fenbevia.co.in.sensephone.ui3.chat.IncomingFileMessageViewHolder;
import fenbevia.co.in.sensephone.ui3.chat.OutgoingFileMessageViewHolder;

/**
 * Acts as the ChatKit input, attachment, selection and load-more listener; the typing and
 * selection callbacks are left empty.
 */
public class MessagesActivity extends BaseActivity
        implements MessageInput.InputListener,
        MessageInput.TypingListener,
        MessageInput.AttachmentsListener,
        MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {
    private static final String TAG = "MessagesActivity";
    /**
     * Created again in every onCreate and shared by deserializeContent and serializeContent for
     * the JSON kept in a document's "content" field.
     */
    private static Gson gson;
    AlertDialog waitDialog;
    SwipeRefreshLayout refreshLayout;
    /**
     * title, channelId and titleIsEncoded are static so start() can set them before the activity
     * exists; onCreate and setupMessageHolders read them, and any later start() call overwrites
     * them for every instance.
     */
    public static String title;
    static String channelId;
    public static boolean titleIsEncoded;
    /**
     * Read from the "ci" preference, -1 when absent; it is part of every Firestore thread path.
     */
    private int chatId;
    private static User currentUser;
    /**
     * userId is the "user" int preference as a string ("-1" when absent); it is written as
     * senderID and compared with incoming senderIDs to spot own messages.
     */
    private String userId, userName;
    /**
     * Passed to the adapter as the sender id that counts as "me"; messages whose user id equals
     * "0" are drawn with the outgoing holders.
     */
    protected final String selfId = "0";
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> adapter;
    /**
     * Paging cursor: the oldest document seen so far, which loadMessages continues after; null
     * means no page can be fetched yet.
     */
    private DocumentSnapshot lastDocument;
    private MessagesList messagesList;

    private SensephonePreferences prefs;
    private ChatViewModel viewModel;
    private FirebaseFirestore firestore;
    private ListenerRegistration messagesListener;
    /**
     * Root of Cloud Storage; uploads go under "<channelId>/".
     */
    StorageReference storageRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messages_activity);
        prefs = ((ApplicationClass) getApplicationContext()).getPreferences();
        messagesList = findViewById(R.id.messagesList);
        refreshLayout = findViewById(R.id.pullToRefresh);
        MaterialToolbar toolbar = findViewById(R.id.toolbarNewUnolo);
        // An encoded title is URL-decoded first, e.g. "Team%20A" is shown as "Team A".
        toolbar.setTitle(titleIsEncoded ? URLDecoder.decode(title) : title);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        // Each preference lookup has a fallback, so a missing value gives -1 or null instead of
        // failing.
        chatId = prefs.getInt("ci", -1);
        userId = String.valueOf(prefs.getInt("user", -1));
        userName = prefs.getString("en", null);

        viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        currentUser = new User("0", userName, null, true);

        MessageInput input = findViewById(R.id.chat_message_input);
        input.setInputListener(this);
        input.setTypingListener(this);
        input.setAttachmentsListener(this);

        this.firestore = FirebaseFirestore.getInstance();
        gson = new Gson();
        this.storageRef = FirebaseStorage.getInstance().getReference();

        // The static channelId may be unset when the activity is recreated in a new process, so
        // the value saved under "dialogID" replaces it.
        if (savedInstanceState != null) {
            channelId = savedInstanceState.getString("dialogID");
        }
        // Glide loads each image URL straight into the view; the payload argument is ignored.
        imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, @Nullable String url, @Nullable Object payload) {
                Glide.with(MessagesActivity.this).load(url).into(imageView);
            }
        };

        // Non-cancelable, so the user cannot dismiss it while an upload is running; only the
        // upload callbacks hide it.
        waitDialog = new MaterialAlertDialogBuilder(this).setView(R.layout.dialog_please_wait).setCancelable(false).create();
        Log.d(TAG, "onCreate: threads chats/" + chatId + "/channels/" + channelId + "/thread");
        // Pull-to-refresh fetches the next older page, the same as the adapter's load-more
        // callback.
        refreshLayout.setOnRefreshListener(this::loadMessages);
        // Newest first, at most 50 documents; the registration is kept so onDestroy can detach it.
        messagesListener = this.firestore
                .collection("chats/" + chatId + "/channels/" + channelId + "/thread")
                .orderBy("created", Query.Direction.DESCENDING)
                .limit(50L)
                .addSnapshotListener(
                        new EventListener<QuerySnapshot>() {
                            @Override
                            public void onEvent(@Nullable QuerySnapshot value, @Nullable FirebaseFirestoreException error) {

                                // On a listen error the list keeps what it already shows.
                                if (error != null) {
                                    Log.w(TAG, "Listen failed.", error);
                                    return;
                                }

                                List<Message> messages = new ArrayList<>();
                                // Set only once, from the first non-empty snapshot; because the
                                // query is descending, its last change is the oldest of up to 50,
                                // e.g. with 80 stored messages the cursor is the 50th newest and
                                // loadMessages fetches the other 30.
                                if (lastDocument == null && value.getDocumentChanges().size() > 0)
                                    lastDocument = value.getDocumentChanges().get(value.getDocumentChanges().size() - 1).getDocument();
                                for (DocumentChange change : value.getDocumentChanges()) {
                                    // Only additions are handled; edits and deletions in Firestore
                                    // do not change the list. The first snapshot reports every
                                    // existing document as ADDED, so it fills the initial page.
                                    if (change.getType() == DocumentChange.Type.ADDED) {
                                        DocumentSnapshot document = change.getDocument();
                                        User user = new User(document.getString("senderID"), document.getString("senderName"), null, true);
                                        // Own messages carry the adapter's sender id so they show as outgoing
                                        if (Objects.equals(document.getString("senderID"), userId)) {
                                            user.setId("0");
                                        }
                                        String type = document.getString("type");
                                        // The document check must come first, because document
                                        // entries also carry a "url" and would otherwise fall into
                                        // the image branch.
                                        if (Objects.equals(type, MessageType.Document.getValue())) {
                                            Map<String, Object> map = new HashMap<>();
                                            if (document.contains("content")) {
                                                String contents = document.getString("content");
                                                if (contents != null) {
                                                    // The file name lives inside the JSON stored in
                                                    // "content", written by sendFileMessage.
                                                    map = deserializeContent(contents, gson);
                                                }
                                            }

                                            Message msg = new Message(ChatActivity.randomId(), user, null, document.getDate("created"));
                                            // When the content JSON has no "name", a name such as
                                            // "Document_<current millis>" is used for display.
                                            msg.setFile(new Message.File(document.getString("url"),
                                                    (String) map.getOrDefault("name", "Document_" + System.currentTimeMillis()),
                                                    document.getString("type")));
                                            messages.add(msg);
                                        } else if (Objects.equals(type, MessageType.Image.getValue()) || document.getString("url") != null) {
                                            Message msg = new Message(ChatActivity.randomId(), user, null, document.getDate("created"));
                                            msg.setImage(new Message.Image(document.getString("url")));
                                            messages.add(msg);
                                        } else
                                            messages.add(new Message(ChatActivity.randomId(), user,
                                                    document.getString("content"), document.getDate("created")));
                                    }
                                }
                                // The snapshot lists newest first; reversing and then adding each
                                // at the start leaves the newest on top of the stack, e.g. C,B,A
                                // becomes A,B,C and C is added last.
                                Collections.reverse(messages);
                                for (int i = 0; i < messages.size(); i++)
                                    adapter.addToStart(messages.get(i), true);

                                Log.d(TAG, "Current cites in CA: " + value.getDocuments());
                            }
                        });

        // Creates the adapter that the snapshot callback adds messages to.
        setupMessageHolders();
        getWindow().setStatusBarColor(getResources().getColor(R.color.white, null));
    }

    private void onNavigationClick(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        viewModel.upsertChat(channelId);
    }

    @Override
    protected void onDestroy() {
        // Detaching stops snapshot callbacks after the activity is gone.
        if (messagesListener != null)
            messagesListener.remove();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // MessagesPermissions decides from the request code and results which of the callbacks
        // below to call.
        MessagesPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    void onCameraPermissionDenied() {
        AppUtils.showMessage(this, R.string.camera_permission_denied_explaination, false);
    }

    void showCameraNeverAskDialog() {
        new MaterialAlertDialogBuilder(this)
                .setMessage(R.string.camera_permission_neverask_explaination)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, this::openAppSettings)
                .show();
    }

    /**
     * Allow calls onProcess.start() and Deny calls onProcess.cancel(); the dialog itself requests
     * nothing.
     */
    void showCameraRationale(Cancelable onProcess) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (d, w) -> acceptPermissionRationale(onProcess, d, w))
                .setNegativeButton(R.string.Deny, (d, w) -> denyPermissionRationale(onProcess, d, w))
                .show();
    }

    /**
     * Behaves the same as showCameraRationale: Allow starts onProcess and Deny cancels it.
     */
    void showStorageRationale(Cancelable onProcess) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.camera_permission_rationale)
                .setPositiveButton(R.string.Allow, (d, w) -> acceptPermissionRequest(onProcess, d, w))
                .setNegativeButton(R.string.Deny, (d, w) -> denyPermissionRequest(onProcess, d, w))
                .show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewModel.upsertChat(channelId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so onCreate can restore the channel when the static field is lost.
        outState.putString("dialogID", channelId);
        super.onSaveInstanceState(outState);
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        // Opens this app's system details page, where the user can grant the denied permission by
        // hand.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(intent);
    }

    private static void acceptPermissionRationale(Cancelable onProcess,
                                                  DialogInterface dialog, int which) {
        onProcess.start();
    }

    private static void denyPermissionRationale(Cancelable onProcess,
                                                DialogInterface dialog, int which) {
        onProcess.cancel();
    }

    private static void acceptPermissionRequest(Cancelable onProcess,
                                                DialogInterface dialog, int which) {
        onProcess.start();
    }

    private static void denyPermissionRequest(Cancelable onProcess,
                                              DialogInterface dialog, int which) {
        onProcess.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker or capture returns another result code and is ignored; the request
        // code is not checked.
        if (resultCode == RESULT_OK) {
            Uri fileUri = data != null ? data.getData() : null;

            // Without a URI the type is "", which matches neither branch and ends in "Invalid file
            // format"; a null type from the resolver does the same.
            String mimeType = fileUri != null ? getContentResolver().getType(fileUri) : "";
            // PDFs, Office files, CSV and plain text all match here and go up as documents.
            if (mimeType != null && (mimeType.contains("application/") || mimeType.contains("text/")))
                uploadDocument(fileUri, mimeType);
            else if (mimeType != null && mimeType.startsWith("image/")) {
                // A URI is resolved either from the picker result or from the camera file; only
                // when neither exists is the small bitmap in the extras used.
                if (resolveImageUri(data) != null) {
                    Uri originalUri = resolveImageUri(data);
                    // The limit passed is 10 × 1,048,576, the 10mb named in the alert.
                    if (AppUtils.isFileTooLarge(fileUri, getContentResolver(), 1.048576E7))
                        DialogUtils.showAlert(this, "File size must not be greater than 10mb.", "File Upload Error");
                    else {
                        // The orientation read from the image is handed to loadBitmap so the
                        // uploaded bitmap matches how the photo was taken.
                        int orientation = BitmapUtils.getOrientation(originalUri, this);
                        uploadImage(BitmapUtils.loadBitmap(this, originalUri, orientation));
                    }
                } else {
                    // Fallback for a capture that returned only a thumbnail bitmap under the
                    // "data" extra.
                    Bitmap thumbnail = data.getExtras().getParcelable("data");
                    uploadImage(thumbnail);
                }
            } else
                DialogUtils.showError(this, "Invalid file format");
        }
    }

    /**
     * Scales the bitmap, JPEG-encodes it at quality 100, uploads the bytes under the channel
     * folder, then fetches the download URL and writes an image entry to the thread; each step
     * starts only in the success callback of the one before.
     */
    public void uploadImage(Bitmap bitName) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitName = BitmapUtils.scale(bitName, 0.65f);

        bitName.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] data = byteArrayOutputStream.toByteArray();

        // A random UUID plus the current millis gives a name with no extension, unique within the
        // channel folder.
        String fileName = UUID.randomUUID().toString() + System.currentTimeMillis();
        StorageReference storageRef = this.storageRef.child(channelId + "/" + fileName);
        waitDialog.show();
        observeTask(storageRef.putBytes(data),
                new TaskCallback<UploadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(UploadTask.TaskSnapshot result) {
                        // The download URL can only be requested after the upload has succeeded.
                        observeTask(storageRef.getDownloadUrl(),
                                new TaskCallback<Uri>() {
                                    @Override
                                    public void onSuccess(Uri actualImageUrl) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put("created", new Date());
                                        map.put("senderID", userId);
                                        map.put("senderName", userName);
                                        // The URL's string form, as sendFileMessage stores
                                        // it; the thread reads "url" back as a string.
                                        map.put("url", actualImageUrl.toString());
                                        map.put("type", MessageType.Image.getValue());

                                        // The thread listener picks up this write and shows the
                                        // image; nothing is added to the adapter here.
                                        firestore.collection("chats/" + chatId + "/channels/" + channelId + "/thread").add(map);
                                        updateChannelTimestamp();
                                    }

                                    @Override
                                    public void onError(Exception exception) {

                                    }

                                    @Override
                                    public void onComplete() {
                                        waitDialog.hide();
                                    }
                                });
                    }

                    @Override
                    public void onError(Exception exception) {
                        // A failed upload shows an error message; onComplete then hides the
                        // dialog.
                        AppUtils.showMessage(MessagesActivity.this, R.string.error_uploading_photo,
                                false);
                    }

                    @Override
                    public void onComplete() {
                        waitDialog.hide();
                    }
                });
    }

    @Override
    public boolean onSubmit(CharSequence input) {
        // Returning false for blank input makes ChatKit keep the text in the field instead of
        // clearing it.
        if (input.toString().trim().isEmpty())
            return false;

        Map<String, Object> map = new HashMap<>();
        map.put("content", input.toString());
        map.put("created", new Date());
        map.put("type", MessageType.Text.getValue());
        map.put("senderID", userId);
        map.put("senderName", userName);

        // The message is not added to the adapter here; the snapshot listener receives this write
        // as an added document and shows it.
        this.firestore.collection("chats/" + chatId + "/channels/" + channelId + "/thread").add(map);
        updateChannelTimestamp();
        // true tells ChatKit the input was accepted so it clears the field.
        return true;
    }

    @Override
    public void onStartTyping() {
    }

    @Override
    public void onStopTyping() {
    }

    @Override
    public void onSelectionChanged(int size) {
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {
        // Each load-more request fetches one page of 50 after the current cursor.
        loadMessages();
    }

    /**
     * Image and file attachments open the same picker.
     */
    void onAttachImageClick() {
        openFilePicker();
    }

    void onAttachFileClick() {
        openFilePicker();
    }

    /**
     * Builds a chooser that offers every app able to pick images plus a document picker for the
     * listed MIME types, and starts it for a result handled in onActivityResult.
     */
    void openFilePicker() {
        List<Intent> intents = new ArrayList<>();
        PackageManager pm = this.getPackageManager();
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // One explicit intent per app that handles GET_CONTENT for images, so each appears as its
        // own choice.
        List<ResolveInfo> listCam = pm.queryIntentActivities(intent, 0);

        for (ResolveInfo res : listCam) {
            final Intent finalIntent = new Intent(intent);
            finalIntent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            finalIntent.setPackage(res.activityInfo.packageName);
            finalIntent.setType("image/*");
            intents.add(finalIntent);
        }
        // Documents, CSV, text and common image formats that the document picker may return;
        // onActivityResult sorts them by MIME prefix.
        String[] mimeTypes = {
                "application/pdf",
                "application/msword",
                "application/vnd.openxmlformats-officedocument.wordprocessingml.document", // .docx
                "application/vnd.ms-powerpoint",
                "application/vnd.openxmlformats-officedocument.presentationml.presentation", // .pptx
                "application/vnd.ms-excel",
                "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", // .xlsx
                "text/csv",
                "text/plain",
                "image/jpeg",
                "image/jpg",
                "image/png",
                "image/gif",
                "image/bmp",
                "image/webp"
        };

        Intent photoPickerIntent = new Intent(Intent.ACTION_GET_CONTENT);
        photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
        // The single type is only a base; EXTRA_MIME_TYPES widens the picker to the whole list
        // above.
        photoPickerIntent.setType("application/pdf");
        photoPickerIntent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intents.add(photoPickerIntent);

        // The document picker is the chooser's target, and the full list is offered as initial
        // choices.
        Intent chooserIntent = Intent.createChooser(intents.get(intents.size() - 1), "Complete action using");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents.toArray(new Parcelable[0]));
        // Request code 1; the result arrives in onActivityResult.
        startActivityForResult(chooserIntent, 1);
    }

    @Override
    public void onAddAttachments() {
        requestMediaPermission();
    }

    private void requestMediaPermission() {
        // Android 13 (TIRAMISU) and newer use media permissions; older versions use storage
        // permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            MessagesPermissions.requestMediaPermissions(this);
        else
            MessagesPermissions.requestStoragePermissions(this);
    }

    /**
     * The file name and extension are read from the content provider. The stored object is named
     * "<uuid>_<name>.<ext>", using the MIME type's extension when it is known.
     */
    private void uploadDocument(@NonNull Uri fileUri, @NonNull String mimeType) {
        if (fileUri == null) {
            return;
        }
        // Same 10 × 1,048,576 limit as images; oversized files stop here with an alert and nothing
        // is uploaded.
        if (AppUtils.isFileTooLarge(fileUri, getContentResolver(), 1.048576E7))
            DialogUtils.showAlert(this, "File size must not be greater than 10mb.", "File Upload Error");
        else {

            // The provider row gives the display name and size; try-with-resources closes the
            // cursor on every path.
            try (Cursor cursor = getContentResolver().query(fileUri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex returns -1 for a missing column, and reading index -1 throws,
                    // which the catch below turns into an error dialog.
                    @SuppressLint("Range") int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);

                    @SuppressLint("Range") int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);

                    String fileName = cursor.getString(nameIndex);
                    long fileSize = cursor.getLong(sizeIndex);

                    // Example: "report.final.pdf" gives lastDotIndex 12 and base name
                    // "report.final"; a name with no dot leaves the base empty.
                    int lastDotIndex = fileName.lastIndexOf(".");
                    String fileNameWithoutExtension = "";
                    if (lastDotIndex != -1) {
                        fileNameWithoutExtension = fileName.substring(0, lastDotIndex);
                        Log.d(TAG, "uploadFileToFirebase: fileNameWithoutExtension " + fileNameWithoutExtension);
                    }

                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    // The extension comes from the MIME type when Android knows it, e.g.
                    // "application/pdf" gives "pdf". Otherwise it is cut from the file name, which
                    // throws for a name with no dot; the catch below reports that.
                    String fileExtension = mime.getExtensionFromMimeType(mimeType);
                    if (fileExtension == null) {
                        fileExtension = fileName.substring(lastDotIndex);
                    }
                    Log.d(TAG, "uploadFileToFirebase: fileExtension " + fileExtension);

                    // An empty or blank base name is replaced with the current millis, e.g.
                    // "notes" becomes "<millis>.<ext>".
                    if (fileNameWithoutExtension.trim().isEmpty() || fileNameWithoutExtension.trim().isBlank())
                        fileNameWithoutExtension = String.valueOf(System.currentTimeMillis());

                    var selectedFileName = fileNameWithoutExtension + "." + fileExtension;
                    Log.d(TAG, "uploadFileToFirebase: fileNameWithExt " + selectedFileName);

                    // A random UUID prefix keeps each stored object unique within the channel
                    // folder.
                    StorageReference fileRef = storageRef.child(channelId + "/" + UUID.randomUUID() + "_" + selectedFileName);
                    // Hidden again by onUploadComplete whether the upload succeeds or fails.
                    waitDialog.show();
                    // The lambda below needs an effectively final copy of the extension.
                    String finalFileExtension = fileExtension;
                    // Success goes on to the download URL lookup, failure shows an error, and
                    // completion closes the dialog in both cases.
                    fileRef.putFile(fileUri)
                            .addOnSuccessListener(snapshot -> onUploadSuccess(fileRef, selectedFileName, finalFileExtension, snapshot))
                            .addOnFailureListener(this::onUploadFailed)
                            .addOnCompleteListener(this::onUploadComplete);
                } else
                    DialogUtils.showError(this, "Unable to get file details");

            } catch (Exception e) {
                // Covers query failures and the name-parsing exceptions above.
                DialogUtils.showError(this, "Error uploading file " + e.getMessage());
            }
        }

    }

    private void onUploadComplete(Task<?> task) {
        // Runs after success or failure, so the dialog never stays open after an upload ends.
        waitDialog.cancel();
    }

    /**
     * The name received is the full selected name with its extension, and type is the extension.
     */
    private void onUploadSuccess(StorageReference fileRef, String fileNameWithoutExt, String type, UploadTask.TaskSnapshot snapshot) {
        // The download URL is fetched only after the upload succeeded; the file message is written
        // once it arrives.
        fileRef.getDownloadUrl().addOnSuccessListener(uri ->
                sendFileMessage(fileNameWithoutExt, type, uri)
        );
    }

    private void onUploadFailed(Exception exception) {
        AppUtils.showMessage(this, R.string.error_uploading_photo,
                false);
    }

    /**
     * Writes a document entry whose "content" is JSON holding url, name and type; the snapshot
     * listener reads "name" back from it for display.
     */
    private void sendFileMessage(String name, String type, Uri downloadUri) {
        Map<String, Object> map = new HashMap<>();
        map.put("created", new Date());
        map.put("senderID", userId);
        map.put("senderName", userName);
        map.put("type", MessageType.Document.getValue());
        // The URL is also stored at the top level, where both the listener and loadMessages read
        // it.
        map.put("url", downloadUri.toString());

        Map<String, Object> content = new HashMap<>();
        content.put("url", downloadUri.toString());
        content.put("name", name);
        content.put("type", type);

        map.put("content", serializeContent(content, gson));

        this.firestore.collection("chats/" + chatId + "/channels/" + channelId + "/thread").add(map);
        updateChannelTimestamp();

        // Shown as soon as the write is issued, without waiting for the server to confirm it.
        Toast.makeText(MessagesActivity.this, "File uploaded", Toast.LENGTH_SHORT).show();
    }

    /**
     * Adapts a completion listener to the callback's argument-less onComplete; the task is not
     * used.
     */
    private static void notifyCompleted(TaskCallback callback, Task task) {
        callback.onComplete();
    }

    /**
     * Wires a task to a TaskCallback: onSuccess or onError by outcome, then onComplete in both
     * cases, so onComplete is the place for cleanup such as hiding a dialog.
     */
    public static <T> void observeTask(@NonNull Task<T> task, @NonNull TaskCallback<T> callback) {
        task.addOnSuccessListener(callback::onSuccess)
                .addOnFailureListener(callback::onError)
                .addOnCompleteListener((completedTask -> notifyCompleted(callback, completedTask)));

    }

    /**
     * Builds a content URI for "profile.png" in the external cache through the app's FileProvider
     * authority; returns null when no external cache directory is available.
     */
    private Uri createCameraImageUri() {
        File cameraFolder = getExternalCacheDir();
        return cameraFolder != null
                ? FileProvider.getUriForFile(
                this,
                "fenbevia.co.in.sensephone.provider",
                new File(cameraFolder.getPath(), "profile.png")
        )
                : null;
    }

    /**
     * Must run after imageLoader is set, since the adapter is built with it, and before messages
     * arrive, since the listener adds to this adapter.
     */
    private void setupMessageHolders() {
        MessageHolders holders = new MessagesListAdapter.HoldersConfig();
        holders.setIncomingTextHolder(CustomIncomingViewHolder.class);
        holders.setOutcomingTextHolder(CustomOutgoingViewHolder.class);
        // The image holders receive the decoded channel title through a static setter.
        String holderTitle = titleIsEncoded ? URLDecoder.decode(title) : title;
        CustomIncomingImageHolder.setChannelName(holderTitle);
        CustomOutgoingImageHolder.setChannelName(holderTitle);
        holders.setIncomingImageHolder(CustomIncomingImageHolder.class, R.layout.incoming_image_message_layout);
        holders.setOutcomingImageHolder(CustomOutgoingImageHolder.class, R.layout.outgoing_image_message_layout);
        // selfId "0" here is what makes own messages, rewritten to id "0", render as outgoing.
        this.adapter = new MessagesListAdapter<>(selfId, holders, imageLoader);
        this.adapter.enableSelectionMode(this);
        this.adapter.setLoadMoreListener(this);
        // Tapping an avatar only shows a toast.
        this.adapter.registerViewClickListener(R.id.messageUserAvatar, new MessagesListAdapter.OnMessageViewClickListener<Message>() {
            @Override
            public void onMessageViewClick(View view, Message message) {
                AppUtils.showMessage(MessagesActivity.this, R.string.click_performed, false);
            }
        });

        //Setup the View holder
        final byte FILE_TYPE = 1;
        // Content type 1 routes file messages to the file holders; whether a message counts as one
        // is decided by Message.hasContentFor.
        holders.registerContentType(FILE_TYPE,
                IncomingFileMessageViewHolder.class,
                R.layout.file_incoming_message_layout,
                OutgoingFileMessageViewHolder.class,
                R.layout.file_outgoing_message_layout,
                new MessageHolders.ContentChecker<Message>() {
                    @Override
                    public boolean hasContentFor(Message message, byte type) {
                        return message.hasContentFor(type, message);
                    }
                });

        messagesList.setAdapter(this.adapter);
    }

    /**
     * Fetches the next 50 older entries after lastDocument and appends them to the end of the
     * list. Without a cursor nothing is fetched and the refresh spinner is cleared.
     */
    private void loadMessages() {
        // With no cursor nothing is fetched, and the refresh spinner is cleared so it does not
        // keep spinning.
        if (lastDocument == null) {
            refreshLayout.setRefreshing(false);
            return;
        }
        // Same ordering as the live query, starting after the cursor, so each page holds the next
        // 50 older entries.
        this.firestore
                .collection("chats/" + chatId + "/channels/" + channelId + "/thread")
                .orderBy("created", Query.Direction.DESCENDING)
                .startAfter(lastDocument)
                .limit(50L)
                .get().addOnSuccessListener(
                        new OnSuccessListener<QuerySnapshot>() {
                            @Override
                            public void onSuccess(QuerySnapshot q) {
                                List<DocumentSnapshot> documentSnapshots = q.getDocuments();
                                List<Message> messages = new ArrayList<>();
                                if (documentSnapshots.size() > 0) {
                                    // The cursor moves to the oldest entry of this page, so the
                                    // next call continues after it; an empty page leaves it
                                    // unchanged.
                                    lastDocument = documentSnapshots.get(documentSnapshots.size() - 1);
                                    for (DocumentSnapshot doc : documentSnapshots) {
                                        // A missing senderID throws here. Each message gets its
                                        // own sender object.
                                        User sender = new User(doc.getString("senderID"), doc.getString("senderName"), null, true);
                                        // Own messages get id "0" so the adapter draws them as
                                        // outgoing.
                                        if (doc.getString("senderID").equals(userId))
                                            sender.setId("0");
                                        String type = doc.getString("type");
                                        // Here a file is recognized by a MIME-like type string and
                                        // always labelled "File"; file and image entries are built
                                        // without a date.
                                        if (type != null && (type.contains("application/") || type.contains("text/"))) {
                                            Message msg = new Message(ChatActivity.randomId(), sender, null);
                                            msg.setFile(new Message.File(doc.getString("url"), "File", type));
                                            messages.add(msg);
                                        } else if (doc.getString("url") != null) {
                                            Message msg = new Message(ChatActivity.randomId(), sender, null);
                                            msg.setImage(new Message.Image(doc.getString("url")));
                                            messages.add(msg);
                                        } else
                                            messages.add(new Message(ChatActivity.randomId(), sender, doc.getString("content"), doc.getDate("created")));
                                    }
                                    // The page is already newest first, so appending it to the
                                    // older end keeps the order without reversing.
                                    adapter.addToEnd(messages, false);
                                }
                                // Also reached on an empty page, so the spinner stops either way.
                                refreshLayout.setRefreshing(false);
                            }
                        });
    }

    /**
     * Parses the JSON into a map through a TypeToken for Map<String, Object>; malformed JSON
     * throws from Gson.
     */
    public Map<String, Object> deserializeContent(String jsonContent, Gson deserializer) {

        final Type stringObjectType = new TypeToken<Map<String, Object>>() {
        }.getType();

        Map<String, Object> contentMap = (Map<String, Object>) deserializer.fromJson(jsonContent, stringObjectType);

        // Gson returns null for empty input, which becomes an empty map so callers can still use
        // getOrDefault.
        return contentMap == null ? new HashMap<>() : contentMap;
    }

    /**
     * Counterpart of deserializeContent, used by sendFileMessage to store the content map as a
     * JSON string.
     */
    public static String serializeContent(Map<String, Object> content, Gson serializer) {
        return serializer.toJson(content);
    }

    /**
     * A picker result gives its own data URI; a camera capture, or no intent at all, falls back to
     * the camera file URI, which may be null.
     */
    public Uri resolveImageUri(Intent data) {
        String action = data != null ? data.getAction() : null;

        if (data != null && (action == null || !action.equals(MediaStore.ACTION_IMAGE_CAPTURE))) {
            return data.getData();
        }

        return createCameraImageUri();
    }

    /**
     * Stores the channel id, title and encoding flag in static fields, since the intent carries no
     * extras, then launches the activity.
     */
    public static void start(Context context, String channelId, int flags, String title, boolean isEncoded) {
        MessagesActivity.channelId = channelId;
        MessagesActivity.title = title;
        MessagesActivity.titleIsEncoded = isEncoded;
        Intent intent = new Intent(context, MessagesActivity.class);
        // Flags are applied only when non-zero, so 0 keeps the default launch behaviour.
        if (flags != 0) {
            intent.setFlags(flags);
        }
        context.startActivity(intent);
    }

    /**
     * Stamps the channel document's lastModifiedTS with the current millis after each send; the
     * result is only logged.
     */
    public void updateChannelTimestamp() {
        Task task = firestore.collection("chats/" + chatId + "/channels/")
                .document(channelId)
                .update("lastModifiedTS", System.currentTimeMillis());

        // Called right away, without waiting for the timestamp update to finish.
        viewModel.upsertChat(channelId);
        observeTask(task, new TaskCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                Log.d(TAG, "onSuccess: update time stamp");
            }

            @Override
            public void onError(Exception exception) {
                Log.d(TAG, "onError: " + exception.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
