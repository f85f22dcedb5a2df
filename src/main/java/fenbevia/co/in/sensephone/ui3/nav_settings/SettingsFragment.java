/*
 * Shows the settings screen: a profile header and version label filled from stored preferences and
 * the package manager, plus six rows. Three rows open the system app-details page, SetupActivity
 * or the language destination, and three start maintenance actions (clients resync, product
 * refresh, Firebase reconnect). The repositories and preferences are injected in onCreate and must
 * be present before onCreateView, because populateProfile reads preferences straight away. The
 * client and product actions check the network first, then handle a Play services Task in a
 * completion listener that drops the result once the fragment is detached. onResume hides the
 * bottom navigation and onDestroy shows it again.
 */
package fenbevia.co.in.sensephone.ui3.nav_settings;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import common.DialogUtils;

import app.binding.CustomRefreshLayoutBinding;
import app.binding.SettingsBinding;

import app.sync.ClientDataRepository;
import app.sync.OrderRepository;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.service.ForceClientsResyncService;
import fenbevia.co.in.sensephone.ui2.SetupActivity;

import com.bumptech.glide.request.RequestOptions;

import app.util.AppUtils;
import app.util.SensephonePreferences;

import app.form.UserSession;

public class SettingsFragment extends Fragment {
    /**
     * Looked up from the activity's nav host in onCreateView; only the language row uses it.
     */
    public NavController navController;
    /**
     * Supplies resetSkus for the product refresh dialog.
     */
    OrderRepository productSyncManager;
    UserSession userSession;
    SensephonePreferences preferences;
    /**
     * Supplies deleteAllClients, whose Boolean result decides whether the resync service is
     * started.
     */
    ClientDataRepository dataSyncManager;
    /**
     * Set in onCreateView; populateProfile and setupClickListeners both rely on it being inflated
     * first.
     */
    private SettingsBinding binding;

