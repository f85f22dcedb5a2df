/*
 * OK handler for the submit dialog: dismisses it, saves the summary and closes the activity. When
 * photos were taken it also saves them and queues their sync.
 */
package fenbevia.co.in.sensephone.ui2;

import android.content.DialogInterface;

import app.util.AppUtils;

class SubmitClickListener implements DialogInterface.OnClickListener
{
    final ItemizedConveyanceActivity activity;

    SubmitClickListener(ItemizedConveyanceActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        // Photos are saved before the summary that lists them as evidence, and the sync is queued
        // afterwards.
        if(activity.photos.size() > 0)
        {
            activity.expenseViewModel.savePhotos(activity.photos);
            activity.saveSummary(false);
            AppUtils.enqueuePhotoSync(activity);
            activity.finish();
        }
        else
        {
            activity.saveSummaryWithoutPhotos();
            activity.finish();
        }
    }
}
