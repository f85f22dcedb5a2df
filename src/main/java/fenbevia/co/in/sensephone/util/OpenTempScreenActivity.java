/*
 * Hosts a single fragment chosen from the launching intent's extras, and closes with
 * RESULT_CANCELED when the user goes back. onCreate inflates the view binding and sends both the
 * toolbar's navigation icon and the system back action to cancelAndFinish. When the extras hold
 * either order key, it passes the whole extras bundle to an AddOrdersFragment placed in the
 * temp-screen container.
 */
package fenbevia.co.in.sensephone.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.binding.ActivityOpenTempScreenBinding;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragment;

public class OpenTempScreenActivity extends AppCompatActivity {

    private ActivityOpenTempScreenBinding binding;

    /**
     * Both exit paths end here, so the caller gets RESULT_CANCELED with an empty data intent.
     */
    private void cancelAndFinish() {
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();
    }

    private void onNavigationIconClick(View v) {
        cancelAndFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityOpenTempScreenBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);

        binding.appBarMain.toolbar.setNavigationIcon(R.drawable.ic_back_icon);
        binding.appBarMain.toolbar.setNavigationOnClickListener(v -> onNavigationIconClick(v));

        // This enabled callback takes over the back action, so back finishes the activity.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                cancelAndFinish();
            }
        });

        // With no extras, nothing is placed in the container and the toolbar keeps its layout
        // title.
        Bundle receivedArguments = getIntent().getExtras();
        if (receivedArguments != null) {
            Bundle arguments = null;

            String title = "Temp Screen";
            Fragment fragment = null;

            // Either key selects the order screen, and the extras are handed over unchanged.
            if (receivedArguments.containsKey("open_order_screen")
                    || receivedArguments.containsKey("openReadOnlyOrderScreen")) {

                title = "New Order";

                arguments = receivedArguments;
                fragment = new AddOrdersFragment();
            }

            // Commit the transaction
            if (fragment != null) {
                if (arguments != null) {
                    fragment.setArguments(arguments);
                }

                // The title is applied only when a fragment was chosen, so the default title
                // string is never shown.
                binding.appBarMain.toolbar.setTitle(title);

                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.nav_host_fragment_temp_screen, fragment)
                        .addToBackStack(null)
                        .commit();
            }
        }

    }
}
