/*
 * Lists one client's orders for a date window, with status and keyword filtering over the loaded
 * list. The window starts as the current calendar month and can be replaced through a Material
 * date range picker; each load moves the observer onto a new LiveData from the activity-scoped
 * view model, whose TaggedValue states switch between the progress, list, empty and error views.
 * Status names come from the view model's searchLabels and appear in a popup menu; the chosen
 * status and the search text are passed to the adapter's filters. Tapping an order opens
 * OpenTempScreenActivity for a result, and an OK result reloads the orders using the view model's
 * taskDateRange.
 */
package fenbevia.co.in.sensephone.ui3.nav_client_centric;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.datepicker.MaterialDatePicker;

import common.DialogUtils;

import belrara.viewmodel.ClientCentricViewModel;

import app.binding.FragmentClientCentricOrdersBinding;

import app.clienttask.ClientCentricTaskAdapter;
import app.orders.OrderListAdapter;

import app.permission.TaggedValue;

import app.util.AppUtils;
import app.util.DateFormats;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.model.Client;
import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.util.OpenTempScreenActivity;

public class ClientCentricOrdersFragment extends Fragment {

    List<Order> orders;
    /**
     * Held so its observer can be removed before a new query replaces it; otherwise results from
     * an older query would still reach onOrdersStateChanged.
     */
    LiveData<TaggedValue<List<Order>>> ordersLiveData;
    OrderListAdapter ordersAdapter;
     FragmentClientCentricOrdersBinding binding;
     ClientCentricViewModel viewModel;

     Client client;
     /**
      * Empty until searchLabels emits a non-null list.
      */
     List<String> statuses = new ArrayList<>();
     /**
      * Registered as a field initializer because result launchers must be registered before the
      * fragment starts; the result of the order screen goes to onDateRangeResult.
      */
     ActivityResultLauncher<Intent> openOrderLauncher = registerForActivityResult(
             new ActivityResultContracts.StartActivityForResult(),
             this::onDateRangeResult
     );

