/*
 * Stores odometer readings through OdometerDao and pushes the unsynced ones to the server through
 * OdoReadingSyncTask. It reuses the base repository's API client, executor and context. A save
 * writes the row on the executor, then starts an upload in the same background step, only when the
 * device reports a network.
 */
package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import app.util.AppUtils;

import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.OdoReading;

/**
 * Odometer readings: the single photo readings (OdoReading), kept in the local database; unsynced
 * readings are sent to the server in one batch insert (insert_odometerReading_batch) by
 * OdoReadingSyncTask.
 */
public class OdometerRepository extends BaseDataRepository {

    private final OdometerDao odometerDao;
    private final OdoReadingSyncTask syncer;

    public OdometerRepository(Application application) {
        super(application);
        // The DAO is taken from the app-wide AppDatabase instance and has to be set before syncer,
        // which receives it in the next line.
        this.odometerDao = AppDatabase.getInstance(application).odometerDao();
        syncer = new OdoReadingSyncTask(this.primaryApiClient, this.executor, this.odometerDao, this.context);
    }

    /**
     * Inserts the reading, or updates it when one with its id is stored; when online the unsynced
     * readings then go up, as the other repositories' saves send theirs.
     */
    public void saveOdoReading(OdoReading odoReading) {
        executor.execute(() -> {
            // The upsert runs before the network check, so the reading is kept even offline and
            // goes up with the other unsynced rows on a later online save.
            odometerDao.upsertOdoReading(odoReading);
            if (AppUtils.isNetworkConnected(context)) {
                syncOdoReadings();
            }
        });
    }

    /** Sends the unsynced single readings in batches; the rows the server accepts are marked synced. */
    private Task<Integer> syncOdoReadings() {
        // saveOdoReading does not wait on the returned Task, so an upload failure never reaches
        // the caller of a save.
        return uploadInBatches(odometerDao.getAllUnsyncedOdoReadings(), syncer, "OdoReading");
    }
}
