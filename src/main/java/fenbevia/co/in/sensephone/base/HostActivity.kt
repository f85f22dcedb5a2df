/*
 * Shows one fragment picked from the launch intent's extras and sets the toolbar title in the same
 * step. launch() passes a Bundle to the activity as intent extras. onCreate inflates the binding,
 * makes its toolbar the action bar, opens the initial fragment and then installs back handling;
 * both of those steps read binding, so they must run after it is assigned. Back pops the fragment
 * back stack while it has entries and otherwise finishes with RESULT_CANCELED.
 */
package fenbevia.co.`in`.sensephone.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.binding.HostActivityBinding
import fenbevia.co.`in`.sensephone.R
import fenbevia.co.`in`.sensephone.ui3.nav_drawer.nav_orders.AddOrdersFragment
import fenbevia.co.`in`.sensephone.ui3.nav_task.customTask.CompletedOrAdminAssignedTaskFragment
import tasklist.CustomTaskListFragment2

/** Generic single-activity host for Fragments launched from other activities. */
class HostActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: HostActivityBinding

    companion object {
        @JvmStatic
        fun launch(activity: Activity?, data: Bundle) {
            // A null activity launches nothing and reports nothing.
            if (activity == null) return
            val intent = Intent(activity, HostActivity::class.java)
            intent.putExtras(data)
            activity.startActivity(intent)
        }
    }

    private fun setupBackNavigation() {
        // The toolbar's navigation button skips the back stack and always cancels and finishes.
        binding.toolbar.setNavigationOnClickListener { cancelAndFinish() }
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Fragments replaced without addToBackStack add no entries, so back on the
                    // initial fragment finishes the activity.
                    if (supportFragmentManager.backStackEntryCount > 0) {
                        supportFragmentManager.popBackStack()
                    } else {
                        cancelAndFinish()
                    }
                }
            },
        )
    }

    private fun cancelAndFinish() {
        // The caller receives RESULT_CANCELED with an empty Intent, never a null one.
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    private fun openInitialFragment() {
        // With no extras, no fragment is shown and the toolbar keeps its default title.
        val data = intent.extras ?: return
        val (fragment, title) =  when {
            // The first matching key wins. If both order keys are present, the screen opens with
            // the title "New Order". Each fragment receives the whole extras bundle as its
            // arguments.
            data.containsKey("open_order_screen") || data.containsKey("openReadOnlyOrderScreen") ->
                AddOrdersFragment().apply { arguments = data } to if (data.containsKey("open_order_screen")) "New Order" else "View Order"

            data.containsKey("open_task_list") ->
                CustomTaskListFragment2().apply { arguments = data } to "Custom task"

            data.containsKey("open_completed_or_admin_assigned_screen") -> {
                // The title is the string stored under the key itself; getString gives null when
                // the value is missing or not a String, and the title then falls back to "_Task_".
                CompletedOrAdminAssignedTaskFragment().apply { arguments = data } to (data.getString("open_completed_or_admin_assigned_screen") ?: "_Task_")
            }

            else -> null to ""
        }

        fragment?.let {
            // After recreation the FragmentManager restores the earlier fragment, so the new
            // instance is dropped rather than stacked on top. The title is still set, because the
            // toolbar is newly inflated.
            if (supportFragmentManager.findFragmentById(R.id.nav_host_fragment_v) == null) {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.nav_host_fragment_v, it)
                    .commit()
            }
            binding.toolbar.setTitle(title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HostActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        openInitialFragment()
        setupBackNavigation()
    }
}
