/*
 * Cancel handler for the conveyance submit dialog; it only dismisses the dialog, leaving the
 * screen and its data as they were.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final ItemizedConveyanceActivity activity;

    CancelClickListener(ItemizedConveyanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
