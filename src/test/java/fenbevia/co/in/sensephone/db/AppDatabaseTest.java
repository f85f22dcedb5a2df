/*
 * Exercises the Room database on a worker thread. One test drives the task and photo DAOs through
 * insert, check-out and sync; the other rebuilds a version 43 file and checks that MIGRATION_43_44
 * keeps its rows and restores the dropped column. Each body returns Void so it can be submitted as
 * a Callable, and get() rethrows its assertion failures.
 */
package fenbevia.co.in.sensephone.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executors;

import fenbevia.co.in.sensephone.dao.PhotoDao;
import fenbevia.co.in.sensephone.dao.TaskDao;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.Task;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    @Test
    public void theAppDatabaseKeepsTasksAndPhotosUntilTheyAreSynced() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Room refuses queries on the main thread, as on a device: the DAOs run on a worker.
        Executors.newSingleThreadExecutor().submit(() -> keepsTasksAndPhotos(app)).get();
    }

    private Void keepsTasksAndPhotos(Context app) {
        // Uses the app's shared database instance, not a private in-memory one.
        AppDatabase db = AppDatabase.getInstance(app);
        TaskDao tasks = db.taskDao();
        PhotoDao photos = db.photoDao();

        Task task = new Task();
        task.taskDescription = "Store visit";
        task.date = "2026-12-14";
        task.clientID = "client-1";
        task.photos = Arrays.asList("p1", "p2");
        task.timeCheckedIn = 1000L;
        // taskID is never set before upsert, yet it is read back from the same object afterwards,
        // so the insert fills it in.
        tasks.upsert(task);

        Task stored = tasks.getTask(task.taskID);
        assertEquals("Store visit", stored.taskDescription);
        assertEquals(Arrays.asList("p1", "p2"), stored.photos);
        // A task with a check-in time and no check-out is returned as the active task.
        assertEquals(task.taskID, tasks.getActiveTask().taskID);
        assertEquals(1, tasks.getAllUnsyncedTasks().size());

        task.timeCheckedOut = 2000L;
        tasks.upsert(task);
        // Upserting the same task with timeCheckedOut set updates the row rather than adding one,
        // as the count of 1 confirms, and the task is no longer active.
        assertNull(tasks.getActiveTask());
        assertEquals(Integer.valueOf(1), tasks.getAllTaskCount());
        tasks.markTaskSynced(task.taskID);
        // After markTaskSynced, the unsynced query returns an empty list, not null.
        assertEquals(Collections.emptyList(), tasks.getAllUnsyncedTasks());

        Photo photo = new Photo();
        photo.date = "2026-12-14";
        photo.description = "Shelf";
        photos.insertPhoto(photo);
        assertEquals("Shelf", photos.getPhotoByID(photo.photoID).description);
        assertEquals(1, photos.getAllUnsycedPhotos().size());
        photos.markPhotoSynced(photo.photoID);
        assertTrue(photos.getAllUnsycedPhotos().isEmpty());
        // A photo with no task is still listed as independent for its date after it has been
        // synced.
        assertFalse(photos.getIndpendentPhotosForDate("2026-12-14").isEmpty());
        // The database the build creates is at schema version 44, the target of the migration
        // tested below.
        assertEquals(44, db.getOpenHelper().getReadableDatabase().getVersion());
        return null;
    }

    @Test
    public void aPhoneOnSchema43KeepsItsTasksWhenUpdatedTo44() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Executors.newSingleThreadExecutor().submit(() -> upgradesFrom43(app)).get();
    }

    private Void upgradesFrom43(Context app) {
        // Built first at the current version so every table exists, with one task that must
        // survive the migration.
        AppDatabase current = Room.databaseBuilder(app, AppDatabase.class, "upgrade.db").build();
        Task task = new Task();
        task.date = "2026-12-14";
        current.taskDao().upsert(task);
        // Closed so the file can be reopened through the plain SQLite API below.
        current.close();

        // The same file as a version 43 install left it: BelraRaMetaData had no dates column yet.
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("upgrade.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        old.execSQL("ALTER TABLE BelraRaMetaData DROP COLUMN dates");
        // Version 43 makes Room run MIGRATION_43_44 on the next open; Room refuses to open a file
        // when no migration path is registered.
        old.setVersion(43);
        old.close();

        // Room validates every table against the version 44 entities after migrating.
        AppDatabase upgraded = Room.databaseBuilder(app, AppDatabase.class, "upgrade.db")
                .addMigrations(AppDatabase.MIGRATION_43_44).build();
        assertEquals(task.taskID, upgraded.taskDao().getTask(task.taskID).taskID);
        // The query throws if the dates column is missing; the cursor is only closed, because its
        // rows are not needed.
        Cursor columns = upgraded.getOpenHelper().getReadableDatabase().query("SELECT dates FROM BelraRaMetaData");
        columns.close();
        assertEquals(44, upgraded.getOpenHelper().getReadableDatabase().getVersion());
        upgraded.close();
        return null;
    }
}