    /**
     * Re-enables the button that showStatusMenu disabled to stop a second menu from opening.
     */
    private void onStatusMenuDismissed(PopupMenu menu){
        binding.spinnerDropDown.setEnabled(true);
    }
    public static ClientCentricOrdersFragment newInstance(Bundle args){
        ClientCentricOrdersFragment fragment = new ClientCentricOrdersFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Spans the whole month of the given calendar: for a 30-day month, start is day 1 and end is
     * day 30, since getActualMaximum gives the last day.
     */
    private void loadOrdersForMonth(Calendar calendar){
        Date start = createCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).getTime();
        Date end = createCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).getTime();
        binding.dateRange.setText(String.format("%s - %s", DateFormats.startDisplayFormat.format(start), DateFormats.endDisplayFormat.format(end)));
        viewModel.setTaskDateRange(start.getTime(), end.getTime());
        if(ordersLiveData!= null){
            ordersLiveData.removeObservers(getViewLifecycleOwner());
        }
        // requestFormat turns both Dates into the text sent with the query; the observer
        // registered below receives every state that query emits.
        ordersLiveData =  viewModel.getOrdersByDate(client.clientID,
                DateFormats.requestFormat.format(start), DateFormats.requestFormat.format(end));
        ordersLiveData.observe(getViewLifecycleOwner(), this::onOrdersStateChanged);
    }

    private void showOrders(List<Order> orderList){
        // Expects a non-null list; onOrdersStateChanged calls it only with a non-empty one.
        if(orderList.isEmpty()) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.VISIBLE);
        }
        else {
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);
            ordersAdapter.setOrders(orderList);
        }
    }

    private void showStatusMenu(View anchor, List<String> statuses){
        binding.spinnerDropDown.setEnabled(false);
        // The themed wrapper applies the popup style to this menu only.
        Context context = new ContextThemeWrapper(requireContext(), R.style.MyCustomPopUpStyleSmall);
        PopupMenu menu = new PopupMenu(context, anchor);
        // This first entry's title is the text the button shows when no status filter is set, and
        // onRangeOrdersLoaded resets the button to it.
        menu.getMenu().add("All Order Status");
        for(String status: statuses) menu.getMenu().add(status);
        menu.setOnMenuItemClickListener(this::onStatusSelected);
        menu.setOnDismissListener(this::onStatusMenuDismissed);
        menu.show();
    }

    /**
     * Month is zero-based, as with Calendar.MONTH; set changes only year, month and day, so the
     * result keeps the current time of day rather than midnight.
     */
    public static Calendar createCalendar(int year, int month, int day){
        Calendar cal = Calendar.getInstance();
        cal.set(year, month, day);
        return cal;
    }

    /**
     * Offline, a message is shown and nothing changes, including the stored range; online, the
     * picked start and end in milliseconds are stored and queried.
     */
    private void loadOrdersForRange(Pair<Long, Long> dateRange){
        if(!AppUtils.isNetworkConnected(getContext())) {
            DialogUtils.showMessage(getContext(), getString(R.string.please_check_your_internet));
            return;
        }
        viewModel.setOrderDateRangeValue(dateRange);
        if(ordersLiveData!= null){
            ordersLiveData.removeObservers(getViewLifecycleOwner());
        }
        ordersLiveData =  viewModel.getOrdersByDate(client.clientID,
                DateFormats.requestFormat.format(dateRange.first), DateFormats.requestFormat.format(dateRange.second));
        // The lambda captures this range so each emission labels the list with the range it was
        // loaded for.
        ordersLiveData.observe(getViewLifecycleOwner(), (orderState) -> onRangeOrdersLoaded(dateRange, orderState));
    }

    private void onRangeOrdersLoaded(Pair<Long, Long> dateRange, TaggedValue<List<Order>> orderState){
        // Runs on every state, including loading, and each time clears the search text and resets
        // the status button.
        binding.dateRange.setText(String.format("%s - %s", DateFormats.startDisplayFormat.format(dateRange.first), DateFormats.endDisplayFormat.format(dateRange.second)));
        binding.searchViewOrder.setQuery("", false);
        binding.spinnerDropDown.setText("All Order Status");
        onOrdersStateChanged(orderState);
    }
    private void onDateRangeResult(ActivityResult activityResult){
        // Other results leave the list as it is.
        if(activityResult.getResultCode() == Activity.RESULT_OK) {
           // A value of -1 at both ends is the marker tested below; any other pair is reloaded as
           // a custom range.
           Pair<Long, Long> dates = viewModel.taskDateRange;
            // -1 on both ends means no custom range has been picked yet
            if(dates.first == -1 && dates.second == -1)loadOrdersForMonth(Calendar.getInstance());
            else loadOrdersForRange(dates);
        }
    }
    private void onStatusButtonClick(View v){
        showStatusMenu(v, statuses);
    }
    private void onDatePickerDismissed(DialogInterface dialog){
        binding.dateRange.setEnabled(true);
    }
    /**
     * Preselects the stored range, or the month of the given calendar when the -1 marker is set,
     * using the same day-1-to-last-day bounds as loadOrdersForMonth.
     */
    private void showDatePicker(Calendar calendar, View v){
        Pair<Long, Long> viewModelDates = viewModel.taskDateRange;
        Pair<Long, Long> dateRange;
        if(viewModelDates.first == -1 && viewModelDates.second == -1){
            Date start = createCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1).getTime();
            Date end = createCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).getTime();
            dateRange = Pair.create(start.getTime(), end.getTime());
        }else{
            dateRange = viewModelDates;

        }
        // Disabled until onDatePickerDismissed runs, which stops a second picker from opening.
        binding.dateRange.setEnabled(false);
        MaterialDatePicker<Pair<Long, Long>> datePicker = MaterialDatePicker
                .Builder.dateRangePicker()
                .setSelection(dateRange)
                .setTheme(R.style.MyMaterialDatePicker)
                .build();
        datePicker.show(requireActivity().getSupportFragmentManager(), "MATERIAL_DATE_PICKER");
        // A positive click passes the selected start and end pair straight to loadOrdersForRange.
        datePicker.addOnPositiveButtonClickListener(this::loadOrdersForRange);
        datePicker.addOnDismissListener(this::onDatePickerDismissed);
    }


    private void onStatusesChanged(List<String> statuses){
        // Null emissions keep the previous list.
        if(statuses != null) this.statuses = statuses;
    }
    private boolean onStatusSelected(MenuItem item){
        // The chosen label goes on the button and is applied together with the current trimmed
        // search text.
        binding.spinnerDropDown.setText(String.valueOf(item));
        ordersAdapter.filterOrders(String.valueOf(item), binding.searchViewOrder.getQuery().toString().trim());
        binding.spinnerDropDown.setEnabled(true);
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().inject(this);
        if(getArguments() != null && getArguments().containsKey("client")){
            client = (Client) getArguments().getSerializable("client");
        }
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentClientCentricOrdersBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(requireActivity()).get(ClientCentricViewModel.class);
        ordersAdapter = new OrderListAdapter(requireActivity(), new EmptyStateListener(),new OrderClickHandler(),  viewModel, new StateChangeHandler());
        Calendar calendar = Calendar.getInstance();
        orders = new ArrayList<>();

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(ordersAdapter);

        binding.spinnerDropDown.setOnClickListener(this::onStatusButtonClick);
        binding.dateRange.setOnClickListener(view -> showDatePicker(calendar, view));

        viewModel.searchLabels.observe(getViewLifecycleOwner(), this::onStatusesChanged);

        binding.searchViewOrder.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String newText) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // A non-empty keyword searches the loaded orders; clearing the box falls back to
                // the status shown on the button.
                String keyword = query.trim();
                if(!keyword.isEmpty()) ordersAdapter.searchOrders(keyword);
                else {
                    ordersAdapter.filterByStatus(binding.spinnerDropDown.getText().toString());
                }
                return true;

            }
        });


        // Orders are loaded for the current month on a fresh start, and again after recreation
        // when online.
        if(savedInstanceState == null){
            if(AppUtils.isNetworkConnected(getContext())) loadOrdersForMonth(calendar);
            else ClientCentricTaskFragment.showNoInternetDialog(requireActivity());
        } else if(!AppUtils.isNetworkConnected(getContext())){
            ClientCentricTaskFragment.showNoInternetDialog(requireActivity());
        } else {
            loadOrdersForMonth(calendar);
        }
        return binding.getRoot();
    }
    /**
     * EmptyValue shows the loading view, ValueOnly shows the list or the empty text, and
     * MessageValue hides both and shows its message, or a default text when the message is null.
     */
    public void onOrdersStateChanged(TaggedValue<List<Order>> orderListState){
        if(orderListState instanceof TaggedValue.EmptyValue){
            binding.topLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.loadingText.setVisibility(View.VISIBLE);
            binding.emptyList.setVisibility(View.GONE);

        } else if(orderListState instanceof TaggedValue.ValueOnly){
            binding.topLayout.setVisibility(View.VISIBLE);
            binding.progressBar.setVisibility(View.GONE);
            binding.loadingText.setVisibility(View.GONE);
           // Kept in the field so a later state can be compared against it; a null value is
           // handled the same as an empty list.
           this.orders =  orderListState.value;
            if(orders!= null && !orders.isEmpty()) {
                binding.emptyList.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
                showOrders(orderListState.value);
            }
            else{
                binding.emptyList.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                // The adapter is still reset, to an empty list when the value is null, so it keeps
                // no rows from an earlier range.
                ordersAdapter.setOrders(orders == null ?new ArrayList<>(): orders);
            }
        } else if(orderListState instanceof TaggedValue.MessageValue){
            binding.topLayout.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            binding.loadingText.setVisibility(View.VISIBLE);
            binding.loadingText.setVisibility(View.GONE);
            binding.emptyList.setVisibility(View.GONE);
            if(orderListState.message != null) {
                DialogUtils.showMessage(getContext(),  orderListState.message);
            } else {DialogUtils.showMessage(getContext(),  "Error fetching orders for the selected client");}
        }

    }

    /**
     * Handed to OrderListAdapter; for each list it reports, shows the recycler when the list has
     * rows and the empty text when it has none. The list must be non-null.
     */
    public class EmptyStateListener implements OrdersListener{

        @Override
        public void onOrdersChanged(List<Order> orders) {
            if(orders.isEmpty()) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.emptyList.setVisibility(View.VISIBLE);
            }
            else {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.emptyList.setVisibility(View.GONE);
            }
        }
    }
    public interface OrdersListener{
        void onOrdersChanged(List<Order> orders);
    }

    /**
     * Hides the keyboard, then opens the order screen with its orderID and the open_order_screen
     * flag; the result returns through openOrderLauncher.
     */
    public class OrderClickHandler implements OrderClickListener{

        @Override
        public void onOrderClick(Order order) {
            AppUtils.hideKeyboard(getContext());
            Intent intent = new Intent(getActivity(), OpenTempScreenActivity.class);
            intent.putExtra("orderID", order.orderID);
            intent.putExtra("open_order_screen", true);
            openOrderLauncher.launch(intent);
        }
    }

    public interface OrderClickListener{
        void onOrderClick(Order order);
    }

    /**
     * All three load states fall through with no action.
     */
    public class StateChangeHandler implements ClientCentricTaskAdapter.LoadStateListener{

        @Override
        public void onLoadStateChanged(ClientCentricTaskAdapter.LoadState loadState) {
             switch (loadState){

                 case LOADING:
                 case COMPLETED:
                 case FAILED:
             }

        }
    }

}
