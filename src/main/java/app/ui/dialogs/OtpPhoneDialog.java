package app.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import app.binding.DialPhoneDialogBinding;
import app.expense.DialContactAdapter;
import app.field.EntityType3;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.DialPhoneModel;

/**
 * Lets the user pick which of several contact numbers the OTP is sent to. The numbers come in the
 * "PhoneNumbers" argument (a list of DialPhoneModel); a tap goes to the listener given to
 * configure, for the client or the task named there. The cross closes the dialog.
 */
public class OtpPhoneDialog extends DialogFragment {
    private DialContactAdapter.ContactSelectionListener listener;
    private Client client;
    private String taskId;
    private EntityType3 entityType;

    /** Call before showing: where a picked number goes and for which record. */
    public void configure(DialContactAdapter.ContactSelectionListener listener, Client client, String taskId,
                          EntityType3 entityType) {
        this.listener = listener;
        this.client = client;
        this.taskId = taskId;
        this.entityType = entityType;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialPhoneDialogBinding binding = DialPhoneDialogBinding.inflate(inflater, container, false);
        DialContactAdapter adapter = new DialContactAdapter();
        adapter.setSelectionContext(listener, client, taskId, entityType);
        binding.rvDialNumber.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvDialNumber.setAdapter(adapter);
        adapter.setPhones((List<DialPhoneModel>) requireArguments().getSerializable("PhoneNumbers"));
        binding.ivCross.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }
}
