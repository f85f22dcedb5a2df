/*
 * Shows the user's chat channels in a ChatKit dialog list that is fed by ChatViewModel. onCreate
 * binds the views, builds the adapter and observes the view model's dialogs state. onResume starts
 * the view model's dialog listener and onPause removes it, so updates arrive only while the screen
 * is in the foreground. Each state either fills the list, swaps in the empty view, or shows a
 * blocking error dialog whose OK button closes the screen through FinishListener. Tapping a
 * channel opens MessagesActivity.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.firestore.FirebaseFirestore;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.base2.BaseActivity;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.afollestad.materialdialogs.MaterialDialog;
import app.permission.TaggedValue;
import viewholder.CustomDialogViewHolder;
import app.viewmodel.ChatViewModel;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Dialog;
import fenbevia.co.in.sensephone.model.User;

public class ChatActivity extends BaseActivity
		implements DialogsListAdapter.OnDialogClickListener<Dialog>, DialogsListAdapter.OnDialogLongClickListener<Dialog> {
	
	private ChatViewModel viewModel;
	private DialogsList dialogsList;
	protected DialogsListAdapter<Dialog> dialogsAdapter;
	TextView emptyView;
	protected ImageLoader imageLoader;
	public static ArrayList<User> users = new ArrayList<>(0);
	
	static String randomId() {
		return Long.toString(UUID.randomUUID().getLeastSignificantBits());
	}
	
	/**
	 * Rows are inflated from chat_channel_item and bound by CustomDialogViewHolder, and this
	 * activity receives both click and long-click events.
	 */
	private void setupDialogsList() {
		dialogsAdapter = new DialogsListAdapter<>(R.layout.chat_channel_item,
				CustomDialogViewHolder.class,
				imageLoader);
		dialogsAdapter.setOnDialogClickListener(this);
		dialogsAdapter.setOnDialogLongClickListener(this);
		dialogsList.setAdapter(dialogsAdapter);
	}
	
	private void onNavigationClick(View view) {
		finish();
	}
	
	private void onDialogsState(FirebaseFirestore firestore, TaggedValue<List<Dialog>> state) {
		// An EmptyValue carries nothing to show, so the current list and the visibility of both
		// views stay as they were.
		if (state instanceof TaggedValue.EmptyValue) {
			return;
		}
		if (state instanceof TaggedValue.ValueOnly) {
			List<Dialog> chatChannels = state.value;
			// For an empty result only the visibility changes, and the adapter keeps whatever
			// items it had before.
			if(chatChannels.isEmpty()){
				emptyView.setVisibility(View.VISIBLE);
				dialogsList.setVisibility(View.GONE);
			}else {
				emptyView.setVisibility(View.GONE);
				dialogsList.setVisibility(View.VISIBLE);
				dialogsAdapter.setItems(chatChannels);
			}
			// Runs after every loaded result, empty or not, and passes the Firestore instance back
			// to the view model.
			viewModel.onDialogsLoaded(firestore);
		} else if (state instanceof TaggedValue.MessageValue) {
			// The dialog can't be closed by the back key, an outside touch or auto dismiss, so the
			// OK button, which finishes the activity, is the only way out.
			new MaterialDialog.Builder(this)
					.autoDismiss(false)
					.cancelable(false)
					.canceledOnTouchOutside(false)
					.title(R.string.error_while_getting_message)
					.content(state.message)
					.positiveText(R.string.OK)
					.onPositive(new FinishListener(this))
					.show();
		}
	}
	
	@Override
	public void onDialogLongClick(Dialog dialog) {
	}
	
	@Override
	public void onDialogClick(Dialog dialog) {
		MessagesActivity.start(this, dialog.getId(), 0, dialog.getDialogName(), dialog.isOnlyUser);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_activity);
		((ApplicationClass) getApplication()).getAppComponent().inject(this);
		MaterialToolbar toolbar = findViewById(R.id.toolbarNewUnolo);
		toolbar.setNavigationOnClickListener((view) -> onNavigationClick(view));
		emptyView = findViewById(R.id.empty_view);
		// dialogsList must be looked up before setupDialogsList, which attaches the adapter to it.
		dialogsList = findViewById(R.id.dialogsList);
		setupDialogsList();
		FirebaseFirestore firestore = FirebaseFirestore.getInstance();
		viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
		// The observer is tied to this activity's lifecycle, and the same Firestore instance
		// captured here is used for every state.
		viewModel.getDialogs().observe(this, (state) -> onDialogsState(firestore, state));
		getWindow().setStatusBarColor(getResources().getColor(R.color.white,null));
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		viewModel.removeDialogListener();
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		viewModel.startDialogListener();
	}
}
