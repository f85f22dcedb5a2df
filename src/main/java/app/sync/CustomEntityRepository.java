/*
 * Reads and replaces custom entity metadata stored through CustomEntityDao, returning most results
 * as Tasks completed on background executors. The lists, the grouped map and saves run on the
 * application executor held in executor2. getAllMetaData and the by-name lookups go through a
 * single-thread executor owned by each repository, so those reads run one at a time in submission
 * order. getGroupedMetaData sorts entities into site and client lists by the data types of their
 * fields, and a LiveData count is exposed for observers.
 */
package app.sync;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import fenbevia.co.in.sensephone.base.ApplicationClass;
import fenbevia.co.in.sensephone.dao.CustomEntityDao;
import fenbevia.co.in.sensephone.dao.EmployeeDao;
import fenbevia.co.in.sensephone.db.AppDatabase;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;

import com.google.android.gms.tasks.TaskCompletionSource;

public class CustomEntityRepository extends BaseDataRepository {
    /**
     * Obtained from the application's getExecutor, as the base class's executor is; most tasks in
     * this class are queued on it.
     */
    ExecutorService executor2;
    private final CustomEntityDao customEntityMetaDataDao;
    private final EmployeeDao customEntityFieldsDao;
    private final ExecutorService metaDataExecutor;

    public CustomEntityRepository(Application application) {
        super(application);
        AppDatabase appDatabase = AppDatabase.getInstance(application);
        executor2 = ((ApplicationClass) application).getExecutor();
        customEntityFieldsDao = appDatabase.employeeDao();
        customEntityMetaDataDao = appDatabase.customEntityDao();

        // Created for each repository instance, so two repositories do not share this queue.
        metaDataExecutor = Executors.newSingleThreadExecutor();
    }

    private void fetchAllMetaDataInto(TaskCompletionSource<List<CustomEntityMetaData>> out) {
        out.setResult(customEntityMetaDataDao.getCustomEntities());
    }

    public Task<List<CustomEntityMetaData>> getCustomEntityMetaData() {
        TaskCompletionSource<List<CustomEntityMetaData>> tcs = new TaskCompletionSource<>();
        executor2.execute(() -> fetchAllMetaDataInto(tcs));
        return tcs.getTask();
    }

    private void groupMetaDataByType(TaskCompletionSource<HashMap<String, List<CustomEntityMetaData>>> out) {
        List<CustomEntityMetaData> metaData = customEntityMetaDataDao.getAllCustomEntitiesWithDetails();
        List<CustomEntityMetaData> siteList = new ArrayList<>();
        List<CustomEntityMetaData> clientList = new ArrayList<>();
        HashMap<String, List<CustomEntityMetaData>> mappedMetaDataList = new HashMap<>();
        for (CustomEntityMetaData metaDataItem : metaData) {
            // An entity without sections is skipped and left ungrouped.
            if (metaDataItem.sections == null) continue;
            // Once an entity is placed, its remaining fields and sections are skipped, so it lands
            // in at most one list. The first site or client field, in section then field order,
            // decides. An entity whose fields run text, then client, then site goes to client
            // only. Entities with neither type join no list, and a key appears in the map only
            // after its first match, so the map can be empty.
            boolean didAlreadyExit = false;
            for (CustomEntitySectionsMetaData sectionMetaData : metaDataItem.sections) {
                if (!didAlreadyExit) {
                    List<CustomEntityFieldsMetaData> fields = sectionMetaData.fields;
                    for (CustomEntityFieldsMetaData field : fields) {
                        if (field.dataType.equals("site")) {
                            siteList.add(metaDataItem);
                            // The same list object is put again on each match, so the key always
                            // maps to the growing list.
                            mappedMetaDataList.put("site", siteList);
                            didAlreadyExit = true;
                            break;
                        } else if (field.dataType.equals("client")) {
                            clientList.add(metaDataItem);
                            mappedMetaDataList.put("client", clientList);
                            didAlreadyExit = true;
                            break;
                        }
                    }
                } else break;
            }
        }
        out.setResult(mappedMetaDataList);
    }


    public Task<HashMap<String, List<CustomEntityMetaData>>> getGroupedMetaData() {
        TaskCompletionSource<HashMap<String, List<CustomEntityMetaData>>> tcs = new TaskCompletionSource<>();
        executor2.execute(() -> groupMetaDataByType(tcs));
        return tcs.getTask();
    }

    private void fetchMetaDataList(TaskCompletionSource<List<CustomEntityMetaData>> tcs) {
        tcs.setResult(customEntityMetaDataDao.getAllCustomEntitiesWithDetails());
    }

    public Task<List<CustomEntityMetaData>> getAllMetaData() {
        TaskCompletionSource<List<CustomEntityMetaData>> tcs = new TaskCompletionSource<>();
        metaDataExecutor.execute(() -> fetchMetaDataList(tcs));
        return tcs.getTask();
    }

    public Task<CustomEntityMetaData> getMetaDataByName(String name) {
        return getMetaDataByNameWithFlag(name, false);
    }

    private void fetchMetaDataByName(TaskCompletionSource<CustomEntityMetaData> tcs, String name, boolean breadCrumb) {
        tcs.setResult(customEntityMetaDataDao.getCustomEntityWithDetails(name, breadCrumb));
    }

    public Task<CustomEntityMetaData> getMetaDataByNameWithFlag(String name, boolean breadCrumb) {
        TaskCompletionSource<CustomEntityMetaData> tcs = new TaskCompletionSource<>();
        metaDataExecutor.execute(() -> fetchMetaDataByName(tcs, name, breadCrumb));
        return tcs.getTask();
    }

    public LiveData<Integer> getUncheckedTaskCountLiveData() {
        // Each count the DAO emits is wrapped in a new LiveData holding just that value, so
        // observers see the DAO's count as it changes.
        return Transformations.switchMap(customEntityMetaDataDao.getCustomEntityMetaDataCountWithoutCheckInTask(), value -> toLiveData(value));
    }

    /**
     * Runs the query on the calling thread, with the flag fixed to false as in getMetaDataByName.
     */
    public CustomEntityMetaData getMetaDataByNameSync(String name) {
        return customEntityMetaDataDao.getCustomEntityWithDetails(name, false);
    }

    private static LiveData<Integer> toLiveData(Integer viewCount) {
        MutableLiveData<Integer> data = new MutableLiveData<>();
        data.setValue(viewCount);
        return data;
    }

    private void replaceCustomEntities(List<CustomEntityMetaData> customEntities) {
        // Every table is cleared before the insert, so a null or empty list leaves no stored
        // entities, and a non-empty list replaces all of them.
        customEntityMetaDataDao.deleteAllTables();
        if (customEntities == null || customEntities.isEmpty()) return;
        customEntityMetaDataDao.insertCustomEntitiesWithDetails(customEntities);
    }

    public void saveMetaData(List<CustomEntityMetaData> customEntity) {
        executor2.execute(() -> replaceCustomEntities(customEntity));
    }
}