    /**
     * Closes the Firebase dialog; the clicked view is not used.
     */
    private static void dismissFirebaseDialog(androidx.appcompat.app.AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Closes the product dialog; the view argument is ignored here as well.
     */
    private static void dismissProductDialog(androidx.appcompat.app.AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Runs when the SKU reset task finishes. The OK button stays disabled until this point, so the
     * dialog (built non-cancelable) can only be closed once a result is shown. Once the screen is
     * gone (the phone turned) the result is dropped, as the dialog went with it.
     */
    private void onProductSyncComplete(CustomRefreshLayoutBinding dialogBinding, com.google.android.gms.tasks.Task<?> task) {
        if (!isAdded()) return;
        if (task.isSuccessful()) {
            // Success turns the button blue and shows the synced message; the failure branch below
            // turns the text red and the button light red.
            dialogBinding.doneBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.newUnoloBlue));
            dialogBinding.contentTv1.setText(R.string.products_synced_successfully);
        } else {
            Throwable e = task.getException();
            if (e != null) {
                // A failed task may carry no exception, so a null falls back to the generic
                // unexpected_error text.
                dialogBinding.contentTv1.setText(e.getMessage());
            } else {
                dialogBinding.contentTv1.setText(R.string.unexpected_error);
            }
            dialogBinding.contentTv1.setTextColor(getResources().getColor(R.color.red));
            dialogBinding.doneBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.redLight));
        }
        dialogBinding.doneBtn.setEnabled(true);
        dialogBinding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Opens the system app-details screen for this app; the data URI is "package:" followed by the
     * running package name, which is how that settings action picks the app.
     */
    private void openAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + requireActivity().getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * No dialog here: an offline device gets a message and returns before any client data is
     * deleted, and the online path hands the deletion's result to onClientsResyncResult.
     */
    private void startClientsResync() {
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            AppUtils.showMessage(requireActivity(), R.string.please_check_your_internet, false);
            return;
        }
        dataSyncManager.deleteAllClients().addOnCompleteListener(this::onClientsResyncResult);
    }

    /**
     * Drops and reopens the Realtime Database connection; the two calls run back to back on the
     * same shared instance, with nothing to wait for.
     */
    private void refreshFirebase() {
        com.google.firebase.database.FirebaseDatabase.getInstance().goOffline();
        com.google.firebase.database.FirebaseDatabase.getInstance().goOnline();

        CustomRefreshLayoutBinding dialogBinding = CustomRefreshLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        // Built non-cancelable, so the OK button is the only way to close it.
        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        dialog.show();
        // No task result is awaited, so the dialog is put straight into its finished state:
        // success text, blue enabled button, hidden progress bar.
        dialogBinding.titleTv.setText("Refreshing Firebase");
        dialogBinding.doneBtn.setText(R.string.OK);
        dialogBinding.contentTv1.setText("Firebase synced successfully");
        dialogBinding.contentTv2.setVisibility(View.GONE);
        dialogBinding.doneBtn.setOnClickListener(view -> dismissFirebaseDialog(dialog, view));
        dialogBinding.doneBtn.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.newUnoloBlue));
        dialogBinding.doneBtn.setEnabled(true);
        dialogBinding.progressBar.setVisibility(View.GONE);
    }

    /**
     * Unlike the Firebase refresh, this checks the network first and leaves the dialog
     * mid-progress until resetSkus completes and onProductSyncComplete finishes it.
     */
    private void refreshProducts() {
        if (!AppUtils.isNetworkAvailable(requireContext())) {
            AppUtils.showMessage(requireActivity(), R.string.please_check_your_internet, false);
            return;
        }
        CustomRefreshLayoutBinding dialogBinding = CustomRefreshLayoutBinding.inflate(LayoutInflater.from(requireContext()));
        androidx.appcompat.app.AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext(), R.style.MyMaterialAlertDialog)
                .setView(dialogBinding.getRoot())
                .setCancelable(false)
                .create();
        dialog.show();
        dialogBinding.titleTv.setText(R.string.refreshing_products);
        dialogBinding.doneBtn.setText(R.string.OK);
        dialogBinding.contentTv2.setVisibility(View.GONE);
        dialogBinding.doneBtn.setOnClickListener(view -> dismissProductDialog(dialog, view));
        // The listener captures this dialogBinding, so the result lands in the dialog just shown;
        // the dialog itself is reachable only through the button's click listener.
        productSyncManager.resetSkus().addOnCompleteListener(task -> onProductSyncComplete(dialogBinding, task));
    }

    /**
     * Each of the six rows gets a method reference; the row handlers below only forward to the
     * real action.
     */
    private void setupClickListeners() {
        binding.navClients.setOnClickListener(this::onResyncClicked);
        binding.navAppInfo.setOnClickListener(this::onAppSettingsClicked);
        binding.navPhoneSettings.setOnClickListener(this::onSetupClicked);
        binding.navLanguage.setOnClickListener(this::onLanguageClicked);
        binding.navProducts.setOnClickListener(this::onRefreshProductsClicked);
        binding.navFirebaseSync.setOnClickListener(this::onRefreshFirebaseClicked);
    }

    /**
     * Reads the preference keys "si", "rmn", "en" and "pp" to fill the header; with neither "si"
     * nor "rmn" stored, the defaults give "( N/A )" as the id line.
     */
    private void populateProfile() {
        // The language row is only hidden, so its click listener is still set later but cannot be
        // tapped.
        if (!AppUtils.isLanguageSelectionEnabled(preferences)) {
            binding.navLanguage.setVisibility(View.GONE);
        }
        String id = preferences.getString("si", "");
        String mobileNumber = preferences.getString("rmn", "N/A");
        // No default here: a missing "en" passes null to setText, which leaves the name blank.
        String fullName = preferences.getString("en", null);
        // Show the mobile number when no id is stored
        if (id != null && id.equals("")) {
            binding.empID.setText(new StringBuilder().append("( ").append(mobileNumber).append(" )"));
        } else {
            binding.empID.setText(new StringBuilder().append("( ").append(id).append(" )"));
        }
        binding.empName.setText(fullName);
        String profileImageUrl = preferences.getString("pp", "");
        // The same icon serves as placeholder while loading and as the error image when the load
        // fails.
        if (profileImageUrl != null) {
            Glide.with(this)
                    .load(profileImageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.ic_client_black_icon)
                            .error(R.drawable.ic_client_black_icon))
                    .into(binding.imageView);
        }
        try {
            // Looks up this app's own package; if that fails the stack trace is printed and the
            // version label keeps its layout text.
            PackageInfo packageInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
            String versionName = packageInfo.versionName;
            binding.versionNumber.setText(new StringBuilder().append(getString(R.string.version)).append(": ").append(versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void onResyncClicked(View view) {
        startClientsResync();
    }

    private void onAppSettingsClicked(View view) {
        openAppSettings();
    }

    private void onSetupClicked(View view) {
        // Starts SetupActivity on top without finishing anything, so back returns here.
        this.startActivity(new Intent(requireActivity(), SetupActivity.class));
    }

    private void onLanguageClicked(View view) {
        navController.navigate(R.id.nav_language);
    }

    private void onRefreshProductsClicked(View view) {
        refreshProducts();
    }

    private void onRefreshFirebaseClicked(View view) {
        refreshFirebase();
    }

    /**
     * A true result starts the resync service (in foreground mode on API 26+, as Android requires
     * for services started from the background path). False means there is nothing synced yet. A
     * failure shows the exception message, or the generic error when there is none.
     * Once the user has left the screen the result is dropped; the next data sync downloads the
     * clients again, as their sync status was reset with the delete.
     */
    private void onClientsResyncResult(com.google.android.gms.tasks.Task<Boolean> task) {
        if (!isAdded()) return;
        if (task.isSuccessful() && task.getResult() != null) {
            if (task.getResult()) {
                Intent forceSyncIntent = new Intent(requireContext(), ForceClientsResyncService.class);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    requireActivity().startForegroundService(forceSyncIntent);
                } else {
                    requireActivity().startService(forceSyncIntent);
                }
                Toast.makeText(requireActivity(), "Clients refreshing in background.", Toast.LENGTH_SHORT).show();
            } else {
                DialogUtils.showAlert(getContext(), "Please sync first", null);
            }
        } else {
            Throwable error = task.getException();
            if (error != null) {
                DialogUtils.showAlert(getContext(), error.getMessage(), null);
            } else {
                DialogUtils.showAlert(getContext(), getString(R.string.unexpected_error), null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs after super.onCreate and before onCreateView, which is what makes
        // preferences usable in populateProfile.
        super.onCreate(savedInstanceState);
        ((ApplicationClass) requireActivity().getApplication()).getAppComponent().injectSettingsFragment(this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = SettingsBinding.inflate(inflater, container, false);
        // Found through the activity rather than this fragment, using the activity's
        // nav_host_fragment_content_main container.
        navController = Navigation.findNavController(requireActivity(), R.id.nav_host_fragment_content_main);
        // Hides all four top-bar icons on every view creation.
        AppUtils.setTopBarIconsVisibility(requireActivity(), View.GONE, View.GONE, View.GONE, View.GONE);
        // populateProfile and setupClickListeners both need binding, so they come after the
        // inflate.
        populateProfile();
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The bottom bar comes back only when the fragment is destroyed, not when it pauses, so a
        // screen opened over it has to set the bar itself.
        AppUtils.setBottomNavigationVisibility(requireActivity(), View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hidden on every resume, including the return from SetupActivity or the system settings
        // page.
        AppUtils.setBottomNavigationVisibility(requireActivity(), View.GONE);
    }
}
