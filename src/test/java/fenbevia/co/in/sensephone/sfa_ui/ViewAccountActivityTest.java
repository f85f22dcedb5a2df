/*
 * Opens ViewAccountActivity with an Account passed as the "AccountObject" extra and inspects both
 * the activity header and the view of its first fragment. The first test stores two custom account
 * field definitions under "caf" and gives the account a value for only one of them, so the fields
 * list must hold a single item. It also checks that the set mobile shows its row and the unset
 * email hides its row. The second test recreates the activity and reads the number again from the
 * rebuilt fragment.
 */
package fenbevia.co.in.sensephone.sfa_ui;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.util.SensephonePreferences;
import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.base.TestApplicationClass;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;

/**
 * An account opened on its own screen shows its name and company over its general
 * details: the rows it has (number, address) and, of the company's account fields ("caf"), the
 * ones it holds a value for; rows it lacks stay hidden.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplicationClass.class)
public class ViewAccountActivityTest {

    @Test
    public void showsTheAccountsDetailsAndItsFilledFields() {
        Application app = RuntimeEnvironment.getApplication();
        // Two definitions, f1 and f2, so the filled-only rule shows: the account holds no value
        // for f2.
        new SensephonePreferences(app).putString2("caf",
                "[{\"fieldID\":\"f1\",\"fieldName\":\"GSTIN\",\"dataType\":\"text\",\"isDefault\":0},"
                        + "{\"fieldID\":\"f2\",\"fieldName\":\"Region\",\"dataType\":\"text\",\"isDefault\":0}]");
        Account account = new Account();
        account.Id = "acc-1";
        account.firstName = "Asha";
        account.lastName = "Rao";
        account.company = "Rao Traders";
        account.mobile = "9876543210";
        account.city = "Pune";
        account.state = "MH";
        CustomFieldsValue gstin = new CustomFieldsValue();
        gstin.fieldID = "f1";
        gstin.fieldValue = "27ABCDE1234F1Z5";
        // Only f1 carries a value, so exactly one row is expected in the fields list.
        account.customFields = Collections.singletonList(gstin);

        ViewAccountActivity activity = Robolectric.buildActivity(ViewAccountActivity.class,
                new Intent(app, ViewAccountActivity.class).putExtra("AccountObject", account)).setup().get();
        // Idling lets the fragment's posted work finish before its views are read.
        ShadowLooper.idleMainLooper();

        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Rao Traders", ((TextView) activity.findViewById(R.id.tv_company)).getText().toString());
        // The details are taken from the first fragment attached to the activity, so this assumes
        // that fragment comes first.
        View details = activity.getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("Asha Rao", ((TextView) details.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.layout_number).getVisibility());
        assertEquals("9876543210", ((TextView) details.findViewById(R.id.tv_number)).getText().toString());
        // No email was set on the account, so its row is GONE.
        assertEquals(View.GONE, details.findViewById(R.id.layout_email).getVisibility());
        // City and state are joined with a comma and a space: "Pune" and "MH" give "Pune, MH".
        assertEquals("Pune, MH", ((TextView) details.findViewById(R.id.tv_address_city)).getText().toString());

        RecyclerView fields = details.findViewById(R.id.recyclerview);
        assertEquals(View.VISIBLE, fields.getVisibility());
        assertEquals(1, fields.getAdapter().getItemCount());
    }

    @Test
    public void theAccountsDetailsStayAfterARotation() {
        Application app = RuntimeEnvironment.getApplication();
        Account account = new Account();
        account.Id = "acc-2";
        account.firstName = "Asha";
        // Only a first name and a mobile are set; the other fields stay null.
        account.mobile = "9876543210";
        org.robolectric.android.controller.ActivityController<ViewAccountActivity> controller =
                Robolectric.buildActivity(ViewAccountActivity.class,
                        new Intent(app, ViewAccountActivity.class).putExtra("AccountObject", account)).setup();
        // recreate() rebuilds the activity and its fragments, so the fragment is looked up
        // afterwards from controller.get() and not kept from before.
        controller.recreate();
        ShadowLooper.idleMainLooper();

        View details = controller.get().getSupportFragmentManager().getFragments().get(0).getView();
        assertEquals("9876543210", ((TextView) details.findViewById(R.id.tv_number)).getText().toString());
    }
}
