package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

import app.util.AppUtils;

import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.dao.OdometerReadingDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.OdoReading;
import fenbevia.co.in.sensephone.model.OdoReadingV2;

/**
 * Odometer readings: the punch-in/punch-out readings (OdoReadingV2) and the single photo readings
 * (OdoReading), kept in the local database; unsynced single readings are sent to the server in one
 * batch insert (insert_odometerReading_batch) by OdoReadingSyncTask.
 */
public class OdometerRepository extends BaseDataRepository {

    private final OdometerDao odometerDao;
    private final OdometerReadingDao odometerReadingDao;
    private final OdoReadingSyncTask syncer;

    public OdometerRepository(Application application) {
        super(application);
        this.odometerDao = AppDatabase.getInstance(application).odometerDao();
        this.odometerReadingDao = AppDatabase.getInstance(application).odometerReadingDao();
        syncer = new OdoReadingSyncTask(this.primaryApiClient, this.executor, this.odometerDao, this.context);
    }

    /**
     * Inserts the reading, or updates it when one with its id is stored; when online the unsynced
     * readings then go up, as the other repositories' saves send theirs.
     */
    public void saveOdoReading(OdoReading odoReading) {
        executor.execute(() -> {
            odometerDao.upsertOdoReading(odoReading);
            if (AppUtils.isNetworkConnected(context)) {
                syncOdoReadings();
            }
        });
    }

    public void saveOdoReadingV2(OdoReadingV2 odoReading) {
        executor.execute(() -> odometerReadingDao.upsertOdoReading(odoReading));
    }

    public Task<OdoReading> getLastOdoReading() {
        TaskCompletionSource<OdoReading> completionSource = new TaskCompletionSource<>();
        executor.execute(() -> completionSource.setResult(odometerDao.getLastOdometerReading()));
        return completionSource.getTask();
    }

    public Task<OdoReadingV2> getLastOdoReadingV2() {
        TaskCompletionSource<OdoReadingV2> completionSource = new TaskCompletionSource<>();
        executor.execute(() -> completionSource.setResult(odometerReadingDao.getLastOdometerReading()));
        return completionSource.getTask();
    }

    public Task<OdoReadingV2> getOdoReadingV2(String odoReadingID) {
        TaskCompletionSource<OdoReadingV2> completionSource = new TaskCompletionSource<>();
        executor.execute(() -> completionSource.setResult(odometerReadingDao.getOdoReadingById(odoReadingID)));
        return completionSource.getTask();
    }

    public void markOdoSynced(String odoReadingID) {
        executor.execute(() -> odometerReadingDao.markOdoSynced(odoReadingID));
    }

    /** Sends the unsynced single readings in batches; the rows the server accepts are marked synced. */
    private Task<Integer> syncOdoReadings() {
        return uploadInBatches(odometerDao.getAllUnsyncedOdoReadings(), syncer, "OdoReading");
    }
}
