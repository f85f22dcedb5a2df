/*
 * Shows a bottom sheet of phone numbers, read from the "PhoneNumbers" argument, for placing a call
 * or sending a WhatsApp message. The "CallType" argument is decoded into a CallType and given to
 * DialPhoneAdapter. The adapter's row callbacks close the sheet and then forward the chosen number
 * to up to two listeners: the DialPhoneListener and an OnNumberSelectedListener that receives the
 * numeric code. Both listeners are optional and are set before the sheet is shown.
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
import app.expense.DialPhoneAdapter;
import fenbevia.co.in.sensephone.model.DialPhoneModel;

/**
 * Asks which of a client's numbers to call or to message on WhatsApp. The numbers come in the
 * "PhoneNumbers" argument (a list of DialPhoneModel), the action in "CallType" (a
 * {@link CallType} code); the picked number goes to the listener and the sheet closes.
 */
public class PhoneChooserDialog extends BottomSheetDialogFragment {

    /** What a picked number is for; its code travels in the "CallType" argument. */
    public enum CallType {
        /**
         * The codes are what travel in the bundle: Phone is 0 and Whatsapp is 1.
         */
        Phone(0), Whatsapp(1);

        public final int code;

        CallType(int code) {
            this.code = code;
        }

        /** The code, under the name the Kotlin callers read ({@code value}). */
        public int getValue() {
            return code;
        }

        /** The type for a code; an unknown code is a call. */
        public static CallType fromCode(int code) {
            for (CallType type : values()) {
                if (type.code == code) return type;
            }
            // Any code that matches no constant falls back to a call. For example, 7 maps to
            // Phone.
            return Phone;
        }
    }

    /** Told the picked number and the "CallType" code (the beat plan's callers). */
    public interface OnNumberSelectedListener {
        void onNumberSelected(DialPhoneModel number, int callType);
    }

    /**
     * The two listeners are independent. A pick notifies whichever of them is non-null, the
     * DialPhoneListener first.
     */
    private DialPhoneAdapter.DialPhoneListener listener;
    private OnNumberSelectedListener numberSelectedListener;

    public void setListener(DialPhoneAdapter.DialPhoneListener listener) {
        this.listener = listener;
    }

    public void setOnNumberSelectedListener(OnNumberSelectedListener listener) {
        this.numberSelectedListener = listener;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialPhoneDialogBinding binding = DialPhoneDialogBinding.inflate(inflater, container, false);
        binding.ivCross.setOnClickListener(v -> dismiss());
        List<DialPhoneModel> phones = new ArrayList<>();
        CallType callType = CallType.Phone;
        if (getArguments() != null) {
            if (getArguments().getSerializable("PhoneNumbers") != null) {
                phones.addAll((List<DialPhoneModel>) getArguments().getSerializable("PhoneNumbers"));
            }
            // An absent "CallType" reads as Phone's code 0, so a bundle that only carries numbers
            // opens in call mode.
            callType = CallType.fromCode(getArguments().getInt("CallType", CallType.Phone.code));
        }
        binding.tvDescription.setText(fenbevia.co.in.sensephone.R.string.select_a_number);
        // The call type is fixed when the adapter is created. The adapter decides from it which
        // row action to offer.
        DialPhoneAdapter adapter = new DialPhoneAdapter(callType);
        adapter.setListener(new DialPhoneAdapter.DialPhoneListener() {
            @Override
            public void onMessage(DialPhoneModel item) {
                // The sheet closes before the listeners run, so a listener that opens a dialer or
                // a chat starts from a dismissed sheet.
                dismiss();
                if (listener != null) listener.onMessage(item);
                // A message pick always reports the Whatsapp code (1), whatever "CallType" the
                // sheet was opened with.
                if (numberSelectedListener != null) numberSelectedListener.onNumberSelected(item, CallType.Whatsapp.code);
            }

            @Override
            public void onCall(DialPhoneModel item) {
                dismiss();
                if (listener != null) listener.onCall(item);
                // A call pick always reports the Phone code (0).
                if (numberSelectedListener != null) numberSelectedListener.onNumberSelected(item, CallType.Phone.code);
            }
        });
        binding.rvDialNumber.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.rvDialNumber.setAdapter(adapter);
        adapter.setPhones(phones);
        return binding.getRoot();
    }
}
