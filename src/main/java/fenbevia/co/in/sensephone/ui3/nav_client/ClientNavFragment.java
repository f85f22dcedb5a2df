/*
 * Hosts the client map as the single page of a non-swipeable ViewPager2 and shares an
 * activity-scoped ClientViewModel with that page. While this fragment is shown, it hides several
 * top-bar controls and shows the bottom navigation. It also tracks the bottom sheet's state from
 * the view model's count LiveData. Back presses go through a callback: on the bottom-sheet
 * destination, the first back asks the view model to collapse the sheet, and a back when already
 * collapsed clears the pages, resets the view model and pops this screen. On any other sheet
 * destination, back pops the sheet's own navigation stack. Searches are cancelled when the view is
 * destroyed.
 */
package fenbevia.co.in.sensephone.ui3.nav_client;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.binding.FragmentClientNavBinding;
import app.clientmap.ClientMapFragment;
import expense.FragmentListAdapter;
import app.util.AppUtils;

import belrara.viewmodel.ClientViewModel;

import java.util.ArrayList;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import fenbevia.co.in.sensephone.R;

public class ClientNavFragment extends Fragment {
    FragmentClientNavBinding binding;

    ClientViewModel viewModel;

    FragmentListAdapter pagerAdapter;
    /**
     * Holds the last state delivered by getCount and starts as collapsed, which the back handler
     * compares against.
     */
    int bottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
    NavController navController;

    private void setBottomSheetState(Integer state) {
        bottomSheetState = state;
    }

    private void setupPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(new ClientMapFragment());
        Bundle bundle = getArguments();
        // The pages are this fragment's children and go with it: kept on the activity, the map page
        // and sheet of a tab left by a save went on filtering and loading the clients in the shared
        // view model beside the new tab's, cancelling the new sheet's work.
        if (bundle != null) {
            pagerAdapter = new FragmentListAdapter(bundle, fragments, this);
        } else {
            pagerAdapter = new FragmentListAdapter(null, fragments, this);
        }
        binding.viewPager2.setAdapter(pagerAdapter);
        // Swiping is disabled because the pager only ever holds the map page.
        binding.viewPager2.setUserInputEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentClientNavBinding.inflate(inflater, container, false);
        // The view model is scoped to the activity so the map page and the bottom sheet share one
        // instance. The count is observed with the view lifecycle, so updates stop once the view
        // is gone.
        viewModel = new ViewModelProvider(requireActivity()).get(ClientViewModel.class);
        viewModel.getCount().observe(getViewLifecycleOwner(), this::setBottomSheetState);
        AppUtils.setTopBarButtonsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        AppUtils.setBottomNavVisibility(requireActivity(), View.VISIBLE);
        requireActivity().findViewById(R.id.topBar_tabLayout).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.topBar_import_contacts).setVisibility(View.GONE);

        setupPager();
        // Registered with the view lifecycle, so the callback is removed automatically in
        // onDestroyView.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        return binding.getRoot();
    }

    @SuppressLint("RestrictedApi")
    OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {

            // The previous entry is looked up before branching, but it is only used when the
            // current destination is not the bottom sheet.
            NavBackStackEntry backStackEntry = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_client_bottom_sheet).getPreviousBackStackEntry();

            navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_client_bottom_sheet);

            if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == R.id.clientBottomSheetFragment) {
                // The first back on an expanded sheet only requests a collapse and leaves this
                // screen in place.
                if (bottomSheetState != BottomSheetBehavior.STATE_COLLAPSED) {
                    viewModel.postCount(BottomSheetBehavior.STATE_COLLAPSED);
                } else {
                    // The callback is disabled before popping, so later back presses are no longer
                    // caught here. Popping nav_client inclusively removes this screen from the
                    // main graph's stack.
                    setEnabled(false);
                    pagerAdapter.clearFragments();
                    viewModel.reset();
                    Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main).popBackStack(R.id.nav_client, true);
                }
            } else if (backStackEntry != null) {
                // With no previous sheet entry, the back press is consumed and nothing happens.
                navController.popBackStack();
            }
        }
    };


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any client searches the shared view model still has running once this view is
        // gone.
        viewModel.cancelSearches();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the user-ID view on every resume. The getActivity() guard covers a fragment that
        // is not attached.
        if (getActivity() != null)
            getActivity().findViewById(R.id.topBar_userIDTv).setVisibility(View.GONE);
    }
}
