/*
 * Inflates the more tab and makes its call-preferences entry start CallLogPreferencesActivity,
 * with the hosting activity as the intent's context.
 */
package fenbevia.co.in.sensephone.sfa_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.sfa_ui.CallLogPreferencesActivity;

/**
 * The CRM dashboard's more tab: the CRM's own settings, i.e. which calls are taken from the call
 * log (the call preferences screen).
 */
public class MoreFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_sfa_more, container, false);
        // The listener is set again each time the view is created, since it belongs to the freshly
        // inflated view.
        root.findViewById(R.id.tv_call_preferences).setOnClickListener(v ->
                startActivity(new Intent(getActivity(), CallLogPreferencesActivity.class)));
        return root;
    }
}
