/*
 * Shows the activity_shift_view layout and adds no behavior beyond what BaseActivity supplies.
 */
package fenbevia.co.in.sensephone.ui2;

import android.os.Bundle;

import app.base2.BaseActivity;

import fenbevia.co.in.sensephone.R;

public class ShiftViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shift_view);
    }
}
