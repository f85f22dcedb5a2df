/*
 * Drives SKUDetailsActivity through Robolectric with an OrderItem and a row index in its intent.
 * It reads the amount, tax and total views, types into the discount field and presses save. The
 * screen recalculates on each change of the discount text and marks an over-limit value with an
 * error. On an accepted save it sets result code 390 with the edited line and the same row index,
 * then finishes.
 */
package fenbevia.co.in.sensephone.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import fenbevia.co.in.sensephone.R;
import fenbevia.co.in.sensephone.model.OrderItem;
import fenbevia.co.in.sensephone.model.SKU;

/**
 * The older order line screen, started directly with a line: its amounts with tax; a discount
 * above the product's limit is refused on save, one within it lowers the price and the line goes
 * back to the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class SKUDetailsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void discountWithinTheProductsLimitIsSavedAndOneAboveIsRefused() {
        // The product allows at most 10% discount and carries 18% tax, so two units at 100 give
        // the expected 200.00 amount, 36.00 tax (18% of 200) and 236.00 total.
        SKU tea = new SKU();
        tea.skuID = "s1";
        tea.productName = "Green Tea";
        tea.listPrice = 100;
        tea.gst = 18;
        tea.discount = 10;
        OrderItem line = new OrderItem();
        line.sku = tea;
        line.productDescription = tea.productName;
        line.quantity = 2;
        line.price = 100;
        SKUDetailsActivity screen = Robolectric.buildActivity(SKUDetailsActivity.class,
                new Intent(app, SKUDetailsActivity.class).putExtra("SelectedItem", line).putExtra("pos", 3)).setup().get();

        assertEquals("200.00", text(screen, R.id.tv_amount));
        assertEquals("36.00", text(screen, R.id.tv_tax_amount));
        assertEquals("236.00", text(screen, R.id.tv_total));

        EditText discount = screen.findViewById(R.id.et_discount);
        discount.setText("20");
        // The error shows as soon as the text changes, before any save, because 20 is above the
        // product's limit of 10.
        assertEquals("Discount limit is exceeded", discount.getError().toString());
        screen.findViewById(R.id.bt_save).performClick();
        // A refused save leaves the screen open, so nothing is returned to the caller.
        assertFalse(screen.isFinishing());
        assertEquals("Max discount is 10.00%", ShadowToast.getTextOfLatestToast());

        discount.setText("5");
        // 5% off 100 gives 95.00, and the screen writes that value back into the price field.
        assertEquals("95.00", text(screen, R.id.et_price));
        screen.findViewById(R.id.bt_save).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(390, shadowOf(screen).getResultCode());
        OrderItem saved = shadowOf(screen).getResultIntent().getParcelableExtra("OrderItem");
        assertEquals(95.0, saved.price, 1e-9);
        assertEquals(5.0, saved.discount, 1e-9);
        // The row index given at start comes back unchanged alongside the saved line.
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("pos", -1));
    }

    @Test
    public void aDiscountTypedFromItsDecimalPointLowersThePrice() {
        SKU tea = new SKU();
        tea.listPrice = 100;
        OrderItem line = new OrderItem();
        line.sku = tea;
        line.quantity = 1;
        line.price = 100;
        SKUDetailsActivity screen = Robolectric.buildActivity(SKUDetailsActivity.class,
                new Intent(app, SKUDetailsActivity.class).putExtra("SelectedItem", line)).setup().get();

        EditText discount = screen.findViewById(R.id.et_discount);
        // A lone decimal point must be accepted without failing before the digit follows; ".5"
        // then means half a percent, so 100 becomes 99.50.
        discount.setText(".");
        discount.setText(".5");
        assertEquals("99.50", text(screen, R.id.et_price));
    }

    /**
     * Reads a view's text by id; the amount views and the price field are all TextViews.
     */
    private static String text(SKUDetailsActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
