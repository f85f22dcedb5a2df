/*
 * Hosts one client's screen as two pages, tasks and orders, in a ViewPager tied to the activity's
 * shared tab bar, with the client taken from the "client" argument. The page fragments are built
 * in onAttach, handed to the pager adapter in onCreateView and cleared from it in onDetach. An
 * activity-scoped ClientCentricViewModel receives the client and exposes combinedFlag; a true
 * emission refreshes the task page and resets the busy and loading flags. The shared tab bar is
 * shown while resumed and hidden on pause, and loading is set true on each resume.
 */
package fenbevia.co.in.sensephone.ui3.nav_client_centric;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import common.DialogUtils;

import belrara.viewmodel.ClientCentricViewModel;

import app.binding.ClientCentricNavBinding;

import app.expense.FragmentPagerAdapter;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.Client;

public class ClientCentricNavFragment extends Fragment {



    FragmentPagerAdapter pagerAdapter;
    ClientCentricViewModel viewModel;
    TabLayout tabLayout;
    TabLayoutMediator mediator;

    ClientCentricNavBinding binding;

    Client client;
    /**
     * Titles by pager position: index 0 is tasks and 1 is orders, matching the order in which
     * initFragments adds the pages; configureTab reads them by position.
     */
    List<Integer> tabTitles = Arrays.asList(R.string.tasks_title, R.string.orders);
    ArrayList<Fragment> fragments = new ArrayList<>();

    private void initFragments(){
        // Cleared first so a second attach does not append duplicate pages; both pages are created
        // with null arguments.
        fragments.clear();
        fragments.add(ClientCentricTaskFragment.newInstance(null));
        fragments.add(ClientCentricOrdersFragment.newInstance(null));
    }

    /**
     * Runs on each combinedFlag emission; false does nothing, and only the page at index 0 is
     * refreshed, and only if it is the task fragment.
     */
    private void refreshTaskList(Boolean shouldRefresh){

        if(shouldRefresh){

            try {

                if (fragments != null && !fragments.isEmpty()) {
                    Fragment fragment = fragments.get(0);
                    if (fragment instanceof ClientCentricTaskFragment) {
                        ((ClientCentricTaskFragment) fragment).refreshTasks();
                    }
                }

            } catch (Exception ex){

                // A failed refresh is only logged, and the busy and loading flags below are still
                // reset.
                AppUtils.logMessage("ClientCentricNavFrag", "exception refreshing task list " + ex.getMessage(), requireContext());

            }

            // Reset whether or not the refresh threw, so the busy and loading states do not stay
            // on.
            viewModel.setBusy(false);
            viewModel.setLoading(false);

        }
    }

    private void configureTab(TabLayout.Tab tab, int position){
        tab.setText(tabTitles.get(position));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initFragments();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            client = (Client) getArguments().getSerializable("client");
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        binding = ClientCentricNavBinding.inflate(inflater, container, false);
        // The tab bar belongs to the activity rather than this binding, so its visibility is
        // managed here and in onPause and onResume.
        tabLayout = requireActivity().findViewById(R.id.topBar_tabLayout);
        tabLayout.setVisibility(View.VISIBLE);

        if(client != null) {

            if(client.clientName != null) {
                MaterialToolbar toolbar = requireActivity().findViewById(R.id.toolbarNewUnolo);
                toolbar.setTitle(client.clientName);
            }
        } else {
            // Setup below still continues with a null client after the error dialog is shown.
            DialogUtils.showErrorDialog(getContext(), getString(R.string.unexpected_error_please_try_again), null, getActivity(), R.id.nav_host_fragment_content_main);
        }

        // Scoped to the activity, so the orders page, which also uses requireActivity(), gets this
        // same instance.
        viewModel = new ViewModelProvider(requireActivity()).get(ClientCentricViewModel.class);
        viewModel.setClient(client);
        // Clears any observer held for this view's owner before adding one, so each emission calls
        // refreshTaskList once.
        viewModel.combinedFlag.removeObservers(getViewLifecycleOwner());
        viewModel.combinedFlag.observe(getViewLifecycleOwner(), this::refreshTaskList);

        pagerAdapter = new FragmentPagerAdapter(getArguments(), fragments, requireActivity());
        binding.viewPager.setAdapter(pagerAdapter);
        // Swiping is off, so pages change only through the tabs.
        binding.viewPager.setUserInputEnabled(false);
        // The mediator builds one tab per adapter position and names it through configureTab.
        mediator = new TabLayoutMediator(tabLayout, binding.viewPager, this::configureTab);
        mediator.attach();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mediator != null) {
            // Detached because the tab bar outlives this view and would otherwise stay bound to
            // the destroyed pager.
            mediator.detach();
            mediator = null;
        }
        viewModel.cancelAllSearches();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Relies on onCreateView having built pagerAdapter before the fragment detaches.
        pagerAdapter.clearFragments();

    }

    @Override
    public void onPause() {
        super.onPause();
        tabLayout.setVisibility(View.GONE);
        viewModel.setLoading(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        tabLayout.setVisibility(View.VISIBLE);
        viewModel.setLoading(true);
    }
}
