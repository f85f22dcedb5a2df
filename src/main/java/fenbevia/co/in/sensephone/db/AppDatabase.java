/*
 * Opens the app's one Room-backed SQLite database and carries its schema forward from version 1 to
 * version 44. getInstance builds a single shared instance lazily under double-checked locking. It
 * registers every step migration so Room can chain them from whatever version is on disk, and it
 * drops and recreates the tables when no chain exists. Each Migration object runs raw SQL that
 * adds tables, columns or indexes, or rewrites rows, and later steps rely on tables that earlier
 * steps created. Most steps wrap their statements in a try that logs a SQLiteException and returns
 * normally; the steps without a try let the exception propagate to Room.
 */
package fenbevia.co.in.sensephone.db;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.util.DateFormats;

import fenbevia.co.in.sensephone.dao.ActivityTransitionDao;
import fenbevia.co.in.sensephone.dao.AdvanceDao;
import fenbevia.co.in.sensephone.dao.AppEventDao;
import fenbevia.co.in.sensephone.dao.AppStateDao;
import fenbevia.co.in.sensephone.dao.AppVersionDao;
import fenbevia.co.in.sensephone.dao.AttendanceDao;
import fenbevia.co.in.sensephone.dao.BeatDao;
import fenbevia.co.in.sensephone.dao.BelraRaDao;
import fenbevia.co.in.sensephone.dao.BelraRaMetaDataDao;
import fenbevia.co.in.sensephone.dao.BelraRaVisitDao;
import fenbevia.co.in.sensephone.dao.ChatDao;
import fenbevia.co.in.sensephone.dao.ClientDao;
import fenbevia.co.in.sensephone.dao.CsaFormDataDao;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.dao.CustomEntityDao;
import fenbevia.co.in.sensephone.dao.CompletedFormDao;
import fenbevia.co.in.sensephone.dao.FormFileDao;
import fenbevia.co.in.sensephone.dao.FormMetadataDao;
import fenbevia.co.in.sensephone.dao.DynamicFormOptionDao;
import fenbevia.co.in.sensephone.dao.FormQuestionDao;
import fenbevia.co.in.sensephone.dao.FormScoreDao;
import fenbevia.co.in.sensephone.dao.FormSectionDao;
import fenbevia.co.in.sensephone.dao.EmployeeDao;
import fenbevia.co.in.sensephone.dao.ExpenseDao;
import fenbevia.co.in.sensephone.dao.FileUploadDao;
import fenbevia.co.in.sensephone.dao.LastLocationDao;
import fenbevia.co.in.sensephone.dao.LocationDao;
import fenbevia.co.in.sensephone.dao.LocationStatisticsDao;
import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.dao.OdometerReadingDao;
import fenbevia.co.in.sensephone.dao.OrderDao;
import fenbevia.co.in.sensephone.dao.PhotoDao;
import fenbevia.co.in.sensephone.dao.SkuDao;
import fenbevia.co.in.sensephone.dao.SyncStatusDao;
import fenbevia.co.in.sensephone.dao.TaskDao;
import fenbevia.co.in.sensephone.dao.VisitDao;

/**
 * Abstract Room database; Room generates the concrete subclass that implements the DAO accessors
 * and builds the tables. Callers reach it through getInstance rather than constructing it.
 */
public abstract class AppDatabase extends RoomDatabase {
    /**
     * Each abstract accessor returns a DAO whose implementation Room generates. All of them read
     * and write the same underlying SQLite file held by the shared instance.
     */
    public abstract LocationDao locationDao();
    public abstract TaskDao taskDao();
    public abstract PhotoDao photoDao();
    public abstract AttendanceDao attendanceDao();
    public abstract AppEventDao appEventDao();
    public abstract AppStateDao appStateDao();
    public abstract ActivityTransitionDao activityTransitionDao();
    public abstract SyncStatusDao syncStatusDao();
    public abstract ClientDao clientDao();
    public abstract CsaFormDataDao csaFormDataDao();
    public abstract FormQuestionDao formQuestionDao();
    public abstract FormMetadataDao formMetadataDao();
    public abstract CompletedFormDao completedFormDao();
    public abstract LocationStatisticsDao locationStatisticsDao();
    public abstract OdometerReadingDao odometerReadingDao();
    public abstract OdometerDao odometerDao();
    public abstract AppVersionDao appVersionDao();
    public abstract DynamicFormOptionDao dynamicFormOptionDao();
    public abstract FormSectionDao formSectionDao();
    public abstract FormScoreDao formScoreDao();
    public abstract LastLocationDao lastLocationDao();
    public abstract VisitDao visitDao();
    public abstract FormFileDao formFileDao();
    public abstract OrderDao orderDao();
    public abstract SkuDao skuDao();
    public abstract CustomFieldsDao customFieldsDao();
    public abstract AdvanceDao advanceDao();
    public abstract EmployeeDao employeeDao();
    public abstract ExpenseDao expenseDao();
    public abstract FileUploadDao fileUploadDao();
    public abstract CustomEntityDao customEntityDao();
    public abstract BeatDao beatDao();
    public abstract BelraRaDao belraRaDao();
    public abstract BelraRaMetaDataDao belraRaMetaDataDao();
    public abstract BelraRaVisitDao belraRaVisitDao();
    public abstract ChatDao chatDao();
    /**
     * Log tag used by the catch blocks in the migrations below, so schema failures can be found in
     * logcat under one name.
     */
    private static final String TAG = "AppDatabase";
    /**
     * Volatile so that a thread that sees a non-null value in the unsynchronized check in
     * getInstance also sees the fully built database, which double-checked locking depends on.
     */
    private static volatile AppDatabase instance;

    /**
     * Returns the process-wide database, building it on the first call. For example, two threads
     * that both find instance null at the outer check both reach the lock; the first builds and
     * assigns, the second then finds it non-null at the inner check and returns the same object.
     */
    public static AppDatabase getInstance(Context context) {
        // Fast path: once the instance exists, calls return without taking the lock.
        if(instance == null) {
            // Locks on the class object, so only one thread can be inside the build block at a
            // time.
            synchronized (AppDatabase.class) {
                // Second check inside the lock stops a thread that waited on the lock from
                // building a second database after another thread already built one.
                if(instance == null) {
                    // Uses the application context so the singleton does not hold on to whichever
                    // Activity or Service made the first call. Room picks migrations by their
                    // start and end versions, not by list order; a file at version 40 runs 40→41,
                    // 41→42, 42→43, then 43→44 in turn. If no chain of registered migrations
                    // reaches the target version, fallbackToDestructiveMigration makes Room drop
                    // and recreate the tables, and their rows are lost. The migrations themselves
                    // run when Room first opens the file, not inside build.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DateFormats.DATABASE_NAME)
                           .addMigrations(MIGRATION_1_2,
                                   MIGRATION_2_3,
                                   MIGRATION_3_4,
                                   MIGRATION_4_5,
                                   MIGRATION_5_6,
                                   MIGRATION_6_7,
                                   MIGRATION_7_8,
                                   MIGRATION_8_9,
                                   MIGRATION_9_10,
                                   MIGRATION_10_11,
                                   MIGRATION_11_12,
                                   MIGRATION_12_13,
                                   MIGRATION_13_14,
                                   MIGRATION_14_15,
                                   MIGRATION_15_16,
                                   MIGRATION_16_17,
                                   MIGRATION_17_18,
                                   MIGRATION_18_19,
                                   MIGRATION_19_20,
                                   MIGRATION_20_21,
                                   MIGRATION_21_22,
                                   MIGRATION_22_23,
                                   MIGRATION_23_24,
                                   MIGRATION_24_25,
                                   MIGRATION_25_26,
                                   MIGRATION_26_27,
                                   MIGRATION_27_28,
                                   MIGRATION_28_29,
                                   MIGRATION_29_30,
                                   MIGRATION_30_31,
                                   MIGRATION_31_32,
                                   MIGRATION_32_33,
                                   MIGRATION_33_34,
                                   MIGRATION_34_35,
                                   MIGRATION_35_36,
                                   MIGRATION_36_37,
                                   MIGRATION_37_38,
                                   MIGRATION_38_39,
                                   MIGRATION_39_40,
                                   MIGRATION_40_41,
                                   MIGRATION_41_42,
                                   MIGRATION_42_43,
                                   MIGRATION_43_44)
                           .fallbackToDestructiveMigration()
                           .build();
                }
            }
        }
       // Every call returns the same object; the context argument is only read on the call that
       // builds it.
       return instance;
    }

