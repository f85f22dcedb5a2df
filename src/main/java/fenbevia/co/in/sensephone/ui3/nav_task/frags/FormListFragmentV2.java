/*
 * Shows the available dynamic forms in a bottom sheet and refreshes the adapter from the
 * repository's forms LiveData. Choosing a form starts FillDynamicFormActivity with the template ID
 * and the location passed in the arguments. When that activity returns data for request code 1234,
 * the fragment navigates up in the bottom-sheet graph. A 200 ms delayed task sizes the sheet's
 * peek height to the content, and onDestroyView cancels it.
 */
package fenbevia.co.in.sensephone.ui3.nav_task.frags;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.NewFormListBinding;

import app.sync.FormRepository;

import java.util.List;

import javax.inject.Inject;

import androidx.navigation.Navigation;

import task.map.TaskMapFragment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.formsV2.FillDynamicFormActivity;

import app.util.SensephonePreferences;

import app.form.UserSession;

import app.viewmodel.DateRangeViewModel;

import dynamicform.ui.FormListAdapter;

import forms.DynamicForm;

public class FormListFragmentV2 extends Fragment {
    NewFormListBinding binding;
    FormListAdapter adapter;
    DateRangeViewModel sharedViewModel;
    SensephonePreferences prefs;
    @Inject
    FormRepository repository;
    @Inject
    UserSession employeeSession;
    private String taskId = null;
    Handler handler;
    Runnable resizeRunnable;
    /**
     * Read from the "lastLocation" argument and forwarded unchanged to each form activity. It
     * stays null when the argument is absent.
     */
    private Location lastLocation;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("taskID"))
                taskId = getArguments().getString("taskID");
            if (getArguments().containsKey("lastLocation"))
                lastLocation = getArguments().getParcelable("lastLocation");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = NewFormListBinding.inflate(inflater, container, false);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().injectFormListFragment(this);

        sharedViewModel = new ViewModelProvider(requireActivity()).get(DateRangeViewModel.class);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // 1 is LinearLayoutManager's vertical orientation.
        linearLayoutManager.setOrientation(1);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FormListAdapter(new FormSelectListener());
        binding.recyclerView.setAdapter(adapter);


        // Observed with the view lifecycle owner, so the observer is removed with the view.
        repository.getForms().observe(getViewLifecycleOwner(), this::updateForms);


        binding.closeIcon.setOnClickListener(this::onBackClick);
        handler = new Handler(Looper.getMainLooper());


        resizeRunnable = this::resizeBottomSheet;

        // The delay lets the layout be measured before heightHelperView's height is read.
        handler.postDelayed(resizeRunnable, 200);

        return binding.getRoot();
    }


    private void updateForms(List<DynamicForm> forms) {
        // A null list keeps the items already shown.
        if (forms != null) adapter.setItems(forms);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the callback here stops the resize from running after the binding's views are
        // gone.
        if (handler != null && resizeRunnable != null)
            handler.removeCallbacks(resizeRunnable);
    }

    private void onBackClick(
            final View v) {
        Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
    }


    /**
     * The peek height is the helper view's measured height plus 40 dp.
     */
    private void resizeBottomSheet() {
        int px = (int) ((TaskMapFragment) requireParentFragment().requireParentFragment()).dpToPx(40);
        int height = binding.heightHelperView.getHeight();
        ((TaskMapFragment) requireParentFragment().requireParentFragment()).setSheetPeek(
                height + px);
    }


    /**
     * A non-static inner class, so it can reach lastLocation and start the activity on behalf of
     * this fragment.
     */
    public class FormSelectListener {
        public void onFormSelected(final DynamicForm template) {
            Intent intent = new Intent(requireActivity(), FillDynamicFormActivity.class);
            intent.putExtra("selectedFormTemplateId", template.formTemplateID);
            intent.putExtra("lastLocation", lastLocation);
            startActivityForResult(intent, 1234);
        }


    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that carries data closes the list, whatever its resultCode.
        if (requestCode == 1234 && data != null) {

            Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_task_bottom_sheet).navigateUp();
        }
    }
}
