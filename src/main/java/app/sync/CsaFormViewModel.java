/*
 * Reads the locally stored CSA form rows that are not yet synced and uploads a given list through
 * the inherited batch uploader. The uploader is a CsaTelvoNexRepository built from the base
 * class's API client, executor and context plus this DAO.
 */
package app.sync;

import android.app.Application;

import com.google.android.gms.tasks.Task;

import java.util.List;

import fenbevia.co.in.sensephone.dao.CsaFormDataDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.CsaFormData;

public class CsaFormViewModel extends BaseDataRepository {
    private final CsaFormDataDao csaDao;
    private final CsaTelvoNexRepository csaSyncer;

    public CsaFormViewModel(Application application) {
        super(application);
        var db = AppDatabase.getInstance(application);
        csaDao = db.csaFormDataDao();
        csaSyncer = new CsaTelvoNexRepository(apiClient, executor, csaDao, appContext);
    }

    /**
     * Runs the DAO query on the calling thread; no executor is involved.
     */
    public List<CsaFormData> getUnsyncedCsaData() {
        return csaDao.getAllUnsyncedCsaData();
    }

    public Task<Integer> syncCsaData(List<CsaFormData> csaList) {
        // Delegates to the inherited uploadInBatches with csaSyncer as the uploader; the Task's
        // Integer is whatever that method reports.
        return uploadInBatches(csaList, csaSyncer, "CsaFormData");
    }
}