    /**
     * Adds a nullable dates column to BelraRaMetaData, which MIGRATION_37_38 created. Existing
     * rows get NULL because the column has no default.
     */
    static final Migration MIGRATION_43_44 = new Migration(43, 44) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // If the ALTER fails, the exception is logged and migrate returns normally, so Room
            // goes on as if the step had succeeded.
            try {
                // SQLite's ADD COLUMN appends the column to the end of the table; existing rows
                // are not rewritten.
                database.execSQL("ALTER TABLE BelraRaMetaData ADD COLUMN dates TEXT");
            } catch (SQLiteException e) {
                // Logs at the wtf level rather than as a warning, unlike most earlier steps.
                Log.wtf(TAG, "Exception while adding column " + e.getMessage());
            }
        }
    };

    /**
     * Creates the Chat table, keyed on channelID, so each channel has at most one row holding its
     * lastOpened value.
     */
    static final Migration MIGRATION_42_43 = new Migration(42, 43) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes the statement a no-op when the table is already present, so the
            // step does not throw on that case.
            try {
                // lastOpened is NOT NULL with no default, so every insert into Chat must supply
                // it.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`channelID` TEXT NOT NULL, " +
                        "`lastOpened` INTEGER NOT NULL, PRIMARY KEY(`channelID`))");
            } catch (SQLiteException e) {
                // Any SQLiteException from the CREATE is only logged here; migrate still returns
                // normally.
                Log.wtf(TAG, "Exception while adding column " + e.getMessage());
            }
        }
    };

    /**
     * Extends OdoReadingV2, the custom-entity metadata tables and Task with new columns, then
     * creates TaskAudit and three custom-field audit tables with their indexes. All statements
     * share one try, so the first one that throws skips every statement after it.
     */
    static final Migration MIGRATION_41_42 = new Migration(41, 42) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The order matters only because of that shared try; the statements do not depend on
            // one another's results.
            try {
                // SQLite identifiers are case-insensitive, so OdoReadingV2 here is the
                // odoReadingV2 table created in MIGRATION_16_17. SQLite rejects ADD COLUMN ... NOT
                // NULL without a non-null default, which is why each NOT NULL column here carries
                // DEFAULT 0; existing rows receive 0.
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN inOcrReading INTEGER NOT NULL DEFAULT 0");
                // Confidence columns are nullable TEXT, so existing readings get NULL instead of a
                // default.
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN inOcrReadingConfidence TEXT");
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN outOcrReading INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN outOcrReadingConfidence TEXT");
                // The connectivity flags follow the same pattern as the OCR values, with one for
                // the in reading and one for the out reading, each starting at 0 on existing rows.
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN inInternetConnected INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN outInternetConnected INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE OdoReadingV2 ADD COLUMN isOdometerOcrEnabled INTEGER NOT NULL DEFAULT 0");
                // CustomEntityOptionsMetaData was created in MIGRATION_28_29; terminalState and
                // considerOption start at 0 for every option already stored.
                database.execSQL("ALTER TABLE CustomEntityOptionsMetaData ADD COLUMN terminalState INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE CustomEntityOptionsMetaData ADD COLUMN considerOption INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE CustomEntityFieldsMetaData ADD COLUMN argsOne TEXT");
                // Task was created in MIGRATION_2_3; endDate and the two hold-or-reschedule text
                // fields are nullable, while the holdOrReschedule flag defaults to 0.
                database.execSQL("ALTER TABLE Task ADD COLUMN endDate TEXT");
                database.execSQL("ALTER TABLE Task ADD COLUMN holdOrRescheduleComment TEXT");
                database.execSQL("ALTER TABLE Task ADD COLUMN holdOrReschedule INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Task ADD COLUMN stageOptionValue TEXT");
                // TaskAudit mirrors Task's columns, but its primary key is (taskID,
                // lastModifiedTs), so one task can have many audit rows, one per modification
                // timestamp. Two rows for the same task with the same lastModifiedTs collide on
                // the key.
                database.execSQL("CREATE TABLE IF NOT EXISTS `TaskAudit` (`taskID` TEXT NOT NULL, `belraRaVisitID` TEXT, `taskDescription` TEXT, " +
                        "`photos` TEXT, `formIDList` TEXT, `startTime` INTEGER NOT NULL DEFAULT 0, `endTime` INTEGER NOT NULL DEFAULT 0, `employeeID` INTEGER NOT NULL DEFAULT 0, " +
                        "`origLat` REAL NOT NULL DEFAULT 0, `origLon` REAL NOT NULL DEFAULT 0, `latitude` REAL NOT NULL DEFAULT 0, " +
                        "`longitude` REAL NOT NULL DEFAULT 0, `finishLat` REAL NOT NULL DEFAULT 0, `finishLon` REAL NOT NULL DEFAULT 0, " +
                        "`exitTime` INTEGER NOT NULL DEFAULT 0, `rescheduleFromTaskID` TEXT, `clientID` TEXT, `date` TEXT, `endDate` TEXT, " +
                        "`holdOrRescheduleComment` TEXT, `holdOrReschedule` INTEGER NOT NULL DEFAULT 0, `adminAssigned` INTEGER NOT NULL DEFAULT 0, " +
                        "`timeCheckedIn` INTEGER NOT NULL DEFAULT 0, `timeCheckedOut` INTEGER NOT NULL DEFAULT 0, `selected` INTEGER NOT NULL DEFAULT 0, " +
                        "`dirty` INTEGER NOT NULL DEFAULT 0, `eta` INTEGER NOT NULL DEFAULT 0, `rted` REAL NOT NULL DEFAULT 0, " +
                        "`rtsd` REAL NOT NULL DEFAULT 0, `repeatingJobID` TEXT, `rwd` INTEGER, `taskAddress` TEXT, " +
                        "`otpVerified` INTEGER NOT NULL DEFAULT 0, `otp` INTEGER NOT NULL DEFAULT 0, `customFields` TEXT, `customEntityID` TEXT, " +
                        "`stageOptionValue` TEXT, `synced` INTEGER NOT NULL DEFAULT 0, `createdTS` INTEGER NOT NULL DEFAULT 0, " +
                        "`lastModifiedTs` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`taskID`, `lastModifiedTs`))");
                // These three indexes cover the same columns as the Task indexes from
                // MIGRATION_2_3 (synced, date and timeCheckedIn), so audit rows can be filtered
                // the same way.
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAudit_synced` ON `TaskAudit` (`synced`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAudit_date` ON `TaskAudit` (`date`)");
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAudit_timeCheckedIn` ON `TaskAudit` (`timeCheckedIn`)");
                // Audit copy of CustomFieldsSelectedFieldValues. Its key includes lastModifiedTs
                // and fieldValue, so a linked record can hold several values for one field at one
                // timestamp as long as the values differ.
                database.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsSelectedFieldValuesAudit` (`linkedID` TEXT NOT NULL, `fieldID` TEXT NOT NULL, `lastModifiedTs` INTEGER NOT NULL, " +
                        "`fieldValue` TEXT NOT NULL, `fieldValue2` TEXT, `fieldValue3` TEXT, `dirty` INTEGER NOT NULL, " +
                        "`fileExt` TEXT, `filePath` TEXT, `mimeType` TEXT, `entityType` TEXT, PRIMARY KEY(`linkedID`, `lastModifiedTs`, `fieldID`, `fieldValue`))");

                // Audit table for selected options, keyed so each (linkedID, timestamp, field) may
                // list several distinct selectedOption values.
                database.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsSelectedOptionsAudit` (`linkedID` TEXT NOT NULL, `fieldID` TEXT NOT NULL, `lastModifiedTs` INTEGER NOT NULL, " +
                        "`selectedOption` INTEGER NOT NULL, PRIMARY KEY(`linkedID`, `lastModifiedTs`, `fieldID`, `selectedOption`))");

                // Audit table for free input values, keyed so each field of a linked record has at
                // most one value per timestamp.
                database.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsInputAudit` (`linkedID` TEXT NOT NULL, `fieldID` TEXT NOT NULL, `lastModifiedTs` INTEGER NOT NULL, " +
                        "`fieldValue` TEXT, `fieldValue2` TEXT, `fieldValue3` TEXT, `entityType` TEXT, `isClientOrSiteAssignedByAdmin` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`linkedID`, `lastModifiedTs`, `fieldID`))");
            } catch (SQLiteException e) {
                // A failure anywhere in the sequence above is logged with the same message
                // whichever statement threw.
                Log.wtf(TAG, "Exception while adding column " + e.getMessage());
            }
        }
    };

    /**
     * Adds approval and reimbursement columns to the expense tables from MIGRATION_30_31 and the
     * advance tables from MIGRATION_21_22.
     */
    static final Migration MIGRATION_40_41 = new Migration(40, 41) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // One try wraps all the ALTERs, so a failure on an early table leaves the later tables
            // without their new columns.
            try {
                // newApprovalModel defaults to 0 on existing summaries, while the amount columns
                // default to 0.0.
                database.execSQL("ALTER TABLE ExpenseSummary ADD COLUMN newApprovalModel INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE ExpenseSummary ADD COLUMN lastFullOrPartiallyApprovedAmount REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE ExpenseSummary ADD COLUMN totalRequestedAmount REAL NOT NULL DEFAULT 0.0");
                // status defaults to -1, not 0, so rows that existed before this step carry -1
                // after it, while new rows may be given other codes.
                database.execSQL("ALTER TABLE Expense ADD COLUMN status INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE Expense ADD COLUMN reimbursementAmount REAL NOT NULL DEFAULT 0.0");
                // Conveyance and the two advance detail tables receive the same status and
                // reimbursementAmount pair with the same defaults as Expense.
                database.execSQL("ALTER TABLE Conveyance ADD COLUMN status INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE Conveyance ADD COLUMN reimbursementAmount REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE Advances ADD COLUMN newApprovalModel INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Advances ADD COLUMN totalRequestedAmount REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE AdvanceExpenseDetails ADD COLUMN status INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE AdvanceExpenseDetails ADD COLUMN reimbursementAmount REAL NOT NULL DEFAULT 0.0");
                database.execSQL("ALTER TABLE AdvanceConveyanceDetails ADD COLUMN status INTEGER NOT NULL DEFAULT -1");
                database.execSQL("ALTER TABLE AdvanceConveyanceDetails ADD COLUMN reimbursementAmount REAL NOT NULL DEFAULT 0.0");
            } catch (SQLiteException e) {
                // Logged as a warning; the message text is shared with MIGRATION_39_40.
                Log.w(TAG, "Exception while adding column to task or beat: " + e.getMessage());
            }
        }
    };
    /**
     * Adds a nullable belraRaVisitID link to Task and a visibility flag to Beat.
     */
    static final Migration MIGRATION_39_40 = new Migration(39, 40) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Beat comes from MIGRATION_37_38, so this step relies on that one having run first on
            // the chain.
            try {
                database.execSQL("ALTER TABLE Task ADD COLUMN `belraRaVisitID` TEXT");
                // DEFAULT 1 means every beat already stored counts as visible after the upgrade,
                // not hidden.
                database.execSQL("ALTER TABLE Beat ADD COLUMN `isVisible` INTEGER NOT NULL DEFAULT 1");
            } catch (SQLiteException e) {
                // If the Task ALTER throws, the Beat ALTER is skipped as well, because both share
                // this try.
                Log.w(TAG, "Exception while adding column to task or beat: " + e.getMessage());
            }
        }
    };

    /**
     * Adds the afterShift flag to Attendance, with 0 for every existing record.
     */
    static final Migration MIGRATION_38_39 = new Migration(38, 39) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            try {
                // NOT NULL needs the DEFAULT 0 for SQLite to accept adding the column to a table
                // that already has rows.
                database.execSQL("ALTER TABLE Attendance ADD COLUMN `afterShift` INTEGER NOT NULL DEFAULT 0");
            } catch (SQLiteException e) {
                // A failure is logged and the step still returns normally.
                Log.w(TAG, "Exception while creating afterShift for Attendance : " + e.getMessage());
            }
        }
    };

    /**
     * Creates the beat-planning tables: Beat, BelraRa, BelraRaMetaData, BelraRaVisit and Visit.
     */
    static final Migration MIGRATION_37_38 = new Migration(37, 38) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // These are all CREATE TABLE IF NOT EXISTS, so statements for tables that are already
            // present do nothing, and only a genuine SQL error reaches the catch.
            try {
                // Beat's primary key is (beatID, mainOrStaged), so the same beatID can be stored
                // twice, once for each mainOrStaged value.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Beat` (`beatID` TEXT NOT NULL, `beatName` TEXT NOT NULL, `status` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL," +
                        " `lastModifiedTs` INTEGER NOT NULL, `comment` TEXT, `rejectReason` TEXT, `adminName` TEXT, `synced` INTEGER NOT NULL, " +
                        "`isDeleted` INTEGER NOT NULL, `mainOrStaged` INTEGER NOT NULL, `createdByAdminID` INTEGER, `createdByEmployeeID` INTEGER, `allowPermanentDelete` INTEGER NOT NULL DEFAULT 0, " +
                        "`didEmpOptimized` INTEGER NOT NULL, `optimizedRoute` TEXT, `optimizedDistance` REAL, PRIMARY KEY(`beatID`, `mainOrStaged`))");
                // BelraRa is keyed on belraRaID alone. beatID and belraRaMetaDataID are
                // nullable, and no foreign keys are declared, so nothing in the schema stops
                // orphaned references.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BelraRa` (`belraRaID` TEXT NOT NULL, `belraRaMetaDataID` TEXT, `beatID` TEXT, `date` TEXT, `status` INTEGER NOT NULL," +
                        " `isDeleted` INTEGER NOT NULL DEFAULT 0, `synced` INTEGER NOT NULL, `comment` TEXT, `rejectReason` TEXT, `adminName` TEXT, " +
                        "`createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, " +
                        "`didEmpOptimized` INTEGER NOT NULL, `optimizedRoute` TEXT, `optimizedDistance` REAL, `allowPermanentDelete` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`belraRaID`))");
                // The seven weekday columns are NOT NULL integers with no default, so each insert
                // must give a value for every day from mon to sun.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BelraRaMetaData` (`belraRaMetaDataID` TEXT NOT NULL, `beatID` TEXT, `startDate` TEXT, `endDate` TEXT," +
                        " `mon` INTEGER NOT NULL, `tue` INTEGER NOT NULL, `wed` INTEGER NOT NULL, " +
                        "`thu` INTEGER NOT NULL, `fri` INTEGER NOT NULL, `sat` INTEGER NOT NULL, " +
                        "`sun` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`belraRaMetaDataID`))");
                // BelraRaVisit requires belraRaID (NOT NULL) but may leave beatVisitID, taskID and
                // clientID empty. isCompleted is a nullable integer, unlike the other flags here.
                database.execSQL("CREATE TABLE IF NOT EXISTS `BelraRaVisit` (`belraRaVisitID` TEXT NOT NULL, `beatVisitID` TEXT, `belraRaID` TEXT NOT NULL, `visitName` TEXT," +
                        " `visitAddress` TEXT, `comment` TEXT, `sequence` INTEGER NOT NULL, `taskType` TEXT, " +
                        "`startTime` TEXT, `endTime` TEXT, `beatVisitType` INTEGER NOT NULL, `visitType` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, " +
                        "`radius` INTEGER NOT NULL, `clientID` TEXT, `taskID` TEXT, `status` INTEGER NOT NULL, " +
                        "`createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `isCompleted` INTEGER, PRIMARY KEY(`belraRaVisitID`))");
                // Visit, like Beat, is keyed on (id, mainOrStaged), so a visit row exists per
                // mainOrStaged value of the same beatVisitID.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Visit` (`beatVisitID` TEXT NOT NULL, `beatID` TEXT, `belraRaID` TEXT, `placeID` TEXT," +
                        " `visitName` TEXT, `visitType` INTEGER NOT NULL, `visitAddress` TEXT, `pinCode` TEXT, " +
                        "`lat` REAL NOT NULL, `lon` REAL NOT NULL, `radius` INTEGER NOT NULL, `clientID` TEXT, " +
                        "`startTime` TEXT, `endTime` TEXT, `taskType` TEXT, `sequence` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, " +
                        "`lastModifiedTs` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `mainOrStaged` INTEGER NOT NULL, PRIMARY KEY(`beatVisitID`, `mainOrStaged`))");
            } catch (SQLiteException e) {
                // One try covers all five tables, so an error on Beat leaves the four tables after
                // it uncreated.
                Log.w(TAG, "Exception while tables for beat plan: " + e.getMessage());
            }
        }
    };

    /**
     * Adds more custom-entity flags and a third value column for selected field values.
     */
    static final Migration MIGRATION_36_37 = new Migration(36, 37) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Defaults decide what existing rows become: the two field flags start at 0, while
            // allowRescheduleForSelfAssignedTask starts at 1, so existing entities allow it.
            try {
                database.execSQL("ALTER TABLE CustomEntityFieldsMetaData ADD COLUMN `allowMultipleFormSelection` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE CustomEntityFieldsMetaData ADD COLUMN `canOverrideClientLocation` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE CustomEntityMetaData ADD COLUMN `allowRescheduleForSelfAssignedTask` INTEGER NOT NULL DEFAULT 1");
                // fieldValue3 is nullable, matching fieldValue2 from MIGRATION_23_24.
                database.execSQL("ALTER TABLE CustomFieldsSelectedFieldValues ADD COLUMN `fieldValue3` TEXT");

            } catch (SQLiteException e) {
                // The catch message mentions indexes, but the statements above only add columns.
                Log.w(TAG, "Exception while creating index for CustomEntityFieldsMetaData or CustomEntityMetaData: " + e.getMessage());
            }
        }
    };

    /**
     * Adds columns to CustomEntityFieldsMetaData and CustomEntityMetaData, both created in
     * MIGRATION_28_29.
     */
    static final Migration MIGRATION_35_36 = new Migration(35, 36) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both NOT NULL flags default to 1, so existing fields allow client selection and
            // existing entities let the employee start the task.
            try {
                database.execSQL("ALTER TABLE CustomEntityFieldsMetaData ADD COLUMN `allowClientSelectionByEmployee` INTEGER NOT NULL DEFAULT 1");
                // createdByAdminID is a nullable integer, so existing entities get NULL rather
                // than a number.
                database.execSQL("ALTER TABLE CustomEntityMetaData ADD COLUMN `createdByAdminID` INTEGER");
                database.execSQL("ALTER TABLE CustomEntityMetaData ADD COLUMN `canEmployeeStartTheTask` INTEGER NOT NULL DEFAULT 1");

            } catch (SQLiteException e) {
                // Any error is logged; the remaining ALTERs in the try are skipped.
                Log.w(TAG, "Exception while creating index for CustomEntityFieldsMetaData or CustomEntityMetaData: " + e.getMessage());
            }
        }
    };

    /**
     * Adds softDeleted to CustomEntityOptionsMetaData, set to 0 for every existing option.
     */
    static final Migration MIGRATION_34_35 = new Migration(34, 35) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Single statement, so the try decides only whether this step throws to Room or just
            // logs.
            try {
                database.execSQL("ALTER TABLE CustomEntityOptionsMetaData ADD COLUMN `softDeleted` INTEGER NOT NULL DEFAULT 0");

            } catch (SQLiteException e) {
                // Logged as a warning, with text shared with the next two steps.
                Log.w(TAG, "Exception while creating index for CustomEntityMetadata : " + e.getMessage());
            }
        }
    };


    /**
     * Adds composite (id, fieldID) indexes on the selected-option and selected-value tables.
     */
    static final Migration MIGRATION_33_34 = new Migration(33, 34) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite can use a composite index for lookups on its leading column alone, so these
            // serve queries on id as well as on id plus fieldID.
            try {
                // IF NOT EXISTS lets the step run again against a file that already has the index
                // without failing.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_CustomFieldsSelectedOptions_id_fieldId ON CustomFieldsSelectedOptions(id, fieldID)");
                database.execSQL("CREATE INDEX IF NOT EXISTS index_CustomFieldsSelectedFieldValues_id_fieldId ON CustomFieldsSelectedFieldValues(id, fieldID)");

            } catch (SQLiteException e) {
                // A failure on the first index skips the second.
                Log.w(TAG, "Exception while creating index for CustomEntityMetadata : " + e.getMessage());
            }
        }
    };

    /**
     * Indexes CustomEntityMetaData on customEntityID.
     */
    static final Migration MIGRATION_32_33 = new Migration(32, 33) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The table is from MIGRATION_28_29; CREATE INDEX on a table that does not exist
            // throws a SQLiteException, which lands in the catch below.
            try {
                database.execSQL("CREATE INDEX IF NOT EXISTS index_CustomEntityMetaData_custom_entity_id ON CustomEntityMetaData(customEntityID)");

            } catch (SQLiteException e) {
                // Only logged, so a missing index does not stop the upgrade from finishing.
                Log.w(TAG, "Exception while creating index for CustomEntityMetadata : " + e.getMessage());
            }
        }
    };

    /**
     * Adds the deleted flag to DynamicCompletedFormData, which MIGRATION_13_14 created; existing
     * forms get 0.
     */
    static final Migration MIGRATION_31_32 = new Migration(31, 32) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The catch message names OrderItem, but the statement alters
            // DynamicCompletedFormData.
            try {
                database.execSQL("ALTER TABLE DynamicCompletedFormData ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0");

            } catch (SQLiteException e) {
                // Failure is logged and migrate returns normally.
                Log.w(TAG, "Exception while adding new fields in OrderItem :" + e.getMessage());
            }
        }
    };


    /**
     * Creates the expense tables ExpenseSummary, Expense, Conveyance and FileUpload, and their
     * lookup indexes.
     */
    static final Migration MIGRATION_30_31 = new Migration(30, 31) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Tables are created before their indexes; an index on a table that does not exist yet
            // would throw.
            try {

                // ExpenseSummary holds evidence and upload lists as JSON text columns rather than
                // in child tables.
                database.execSQL("CREATE TABLE IF NOT EXISTS `ExpenseSummary` (`id` TEXT NOT NULL," +
                        " `date` TEXT, `state` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL," +
                        " `synced` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `type` INTEGER NOT NULL, `description` TEXT," +
                        " `conveyanceType` INTEGER NOT NULL, `evidencesJson` TEXT, `fileUploadsJson` TEXT, `rejectReason` TEXT," +
                        " `comment` TEXT, `reimbursementAmount` REAL NOT NULL, `lastActionAdminName` TEXT, `lastActionByAdmin` INTEGER, PRIMARY KEY(`id`))");

                // Expense rows point back to a summary through expenseSummaryID; the column is
                // nullable and has no foreign key, so nothing in the schema enforces the link.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`id` TEXT NOT NULL," +
                        " `expenseSummaryID` TEXT, `expenseType` INTEGER NOT NULL, `amountClaimed` REAL NOT NULL, `desc` TEXT, `ec` TEXT, PRIMARY KEY(`id`))");

                // Conveyance uses the same nullable expenseSummaryID link and may refer to an
                // odometer reading through linkedOdoID.
                database.execSQL("CREATE TABLE IF NOT EXISTS `Conveyance` (`conveyanceID` TEXT NOT NULL," +
                        " `expenseSummaryID` TEXT, `mode` INTEGER NOT NULL, " +
                        "`distanceClaimed` REAL NOT NULL, `amountClaimed` REAL NOT NULL, `fromJson` TEXT, " +
                        "`toJson` TEXT, `linkedOdoID` TEXT, PRIMARY KEY(`conveyanceID`))");

                // FileUpload tracks local files with separate dirty and synced flags, both
                // required on insert.
                database.execSQL("CREATE TABLE IF NOT EXISTS `FileUpload` (`fileID` TEXT NOT NULL," +
                        " `fileExt` TEXT, `fileName` TEXT, `mimeType` TEXT, `fileURL` TEXT, " +
                        "`filePath` TEXT, `description` TEXT, `dirty` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`fileID`))");

                // Indexes ExpenseSummary on id, the table's primary key column.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_ExpenseSummary_id" +
                        " ON ExpenseSummary(id)");

                // Composite index on (date, deleted) serves queries filtering by date, and by date
                // and deleted flag together.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_ExpenseSummary_date" +
                        " ON ExpenseSummary(date,deleted)");

                // Index on synced supports lookups of summaries by sync state.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_ExpenseSummary_synced" +
                        " ON ExpenseSummary(synced)");

                // The two expenseSummaryID indexes let the children of one summary be found
                // without scanning Expense or Conveyance.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_Expense_expenseSummaryID" +
                        " ON Expense(expenseSummaryID)");


                database.execSQL("CREATE INDEX IF NOT EXISTS index_Conveyance_expenseSummaryID" +
                        " ON Conveyance(expenseSummaryID)");


                // Index on FileUpload.dirty supports finding files by their dirty flag.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_FileUpload_dirty" +
                        " ON FileUpload(dirty)");

            } catch (SQLiteException e) {
                // A failure skips every statement after the one that threw, including the indexes.
                Log.w(TAG, "Exception while creating tables for expenses : " + e.getMessage());
            }
        }
    };

    /**
     * Adds pricing columns to OrderItem, which MIGRATION_11_12 created.
     */
    static final Migration MIGRATION_29_30 = new Migration(29, 30) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All three default to 0, so existing order items read as having no list price and no
            // discount until rewritten.
            try {
                database.execSQL("ALTER TABLE OrderItem ADD COLUMN `listPrice` REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE OrderItem ADD COLUMN `discountPercentage` REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE OrderItem ADD COLUMN `discountAmount` REAL NOT NULL DEFAULT 0");
            } catch (SQLiteException e) {
                // Errors are logged and the step still counts as done.
                Log.w(TAG, "Exception while adding new fields in OrderItem :" + e.getMessage());
            }
        }
    };

    /**
     * Links Task to custom entities and creates the four custom-entity metadata tables with their
     * indexes.
     */
    static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // No try in this step: any SQLiteException propagates out of migrate to Room instead
            // of being logged.
            database.execSQL("ALTER TABLE Task ADD COLUMN `customEntityID` TEXT");
            // CustomFieldsInput was created in MIGRATION_20_21; existing inputs get 0 for the
            // admin-assigned flag.
            database.execSQL("ALTER TABLE CustomFieldsInput ADD COLUMN `isClientOrSiteAssignedByAdmin` INTEGER NOT NULL DEFAULT 0");
            // Entity metadata keyed on customEntityID; allowRescheduleForEmp and createdTs must be
            // supplied on insert.
            database.execSQL("CREATE TABLE IF NOT EXISTS CustomEntityMetaData" +
                    "(`customEntityID` TEXT NOT NULL, `customEntityName` TEXT, " +
                    "`allowRescheduleForEmp` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL," +
                    " PRIMARY KEY(`customEntityID`))");
            // Index names in SQLite are global to the database, not per table, so names like
            // created_ts and field_ID must not collide with any other index.
            database.execSQL("CREATE INDEX IF NOT EXISTS created_ts ON " +
                    " CustomEntityMetaData(createdTs)");

            // Sections belong to an entity through a nullable customEntityID and are ordered by
            // sequence; nextSection names the section that follows.
            database.execSQL("CREATE TABLE IF NOT EXISTS CustomEntitySectionsMetaData" +
                    "(`customEntitySectionID` TEXT NOT NULL, `customEntityID` TEXT, " +
                    "`customEntitySectionTitle` TEXT, `customEntitySectionDescription` TEXT," +
                    " `nextSection` TEXT, `sequence` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`customEntitySectionID`))");
            // Lets the sections of one entity be looked up by customEntityID.
            database.execSQL("CREATE INDEX IF NOT EXISTS custom_ENTITY_id ON " +
                    "CustomEntitySectionsMetaData(customEntityID)");

            // Options are keyed on an integer optionID and tied to a field and an entity by
            // nullable text columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS CustomEntityOptionsMetaData" +
                    "(`optionID` INTEGER NOT NULL, `customEntityID` TEXT, " +
                    "`fieldID` TEXT, " +
                    "`optionValue` TEXT, `nextSection` TEXT, " +
                    "PRIMARY KEY(`optionID`))");
            // Two single-column indexes let options be found by field or by entity independently.
            database.execSQL("CREATE INDEX IF NOT EXISTS field_ID ON " +
                    "CustomEntityOptionsMetaData(fieldID)");
            database.execSQL("CREATE INDEX IF NOT EXISTS custom_ID ON " +
                    "CustomEntityOptionsMetaData(customEntityID)");

            // Field metadata keyed on fieldID. Every validation and permission flag is NOT NULL
            // with no default, so inserts must supply them all.
            database.execSQL("CREATE TABLE IF NOT EXISTS CustomEntityFieldsMetaData" +
                    "(`fieldID` TEXT NOT NULL, `customEntitySectionID` TEXT, " +
                    "`customEntityID` TEXT, `fieldName` TEXT," +
                    " `isRequired` INTEGER NOT NULL, " +
                    "`isDefault` INTEGER NOT NULL, `dataType` TEXT, `write` INTEGER NOT NULL," +
                    " `sequence` INTEGER NOT NULL, `clientModification` INTEGER NOT NULL, " +
                    "`clientGeoValidation` INTEGER NOT NULL," +
                    " `siteGeoValidation` INTEGER NOT NULL, " +
                    "`metaLocationGeoValidation` INTEGER NOT NULL, " +
                    "`metaLocationGeoValidationRadius` INTEGER NOT NULL, " +
                    "`oneTaskPerClientPerDay` INTEGER NOT NULL," +
                    " `isOtpVerificationEnabledForTasks` INTEGER NOT NULL, " +
                    "`editAfterSubmit` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`fieldID`))");

            // Indexes let fields be fetched by section or by entity.
            database.execSQL("CREATE INDEX IF NOT EXISTS custom_ENTITY_section_id ON " +
                    "CustomEntityFieldsMetaData(customEntitySectionID)");
            database.execSQL("CREATE INDEX IF NOT EXISTS custom_ety_ID ON " +
                    "CustomEntityFieldsMetaData(customEntityID)");

        }
    };

    /**
     * Adds elapsed-real-time columns to Location and Attendance, then marks every existing
     * ActivityTransition row as synced.
     */
    static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The UPDATE comes last, so it only runs if all four ALTERs succeed.
            try {
                // Both columns default to 0 on rows recorded before this step.
                database.execSQL("ALTER TABLE Location ADD COLUMN `elapsedRealTime` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Location ADD COLUMN `elapsedRealTimeAge` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Attendance ADD COLUMN `elapsedRealTime` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Attendance ADD COLUMN `elapsedRealTimeAge` INTEGER NOT NULL DEFAULT 0");

                // No WHERE clause, so every ActivityTransition row gets synced = 1, whatever its
                // earlier value.
                database.execSQL("update ActivityTransition set synced = 1");

            } catch (SQLiteException e) {
                // Unlike the other steps, this log line leaves out the exception message.
                Log.w(TAG, "Exception while altering tables");
            }
        }
    };

    /**
     * Rewrites sync state on Task rows; see the inline comment for which rows are touched.
     */
    static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The step runs a single UPDATE, so the try only decides whether an error is logged or
            // thrown.
            try {

                // Marks checked-out tasks modified after the cutoff as unsynced so they are sent again.
                database.execSQL("update Task set synced = 0," +
                        " lastModifiedTs = strftime('%s', 'now')*1000 where lastModifiedTs > 1701801000000" +
                        " and timeCheckedOut > 0");

            } catch (SQLiteException e) {
                // The catch message names custom fields, but the statement updates Task.
                Log.w(TAG, "Exception while creating tables for new custom fields :" + e.getMessage());
            }
        }
    };

    /**
     * Same Task rewrite as MIGRATION_26_27, with its own cutoff value; a file upgraded across both
     * steps runs the UPDATE twice.
     */
    static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // strftime('%s','now') yields whole epoch seconds as text, and multiplying by 1000
            // gives milliseconds; for example 1000 seconds becomes 1000000. The new lastModifiedTs
            // always ends in 000.
            try {

                // Marks checked-out tasks modified after the cutoff as unsynced so they are sent again.
                database.execSQL("update Task set synced = 0," +
                        " lastModifiedTs = strftime('%s', 'now')*1000 where lastModifiedTs > 1701023400000" +
                        " and timeCheckedOut > 0");

            } catch (SQLiteException e) {
                // Failure is logged; Task rows stay as they were.
                Log.w(TAG, "Exception while creating tables for new custom fields :" + e.getMessage());
            }
        }
    };

    /**
     * Adds lookup indexes on the custom-field value, option and input tables.
     */
    static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // CustomFieldsSelectedFieldValues comes from MIGRATION_23_24, and the option and input
            // tables from MIGRATION_20_21.
            try {


                // Indexes both id and dirty on selected field values, so rows can be found by
                // owner or by dirty flag.
                database.execSQL("CREATE INDEX IF NOT EXISTS " +
                        "index_selected_field_value_id ON CustomFieldsSelectedFieldValues(id)");
                database.execSQL("CREATE INDEX IF NOT EXISTS index_selected_field_value_dirty ON CustomFieldsSelectedFieldValues(dirty)");

                // Per-id indexes on the options and input tables support fetching all custom
                // fields of one record.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_option_id ON CustomFieldsSelectedOptions(id)");

                database.execSQL("CREATE INDEX IF NOT EXISTS index_input_id ON CustomFieldsInput(id)");

            } catch (SQLiteException e) {
                // If an earlier index fails, the later ones are not created.
                Log.w(TAG, "Exception while creating tables for new custom fields :" + e.getMessage());
            }
        }
    };

    /**
     * Creates Employees and CustomFieldsSelectedFieldValues, then extends CustomFieldsInput with
     * extra value columns.
     */
    static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Tables are created before the ALTERs; because all share one try, a failure creating
            // Employees skips everything after it.
            try {
                // Employees is keyed on empFieldID, not empID, so the same empID may appear under
                // different keys.
                database.execSQL("CREATE TABLE IF NOT EXISTS Employees(`empFieldID` TEXT NOT NULL," +
                        "`empID` TEXT, `empName` TEXT, PRIMARY KEY(`empFieldID`))");

                // dirty is NOT NULL with DEFAULT 0, so inserts that omit it store 0.
                database.execSQL("CREATE TABLE IF NOT EXISTS CustomFieldsSelectedFieldValues(`customFieldID` TEXT NOT NULL," +
                        "`id` TEXT, `fieldID` TEXT, `fieldValue` TEXT, `fieldValue2` TEXT, `dirty` INTEGER DEFAULT 0 NOT NULL," +
                        " `fileExt` TEXT, `filePath` TEXT, `mimeType` TEXT, `entityType` TEXT, PRIMARY KEY(`customFieldID`))");

                // These three columns are nullable, so no default is needed and existing inputs
                // get NULL.
                database.execSQL("ALTER TABLE CustomFieldsInput ADD COLUMN `fieldValue2` TEXT");
                database.execSQL("ALTER TABLE CustomFieldsInput ADD COLUMN `fieldValue3` TEXT");
                database.execSQL("ALTER TABLE CustomFieldsInput ADD COLUMN `entityType` TEXT");
            } catch (SQLiteException e) {
                // Logged only; the step still returns normally.
                Log.w(TAG, "Exception while creating tables for new custom fields :" + e.getMessage());
            }
        }
    };

    /**
     * Adds timestamp indexes on Attendance and Location.
     */
    static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Location and Attendance exist from version 1 (see MIGRATION_1_2), so these indexes
            // have their tables on every upgrade path through this step.
            try {


                database.execSQL("CREATE INDEX IF NOT EXISTS " +
                        "index_Attendance_ts ON Attendance(ts)");

                // Index on Location.ts supports range queries and ordering by timestamp.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_Location_ts ON Location(ts)");

            } catch (SQLiteException e) {
                // A failure on the Attendance index skips the Location index.
                Log.w(TAG, "Exception while creating indexing in location for ts :" + e.getMessage());
            }
        }
    };


    /**
     * Creates the advance tables: one summary table and two detail tables that point back to it.
     */
    static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Detail rows refer to a summary through a nullable advanceSummaryID with no foreign
            // key declared.
            try {
                // Advances holds status, sync and approval state per summary; every NOT NULL
                // column has no default, so inserts must set each one.
                database.execSQL("CREATE TABLE IF NOT EXISTS Advances (`advanceSummaryID` TEXT NOT NULL," +
                        "`fromDate` TEXT, `toDate` TEXT, `description` TEXT, `status` INTEGER NOT NULL, " +
                        "`createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, " +
                        "`type` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `lastApprovedAmount` REAL NOT NULL, " +
                        "`comment` TEXT, `rejectReason` TEXT,`adminName` TEXT, PRIMARY KEY(`advanceSummaryID`))");

                // Expense details carry a proposed amount and a category per line.
                database.execSQL("CREATE TABLE IF NOT EXISTS AdvanceExpenseDetails (`advanceExpenseID` TEXT NOT NULL, `advanceSummaryID` TEXT, `amountProposed` REAL NOT NULL, `description` TEXT, `category` TEXT, PRIMARY KEY(`advanceExpenseID`))");

                // Conveyance details add mode and distanceClaimed alongside the proposed amount.
                database.execSQL("CREATE TABLE IF NOT EXISTS AdvanceConveyanceDetails (`advanceConveyanceID` TEXT NOT NULL, `advanceSummaryID` TEXT, `amountProposed` REAL NOT NULL, `mode` INTEGER NOT NULL, `distanceClaimed` REAL NOT NULL, `description` TEXT, PRIMARY KEY(`advanceConveyanceID`))");
            } catch (SQLiteException e) {
                // Any error is logged and the step returns normally.
                Log.w(TAG, "Exception while creating tables for advances :" + e.getMessage());
            }
        }
    };


    /**
     * Adds display flags and image columns to SKU, and creates the first two custom-field tables.
     */
    static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SKU was created in MIGRATION_3_4; the two show flags start at 0 on existing products
            // and the image columns at NULL.
            try {

                database.execSQL("ALTER TABLE SKU ADD COLUMN `showGstRate` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SKU ADD COLUMN `showDiscAmt` INTEGER NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE SKU ADD COLUMN `skuImage1` TEXT");
                database.execSQL("ALTER TABLE SKU ADD COLUMN `skuImage2` TEXT");
                database.execSQL("ALTER TABLE SKU ADD COLUMN `skuImage3` TEXT");

                // CustomFieldsInput starts with a single fieldValue; MIGRATION_23_24 later adds
                // fieldValue2, fieldValue3 and entityType.
                database.execSQL("CREATE TABLE IF NOT EXISTS CustomFieldsInput (`customFieldID` TEXT NOT NULL," +
                        " `id` TEXT, `fieldID` TEXT, `fieldValue` TEXT, PRIMARY KEY(`customFieldID`))");

                // selectedOption is a nullable integer, keyed per customFieldID.
                database.execSQL("CREATE TABLE IF NOT EXISTS CustomFieldsSelectedOptions (`customFieldID` TEXT NOT NULL, " +
                        "`id` TEXT, `fieldID` TEXT, `selectedOption` INTEGER, PRIMARY KEY(`customFieldID`))");
            } catch (SQLiteException e) {
                // If an SKU ALTER fails, the custom-field tables are not created in this step.
                Log.w(TAG, "Exception while creating custom fields for orders :" + e.getMessage());
            }
        }
    };

    /**
     * Drops the three form tables created in MIGRATION_2_3; any rows in them are discarded.
     */
    static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF EXISTS keeps the DROPs from failing when a table is already absent.
            try {
                // The Dynamic* form tables from MIGRATION_13_14 are left in place.
                database.execSQL("DROP TABLE IF EXISTS `FormMetaData`");
                database.execSQL("DROP TABLE IF EXISTS `FormField`");
                database.execSQL("DROP TABLE IF EXISTS `CompletedFormData`");

            } catch (SQLiteException e) {
                // Failure is logged; later DROPs in the try are skipped.
                Log.w(TAG, "Exception while removing old form :" + e.getMessage());
            }
        }
    };



    /**
     * Adds a nullable category to Photo, so existing photos have NULL.
     */
    static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The single ALTER is wrapped, so a failure is logged instead of stopping the upgrade.
            try {

                database.execSQL("ALTER TABLE Photo ADD COLUMN `category` TEXT");
            } catch (SQLiteException e) {
                // Logged as a warning with the exception message.
                Log.w(TAG, "Exception while creating category columns in Photo :" + e.getMessage());
            }
        }
    };

    /**
     * Adds finish coordinates and exit time to Task, each 0 on existing tasks.
     */
    static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All three share the try, so a failure on finishLat skips the other two.
            try {

                database.execSQL("ALTER TABLE Task ADD COLUMN `finishLat` REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Task ADD COLUMN `finishLon` REAL NOT NULL DEFAULT 0");
                database.execSQL("ALTER TABLE Task ADD COLUMN `exitTime` INTEGER NOT NULL DEFAULT 0");

            } catch (SQLiteException e) {
                // Logged only; the step completes either way.
                Log.w(TAG, "Exception while creating finish columns in Task :" + e.getMessage());
            }
        }
    };

    /**
     * Creates odoReadingV2 with its synced index, adds discountV2 to SKU and duplicate-check flags
     * to Client, then copies each SKU's discount into discountV2. No try: any failure propagates
     * to Room.
     */
    static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Each reading stores an in and an out side with its own photo, time, attendance link
            // and coordinates. All of them are NOT NULL except the text IDs.
            database.execSQL("CREATE TABLE IF NOT EXISTS odoReadingV2 (" +
                    "`odoReadingID` TEXT NOT NULL," +
                    " `skip` INTEGER NOT NULL," +
                    " `skipReason` TEXT," +
                    " `expenseRate` REAL NOT NULL," +
                    " `inReading` INTEGER NOT NULL," +
                    " `inPhotoID` TEXT," +
                    " `inTimestamp` INTEGER NOT NULL," +
                    " `inAttendanceID` TEXT," +
                    " `inLat` REAL NOT NULL," +
                    " `inLon` REAL NOT NULL," +
                    " `outReading` INTEGER NOT NULL," +
                    " `outPhotoID` TEXT," +
                    " `outTimestamp` INTEGER NOT NULL," +
                    " `outAttendanceID` TEXT," +
                    " `outLat` REAL NOT NULL," +
                    " `outLon` REAL NOT NULL," +
                    " `taskId` TEXT," +
                    " `modeOfTransport` INTEGER NOT NULL," +
                    " `createdTs` INTEGER NOT NULL," +
                    " `lastModifiedTs` INTEGER NOT NULL," +
                    " `synced` INTEGER NOT NULL," +
                    " PRIMARY KEY(`odoReadingID`))");
            // Index on synced supports finding readings by sync state.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_odo_synced` ON `odoReadingV2` (`synced`)");
            // DOUBLE has REAL affinity in SQLite. The column is nullable, so it can be added
            // without a default.
            database.execSQL("ALTER TABLE SKU ADD COLUMN `discountV2` DOUBLE");
            database.execSQL("ALTER TABLE Client ADD COLUMN `isDupPerformDone` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE Client ADD COLUMN `isDuplicate` INTEGER NOT NULL DEFAULT 0");
            // Must run after the ADD COLUMN above. It copies every row's existing discount, so
            // after the step discountV2 equals discount, for example 5.0 in both.
            database.execSQL("UPDATE SKU SET discountV2 = discount");

        }
    };

    /**
     * Adds primaryField to form questions and duplicate-check flags to completed forms, all
     * defaulting to 0. No try, so errors propagate.
     */
    static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Both tables come from MIGRATION_13_14.
            database.execSQL("ALTER TABLE DynamicFormQuestionMetaData ADD COLUMN `primaryField` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE DynamicCompletedFormData ADD COLUMN `isDupPerformDone` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE DynamicCompletedFormData ADD COLUMN `isDuplicate` INTEGER NOT NULL DEFAULT 0");
        }
    };


    /**
     * Adds a nullable mimeType column to DynamicCompletedFormFilesData.
     */
    static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Without a try, a failure here propagates to Room.
            database.execSQL("ALTER TABLE DynamicCompletedFormFilesData ADD COLUMN `mimeType` TEXT");
        }
    };

    /**
     * Creates the Dynamic* form template and completed-form tables, with indexes on the completed
     * forms' synced and date columns.
     */
    static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Templates are keyed on formTemplateID; sections, options, questions and scores refer
            // to it through nullable columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormMetaData` (`formTemplateID` TEXT NOT NULL, `formDescription` TEXT, `formTitle` TEXT, `isQuizMode` INTEGER NOT NULL, PRIMARY KEY(`formTemplateID`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormSectionMetaData` (`formSectionID` TEXT NOT NULL, `formTemplateID` TEXT, `sectionDescription` TEXT, `sectionTitle` TEXT, `seqNumber` INTEGER, `nextSection` TEXT, PRIMARY KEY(`formSectionID`))");
            // Options are keyed on (optionValue, questionID): the same option text may appear
            // under different questions, but only once per question.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormOptionMetaData` (`questionID` TEXT NOT NULL, `optionValue` TEXT NOT NULL, `nextSection` TEXT, `correct` INTEGER, `formTemplateID` TEXT, PRIMARY KEY(`optionValue`, `questionID`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormQuestionMetaData` (`questionID` TEXT NOT NULL, `formSectionID` TEXT, `formTemplateID` TEXT, `question` TEXT, `questionType` TEXT, `required` INTEGER, `clientsInRange` INTEGER, `score` INTEGER, `sequence` INTEGER, PRIMARY KEY(`questionID`))");
            // Score bands hold low and high bounds with a result text per template.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormScore` (`scoreID` TEXT NOT NULL, `formTemplateID` TEXT, `low` INTEGER, `high` INTEGER, `result` TEXT, PRIMARY KEY(`scoreID`))");
            // One row per completed form, with its location, title, sync state, score and result.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormData` (`completedFormID` TEXT NOT NULL, `taskID` TEXT, `date` TEXT, `formAddress` TEXT, `formTemplateID` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `formTitle` TEXT, `lastModifiedTs` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `formScore` INTEGER, `result` TEXT, PRIMARY KEY(`completedFormID`))");
            // Indexes support looking up completed forms by sync state or by date.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_dynamic_cfd_synced` ON `DynamicCompletedFormData` (`synced`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_dynamic_cfd_date` ON `DynamicCompletedFormData` (`date`)");
            // Answers are split by kind: chosen options, free-text values and files, each keyed by
            // question within a completed form.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormOptionData` (`optionValue` TEXT NOT NULL, `questionID` TEXT NOT NULL, `completedFormID` TEXT NOT NULL, PRIMARY KEY(`optionValue`, `questionID`, `completedFormID`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormQuestionData` (`questionID` TEXT NOT NULL, `completedFormID` TEXT NOT NULL, `questionValue` TEXT, PRIMARY KEY(`questionID`, `completedFormID`))");
            // Files are keyed on (fileID, completedFormID), so one fileID can appear in several
            // completed forms.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormFilesData` (`fileID` TEXT NOT NULL, `completedFormID` TEXT NOT NULL, `questionID` TEXT, `fileExt` TEXT, `fileName` TEXT, `fileURL` TEXT, `filePath` TEXT, `dirty` INTEGER NOT NULL, PRIMARY KEY(`fileID`, `completedFormID`))");
        }
    };

    /**
     * Creates AppVersion keyed on a REAL version value, with an index on synced.
     */
    static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Because version is the primary key, recording the same version twice conflicts
            // rather than adding a second row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `AppVersion` (`version` REAL NOT NULL, " +
                    "`ts` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`version`))");
            // Index lets unsynced version rows be found by the synced flag.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_AppVersion_synced` ON `AppVersion` (`synced`)");
        }
    };

    /**
     * Creates the order tables with their indexes, then drops TentativeAttendance and
     * CovidTestResult.
     */
    static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Order is quoted with backticks because ORDER is an SQL keyword; unquoted, the
            // statement would not parse.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`orderID` TEXT NOT NULL, `taskID` TEXT, `clientID` TEXT, `timestamp` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `processingDate` TEXT, `value` REAL NOT NULL, `taxValue` REAL NOT NULL, `paymentCollected` REAL NOT NULL, `date` TEXT, `otpVerified` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, PRIMARY KEY(`orderID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Order_synced` ON `Order` (`synced`)");
            // Indexes orderID, which is also Order's primary key.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_order_id` ON `Order` (`orderID`)");
            // Recipients, payments and items each point to an order through a nullable orderID,
            // each with its own index.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderRecepient` (`id` TEXT NOT NULL, `orderID` TEXT, `email` TEXT, PRIMARY KEY(`id`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_order_recipient_order_id` ON `OrderRecepient` (`orderID`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderPayment` (`orderPaymentID` TEXT NOT NULL, `orderID` TEXT, `amount` REAL NOT NULL, `paymentType` INTEGER NOT NULL, PRIMARY KEY(`orderPaymentID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_order_payment_order_id` ON `OrderPayment` (`orderID`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `OrderItem` (`id` TEXT NOT NULL, `orderID` TEXT, `skuID` TEXT, `productDescription` TEXT, `quantity` REAL NOT NULL, `price` REAL NOT NULL, `discount` REAL NOT NULL, `amount` REAL NOT NULL, `totalTaxAmount` REAL NOT NULL, PRIMARY KEY(`id`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_order_item_order_id` ON `OrderItem` (`orderID`)");

            // These tables come from MIGRATION_5_6 and MIGRATION_6_7. A file upgraded from version
            // 5 to 12 creates them and then drops them again, and any rows they held are lost.
            database.execSQL("DROP TABLE IF EXISTS `TentativeAttendance`");
            database.execSQL("DROP TABLE IF EXISTS `CovidTestResult`");
        }
    };

    /**
     * Adds LastLocation, an ActivityTransition timestamp index, and OTP columns to Client and
     * Task. Each statement has its own try.
     */
    final static Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Separate try blocks mean one failing statement does not stop the later ones; for
            // example, if Client already had otpVerified, that ALTER throws and is logged, while
            // both Task columns are still added.
            try {
                // LastLocation mirrors the location fields (ts, lat, lon, accuracy and so on)
                // keyed on id.
                database.execSQL("CREATE TABLE IF NOT EXISTS `LastLocation` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `ac` REAL NOT NULL, `eti` INTEGER NOT NULL, `spd` REAL NOT NULL, `br` REAL NOT NULL, `age` INTEGER NOT NULL, `src` INTEGER NOT NULL, PRIMARY KEY(`id`))");
            } catch (SQLiteException e) {
                Log.w(TAG, "Exception while creating LastLocation table :" + e.getMessage());
            }

            try {
                // Index on ActivityTransition.timestamp, the table created in MIGRATION_2_3.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_ActivityTransition_timestamp ON ActivityTransition(timestamp)");
            } catch (SQLiteException e) {
                Log.w(TAG, "Exception while creating index :" + e.getMessage());
            }

            try {
                // Existing clients and tasks get 0 for otpVerified, and existing tasks 0 for otp.
                database.execSQL("ALTER TABLE Client ADD COLUMN `otpVerified` INTEGER NOT NULL DEFAULT 0");
            } catch (SQLiteException e) {
                Log.w(TAG, "Exception while creating otpVerified in Client :" + e.getMessage());
            }

            try {
                database.execSQL("ALTER TABLE Task ADD COLUMN `otpVerified` INTEGER NOT NULL DEFAULT 0");
            } catch (SQLiteException e) {
                Log.w(TAG, "Exception while creating otpVerified in Task :" + e.getMessage());
            }

            try {
                database.execSQL("ALTER TABLE Task ADD COLUMN `otp` INTEGER NOT NULL DEFAULT 0");
            } catch (SQLiteException e) {
                Log.w(TAG, "Exception while creating otp in Task :" + e.getMessage());
            }
        }
    };

    /**
     * Adds a synced flag, 0 by default, to OdoReading from MIGRATION_8_9.
     */
    final static Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Wrapped, so a failure is logged rather than thrown.
            try {
                database.execSQL("ALTER TABLE OdoReading ADD COLUMN `synced` INTEGER NOT NULL DEFAULT 0");
            } catch (SQLiteException e) {
                // Logs the SQLite message under the shared tag.
                Log.w(TAG, "Altering OdoReading :" + e.getMessage());
            }
        }
    };

    /**
     * Creates OdoReading, keyed on id, holding initial and user-confirmed readings linked to
     * attendance, task and photo IDs.
     */
    final static Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No try: a failure propagates to Room.
            database.execSQL("CREATE TABLE IF NOT EXISTS `OdoReading` (`id` TEXT NOT NULL, `initialReading` INTEGER NOT NULL, `userConfirmedReading` INTEGER NOT NULL, `attendanceId` TEXT, `taskId` TEXT, `photoId` TEXT, `ts` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    /**
     * Creates LocationStatistics keyed on timestamp, so one row exists per timestamp.
     */
    final static Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // All four columns are NOT NULL with no default, so every insert must supply them.
            database.execSQL("CREATE TABLE IF NOT EXISTS `LocationStatistics` (`timestamp` INTEGER NOT NULL, `meanAccuracy` REAL NOT NULL, `stdDevAccuracy` REAL NOT NULL, `actualDistance` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        }
    };

    /**
     * Creates CovidTestResult and CsaFormData; MIGRATION_11_12 later drops CovidTestResult.
     */
    final static Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // No try, so the first failing CREATE propagates and the second does not run.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CovidTestResult` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `type` TEXT, `result` INTEGER NOT NULL, `testDate` TEXT, `expiryDate` TEXT, PRIMARY KEY(`id`))");
            // CsaFormData stores its four answers as integer columns and carries its own synced
            // flag.
            database.execSQL("CREATE TABLE IF NOT EXISTS `CsaFormData` (`formID` TEXT NOT NULL, `formType` TEXT, `ts` INTEGER NOT NULL, `riskType` INTEGER NOT NULL, `ansOne` INTEGER NOT NULL, `ansTwo` INTEGER NOT NULL, `ansThree` INTEGER NOT NULL, `ansFour` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`formID`))");
        }
    };

    /**
     * Creates TentativeAttendance with a synced index; MIGRATION_11_12 later drops it.
     */
    final static Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Its columns match the location fields plus photo and client details and a time zone.
            database.execSQL("CREATE TABLE IF NOT EXISTS `TentativeAttendance` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `ac` REAL NOT NULL, `eti` INTEGER NOT NULL, `spd` REAL NOT NULL, `br` REAL NOT NULL, `age` INTEGER NOT NULL, `src` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `purl` TEXT, `furl` TEXT, `clientID` TEXT, `clientName` TEXT, `tz` TEXT, PRIMARY KEY(`id`))");
            // The index can only be created after the table, which is why it comes second.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_TentativeAttendance_synced ON TentativeAttendance(synced)");
        }
    };



     /**
      * Adds nullable clientID, clientName and tz columns to Attendance.
      */
     final static Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Nullable columns need no default, so existing attendance rows get NULL; without a
            // try, errors propagate.
            database.execSQL("ALTER TABLE Attendance ADD COLUMN `clientID` TEXT");
            database.execSQL("ALTER TABLE Attendance ADD COLUMN `clientName` TEXT");
            database.execSQL("ALTER TABLE Attendance ADD COLUMN `tz` TEXT");
        }
    };

    /**
     * Creates SKU keyed on skuID; later steps add discountV2, display flags and image columns.
     */
    final static Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // discount here is the source that MIGRATION_16_17 copies into discountV2.
            database.execSQL("CREATE TABLE IF NOT EXISTS `SKU` (`skuID` TEXT NOT NULL, `active` INTEGER NOT NULL, `category` TEXT, `description` TEXT, `listPrice` REAL NOT NULL, `productName` TEXT, `internalSku` TEXT, `gst` REAL NOT NULL, `discount` REAL NOT NULL, PRIMARY KEY(`skuID`))");
        }
    };

    /**
     * Creates the core business tables (Client, Task, TTT, Photo, form tables, AutoAttendance and
     * ActivityTransition) with their indexes. No try, so any failure stops the step.
     */
    final static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Client keeps both origLat/origLon and latitude/longitude columns.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `clientID` TEXT NOT NULL, `companyID` INTEGER NOT NULL, `clientName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `description` TEXT, `employeeID` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `phoneNumber` TEXT, `address` TEXT, `proprietorName` TEXT, `photoPath` TEXT, `radius` REAL NOT NULL, `visibleToProfileID` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `canOverride` INTEGER NOT NULL, `origLat` REAL NOT NULL, `origLon` REAL NOT NULL, `email` TEXT, `cat` INTEGER, `internalClientID` TEXT, `city` TEXT, `pincode` TEXT, `polyline` TEXT, `siteType` INTEGER NOT NULL, `jobTypeID` INTEGER NOT NULL, `customFields` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`clientID`))");
            // Each table's synced index supports finding its rows by sync state.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Client_synced` ON `Client` (`synced`)");

            // Task is keyed on taskID; many later steps add columns to it, and TaskAudit in
            // MIGRATION_41_42 copies its shape.
            database.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `taskID` TEXT NOT NULL, `taskDescription` TEXT, `photos` TEXT, `formIDList` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, `origLat` REAL NOT NULL, `origLon` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `rescheduleFromTaskID` TEXT, `clientID` TEXT, `date` TEXT, `adminAssigned` INTEGER NOT NULL, `timeCheckedIn` INTEGER NOT NULL, `timeCheckedOut` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `rted` REAL NOT NULL, `rtsd` REAL NOT NULL, `repeatingJobID` TEXT, `rwd` INTEGER, `taskAddress` TEXT, `customFields` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`taskID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_synced` ON `Task` (`synced`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_date` ON `Task` (`date`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_timeCheckedIn` ON `Task` (`timeCheckedIn`)");

            // TTT points to a task through a nullable taskID, indexed for lookups by task.
            database.execSQL("CREATE TABLE IF NOT EXISTS `TTT` (`TTTID` TEXT NOT NULL, `taskID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `employeeID` INTEGER, `origDestLat` REAL NOT NULL, `origDestLon` REAL NOT NULL, `origPolyline` TEXT, `srcLat` REAL NOT NULL, `srcLon` REAL NOT NULL, `destLat` REAL NOT NULL, `destLon` REAL NOT NULL, `polyline` TEXT, `origDestAddress` TEXT, `srcAddress` TEXT, `destAddress` TEXT, `origTravelTime` REAL NOT NULL, `travelTime` REAL NOT NULL, `origDistance` REAL NOT NULL, `distance` REAL NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`TTTID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_TTT_taskID` ON `TTT` (`taskID`)");

            database.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`photoID` TEXT NOT NULL, `synced` INTEGER NOT NULL, `photoURL` TEXT, `photoPath` TEXT, `description` TEXT, `photoAddress` TEXT, `timestamp` INTEGER NOT NULL, `date` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `taskID` TEXT, `dirty` INTEGER NOT NULL, PRIMARY KEY(`photoID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Photo_synced` ON `Photo` (`synced`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_Photo_date` ON `Photo` (`date`)");

            // FormMetaData, FormField and CompletedFormData are dropped again in MIGRATION_19_20.
            database.execSQL("CREATE TABLE IF NOT EXISTS `FormMetaData` (`formTemplateID` TEXT NOT NULL, `formDescription` TEXT, PRIMARY KEY(`formTemplateID`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `FormField` (`fieldID` TEXT NOT NULL, `dataType` TEXT, `fieldName` TEXT, `fieldValue` TEXT, `formTemplateID` TEXT, `options` TEXT, `req` INTEGER NOT NULL, `seq` INTEGER NOT NULL, PRIMARY KEY(`fieldID`))");

            database.execSQL("CREATE TABLE IF NOT EXISTS `CompletedFormData` (`completedFormID` TEXT NOT NULL, `taskID` TEXT, `formTemplateID` TEXT, `lastModifiedTs` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `data` TEXT, `formDescription` TEXT, `formAddress` TEXT, `synced` INTEGER NOT NULL, `date` TEXT, PRIMARY KEY(`completedFormID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CompletedFormData_synced` ON `CompletedFormData` (`synced`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_CompletedFormData_date` ON `CompletedFormData` (`date`)");

            // AutoAttendance gets synced and date indexes like Task and Photo.
            database.execSQL("CREATE TABLE IF NOT EXISTS `AutoAttendance` (`createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `autoAttendanceID` TEXT NOT NULL, `taskDescription` TEXT, `employeeID` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `clientID` TEXT, `date` TEXT, `timeCheckedIn` INTEGER NOT NULL, `timeCheckedOut` INTEGER NOT NULL, `taskAddress` TEXT, `type` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`autoAttendanceID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_AutoAttendance_synced` ON `AutoAttendance` (`synced`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_AutoAttendance_date` ON `AutoAttendance` (`date`)");

            // ActivityTransition starts with synced; MIGRATION_10_11 adds a timestamp index and
            // MIGRATION_27_28 sets every row to synced = 1.
            database.execSQL("CREATE TABLE IF NOT EXISTS `ActivityTransition` (`activityTransitionID` TEXT NOT NULL, `tt` INTEGER NOT NULL, `time` TEXT, `type` TEXT, `timestamp` INTEGER NOT NULL, `uptime` INTEGER NOT NULL, `elapsedRealTime` INTEGER NOT NULL, `eventElapsedRealTime` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`activityTransitionID`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_ActivityTransition_synced` ON `ActivityTransition` (`synced`)");
        }
    };

    /**
     * Adds synced indexes on four tables that must already exist at version 1.
     */
    final static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // CREATE INDEX on a missing table throws; with no try here, that exception reaches
            // Room and the upgrade does not complete.
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Location_synced ON Location(synced)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_AppState_synced ON AppState(synced)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_AppEvent_synced ON AppEvent(synced)");
            database.execSQL("CREATE INDEX IF NOT EXISTS index_Attendance_synced ON Attendance(synced)");
        }
    };
}
