/*
 * Shows a bottom sheet listing the phone numbers passed in the "PhoneNumbers" argument, for
 * choosing where an OTP goes. configure stores the listener, client, task id and entity type, and
 * onCreateView passes them unchanged to a DialContactAdapter. A pick is therefore reported by the
 * adapter, not by this class. Its only own action is closing on the cross icon.
 */
package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.binding.DialPhoneDialogBinding;
import app.expense.DialContactAdapter;
import app.field.EntityType3;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DialPhoneModel;

/**
 * Asks which of the contact numbers gets the OTP. The numbers come in the "PhoneNumbers" argument
 * (a list of DialPhoneModel); the pick goes to the listener given to {@link #configure}, as a
 * client, task or order contact.
 */
public class OtpPhoneDialog extends BottomSheetDialogFragment {
    private DialContactAdapter.ContactSelectionListener listener;
    private Client client;
    private String taskId;
    private EntityType3 entityType;

    /**
     * Must run before the view is created, because the four values are read only once, in
     * onCreateView. Nothing here keeps them across re-creation.
     */
    public void configure(DialContactAdapter.ContactSelectionListener listener, Client client, String taskId, EntityType3 entityType) {
        this.listener = listener;
        this.client = client;
        this.taskId = taskId;
        this.entityType = entityType;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialPhoneDialogBinding binding = DialPhoneDialogBinding.inflate(inflater, container, false);
        binding.ivCross.setOnClickListener(v -> dismiss());
        List<DialPhoneModel> phones = new ArrayList<>();
        // A missing bundle or a missing "PhoneNumbers" entry leaves the list empty, so the sheet
        // opens with no rows instead of failing.
        if (getArguments() != null && getArguments().getSerializable("PhoneNumbers") != null) {
            phones.addAll((List<DialPhoneModel>) getArguments().getSerializable("PhoneNumbers"));
        }
        DialContactAdapter adapter = new DialContactAdapter();
        // The adapter receives the selection context before it gets any rows, so every row it
        // binds already knows where to report a pick.
        adapter.setSelectionContext(listener, client, taskId, entityType);
        binding.rvDialNumber.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvDialNumber.setAdapter(adapter);
        // The rows are supplied only after the layout manager and the adapter are attached to the
        // list.
        adapter.setPhones(phones);
        return binding.getRoot();
    }
}
