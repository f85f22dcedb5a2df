/*
 * Seeds two employees in the Room database, opens SelectEmployeeActivity with "e2" already chosen,
 * and checks the list, the names line and the result intent. The insert runs on its own thread,
 * and get() waits for it, so both rows exist before the screen opens. The list's adapter is filled
 * later, so the test polls until it has rows before reading them.
 */
package fenbevia.co.in.sensephone.ui3.adapters.customFields.employee;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.DashboardHost;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.customFields.Employee;

/**
 * The employee picker of an employee custom field: the stored employees are listed, the ones the
 * field already holds show as chosen, and submit hands the chosen employees back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectEmployeeActivityTest {

    @Test
    public void preselectedEmployeeIsShownAndHandedBack() throws Exception {
        // get() blocks until the insert is done, and rethrows any failure from it as an
        // ExecutionException that fails the test.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance(RuntimeEnvironment.getApplication())
                .employeeDao().insertAllEmployees(Arrays.asList(new Employee("e1", "Asha"), new Employee("e2", "Ravi")))).get();
        // "EmployeeList" carries the ids already chosen. "EmpSelectionMode" is passed as the
        // string "0".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectEmployeeActivity.class)
                .putStringArrayListExtra("EmployeeList", new ArrayList<>(List.of("e2")))
                .putExtra("EmpSelectionMode", "0");

        Activity activity = Robolectric.buildActivity(SelectEmployeeActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_employees);
        // The adapter may not exist yet, or may still be empty, right after setup.
        DashboardHost.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        // Both stored employees are listed, chosen or not.
        assertEquals(2, list.getAdapter().getItemCount());
        // Only Ravi, employee e2, is named: the names line reflects the preselected ids.
        assertEquals("Ravi", ((TextView) activity.findViewById(R.id.tv_employee_names)).getText().toString());
        // Rows are laid out first, so ScreenCheck sees them as children of the list.
        DashboardHost.layOut(list);
        assertEquals(java.util.Collections.emptyList(), screencheck.ScreenCheck.problems(activity));

        activity.findViewById(R.id.employeesSubmitBtn).performClick();
        // Submit sets RESULT_OK and a result intent.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        @SuppressWarnings("unchecked")
        List<Employee> chosen = (List<Employee>) shadowOf(activity).getResultIntent().getSerializableExtra("EmployeeList");
        assertEquals(1, chosen.size());
        // Exactly the preselected employee comes back, with its id.
        assertEquals("e2", chosen.get(0).empID);
    }
}
