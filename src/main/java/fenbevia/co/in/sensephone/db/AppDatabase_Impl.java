/*
 * Gives the AppDatabase type a concrete SQLite schema and a set of lazily built data access
 * objects. createOpenHelper hands a RoomOpenHelper delegate to the configured factory. Its
 * createAllTables builds every table, index and the identity row on a fresh file, onValidateSchema
 * compares each table with an expected TableInfo after migrations, and onOpen stores the
 * connection before starting invalidation tracking over the tables named in
 * createInvalidationTracker. Each DAO accessor builds its implementation once under a lock on this
 * object and caches it in a volatile field, and getRequiredTypeConverters reports each DAO's
 * converters. clearAllTables deletes every row in one transaction, then checkpoints and vacuums.
 */
package fenbevia.co.in.sensephone.db;

import java.util.HashMap;
import java.util.Set;

import androidx.room.InvalidationTracker;
import fenbevia.co.in.sensephone.dao.ActivityTransitionDao;
import fenbevia.co.in.sensephone.dao.ActivityTransitionDaoImpl;
import fenbevia.co.in.sensephone.dao.AdvanceDao;
import fenbevia.co.in.sensephone.dao.AdvanceDaoImpl;
import fenbevia.co.in.sensephone.dao.AppEventDao;
import fenbevia.co.in.sensephone.dao.AppEventDaoImpl;
import fenbevia.co.in.sensephone.dao.AppStateDao;
import fenbevia.co.in.sensephone.dao.AppStateDaoImpl;
import fenbevia.co.in.sensephone.dao.AppVersionDao;
import fenbevia.co.in.sensephone.dao.AppVersionDao2;
import fenbevia.co.in.sensephone.dao.AttendanceDao;
import fenbevia.co.in.sensephone.dao.AttendanceDaoImpl;
import fenbevia.co.in.sensephone.dao.BeatDao;
import fenbevia.co.in.sensephone.dao.BeatDaoImpl;
import fenbevia.co.in.sensephone.dao.BelraRaDao;
import fenbevia.co.in.sensephone.dao.BelraRaDaoImpl;
import fenbevia.co.in.sensephone.dao.BelraRaMetaDataDao;
import fenbevia.co.in.sensephone.dao.BelraRaMetaDataDaoImpl;
import fenbevia.co.in.sensephone.dao.BelraRaVisitDao;
import fenbevia.co.in.sensephone.dao.BelraRaVisitDao_Impl;
import fenbevia.co.in.sensephone.dao.ChatDao;
import fenbevia.co.in.sensephone.dao.ChatDaoImpl;
import fenbevia.co.in.sensephone.dao.ClientDao;
import fenbevia.co.in.sensephone.dao.ClientDaoImpl;
import fenbevia.co.in.sensephone.dao.CompletedFormDao;
import fenbevia.co.in.sensephone.dao.CsaFormDataDao;
import fenbevia.co.in.sensephone.dao.CsaFormDaoImpl;
import fenbevia.co.in.sensephone.dao.CustomEntityDao;
import fenbevia.co.in.sensephone.dao.CustomEntityDaoImpl;
import fenbevia.co.in.sensephone.dao.CustomFieldsDao;
import fenbevia.co.in.sensephone.dao.CustomFieldsDaoImpl;
import fenbevia.co.in.sensephone.dao.DynamicCompletedFormDaoImpl;
import fenbevia.co.in.sensephone.dao.DynamicCompletedFormFilesDao;
import fenbevia.co.in.sensephone.dao.DynamicFormMetaDataDao;
import fenbevia.co.in.sensephone.dao.DynamicFormOptionDao;
import fenbevia.co.in.sensephone.dao.DynamicFormOptionDaoImpl;
import fenbevia.co.in.sensephone.dao.DynamicFormSectionDaoImpl;
import fenbevia.co.in.sensephone.dao.EmployeeDao;
import fenbevia.co.in.sensephone.dao.EmployeeDaoImpl;
import fenbevia.co.in.sensephone.dao.ExpenseDao;
import fenbevia.co.in.sensephone.dao.ExpenseRoomDao;
import fenbevia.co.in.sensephone.dao.FileUploadDao;
import fenbevia.co.in.sensephone.dao.FileUploadDaoImpl;
import fenbevia.co.in.sensephone.dao.FormFileDao;
import fenbevia.co.in.sensephone.dao.FormMetadataDao;
import fenbevia.co.in.sensephone.dao.FormQuestionDao;
import fenbevia.co.in.sensephone.dao.FormQuestionDaoImpl;
import fenbevia.co.in.sensephone.dao.FormScoreDao;
import fenbevia.co.in.sensephone.dao.FormScoreDaoImpl;
import fenbevia.co.in.sensephone.dao.FormSectionDao;
import fenbevia.co.in.sensephone.dao.LastLocationDao;
import fenbevia.co.in.sensephone.dao.LastLocationDaoImpl;
import fenbevia.co.in.sensephone.dao.LocationDao;
import fenbevia.co.in.sensephone.dao.LocationDaoImpl;
import fenbevia.co.in.sensephone.dao.LocationStatisticsDao;
import fenbevia.co.in.sensephone.dao.LocationStatisticsDaoImpl;
import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.dao.OdometerReadingDao;
import fenbevia.co.in.sensephone.dao.OrderDao;
import fenbevia.co.in.sensephone.dao.PhotoDao;
import fenbevia.co.in.sensephone.dao.SkuDao;
import fenbevia.co.in.sensephone.dao.SyncStatusDao;
import fenbevia.co.in.sensephone.dao.TaskDao;
import fenbevia.co.in.sensephone.dao.VisitDao;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.Arrays;
import java.util.HashSet;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import java.util.List;
import java.util.Map;
import fenbevia.co.in.sensephone.dao.OdoReadingDaoImpl;
import fenbevia.co.in.sensephone.dao.OdoReadingDaoImpl2;
import fenbevia.co.in.sensephone.dao.OrderDaoImpl;
import fenbevia.co.in.sensephone.dao.PhotoDaoImpl;
import fenbevia.co.in.sensephone.dao.SkuDaoImpl;
import fenbevia.co.in.sensephone.dao.SyncStatusDaoImpl;
import fenbevia.co.in.sensephone.dao.TaskDaoImpl;
import fenbevia.co.in.sensephone.dao.VisitDaoImpl;

/**
 * Each DAO accessor override returns an interface type but builds a concrete class, and every
 * construction passes this object as its only argument. Schema knowledge is held in several places
 * that must agree: the CREATE statements, the expected TableInfo objects in onValidateSchema and
 * validateAuditAndChatTables, the identity hash stored in room_master_table and handed to
 * RoomOpenHelper, and the table-name lists in createInvalidationTracker, dropAllTables and
 * clearAllTables. A table added to only some of these either fails validation on open, is never
 * reported to observers, or survives a wipe.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO cache field follows one rule. It starts null, is written only inside its own
   * accessor while the lock on this object is held, and is never set back to null anywhere in this
   * class, not even by clearAllTables. volatile makes the unlocked first read in each accessor see
   * either null or a fully constructed instance, and that guarantee is what lets the fast path
   * skip the lock safely once the field is set.
   */
  private volatile FormScoreDao formScoreDao;

  private volatile FormQuestionDao formQuestionDao;

  private volatile DynamicFormOptionDao dynamicFormOptionDao;

  /**
   * Holds a DynamicCompletedFormDaoImpl once built. The interface name and the class name differ,
   * so trace this field through the completedFormDao accessor rather than by looking for a
   * CompletedFormDaoImpl.
   */
  private volatile CompletedFormDao completedFormDao;

  /**
   * Holds a DynamicCompletedFormFilesDao once built. That class name lacks the usual Impl suffix,
   * which matters when searching for what formFileDao returns.
   */
  private volatile FormFileDao formFileDao;

  /**
   * Holds an AppVersionDao2 once built. The same class supplies this interface's entry in
   * getRequiredTypeConverters, so both places name it.
   */
  private volatile AppVersionDao appVersionDao;

  private volatile CustomFieldsDao customFieldsDao;

  private volatile AdvanceDao advanceDao;

  private volatile CustomEntityDao customEntityDao;

  private volatile FileUploadDao fileUploadDao;

  /**
   * Holds an ExpenseRoomDao once built. The interface is ExpenseDao, but no ExpenseDaoImpl is
   * involved in this class.
   */
  private volatile ExpenseDao expenseDao;

  private volatile BeatDao beatDao;

  private volatile VisitDao visitDao;

  private volatile BelraRaDao belraRaDao;

  private volatile BelraRaMetaDataDao belraRaMetaDataDao;

  /**
   * Holds a BelraRaVisitDao_Impl once built. It is the only implementation in this class whose
   * name joins the suffix with an underscore.
   */
  private volatile BelraRaVisitDao belraRaVisitDao;

  private volatile ChatDao chatDao;

  private volatile LocationDao locationDao;

  private volatile AppStateDao appStateDao;

  private volatile AppEventDao appEventDao;

  private volatile AttendanceDao attendanceDao;

  private volatile EmployeeDao employeeDao;

  private volatile LastLocationDao lastLocationDao;

  private volatile ClientDao clientDao;

  private volatile SyncStatusDao syncStatusDao;

  private volatile TaskDao taskDao;

  private volatile PhotoDao photoDao;

  private volatile SkuDao skuDao;

  private volatile ActivityTransitionDao activityTransitionDao;

  /**
   * Holds a CsaFormDaoImpl once built. The class name drops the "Data" that the interface name
   * CsaFormDataDao carries.
   */
  private volatile CsaFormDataDao csaFormDataDao;

  private volatile OdometerDao odometerDao;

  private volatile OdometerReadingDao odometerReadingDao;

  private volatile LocationStatisticsDao locationStatisticsDao;

  private volatile OrderDao orderDao;

  /**
   * Holds a DynamicFormMetaDataDao once built. The class name ends in Dao, not Impl, even though
   * it is the implementation of FormMetadataDao.
   */
  private volatile FormMetadataDao formMetadataDao;

  /**
   * Holds a DynamicFormSectionDaoImpl once built, the implementation behind the FormSectionDao
   * interface.
   */
  private volatile FormSectionDao formSectionDao;

  /**
   * Returns the single ActivityTransitionDaoImpl for this database. It builds the object on first
   * use with double-checked locking, and every later call from any thread gets that same instance
   * for as long as this database object lives.
   */
  @Override
  public ActivityTransitionDao activityTransitionDao() {
    // Fast path: once the field is set, callers return here without touching the lock. Because the
    // field is volatile, the object seen is guaranteed to be fully constructed before it became
    // visible.
    if (activityTransitionDao != null) {
      return activityTransitionDao;
    } else {
      // Locks on this object, which is the same monitor that every other lazy accessor in this
      // class uses. As a result, only one DAO construction runs at a time across all of them, even
      // for different interfaces.
      synchronized(this) {
        // Second check inside the lock. Two threads that both saw null above queue here, and only
        // the first builds the object; the second finds the field already set and skips
        // construction, so at most one instance is ever created.
        if(activityTransitionDao == null) {
          // The implementation receives this database object as its only argument. The same class
          // also supplies ActivityTransitionDao's converter list in getRequiredTypeConverters, so
          // a different implementation needs changing in both places.
          activityTransitionDao = new ActivityTransitionDaoImpl(this);
        }
        // Returns from inside the synchronized block. The caller therefore gets either the
        // instance just stored or the one another thread stored first, and never null.
        return activityTransitionDao;
      }
    }
  }

  /**
   * Lazily builds and caches AdvanceDaoImpl using the same double-checked lock. Unlike most
   * implementations here, AdvanceDaoImpl supplies its converter entry through emptyList() rather
   * than getRequiredConverters(), so a change of implementation must also update that entry.
   */
  @Override
  public AdvanceDao advanceDao() {
    if (advanceDao != null) {
      return advanceDao;
    } else {
      synchronized(this) {
        if(advanceDao == null) {
          advanceDao = new AdvanceDaoImpl(this);
        }
        return advanceDao;
      }
    }
  }

  /**
   * Lazily builds and caches AppEventDaoImpl. If the constructor throws, the exception leaves the
   * synchronized block with the field still null, and the next call to this accessor tries the
   * construction again.
   */
  @Override
  public AppEventDao appEventDao() {
    if (appEventDao != null) {
      return appEventDao;
    } else {
      synchronized(this) {
        if(appEventDao == null) {
          appEventDao = new AppEventDaoImpl(this);
        }
        return appEventDao;
      }
    }
  }

  /**
   * Lazily builds and caches AppStateDaoImpl. The lock is taken only while the field is still
   * null, so after the first successful call every caller takes the unsynchronized fast path and
   * pays only a volatile read.
   */
  @Override
  public AppStateDao appStateDao() {
    if (appStateDao != null) {
      return appStateDao;
    } else {
      synchronized(this) {
        if(appStateDao == null) {
          appStateDao = new AppStateDaoImpl(this);
        }
        return appStateDao;
      }
    }
  }

  /**
   * Lazily builds and caches AppVersionDao2 as the AppVersionDao. getRequiredTypeConverters also
   * reads its converter list from AppVersionDao2, so the two choices are paired.
   */
  @Override
  public AppVersionDao appVersionDao() {
    if (appVersionDao != null) {
      return appVersionDao;
    } else {
      synchronized(this) {
        if(appVersionDao == null) {
          appVersionDao = new AppVersionDao2(this);
        }
        return appVersionDao;
      }
    }
  }

  /**
   * Lazily builds and caches AttendanceDaoImpl. The single instance is handed to every caller on
   * every thread, so any state that object keeps is shared by all of them.
   */
  @Override
  public AttendanceDao attendanceDao() {
    if (attendanceDao != null) {
      return attendanceDao;
    } else {
      synchronized(this) {
        if(attendanceDao == null) {
          attendanceDao = new AttendanceDaoImpl(this);
        }
        return attendanceDao;
      }
    }
  }

  /**
   * Lazily builds and caches BeatDaoImpl. Beat and visit access have separate caches and separate
   * accessors, so obtaining this one does not construct the VisitDao.
   */
  @Override
  public BeatDao beatDao() {
    if (beatDao != null) {
      return beatDao;
    } else {
      synchronized(this) {
        if(beatDao == null) {
          beatDao = new BeatDaoImpl(this);
        }
        return beatDao;
      }
    }
  }

  /**
   * Lazily builds and caches BelraRaDaoImpl. The object returned stays the same for the whole life
   * of this database instance, because the field is never cleared.
   */
  @Override
  public BelraRaDao belraRaDao() {
    if (belraRaDao != null) {
      return belraRaDao;
    } else {
      synchronized(this) {
        if(belraRaDao == null) {
          belraRaDao = new BelraRaDaoImpl(this);
        }
        return belraRaDao;
      }
    }
  }

  /**
   * Lazily builds and caches BelraRaMetaDataDaoImpl. Because the lock is the database object
   * itself, any outside code that synchronizes on this database would contend with these
   * first-time constructions.
   */
  @Override
  public BelraRaMetaDataDao belraRaMetaDataDao() {
    if (belraRaMetaDataDao != null) {
      return belraRaMetaDataDao;
    } else {
      synchronized(this) {
        if(belraRaMetaDataDao == null) {
          belraRaMetaDataDao = new BelraRaMetaDataDaoImpl(this);
        }
        return belraRaMetaDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches BelraRaVisitDao_Impl. When tracing what this accessor returns, search
   * for that exact name with the underscore.
   */
  @Override
  public BelraRaVisitDao belraRaVisitDao() {
    if (belraRaVisitDao != null) {
      return belraRaVisitDao;
    } else {
      synchronized(this) {
        if(belraRaVisitDao == null) {
          belraRaVisitDao = new BelraRaVisitDao_Impl(this);
        }
        return belraRaVisitDao;
      }
    }
  }

  /**
   * Lazily builds and caches ChatDaoImpl. The same class provides ChatDao's converter list in
   * getRequiredTypeConverters.
   */
  @Override
  public ChatDao chatDao() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ChatDaoImpl(this);
        }
        return chatDao;
      }
    }
  }

  /**
   * Lazily builds and caches ClientDaoImpl under the shared lock. ClientDaoImpl is also the source
   * of ClientDao's converter list.
   */
  @Override
  public ClientDao clientDao() {
    if (clientDao != null) {
      return clientDao;
    } else {
      synchronized(this) {
        if(clientDao == null) {
          clientDao = new ClientDaoImpl(this);
        }
        return clientDao;
      }
    }
  }

  /**
   * Lazily builds and caches CsaFormDaoImpl as the CsaFormDataDao. getRequiredTypeConverters pairs
   * the same interface with the same class.
   */
  @Override
  public CsaFormDataDao csaFormDataDao() {
    if (csaFormDataDao != null) {
      return csaFormDataDao;
    } else {
      synchronized(this) {
        if(csaFormDataDao == null) {
          csaFormDataDao = new CsaFormDaoImpl(this);
        }
        return csaFormDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches CustomFieldsDaoImpl, the class that also reports CustomFieldsDao's
   * required converters.
   */
  @Override
  public CustomFieldsDao customFieldsDao() {
    if (customFieldsDao != null) {
      return customFieldsDao;
    } else {
      synchronized(this) {
        if(customFieldsDao == null) {
          customFieldsDao = new CustomFieldsDaoImpl(this);
        }
        return customFieldsDao;
      }
    }
  }

  /**
   * Lazily builds and caches CustomEntityDaoImpl, the class that also reports CustomEntityDao's
   * required converters.
   */
  @Override
  public CustomEntityDao customEntityDao() {
    if (customEntityDao != null) {
      return customEntityDao;
    } else {
      synchronized(this) {
        if(customEntityDao == null) {
          customEntityDao = new CustomEntityDaoImpl(this);
        }
        return customEntityDao;
      }
    }
  }

  /**
   * Lazily builds and caches DynamicCompletedFormDaoImpl as the CompletedFormDao. Its converter
   * entry comes from the class's emptyClassList method instead of getRequiredConverters.
   */
  @Override
  public CompletedFormDao completedFormDao() {
    if (completedFormDao != null) {
      return completedFormDao;
    } else {
      synchronized(this) {
        if(completedFormDao == null) {
          completedFormDao = new DynamicCompletedFormDaoImpl(this);
        }
        return completedFormDao;
      }
    }
  }

  /**
   * Lazily builds and caches DynamicCompletedFormFilesDao as the FormFileDao. The same class
   * supplies the converter list for FormFileDao.
   */
  @Override
  public FormFileDao formFileDao() {
    if (formFileDao != null) {
      return formFileDao;
    } else {
      synchronized(this) {
        if(formFileDao == null) {
          formFileDao = new DynamicCompletedFormFilesDao(this);
        }
        return formFileDao;
      }
    }
  }

  /**
   * Lazily builds and caches DynamicFormMetaDataDao as the FormMetadataDao. Keep this construction
   * and the matching getRequiredTypeConverters entry naming the same class.
   */
  @Override
  public FormMetadataDao formMetadataDao() {
    if (formMetadataDao != null) {
      return formMetadataDao;
    } else {
      synchronized(this) {
        if(formMetadataDao == null) {
          formMetadataDao = new DynamicFormMetaDataDao(this);
        }
        return formMetadataDao;
      }
    }
  }

  /**
   * Lazily builds and caches DynamicFormOptionDaoImpl, which also reports DynamicFormOptionDao's
   * converters.
   */
  @Override
  public DynamicFormOptionDao dynamicFormOptionDao() {
    if (dynamicFormOptionDao != null) {
      return dynamicFormOptionDao;
    } else {
      synchronized(this) {
        if(dynamicFormOptionDao == null) {
          dynamicFormOptionDao = new DynamicFormOptionDaoImpl(this);
        }
        return dynamicFormOptionDao;
      }
    }
  }

  /**
   * Lazily builds and caches FormQuestionDaoImpl, which also reports FormQuestionDao's converters.
   */
  @Override
  public FormQuestionDao formQuestionDao() {
    if (formQuestionDao != null) {
      return formQuestionDao;
    } else {
      synchronized(this) {
        if(formQuestionDao == null) {
          formQuestionDao = new FormQuestionDaoImpl(this);
        }
        return formQuestionDao;
      }
    }
  }

  /**
   * Lazily builds and caches FormScoreDaoImpl, which also reports FormScoreDao's converters.
   */
  @Override
  public FormScoreDao formScoreDao() {
    if (formScoreDao != null) {
      return formScoreDao;
    } else {
      synchronized(this) {
        if(formScoreDao == null) {
          formScoreDao = new FormScoreDaoImpl(this);
        }
        return formScoreDao;
      }
    }
  }

  /**
   * Lazily builds and caches DynamicFormSectionDaoImpl as the FormSectionDao. The converter map
   * pairs the same interface with the same class.
   */
  @Override
  public FormSectionDao formSectionDao() {
    if (formSectionDao != null) {
      return formSectionDao;
    } else {
      synchronized(this) {
        if(formSectionDao == null) {
          formSectionDao = new DynamicFormSectionDaoImpl(this);
        }
        return formSectionDao;
      }
    }
  }

  /**
   * Lazily builds and caches EmployeeDaoImpl, the class that also provides EmployeeDao's converter
   * list.
   */
  @Override
  public EmployeeDao employeeDao() {
    if (employeeDao != null) {
      return employeeDao;
    } else {
      synchronized(this) {
        if(employeeDao == null) {
          employeeDao = new EmployeeDaoImpl(this);
        }
        return employeeDao;
      }
    }
  }

  /**
   * Lazily builds and caches ExpenseRoomDao as the ExpenseDao. ExpenseRoomDao also supplies the
   * converter list for this interface.
   */
  @Override
  public ExpenseDao expenseDao() {
    if (expenseDao != null) {
      return expenseDao;
    } else {
      synchronized(this) {
        if(expenseDao == null) {
          expenseDao = new ExpenseRoomDao(this);
        }
        return expenseDao;
      }
    }
  }

  /**
   * Lazily builds and caches FileUploadDaoImpl, the class that also provides FileUploadDao's
   * converter list.
   */
  @Override
  public FileUploadDao fileUploadDao() {
    if (fileUploadDao != null) {
      return fileUploadDao;
    } else {
      synchronized(this) {
        if(fileUploadDao == null) {
          fileUploadDao = new FileUploadDaoImpl(this);
        }
        return fileUploadDao;
      }
    }
  }

  /**
   * Lazily builds and caches LastLocationDaoImpl. LastLocationDao and LocationDao are separate
   * caches with separate implementation classes.
   */
  @Override
  public LastLocationDao lastLocationDao() {
    if (lastLocationDao != null) {
      return lastLocationDao;
    } else {
      synchronized(this) {
        if(lastLocationDao == null) {
          lastLocationDao = new LastLocationDaoImpl(this);
        }
        return lastLocationDao;
      }
    }
  }

  /**
   * Lazily builds and caches LocationDaoImpl. It holds the lock only during the one construction.
   */
  @Override
  public LocationDao locationDao() {
    if (locationDao != null) {
      return locationDao;
    } else {
      synchronized(this) {
        if(locationDao == null) {
          locationDao = new LocationDaoImpl(this);
        }
        return locationDao;
      }
    }
  }

  /**
   * Lazily builds and caches LocationStatisticsDaoImpl, the class that also provides
   * LocationStatisticsDao's converter list.
   */
  @Override
  public LocationStatisticsDao locationStatisticsDao() {
    if (locationStatisticsDao != null) {
      return locationStatisticsDao;
    } else {
      synchronized(this) {
        if(locationStatisticsDao == null) {
          locationStatisticsDao = new LocationStatisticsDaoImpl(this);
        }
        return locationStatisticsDao;
      }
    }
  }

  /**
   * Tells Room which tables to watch. A write to any listed table marks it changed so that
   * observable queries over it run again; a table left out of the list can still be written, but
   * its observers are never told.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The shadow-table map is empty because no FTS or virtual table exists whose changes would
    // have to be reported under another table's name.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // The view map is empty because the schema creates no views, so no view has to be mapped to
    // the tables it reads.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the created tables exactly, including the quoted Order and the
    // OrderRecepient spelling. This list holds each table from createAllTables except
    // room_master_table, in the same order the CREATE statements use.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Location","Client","SyncStatus","AppState","AppEvent","Attendance","SKU","Task","Photo","TTT","AutoAttendance","ActivityTransition","CsaFormData","LocationStatistics","OdoReading","LastLocation","Order","OrderPayment","OrderRecepient","OrderItem","AppVersion","DynamicFormMetaData","DynamicFormSectionMetaData","DynamicFormOptionMetaData","DynamicFormQuestionMetaData","DynamicFormScore","DynamicCompletedFormData","DynamicCompletedFormOptionData","DynamicCompletedFormQuestionData","DynamicCompletedFormFilesData","OdoReadingV2","CustomFieldsInput","CustomFieldsSelectedOptions","Advances","AdvanceExpenseDetails","AdvanceConveyanceDetails","CustomFieldsSelectedFieldValues","Employees","CustomEntityMetaData","CustomEntitySectionsMetaData","CustomEntityFieldsMetaData","CustomEntityOptionsMetaData","ExpenseSummary","Expense","Conveyance","FileUpload","Beat","Visit","BelraRa","BelraRaVisit","BelraRaMetaData","TaskAudit","CustomFieldsSelectedFieldValuesAudit","CustomFieldsSelectedOptionsAudit","CustomFieldsInputAudit","Chat");
  }


  /**
   * Builds the open helper that owns schema creation, upgrade and opening. The anonymous delegate
   * supplies the callbacks, the two strings after it are the identity hash and the legacy hash
   * RoomOpenHelper checks against room_master_table, and configuration carries the migrations and
   * the destructive-migration policy.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The number given to the Delegate becomes the callback's target version. A new file triggers
    // createAllTables, a file whose stored user_version is lower triggers migrations, and a
    // matching version just opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(44) {
      // Runs on a brand-new file, and again right after dropAllTables when a destructive migration
      // is chosen. IF NOT EXISTS lets it run over a file that already has some of these tables
      // without failing. Every table here has a twin in onValidateSchema or
      // validateAuditAndChatTables, a DROP in dropAllTables and a DELETE in clearAllTables.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Location is keyed by a text id, and all thirteen of its columns are NOT NULL, so every
        // insert must supply a value for each. Its two indexes must keep exactly these names,
        // because validation compares index names as well as their columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `ac` REAL NOT NULL, `eti` INTEGER NOT NULL, `spd` REAL NOT NULL, `br` REAL NOT NULL, `age` INTEGER NOT NULL, `src` INTEGER NOT NULL, `elapsedRealTime` INTEGER NOT NULL, `elapsedRealTimeAge` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // A non-unique index on synced, so a query filtering on that column can avoid a full table
        // scan.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Location_synced` ON `Location` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Location_ts` ON `Location` (`ts`)");
        // Client is keyed by clientID. Two coordinate pairs, latitude/longitude and
        // origLat/origLon, are NOT NULL REAL, while cat is the only nullable INTEGER; validation
        // records cat with notNull false to match.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Client` (`clientID` TEXT NOT NULL, `companyID` INTEGER NOT NULL, `clientName` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `description` TEXT, `employeeID` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `phoneNumber` TEXT, `address` TEXT, `proprietorName` TEXT, `photoPath` TEXT, `radius` REAL NOT NULL, `visibleToProfileID` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `canOverride` INTEGER NOT NULL, `origLat` REAL NOT NULL, `origLon` REAL NOT NULL, `email` TEXT, `cat` INTEGER, `internalClientID` TEXT, `city` TEXT, `pincode` TEXT, `polyline` TEXT, `siteType` INTEGER NOT NULL, `jobTypeID` INTEGER NOT NULL, `otpVerified` INTEGER NOT NULL, `isDupPerformDone` INTEGER NOT NULL, `isDuplicate` INTEGER NOT NULL, `customFields` TEXT, `synced` INTEGER NOT NULL, `createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, PRIMARY KEY(`clientID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Client_synced` ON `Client` (`synced`)");
        // SyncStatus has one row per entity text, because entity is the primary key, and a NOT
        // NULL syncedAt. It has no index beyond the key, so its expected index set is empty.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SyncStatus` (`entity` TEXT NOT NULL, `syncedAt` INTEGER NOT NULL, PRIMARY KEY(`entity`))");
        // AppState is keyed by id and indexed on synced. Columns bl through flag are all NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppState` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `bl` REAL NOT NULL, `nfs` INTEGER NOT NULL, `ut` INTEGER NOT NULL, `flag` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AppState_synced` ON `AppState` (`synced`)");
        // AppEvent keeps p2 and p3 as the only nullable columns. The rest, including eti and po,
        // must always be set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppEvent` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `eti` INTEGER NOT NULL, `po` INTEGER NOT NULL, `p2` TEXT, `p3` TEXT, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AppEvent_synced` ON `AppEvent` (`synced`)");
        // Attendance repeats Location's thirteen columns in the same order after six leading
        // columns, purl through afterShift. The key id is therefore the seventh column, yet its
        // key position in validation is still 1.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attendance` (`purl` TEXT, `furl` TEXT, `clientID` TEXT, `clientName` TEXT, `tz` TEXT, `afterShift` INTEGER NOT NULL, `id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `ac` REAL NOT NULL, `eti` INTEGER NOT NULL, `spd` REAL NOT NULL, `br` REAL NOT NULL, `age` INTEGER NOT NULL, `src` INTEGER NOT NULL, `elapsedRealTime` INTEGER NOT NULL, `elapsedRealTimeAge` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attendance_synced` ON `Attendance` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attendance_ts` ON `Attendance` (`ts`)");
        // SKU keeps a nullable REAL discountV2 alongside a NOT NULL REAL discount. The table has
        // no secondary index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SKU` (`skuID` TEXT NOT NULL, `active` INTEGER NOT NULL, `category` TEXT, `description` TEXT, `listPrice` REAL NOT NULL, `productName` TEXT, `internalSku` TEXT, `gst` REAL NOT NULL, `discount` REAL NOT NULL, `skuImage1` TEXT, `skuImage2` TEXT, `skuImage3` TEXT, `showGstRate` INTEGER NOT NULL, `showDiscAmt` INTEGER NOT NULL, `discountV2` REAL, PRIMARY KEY(`skuID`))");
        // Task has forty columns keyed by taskID, plus indexes on synced, date and timeCheckedIn.
        // rwd is its only nullable INTEGER. Note the mixed spelling createdTS and lastModifiedTs;
        // validation compares column names as written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Task` (`taskID` TEXT NOT NULL, `belraRaVisitID` TEXT, `taskDescription` TEXT, `photos` TEXT, `formIDList` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, `origLat` REAL NOT NULL, `origLon` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `finishLat` REAL NOT NULL, `finishLon` REAL NOT NULL, `exitTime` INTEGER NOT NULL, `rescheduleFromTaskID` TEXT, `clientID` TEXT, `date` TEXT, `endDate` TEXT, `holdOrRescheduleComment` TEXT, `holdOrReschedule` INTEGER NOT NULL, `adminAssigned` INTEGER NOT NULL, `timeCheckedIn` INTEGER NOT NULL, `timeCheckedOut` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `rted` REAL NOT NULL, `rtsd` REAL NOT NULL, `repeatingJobID` TEXT, `rwd` INTEGER, `taskAddress` TEXT, `otpVerified` INTEGER NOT NULL, `otp` INTEGER NOT NULL, `customFields` TEXT, `customEntityID` TEXT, `stageOptionValue` TEXT, `synced` INTEGER NOT NULL, `createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, PRIMARY KEY(`taskID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_synced` ON `Task` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_date` ON `Task` (`date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Task_timeCheckedIn` ON `Task` (`timeCheckedIn`)");
        // Photo lists synced right after its key. It is indexed on synced and on date, and taskID
        // is a plain nullable text column with no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`photoID` TEXT NOT NULL, `synced` INTEGER NOT NULL, `photoURL` TEXT, `photoPath` TEXT, `description` TEXT, `photoAddress` TEXT, `timestamp` INTEGER NOT NULL, `date` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `taskID` TEXT, `category` TEXT, `dirty` INTEGER NOT NULL, PRIMARY KEY(`photoID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Photo_synced` ON `Photo` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Photo_date` ON `Photo` (`date`)");
        // TTT is keyed by TTTID and indexed on taskID. employeeID is nullable here, unlike in
        // Task.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TTT` (`TTTID` TEXT NOT NULL, `taskID` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `employeeID` INTEGER, `origDestLat` REAL NOT NULL, `origDestLon` REAL NOT NULL, `origPolyline` TEXT, `srcLat` REAL NOT NULL, `srcLon` REAL NOT NULL, `destLat` REAL NOT NULL, `destLon` REAL NOT NULL, `polyline` TEXT, `origDestAddress` TEXT, `srcAddress` TEXT, `destAddress` TEXT, `origTravelTime` REAL NOT NULL, `travelTime` REAL NOT NULL, `origDistance` REAL NOT NULL, `distance` REAL NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`TTTID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TTT_taskID` ON `TTT` (`taskID`)");
        // AutoAttendance is keyed by autoAttendanceID, with indexes on synced and date.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AutoAttendance` (`autoAttendanceID` TEXT NOT NULL, `taskDescription` TEXT, `employeeID` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `clientID` TEXT, `date` TEXT, `timeCheckedIn` INTEGER NOT NULL, `timeCheckedOut` INTEGER NOT NULL, `taskAddress` TEXT, `type` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, PRIMARY KEY(`autoAttendanceID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AutoAttendance_synced` ON `AutoAttendance` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AutoAttendance_date` ON `AutoAttendance` (`date`)");
        // ActivityTransition stores time and type as nullable TEXT and indexes the NOT NULL
        // INTEGER timestamp.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ActivityTransition` (`activityTransitionID` TEXT NOT NULL, `tt` INTEGER NOT NULL, `time` TEXT, `type` TEXT, `timestamp` INTEGER NOT NULL, `uptime` INTEGER NOT NULL, `elapsedRealTime` INTEGER NOT NULL, `eventElapsedRealTime` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`activityTransitionID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActivityTransition_synced` ON `ActivityTransition` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ActivityTransition_timestamp` ON `ActivityTransition` (`timestamp`)");
        // CsaFormData is keyed by formID. All four answer columns are NOT NULL INTEGER, and the
        // table has no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CsaFormData` (`formID` TEXT NOT NULL, `formType` TEXT, `ts` INTEGER NOT NULL, `riskType` INTEGER NOT NULL, `ansOne` INTEGER NOT NULL, `ansTwo` INTEGER NOT NULL, `ansThree` INTEGER NOT NULL, `ansFour` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`formID`))");
        // LocationStatistics is keyed by its INTEGER timestamp, so only one row can exist for each
        // timestamp value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LocationStatistics` (`timestamp` INTEGER NOT NULL, `meanAccuracy` REAL NOT NULL, `stdDevAccuracy` REAL NOT NULL, `actualDistance` REAL NOT NULL, PRIMARY KEY(`timestamp`))");
        // OdoReading is a separate table from OdoReadingV2, with its own key and no index. Both
        // are created, validated, dropped and cleared independently.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OdoReading` (`id` TEXT NOT NULL, `initialReading` INTEGER NOT NULL, `userConfirmedReading` INTEGER NOT NULL, `attendanceId` TEXT, `taskId` TEXT, `photoId` TEXT, `ts` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // LastLocation repeats Location's first ten columns, id through src, without the
        // elapsed-time columns, synced or any index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LastLocation` (`id` TEXT NOT NULL, `ts` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `ac` REAL NOT NULL, `eti` INTEGER NOT NULL, `spd` REAL NOT NULL, `br` REAL NOT NULL, `age` INTEGER NOT NULL, `src` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The table name Order is quoted with backticks here and in every other statement, because
        // ORDER is an SQL keyword and an unquoted name would be a syntax error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Order` (`orderID` TEXT NOT NULL, `taskID` TEXT, `clientID` TEXT, `timestamp` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `processingDate` TEXT, `value` REAL NOT NULL, `taxValue` REAL NOT NULL, `paymentCollected` REAL NOT NULL, `date` TEXT, `otpVerified` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, PRIMARY KEY(`orderID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Order_synced` ON `Order` (`synced`)");
        // index_order_id covers orderID, the key column. Validation expects this index because it
        // is created here.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_id` ON `Order` (`orderID`)");
        // OrderPayment allows a null orderID and indexes it under index_order_payment_order_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderPayment` (`orderPaymentID` TEXT NOT NULL, `orderID` TEXT, `amount` REAL NOT NULL, `paymentType` INTEGER NOT NULL, PRIMARY KEY(`orderPaymentID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_payment_order_id` ON `OrderPayment` (`orderID`)");
        // The table is spelled OrderRecepient while its index uses "recipient". Both names must be
        // kept exactly as written, since the tracker, validation and clear lists match them
        // literally.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderRecepient` (`id` TEXT NOT NULL, `orderID` TEXT, `email` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_recipient_order_id` ON `OrderRecepient` (`orderID`)");
        // OrderItem is keyed by its own id and indexed on orderID. All nine money and quantity
        // columns are NOT NULL REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OrderItem` (`id` TEXT NOT NULL, `orderID` TEXT, `skuID` TEXT, `productDescription` TEXT, `quantity` REAL NOT NULL, `price` REAL NOT NULL, `discount` REAL NOT NULL, `amount` REAL NOT NULL, `totalTaxAmount` REAL NOT NULL, `listPrice` REAL NOT NULL, `discountPercentage` REAL NOT NULL, `discountAmount` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_order_item_order_id` ON `OrderItem` (`orderID`)");
        // AppVersion uses a REAL column, version, as its primary key, and indexes synced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppVersion` (`version` REAL NOT NULL, `ts` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`version`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_AppVersion_synced` ON `AppVersion` (`synced`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormMetaData` (`formTemplateID` TEXT NOT NULL, `formDescription` TEXT, `formTitle` TEXT, `isQuizMode` INTEGER NOT NULL, PRIMARY KEY(`formTemplateID`))");
        // Section metadata allows a null seqNumber and nextSection. formTemplateID is a nullable
        // plain column without an index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormSectionMetaData` (`formSectionID` TEXT NOT NULL, `formTemplateID` TEXT, `sectionDescription` TEXT, `sectionTitle` TEXT, `seqNumber` INTEGER, `nextSection` TEXT, PRIMARY KEY(`formSectionID`))");
        // The composite key is declared as PRIMARY KEY(optionValue, questionID), the reverse of
        // the column order. Validation therefore gives optionValue key position 1 and questionID
        // position 2.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormOptionMetaData` (`questionID` TEXT NOT NULL, `optionValue` TEXT NOT NULL, `nextSection` TEXT, `correct` INTEGER, `formTemplateID` TEXT, PRIMARY KEY(`optionValue`, `questionID`))");
        // Question metadata keeps required, clientsInRange, score and sequence nullable, while
        // primaryField is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormQuestionMetaData` (`questionID` TEXT NOT NULL, `formSectionID` TEXT, `formTemplateID` TEXT, `question` TEXT, `questionType` TEXT, `required` INTEGER, `clientsInRange` INTEGER, `score` INTEGER, `sequence` INTEGER, `primaryField` INTEGER NOT NULL, PRIMARY KEY(`questionID`))");
        // DynamicFormScore allows null low, high and result. Only scoreID is required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicFormScore` (`scoreID` TEXT NOT NULL, `formTemplateID` TEXT, `low` INTEGER, `high` INTEGER, `result` TEXT, PRIMARY KEY(`scoreID`))");
        // DynamicCompletedFormData has sixteen columns keyed by completedFormID. Its two indexes
        // use the short index_dynamic_cfd_ names, which validation must repeat verbatim.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormData` (`completedFormID` TEXT NOT NULL, `taskID` TEXT, `date` TEXT, `formAddress` TEXT, `formTemplateID` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `formTitle` TEXT, `lastModifiedTs` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `formScore` INTEGER, `result` TEXT, `isDupPerformDone` INTEGER NOT NULL, `isDuplicate` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`completedFormID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_dynamic_cfd_synced` ON `DynamicCompletedFormData` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_dynamic_cfd_date` ON `DynamicCompletedFormData` (`date`)");
        // The three-part key covers every column, so the whole row is the key; inserting the same
        // triple twice is a key conflict.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormOptionData` (`optionValue` TEXT NOT NULL, `questionID` TEXT NOT NULL, `completedFormID` TEXT NOT NULL, PRIMARY KEY(`optionValue`, `questionID`, `completedFormID`))");
        // The key is (questionID, completedFormID), so each pair holds at most one questionValue.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormQuestionData` (`questionID` TEXT NOT NULL, `completedFormID` TEXT NOT NULL, `questionValue` TEXT, PRIMARY KEY(`questionID`, `completedFormID`))");
        // The key is (fileID, completedFormID), so the same fileID can appear once under each
        // completedFormID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DynamicCompletedFormFilesData` (`fileID` TEXT NOT NULL, `completedFormID` TEXT NOT NULL, `questionID` TEXT, `fileExt` TEXT, `fileName` TEXT, `mimeType` TEXT, `fileURL` TEXT, `filePath` TEXT, `dirty` INTEGER NOT NULL, PRIMARY KEY(`fileID`, `completedFormID`))");
        // OdoReadingV2 is keyed by odoReadingID, with an index named index_odo_synced. Its in/out
        // reading, timestamp and coordinate columns are all NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `OdoReadingV2` (`odoReadingID` TEXT NOT NULL, `skip` INTEGER NOT NULL, `skipReason` TEXT, `expenseRate` REAL NOT NULL, `inReading` INTEGER NOT NULL, `inPhotoID` TEXT, `inTimestamp` INTEGER NOT NULL, `inAttendanceID` TEXT, `inLat` REAL NOT NULL, `inLon` REAL NOT NULL, `outReading` INTEGER NOT NULL, `outPhotoID` TEXT, `outTimestamp` INTEGER NOT NULL, `outAttendanceID` TEXT, `outLat` REAL NOT NULL, `outLon` REAL NOT NULL, `taskId` TEXT, `modeOfTransport` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `inOcrReading` INTEGER NOT NULL, `inOcrReadingConfidence` TEXT, `outOcrReading` INTEGER NOT NULL, `outOcrReadingConfidence` TEXT, `inInternetConnected` INTEGER NOT NULL, `outInternetConnected` INTEGER NOT NULL, `isOdometerOcrEnabled` INTEGER NOT NULL, PRIMARY KEY(`odoReadingID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_odo_synced` ON `OdoReadingV2` (`synced`)");
        // CustomFieldsInput is keyed by customFieldID. Its nullable id column is indexed as
        // index_input_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsInput` (`customFieldID` TEXT NOT NULL, `id` TEXT, `fieldID` TEXT, `fieldValue` TEXT, `fieldValue2` TEXT, `fieldValue3` TEXT, `entityType` TEXT, `isClientOrSiteAssignedByAdmin` INTEGER NOT NULL, PRIMARY KEY(`customFieldID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_input_id` ON `CustomFieldsInput` (`id`)");
        // CustomFieldsSelectedOptions gets two indexes: one on id alone, and one on (id, fieldID)
        // in that column order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsSelectedOptions` (`customFieldID` TEXT NOT NULL, `id` TEXT, `fieldID` TEXT, `selectedOption` INTEGER, PRIMARY KEY(`customFieldID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_option_id` ON `CustomFieldsSelectedOptions` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CustomFieldsSelectedOptions_id_fieldId` ON `CustomFieldsSelectedOptions` (`id`, `fieldID`)");
        // Advances has sixteen columns keyed by advanceSummaryID and no index. Status, amounts and
        // flags are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Advances` (`advanceSummaryID` TEXT NOT NULL, `fromDate` TEXT, `toDate` TEXT, `description` TEXT, `status` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `type` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `lastApprovedAmount` REAL NOT NULL, `comment` TEXT, `rejectReason` TEXT, `adminName` TEXT, `newApprovalModel` INTEGER NOT NULL, `totalRequestedAmount` REAL NOT NULL, PRIMARY KEY(`advanceSummaryID`))");
        // AdvanceExpenseDetails links to a summary through a nullable advanceSummaryID, which has
        // no index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvanceExpenseDetails` (`advanceExpenseID` TEXT NOT NULL, `advanceSummaryID` TEXT, `amountProposed` REAL NOT NULL, `description` TEXT, `category` TEXT, `reimbursementAmount` REAL NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`advanceExpenseID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvanceConveyanceDetails` (`advanceConveyanceID` TEXT NOT NULL, `advanceSummaryID` TEXT, `amountProposed` REAL NOT NULL, `mode` INTEGER NOT NULL, `distanceClaimed` REAL NOT NULL, `description` TEXT, `reimbursementAmount` REAL NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`advanceConveyanceID`))");
        // CustomFieldsSelectedFieldValues has three indexes: on id, on dirty, and on (id,
        // fieldID).
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsSelectedFieldValues` (`customFieldID` TEXT NOT NULL, `id` TEXT, `fieldID` TEXT, `fieldValue` TEXT, `fieldValue2` TEXT, `fieldValue3` TEXT, `dirty` INTEGER NOT NULL, `fileExt` TEXT, `filePath` TEXT, `mimeType` TEXT, `entityType` TEXT, PRIMARY KEY(`customFieldID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_selected_field_value_id` ON `CustomFieldsSelectedFieldValues` (`id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_selected_field_value_dirty` ON `CustomFieldsSelectedFieldValues` (`dirty`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CustomFieldsSelectedFieldValues_id_fieldId` ON `CustomFieldsSelectedFieldValues` (`id`, `fieldID`)");
        // Employees is keyed by empFieldID, with nullable empID and empName.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Employees` (`empFieldID` TEXT NOT NULL, `empID` TEXT, `empName` TEXT, PRIMARY KEY(`empFieldID`))");
        // CustomEntityMetaData gets an index named created_ts on createdTs and another on its key
        // column. The names break the index_Table_column pattern, but validation expects them
        // exactly as they are.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomEntityMetaData` (`customEntityID` TEXT NOT NULL, `customEntityName` TEXT, `allowRescheduleForEmp` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `createdByAdminID` INTEGER, `canEmployeeStartTheTask` INTEGER NOT NULL, `allowRescheduleForSelfAssignedTask` INTEGER NOT NULL, PRIMARY KEY(`customEntityID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `created_ts` ON `CustomEntityMetaData` (`createdTs`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CustomEntityMetaData_custom_entity_id` ON `CustomEntityMetaData` (`customEntityID`)");
        // Sections metadata is indexed on customEntityID under the mixed-case name
        // custom_ENTITY_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomEntitySectionsMetaData` (`customEntitySectionID` TEXT NOT NULL, `customEntityID` TEXT, `customEntitySectionTitle` TEXT, `customEntitySectionDescription` TEXT, `nextSection` TEXT, `sequence` INTEGER NOT NULL, PRIMARY KEY(`customEntitySectionID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `custom_ENTITY_id` ON `CustomEntitySectionsMetaData` (`customEntityID`)");
        // CustomEntityFieldsMetaData has twenty-one columns keyed by fieldID. Every flag, sequence
        // and the radius are NOT NULL INTEGER, while argsOne and the text ids are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomEntityFieldsMetaData` (`fieldID` TEXT NOT NULL, `customEntitySectionID` TEXT, `customEntityID` TEXT, `fieldName` TEXT, `isRequired` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `dataType` TEXT, `write` INTEGER NOT NULL, `sequence` INTEGER NOT NULL, `allowClientSelectionByEmployee` INTEGER NOT NULL, `clientModification` INTEGER NOT NULL, `clientGeoValidation` INTEGER NOT NULL, `siteGeoValidation` INTEGER NOT NULL, `metaLocationGeoValidation` INTEGER NOT NULL, `metaLocationGeoValidationRadius` INTEGER NOT NULL, `oneTaskPerClientPerDay` INTEGER NOT NULL, `isOtpVerificationEnabledForTasks` INTEGER NOT NULL, `editAfterSubmit` INTEGER NOT NULL, `allowMultipleFormSelection` INTEGER NOT NULL, `canOverrideClientLocation` INTEGER NOT NULL, `argsOne` TEXT, PRIMARY KEY(`fieldID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `custom_ENTITY_section_id` ON `CustomEntityFieldsMetaData` (`customEntitySectionID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `custom_ety_ID` ON `CustomEntityFieldsMetaData` (`customEntityID`)");
        // CustomEntityOptionsMetaData is keyed by an INTEGER optionID rather than text. It is
        // indexed on fieldID and customEntityID under the names field_ID and custom_ID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomEntityOptionsMetaData` (`optionID` INTEGER NOT NULL, `customEntityID` TEXT, `fieldID` TEXT, `optionValue` TEXT, `nextSection` TEXT, `softDeleted` INTEGER NOT NULL, `terminalState` INTEGER NOT NULL, `considerOption` INTEGER NOT NULL, PRIMARY KEY(`optionID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `field_ID` ON `CustomEntityOptionsMetaData` (`fieldID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `custom_ID` ON `CustomEntityOptionsMetaData` (`customEntityID`)");
        // ExpenseSummary has twenty columns keyed by id. lastActionByAdmin is its only nullable
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExpenseSummary` (`id` TEXT NOT NULL, `date` TEXT, `state` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `type` INTEGER NOT NULL, `description` TEXT, `conveyanceType` INTEGER NOT NULL, `evidencesJson` TEXT, `fileUploadsJson` TEXT, `rejectReason` TEXT, `comment` TEXT, `reimbursementAmount` REAL NOT NULL, `newApprovalModel` INTEGER NOT NULL, `lastFullOrPartiallyApprovedAmount` REAL NOT NULL, `totalRequestedAmount` REAL NOT NULL, `lastActionAdminName` TEXT, `lastActionByAdmin` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExpenseSummary_id` ON `ExpenseSummary` (`id`)");
        // Despite its name, this index spans date and deleted, in that order.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExpenseSummary_date` ON `ExpenseSummary` (`date`, `deleted`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_ExpenseSummary_synced` ON `ExpenseSummary` (`synced`)");
        // Expense has a column literally named desc. It must stay quoted with backticks, because
        // DESC is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Expense` (`id` TEXT NOT NULL, `expenseSummaryID` TEXT, `expenseType` INTEGER NOT NULL, `amountClaimed` REAL NOT NULL, `desc` TEXT, `ec` TEXT, `status` INTEGER NOT NULL, `reimbursementAmount` REAL NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Expense_expenseSummaryID` ON `Expense` (`expenseSummaryID`)");
        // Conveyance is indexed on expenseSummaryID, and linkedOdoID is a nullable text column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Conveyance` (`conveyanceID` TEXT NOT NULL, `expenseSummaryID` TEXT, `mode` INTEGER NOT NULL, `distanceClaimed` REAL NOT NULL, `amountClaimed` REAL NOT NULL, `fromJson` TEXT, `toJson` TEXT, `linkedOdoID` TEXT, `reimbursementAmount` REAL NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`conveyanceID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Conveyance_expenseSummaryID` ON `Conveyance` (`expenseSummaryID`)");
        // FileUpload is keyed by fileID and indexed on dirty, not on synced.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FileUpload` (`fileID` TEXT NOT NULL, `fileExt` TEXT, `fileName` TEXT, `mimeType` TEXT, `fileURL` TEXT, `filePath` TEXT, `description` TEXT, `dirty` INTEGER NOT NULL, `synced` INTEGER NOT NULL, PRIMARY KEY(`fileID`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_FileUpload_dirty` ON `FileUpload` (`dirty`)");
        // Beat uses a composite key (beatID, mainOrStaged), so one beatID can have one row for
        // each distinct mainOrStaged value. beatName is NOT NULL even though it is not part of the
        // key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Beat` (`beatID` TEXT NOT NULL, `beatName` TEXT NOT NULL, `status` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `comment` TEXT, `rejectReason` TEXT, `adminName` TEXT, `synced` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `mainOrStaged` INTEGER NOT NULL, `createdByAdminID` INTEGER, `createdByEmployeeID` INTEGER, `allowPermanentDelete` INTEGER NOT NULL, `didEmpOptimized` INTEGER NOT NULL, `optimizedRoute` TEXT, `optimizedDistance` REAL, `isVisible` INTEGER NOT NULL, PRIMARY KEY(`beatID`, `mainOrStaged`))");
        // Visit is keyed the same way as Beat, on (beatVisitID, mainOrStaged), so the same visit
        // id can exist once per mainOrStaged value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Visit` (`beatVisitID` TEXT NOT NULL, `beatID` TEXT, `belraRaID` TEXT, `placeID` TEXT, `visitName` TEXT, `visitType` INTEGER NOT NULL, `visitAddress` TEXT, `pinCode` TEXT, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `radius` INTEGER NOT NULL, `clientID` TEXT, `startTime` TEXT, `endTime` TEXT, `taskType` TEXT, `sequence` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `mainOrStaged` INTEGER NOT NULL, PRIMARY KEY(`beatVisitID`, `mainOrStaged`))");
        // BelraRa is keyed by belraRaID with no index. optimizedDistance is a nullable REAL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BelraRa` (`belraRaID` TEXT NOT NULL, `belraRaMetaDataID` TEXT, `beatID` TEXT, `date` TEXT, `status` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `comment` TEXT, `rejectReason` TEXT, `adminName` TEXT, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, `didEmpOptimized` INTEGER NOT NULL, `optimizedRoute` TEXT, `optimizedDistance` REAL, `allowPermanentDelete` INTEGER NOT NULL, PRIMARY KEY(`belraRaID`))");
        // BelraRaVisit is keyed by belraRaVisitID. belraRaID is NOT NULL, and isCompleted is a
        // nullable INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BelraRaVisit` (`belraRaVisitID` TEXT NOT NULL, `beatVisitID` TEXT, `belraRaID` TEXT NOT NULL, `visitName` TEXT, `visitAddress` TEXT, `comment` TEXT, `sequence` INTEGER NOT NULL, `taskType` TEXT, `startTime` TEXT, `endTime` TEXT, `beatVisitType` INTEGER NOT NULL, `visitType` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, `radius` INTEGER NOT NULL, `clientID` TEXT, `taskID` TEXT, `status` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `isCompleted` INTEGER, PRIMARY KEY(`belraRaVisitID`))");
        // BelraRaMetaData holds seven NOT NULL INTEGER weekday columns, mon through sun, next to
        // nullable date texts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BelraRaMetaData` (`belraRaMetaDataID` TEXT NOT NULL, `beatID` TEXT, `startDate` TEXT, `endDate` TEXT, `dates` TEXT, `mon` INTEGER NOT NULL, `tue` INTEGER NOT NULL, `wed` INTEGER NOT NULL, `thu` INTEGER NOT NULL, `fri` INTEGER NOT NULL, `sat` INTEGER NOT NULL, `sun` INTEGER NOT NULL, `createdTs` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, PRIMARY KEY(`belraRaMetaDataID`))");
        // TaskAudit copies Task's forty columns but keys on (taskID, lastModifiedTs). The same
        // task can therefore have many rows, one for each distinct lastModifiedTs. Its indexes
        // carry TaskAudit in their names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TaskAudit` (`taskID` TEXT NOT NULL, `belraRaVisitID` TEXT, `taskDescription` TEXT, `photos` TEXT, `formIDList` TEXT, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `employeeID` INTEGER NOT NULL, `origLat` REAL NOT NULL, `origLon` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `finishLat` REAL NOT NULL, `finishLon` REAL NOT NULL, `exitTime` INTEGER NOT NULL, `rescheduleFromTaskID` TEXT, `clientID` TEXT, `date` TEXT, `endDate` TEXT, `holdOrRescheduleComment` TEXT, `holdOrReschedule` INTEGER NOT NULL, `adminAssigned` INTEGER NOT NULL, `timeCheckedIn` INTEGER NOT NULL, `timeCheckedOut` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `eta` INTEGER NOT NULL, `rted` REAL NOT NULL, `rtsd` REAL NOT NULL, `repeatingJobID` TEXT, `rwd` INTEGER, `taskAddress` TEXT, `otpVerified` INTEGER NOT NULL, `otp` INTEGER NOT NULL, `customFields` TEXT, `customEntityID` TEXT, `stageOptionValue` TEXT, `synced` INTEGER NOT NULL, `createdTS` INTEGER NOT NULL, `lastModifiedTs` INTEGER NOT NULL, PRIMARY KEY(`taskID`, `lastModifiedTs`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAudit_synced` ON `TaskAudit` (`synced`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAudit_date` ON `TaskAudit` (`date`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskAudit_timeCheckedIn` ON `TaskAudit` (`timeCheckedIn`)");
        // The key has four parts: (linkedID, lastModifiedTs, fieldID, fieldValue). fieldValue is
        // NOT NULL here because it is part of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsSelectedFieldValuesAudit` (`linkedID` TEXT NOT NULL, `fieldID` TEXT NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `fieldValue` TEXT NOT NULL, `fieldValue2` TEXT, `fieldValue3` TEXT, `dirty` INTEGER NOT NULL, `fileExt` TEXT, `filePath` TEXT, `mimeType` TEXT, `entityType` TEXT, PRIMARY KEY(`linkedID`, `lastModifiedTs`, `fieldID`, `fieldValue`))");
        // selectedOption is NOT NULL and the fourth key part here, whereas
        // CustomFieldsSelectedOptions keeps it nullable and outside the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsSelectedOptionsAudit` (`linkedID` TEXT NOT NULL, `fieldID` TEXT NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `selectedOption` INTEGER NOT NULL, PRIMARY KEY(`linkedID`, `lastModifiedTs`, `fieldID`, `selectedOption`))");
        // The key is (linkedID, lastModifiedTs, fieldID), and fieldValue stays nullable, unlike in
        // the selected-values audit table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CustomFieldsInputAudit` (`linkedID` TEXT NOT NULL, `fieldID` TEXT NOT NULL, `lastModifiedTs` INTEGER NOT NULL, `fieldValue` TEXT, `fieldValue2` TEXT, `fieldValue3` TEXT, `entityType` TEXT, `isClientOrSiteAssignedByAdmin` INTEGER NOT NULL, PRIMARY KEY(`linkedID`, `lastModifiedTs`, `fieldID`))");
        // Chat keeps one row per channelID, holding a NOT NULL lastOpened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Chat` (`channelID` TEXT NOT NULL, `lastOpened` INTEGER NOT NULL, PRIMARY KEY(`channelID`))");
        // room_master_table holds the identity row that RoomOpenHelper reads on open. It is not an
        // entity table, so it appears in none of the drop, clear or tracker lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the single row on every run, including after a destructive
        // drop. The literal must equal the identity hash passed to RoomOpenHelper, otherwise
        // opening the file fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a97ac3c693afb2b55c487c56fc4f2a32')");
      }

      // Used when RoomOpenHelper falls back to a destructive migration. It drops each entity table
      // and then lets callbacks react. room_master_table is left in place, and createAllTables,
      // which runs next, rewrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Dropping a table also removes its indexes, so no DROP INDEX statements are needed. IF
        // EXISTS keeps the pass from failing on a file that lacks some of these tables.
        _db.execSQL("DROP TABLE IF EXISTS `Location`");
        _db.execSQL("DROP TABLE IF EXISTS `Client`");
        _db.execSQL("DROP TABLE IF EXISTS `SyncStatus`");
        _db.execSQL("DROP TABLE IF EXISTS `AppState`");
        _db.execSQL("DROP TABLE IF EXISTS `AppEvent`");
        _db.execSQL("DROP TABLE IF EXISTS `Attendance`");
        _db.execSQL("DROP TABLE IF EXISTS `SKU`");
        _db.execSQL("DROP TABLE IF EXISTS `Task`");
        _db.execSQL("DROP TABLE IF EXISTS `Photo`");
        _db.execSQL("DROP TABLE IF EXISTS `TTT`");
        _db.execSQL("DROP TABLE IF EXISTS `AutoAttendance`");
        _db.execSQL("DROP TABLE IF EXISTS `ActivityTransition`");
        _db.execSQL("DROP TABLE IF EXISTS `CsaFormData`");
        _db.execSQL("DROP TABLE IF EXISTS `LocationStatistics`");
        _db.execSQL("DROP TABLE IF EXISTS `OdoReading`");
        _db.execSQL("DROP TABLE IF EXISTS `LastLocation`");
        _db.execSQL("DROP TABLE IF EXISTS `Order`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderPayment`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderRecepient`");
        _db.execSQL("DROP TABLE IF EXISTS `OrderItem`");
        _db.execSQL("DROP TABLE IF EXISTS `AppVersion`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicFormMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicFormSectionMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicFormOptionMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicFormQuestionMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicFormScore`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicCompletedFormData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicCompletedFormOptionData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicCompletedFormQuestionData`");
        _db.execSQL("DROP TABLE IF EXISTS `DynamicCompletedFormFilesData`");
        _db.execSQL("DROP TABLE IF EXISTS `OdoReadingV2`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldsInput`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldsSelectedOptions`");
        _db.execSQL("DROP TABLE IF EXISTS `Advances`");
        _db.execSQL("DROP TABLE IF EXISTS `AdvanceExpenseDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `AdvanceConveyanceDetails`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldsSelectedFieldValues`");
        _db.execSQL("DROP TABLE IF EXISTS `Employees`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomEntityMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomEntitySectionsMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomEntityFieldsMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomEntityOptionsMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `ExpenseSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `Expense`");
        _db.execSQL("DROP TABLE IF EXISTS `Conveyance`");
        _db.execSQL("DROP TABLE IF EXISTS `FileUpload`");
        _db.execSQL("DROP TABLE IF EXISTS `Beat`");
        _db.execSQL("DROP TABLE IF EXISTS `Visit`");
        _db.execSQL("DROP TABLE IF EXISTS `BelraRa`");
        _db.execSQL("DROP TABLE IF EXISTS `BelraRaVisit`");
        _db.execSQL("DROP TABLE IF EXISTS `BelraRaMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `TaskAudit`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldsSelectedFieldValuesAudit`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldsSelectedOptionsAudit`");
        _db.execSQL("DROP TABLE IF EXISTS `CustomFieldsInputAudit`");
        _db.execSQL("DROP TABLE IF EXISTS `Chat`");
        // Callbacks are told about the data loss only after every drop has run. The null guard
        // covers a builder that registered no callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once, right after createAllTables on a new file. It forwards the event to callbacks
      // registered on the builder, which gives first-run code a place to hook in.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is the base class's list and is null when no callbacks were added. The index
        // loop visits them in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time the connection opens, after any create or migration step has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is the base class's handle to the live connection. It is set before tracker
        // setup and callbacks, so anything they reach through the base class sees the open
        // database.
        mDatabase = _db;
        // Sets up the invalidation tracker on this connection, including the temporary bookkeeping
        // it uses to note which tracked tables changed.
        internalInitInvalidationTracker(_db);
        // Callbacks run last, so code they start can already use DAOs and observe tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration. It removes triggers whose names mark them as FTS sync triggers,
      // so none are left behind while migrations reshape tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // This library helper matches triggers by their naming prefix and drops them. In this
        // schema it finds none to remove unless a migration left some.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs restoring after a migration, because no FTS or virtual table is created and
      // the shadow-table map is empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // RoomOpenHelper calls this after migrations to confirm the resulting file matches the
      // expected schema. For each table it builds an expected TableInfo, reads the actual one, and
      // returns on the first difference.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity hint of 13 equals Location's column count. Because this is a HashMap, the
        // order of put calls has no effect on the comparison.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(13);
        // Column arguments are name, declared type, notNull, position in the primary key (1-based,
        // and 0 when the column is outside the key), default value (null means none is declared)
        // and the createdFrom flag. Here id is the only key column, so its position is 1.
        _columnsLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLocation.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsLocation.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsLocation.put("ac", new TableInfo.Column("ac", "REAL", true, 0, null, 1));
        _columnsLocation.put("eti", new TableInfo.Column("eti", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("spd", new TableInfo.Column("spd", "REAL", true, 0, null, 1));
        _columnsLocation.put("br", new TableInfo.Column("br", "REAL", true, 0, null, 1));
        _columnsLocation.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("src", new TableInfo.Column("src", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("elapsedRealTime", new TableInfo.Column("elapsedRealTime", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("elapsedRealTimeAge", new TableInfo.Column("elapsedRealTimeAge", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        // No CREATE in this schema declares a foreign key, so each expected foreign-key set is
        // empty, and TableInfo.read must find none as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        // Index arguments are name, unique flag, column list and the sort order for each column.
        // false matches the plain, non-unique CREATE INDEX, and ASC is SQLite's order when none is
        // written.
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(2);
        _indicesLocation.add(new TableInfo.Index("index_Location_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesLocation.add(new TableInfo.Index("index_Location_ts", false, Arrays.asList("ts"), Arrays.asList("ASC")));
        // Assembles the expected structure from the name, columns, foreign keys and indices built
        // above. The name must match the created table exactly.
        final TableInfo _infoLocation = new TableInfo("Location", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final TableInfo _existingLocation = TableInfo.read(_db, "Location");
        // equals compares columns, foreign keys and indices. For columns it compares type
        // affinity, notNull, key position and default, so a differently spelled type with the same
        // affinity still matches. A table that is missing reads back with no columns and fails
        // here.
        if (! _infoLocation.equals(_existingLocation)) {
          // The failure text names the table, then the entity class in parentheses, then both
          // structures. RoomOpenHelper turns an invalid result into an exception, so the first
          // mismatch stops the open and later tables are never checked.
          return new RoomOpenHelper.ValidationResult(false, "Location(fenbevia.co.in.sensephone.model.Location).\n"
                  + " Expected:\n" + _infoLocation + "\n"
                  + " Found:\n" + _existingLocation);
        }
        // Client expects thirty-four columns with clientID as the only key part, matching the
        // CREATE's PRIMARY KEY(clientID).
        final HashMap<String, TableInfo.Column> _columnsClient = new HashMap<String, TableInfo.Column>(34);
        _columnsClient.put("clientID", new TableInfo.Column("clientID", "TEXT", true, 1, null, 1));
        _columnsClient.put("companyID", new TableInfo.Column("companyID", "INTEGER", true, 0, null, 1));
        _columnsClient.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
        _columnsClient.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsClient.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsClient.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsClient.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 0, null, 1));
        _columnsClient.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsClient.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1));
        _columnsClient.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, 1));
        _columnsClient.put("proprietorName", new TableInfo.Column("proprietorName", "TEXT", false, 0, null, 1));
        _columnsClient.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, 1));
        _columnsClient.put("radius", new TableInfo.Column("radius", "REAL", true, 0, null, 1));
        _columnsClient.put("visibleToProfileID", new TableInfo.Column("visibleToProfileID", "INTEGER", true, 0, null, 1));
        _columnsClient.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsClient.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsClient.put("canOverride", new TableInfo.Column("canOverride", "INTEGER", true, 0, null, 1));
        _columnsClient.put("origLat", new TableInfo.Column("origLat", "REAL", true, 0, null, 1));
        _columnsClient.put("origLon", new TableInfo.Column("origLon", "REAL", true, 0, null, 1));
        _columnsClient.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        // cat is the nullable INTEGER of the CREATE, so notNull is false here. Marking it true
        // would fail validation against any file built by createAllTables.
        _columnsClient.put("cat", new TableInfo.Column("cat", "INTEGER", false, 0, null, 1));
        _columnsClient.put("internalClientID", new TableInfo.Column("internalClientID", "TEXT", false, 0, null, 1));
        _columnsClient.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
        _columnsClient.put("pincode", new TableInfo.Column("pincode", "TEXT", false, 0, null, 1));
        _columnsClient.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, 1));
        _columnsClient.put("siteType", new TableInfo.Column("siteType", "INTEGER", true, 0, null, 1));
        _columnsClient.put("jobTypeID", new TableInfo.Column("jobTypeID", "INTEGER", true, 0, null, 1));
        _columnsClient.put("otpVerified", new TableInfo.Column("otpVerified", "INTEGER", true, 0, null, 1));
        _columnsClient.put("isDupPerformDone", new TableInfo.Column("isDupPerformDone", "INTEGER", true, 0, null, 1));
        _columnsClient.put("isDuplicate", new TableInfo.Column("isDuplicate", "INTEGER", true, 0, null, 1));
        _columnsClient.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, 1));
        _columnsClient.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsClient.put("createdTS", new TableInfo.Column("createdTS", "INTEGER", true, 0, null, 1));
        _columnsClient.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClient = new HashSet<TableInfo.Index>(1);
        _indicesClient.add(new TableInfo.Index("index_Client_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoClient = new TableInfo("Client", _columnsClient, _foreignKeysClient, _indicesClient);
        final TableInfo _existingClient = TableInfo.read(_db, "Client");
        if (! _infoClient.equals(_existingClient)) {
          return new RoomOpenHelper.ValidationResult(false, "Client(fenbevia.co.in.sensephone.model.Client).\n"
                  + " Expected:\n" + _infoClient + "\n"
                  + " Found:\n" + _existingClient);
        }
        // SyncStatus expects two columns, with the index set left empty to match a table that has
        // only its key.
        final HashMap<String, TableInfo.Column> _columnsSyncStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsSyncStatus.put("entity", new TableInfo.Column("entity", "TEXT", true, 1, null, 1));
        _columnsSyncStatus.put("syncedAt", new TableInfo.Column("syncedAt", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncStatus = new TableInfo("SyncStatus", _columnsSyncStatus, _foreignKeysSyncStatus, _indicesSyncStatus);
        final TableInfo _existingSyncStatus = TableInfo.read(_db, "SyncStatus");
        if (! _infoSyncStatus.equals(_existingSyncStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "SyncStatus(fenbevia.co.in.sensephone.model.SyncStatus).\n"
                  + " Expected:\n" + _infoSyncStatus + "\n"
                  + " Found:\n" + _existingSyncStatus);
        }
        // AppState expects seven columns and the single index on synced.
        final HashMap<String, TableInfo.Column> _columnsAppState = new HashMap<String, TableInfo.Column>(7);
        _columnsAppState.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAppState.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsAppState.put("bl", new TableInfo.Column("bl", "REAL", true, 0, null, 1));
        _columnsAppState.put("nfs", new TableInfo.Column("nfs", "INTEGER", true, 0, null, 1));
        _columnsAppState.put("ut", new TableInfo.Column("ut", "INTEGER", true, 0, null, 1));
        _columnsAppState.put("flag", new TableInfo.Column("flag", "INTEGER", true, 0, null, 1));
        _columnsAppState.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppState = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppState = new HashSet<TableInfo.Index>(1);
        _indicesAppState.add(new TableInfo.Index("index_AppState_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoAppState = new TableInfo("AppState", _columnsAppState, _foreignKeysAppState, _indicesAppState);
        final TableInfo _existingAppState = TableInfo.read(_db, "AppState");
        if (! _infoAppState.equals(_existingAppState)) {
          return new RoomOpenHelper.ValidationResult(false, "AppState(fenbevia.co.in.sensephone.model.AppState).\n"
                  + " Expected:\n" + _infoAppState + "\n"
                  + " Found:\n" + _existingAppState);
        }
        // AppEvent marks p2 and p3 with notNull false and every other column true, mirroring the
        // CREATE.
        final HashMap<String, TableInfo.Column> _columnsAppEvent = new HashMap<String, TableInfo.Column>(7);
        _columnsAppEvent.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAppEvent.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsAppEvent.put("eti", new TableInfo.Column("eti", "INTEGER", true, 0, null, 1));
        _columnsAppEvent.put("po", new TableInfo.Column("po", "INTEGER", true, 0, null, 1));
        _columnsAppEvent.put("p2", new TableInfo.Column("p2", "TEXT", false, 0, null, 1));
        _columnsAppEvent.put("p3", new TableInfo.Column("p3", "TEXT", false, 0, null, 1));
        _columnsAppEvent.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppEvent = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppEvent = new HashSet<TableInfo.Index>(1);
        _indicesAppEvent.add(new TableInfo.Index("index_AppEvent_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoAppEvent = new TableInfo("AppEvent", _columnsAppEvent, _foreignKeysAppEvent, _indicesAppEvent);
        final TableInfo _existingAppEvent = TableInfo.read(_db, "AppEvent");
        if (! _infoAppEvent.equals(_existingAppEvent)) {
          return new RoomOpenHelper.ValidationResult(false, "AppEvent(fenbevia.co.in.sensephone.model.AppEvent).\n"
                  + " Expected:\n" + _infoAppEvent + "\n"
                  + " Found:\n" + _existingAppEvent);
        }
        // Attendance expects nineteen columns, the six leading ones followed by the columns it
        // shares with Location, plus two indexes.
        final HashMap<String, TableInfo.Column> _columnsAttendance = new HashMap<String, TableInfo.Column>(19);
        _columnsAttendance.put("purl", new TableInfo.Column("purl", "TEXT", false, 0, null, 1));
        _columnsAttendance.put("furl", new TableInfo.Column("furl", "TEXT", false, 0, null, 1));
        _columnsAttendance.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsAttendance.put("clientName", new TableInfo.Column("clientName", "TEXT", false, 0, null, 1));
        _columnsAttendance.put("tz", new TableInfo.Column("tz", "TEXT", false, 0, null, 1));
        _columnsAttendance.put("afterShift", new TableInfo.Column("afterShift", "INTEGER", true, 0, null, 1));
        // id sits seventh among the columns but is the sole key part, so its key position is 1;
        // position follows the key clause, not the column order.
        _columnsAttendance.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAttendance.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsAttendance.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsAttendance.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsAttendance.put("ac", new TableInfo.Column("ac", "REAL", true, 0, null, 1));
        _columnsAttendance.put("eti", new TableInfo.Column("eti", "INTEGER", true, 0, null, 1));
        _columnsAttendance.put("spd", new TableInfo.Column("spd", "REAL", true, 0, null, 1));
        _columnsAttendance.put("br", new TableInfo.Column("br", "REAL", true, 0, null, 1));
        _columnsAttendance.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsAttendance.put("src", new TableInfo.Column("src", "INTEGER", true, 0, null, 1));
        _columnsAttendance.put("elapsedRealTime", new TableInfo.Column("elapsedRealTime", "INTEGER", true, 0, null, 1));
        _columnsAttendance.put("elapsedRealTimeAge", new TableInfo.Column("elapsedRealTimeAge", "INTEGER", true, 0, null, 1));
        _columnsAttendance.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendance = new HashSet<TableInfo.Index>(2);
        _indicesAttendance.add(new TableInfo.Index("index_Attendance_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesAttendance.add(new TableInfo.Index("index_Attendance_ts", false, Arrays.asList("ts"), Arrays.asList("ASC")));
        final TableInfo _infoAttendance = new TableInfo("Attendance", _columnsAttendance, _foreignKeysAttendance, _indicesAttendance);
        final TableInfo _existingAttendance = TableInfo.read(_db, "Attendance");
        if (! _infoAttendance.equals(_existingAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "Attendance(fenbevia.co.in.sensephone.model.Attendance).\n"
                  + " Expected:\n" + _infoAttendance + "\n"
                  + " Found:\n" + _existingAttendance);
        }
        // SKU expects fifteen columns and an empty index set.
        final HashMap<String, TableInfo.Column> _columnsSKU = new HashMap<String, TableInfo.Column>(15);
        _columnsSKU.put("skuID", new TableInfo.Column("skuID", "TEXT", true, 1, null, 1));
        _columnsSKU.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
        _columnsSKU.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsSKU.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsSKU.put("listPrice", new TableInfo.Column("listPrice", "REAL", true, 0, null, 1));
        _columnsSKU.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, 1));
        _columnsSKU.put("internalSku", new TableInfo.Column("internalSku", "TEXT", false, 0, null, 1));
        _columnsSKU.put("gst", new TableInfo.Column("gst", "REAL", true, 0, null, 1));
        _columnsSKU.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, 1));
        _columnsSKU.put("skuImage1", new TableInfo.Column("skuImage1", "TEXT", false, 0, null, 1));
        _columnsSKU.put("skuImage2", new TableInfo.Column("skuImage2", "TEXT", false, 0, null, 1));
        _columnsSKU.put("skuImage3", new TableInfo.Column("skuImage3", "TEXT", false, 0, null, 1));
        _columnsSKU.put("showGstRate", new TableInfo.Column("showGstRate", "INTEGER", true, 0, null, 1));
        _columnsSKU.put("showDiscAmt", new TableInfo.Column("showDiscAmt", "INTEGER", true, 0, null, 1));
        // discountV2 is nullable REAL, the one optional number in this table.
        _columnsSKU.put("discountV2", new TableInfo.Column("discountV2", "REAL", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSKU = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSKU = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSKU = new TableInfo("SKU", _columnsSKU, _foreignKeysSKU, _indicesSKU);
        final TableInfo _existingSKU = TableInfo.read(_db, "SKU");
        if (! _infoSKU.equals(_existingSKU)) {
          return new RoomOpenHelper.ValidationResult(false, "SKU(fenbevia.co.in.sensephone.model.SKU).\n"
                  + " Expected:\n" + _infoSKU + "\n"
                  + " Found:\n" + _existingSKU);
        }
        // Task expects forty columns, the same count used as the capacity hint, and three indexes.
        final HashMap<String, TableInfo.Column> _columnsTask = new HashMap<String, TableInfo.Column>(40);
        _columnsTask.put("taskID", new TableInfo.Column("taskID", "TEXT", true, 1, null, 1));
        _columnsTask.put("belraRaVisitID", new TableInfo.Column("belraRaVisitID", "TEXT", false, 0, null, 1));
        _columnsTask.put("taskDescription", new TableInfo.Column("taskDescription", "TEXT", false, 0, null, 1));
        _columnsTask.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, 1));
        _columnsTask.put("formIDList", new TableInfo.Column("formIDList", "TEXT", false, 0, null, 1));
        _columnsTask.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTask.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTask.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 0, null, 1));
        _columnsTask.put("origLat", new TableInfo.Column("origLat", "REAL", true, 0, null, 1));
        _columnsTask.put("origLon", new TableInfo.Column("origLon", "REAL", true, 0, null, 1));
        _columnsTask.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTask.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTask.put("finishLat", new TableInfo.Column("finishLat", "REAL", true, 0, null, 1));
        _columnsTask.put("finishLon", new TableInfo.Column("finishLon", "REAL", true, 0, null, 1));
        _columnsTask.put("exitTime", new TableInfo.Column("exitTime", "INTEGER", true, 0, null, 1));
        _columnsTask.put("rescheduleFromTaskID", new TableInfo.Column("rescheduleFromTaskID", "TEXT", false, 0, null, 1));
        _columnsTask.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsTask.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsTask.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsTask.put("holdOrRescheduleComment", new TableInfo.Column("holdOrRescheduleComment", "TEXT", false, 0, null, 1));
        _columnsTask.put("holdOrReschedule", new TableInfo.Column("holdOrReschedule", "INTEGER", true, 0, null, 1));
        _columnsTask.put("adminAssigned", new TableInfo.Column("adminAssigned", "INTEGER", true, 0, null, 1));
        _columnsTask.put("timeCheckedIn", new TableInfo.Column("timeCheckedIn", "INTEGER", true, 0, null, 1));
        _columnsTask.put("timeCheckedOut", new TableInfo.Column("timeCheckedOut", "INTEGER", true, 0, null, 1));
        _columnsTask.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsTask.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsTask.put("eta", new TableInfo.Column("eta", "INTEGER", true, 0, null, 1));
        _columnsTask.put("rted", new TableInfo.Column("rted", "REAL", true, 0, null, 1));
        _columnsTask.put("rtsd", new TableInfo.Column("rtsd", "REAL", true, 0, null, 1));
        _columnsTask.put("repeatingJobID", new TableInfo.Column("repeatingJobID", "TEXT", false, 0, null, 1));
        // rwd is the only Task INTEGER allowed to be null.
        _columnsTask.put("rwd", new TableInfo.Column("rwd", "INTEGER", false, 0, null, 1));
        _columnsTask.put("taskAddress", new TableInfo.Column("taskAddress", "TEXT", false, 0, null, 1));
        _columnsTask.put("otpVerified", new TableInfo.Column("otpVerified", "INTEGER", true, 0, null, 1));
        _columnsTask.put("otp", new TableInfo.Column("otp", "INTEGER", true, 0, null, 1));
        _columnsTask.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, 1));
        _columnsTask.put("customEntityID", new TableInfo.Column("customEntityID", "TEXT", false, 0, null, 1));
        _columnsTask.put("stageOptionValue", new TableInfo.Column("stageOptionValue", "TEXT", false, 0, null, 1));
        _columnsTask.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        // createdTS must keep its capital TS. The column keys are compared as strings, so a change
        // in case here or in the CREATE breaks validation.
        _columnsTask.put("createdTS", new TableInfo.Column("createdTS", "INTEGER", true, 0, null, 1));
        _columnsTask.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTask = new HashSet<TableInfo.Index>(3);
        _indicesTask.add(new TableInfo.Index("index_Task_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesTask.add(new TableInfo.Index("index_Task_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        _indicesTask.add(new TableInfo.Index("index_Task_timeCheckedIn", false, Arrays.asList("timeCheckedIn"), Arrays.asList("ASC")));
        final TableInfo _infoTask = new TableInfo("Task", _columnsTask, _foreignKeysTask, _indicesTask);
        final TableInfo _existingTask = TableInfo.read(_db, "Task");
        if (! _infoTask.equals(_existingTask)) {
          return new RoomOpenHelper.ValidationResult(false, "Task(fenbevia.co.in.sensephone.model.Task).\n"
                  + " Expected:\n" + _infoTask + "\n"
                  + " Found:\n" + _existingTask);
        }
        // Photo expects thirteen columns and indexes on synced and date.
        final HashMap<String, TableInfo.Column> _columnsPhoto = new HashMap<String, TableInfo.Column>(13);
        _columnsPhoto.put("photoID", new TableInfo.Column("photoID", "TEXT", true, 1, null, 1));
        _columnsPhoto.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsPhoto.put("photoURL", new TableInfo.Column("photoURL", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("photoPath", new TableInfo.Column("photoPath", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("photoAddress", new TableInfo.Column("photoAddress", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsPhoto.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsPhoto.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsPhoto.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsPhoto.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPhoto = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPhoto = new HashSet<TableInfo.Index>(2);
        _indicesPhoto.add(new TableInfo.Index("index_Photo_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesPhoto.add(new TableInfo.Index("index_Photo_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoPhoto = new TableInfo("Photo", _columnsPhoto, _foreignKeysPhoto, _indicesPhoto);
        final TableInfo _existingPhoto = TableInfo.read(_db, "Photo");
        if (! _infoPhoto.equals(_existingPhoto)) {
          return new RoomOpenHelper.ValidationResult(false, "Photo(fenbevia.co.in.sensephone.model.Photo).\n"
                  + " Expected:\n" + _infoPhoto + "\n"
                  + " Found:\n" + _existingPhoto);
        }
        // TTT expects twenty-one columns and one index, on taskID.
        final HashMap<String, TableInfo.Column> _columnsTTT = new HashMap<String, TableInfo.Column>(21);
        _columnsTTT.put("TTTID", new TableInfo.Column("TTTID", "TEXT", true, 1, null, 1));
        _columnsTTT.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, 1));
        _columnsTTT.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTTT.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        // employeeID is nullable in TTT, even though Task and AutoAttendance declare it NOT NULL.
        _columnsTTT.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", false, 0, null, 1));
        _columnsTTT.put("origDestLat", new TableInfo.Column("origDestLat", "REAL", true, 0, null, 1));
        _columnsTTT.put("origDestLon", new TableInfo.Column("origDestLon", "REAL", true, 0, null, 1));
        _columnsTTT.put("origPolyline", new TableInfo.Column("origPolyline", "TEXT", false, 0, null, 1));
        _columnsTTT.put("srcLat", new TableInfo.Column("srcLat", "REAL", true, 0, null, 1));
        _columnsTTT.put("srcLon", new TableInfo.Column("srcLon", "REAL", true, 0, null, 1));
        _columnsTTT.put("destLat", new TableInfo.Column("destLat", "REAL", true, 0, null, 1));
        _columnsTTT.put("destLon", new TableInfo.Column("destLon", "REAL", true, 0, null, 1));
        _columnsTTT.put("polyline", new TableInfo.Column("polyline", "TEXT", false, 0, null, 1));
        _columnsTTT.put("origDestAddress", new TableInfo.Column("origDestAddress", "TEXT", false, 0, null, 1));
        _columnsTTT.put("srcAddress", new TableInfo.Column("srcAddress", "TEXT", false, 0, null, 1));
        _columnsTTT.put("destAddress", new TableInfo.Column("destAddress", "TEXT", false, 0, null, 1));
        _columnsTTT.put("origTravelTime", new TableInfo.Column("origTravelTime", "REAL", true, 0, null, 1));
        _columnsTTT.put("travelTime", new TableInfo.Column("travelTime", "REAL", true, 0, null, 1));
        _columnsTTT.put("origDistance", new TableInfo.Column("origDistance", "REAL", true, 0, null, 1));
        _columnsTTT.put("distance", new TableInfo.Column("distance", "REAL", true, 0, null, 1));
        _columnsTTT.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTTT = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTTT = new HashSet<TableInfo.Index>(1);
        _indicesTTT.add(new TableInfo.Index("index_TTT_taskID", false, Arrays.asList("taskID"), Arrays.asList("ASC")));
        final TableInfo _infoTTT = new TableInfo("TTT", _columnsTTT, _foreignKeysTTT, _indicesTTT);
        final TableInfo _existingTTT = TableInfo.read(_db, "TTT");
        if (! _infoTTT.equals(_existingTTT)) {
          return new RoomOpenHelper.ValidationResult(false, "TTT(fenbevia.co.in.sensephone.model.TTT).\n"
                  + " Expected:\n" + _infoTTT + "\n"
                  + " Found:\n" + _existingTTT);
        }
        // AutoAttendance expects fourteen columns and indexes on synced and date.
        final HashMap<String, TableInfo.Column> _columnsAutoAttendance = new HashMap<String, TableInfo.Column>(14);
        _columnsAutoAttendance.put("autoAttendanceID", new TableInfo.Column("autoAttendanceID", "TEXT", true, 1, null, 1));
        _columnsAutoAttendance.put("taskDescription", new TableInfo.Column("taskDescription", "TEXT", false, 0, null, 1));
        _columnsAutoAttendance.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 0, null, 1));
        _columnsAutoAttendance.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsAutoAttendance.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsAutoAttendance.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsAutoAttendance.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsAutoAttendance.put("timeCheckedIn", new TableInfo.Column("timeCheckedIn", "INTEGER", true, 0, null, 1));
        _columnsAutoAttendance.put("timeCheckedOut", new TableInfo.Column("timeCheckedOut", "INTEGER", true, 0, null, 1));
        _columnsAutoAttendance.put("taskAddress", new TableInfo.Column("taskAddress", "TEXT", false, 0, null, 1));
        _columnsAutoAttendance.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAutoAttendance.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsAutoAttendance.put("createdTS", new TableInfo.Column("createdTS", "INTEGER", true, 0, null, 1));
        _columnsAutoAttendance.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAutoAttendance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAutoAttendance = new HashSet<TableInfo.Index>(2);
        _indicesAutoAttendance.add(new TableInfo.Index("index_AutoAttendance_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesAutoAttendance.add(new TableInfo.Index("index_AutoAttendance_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoAutoAttendance = new TableInfo("AutoAttendance", _columnsAutoAttendance, _foreignKeysAutoAttendance, _indicesAutoAttendance);
        final TableInfo _existingAutoAttendance = TableInfo.read(_db, "AutoAttendance");
        if (! _infoAutoAttendance.equals(_existingAutoAttendance)) {
          return new RoomOpenHelper.ValidationResult(false, "AutoAttendance(fenbevia.co.in.sensephone.model.AutoAttendance).\n"
                  + " Expected:\n" + _infoAutoAttendance + "\n"
                  + " Found:\n" + _existingAutoAttendance);
        }
        // ActivityTransition expects nine columns, with time and type as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsActivityTransition = new HashMap<String, TableInfo.Column>(9);
        _columnsActivityTransition.put("activityTransitionID", new TableInfo.Column("activityTransitionID", "TEXT", true, 1, null, 1));
        _columnsActivityTransition.put("tt", new TableInfo.Column("tt", "INTEGER", true, 0, null, 1));
        _columnsActivityTransition.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, 1));
        _columnsActivityTransition.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
        _columnsActivityTransition.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsActivityTransition.put("uptime", new TableInfo.Column("uptime", "INTEGER", true, 0, null, 1));
        _columnsActivityTransition.put("elapsedRealTime", new TableInfo.Column("elapsedRealTime", "INTEGER", true, 0, null, 1));
        _columnsActivityTransition.put("eventElapsedRealTime", new TableInfo.Column("eventElapsedRealTime", "INTEGER", true, 0, null, 1));
        _columnsActivityTransition.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysActivityTransition = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesActivityTransition = new HashSet<TableInfo.Index>(2);
        _indicesActivityTransition.add(new TableInfo.Index("index_ActivityTransition_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesActivityTransition.add(new TableInfo.Index("index_ActivityTransition_timestamp", false, Arrays.asList("timestamp"), Arrays.asList("ASC")));
        final TableInfo _infoActivityTransition = new TableInfo("ActivityTransition", _columnsActivityTransition, _foreignKeysActivityTransition, _indicesActivityTransition);
        final TableInfo _existingActivityTransition = TableInfo.read(_db, "ActivityTransition");
        if (! _infoActivityTransition.equals(_existingActivityTransition)) {
          return new RoomOpenHelper.ValidationResult(false, "ActivityTransition(fenbevia.co.in.sensephone.model.ActivityTransition).\n"
                  + " Expected:\n" + _infoActivityTransition + "\n"
                  + " Found:\n" + _existingActivityTransition);
        }
        // CsaFormData expects nine columns and an empty index set.
        final HashMap<String, TableInfo.Column> _columnsCsaFormData = new HashMap<String, TableInfo.Column>(9);
        _columnsCsaFormData.put("formID", new TableInfo.Column("formID", "TEXT", true, 1, null, 1));
        _columnsCsaFormData.put("formType", new TableInfo.Column("formType", "TEXT", false, 0, null, 1));
        _columnsCsaFormData.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsCsaFormData.put("riskType", new TableInfo.Column("riskType", "INTEGER", true, 0, null, 1));
        _columnsCsaFormData.put("ansOne", new TableInfo.Column("ansOne", "INTEGER", true, 0, null, 1));
        _columnsCsaFormData.put("ansTwo", new TableInfo.Column("ansTwo", "INTEGER", true, 0, null, 1));
        _columnsCsaFormData.put("ansThree", new TableInfo.Column("ansThree", "INTEGER", true, 0, null, 1));
        _columnsCsaFormData.put("ansFour", new TableInfo.Column("ansFour", "INTEGER", true, 0, null, 1));
        _columnsCsaFormData.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCsaFormData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCsaFormData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCsaFormData = new TableInfo("CsaFormData", _columnsCsaFormData, _foreignKeysCsaFormData, _indicesCsaFormData);
        final TableInfo _existingCsaFormData = TableInfo.read(_db, "CsaFormData");
        if (! _infoCsaFormData.equals(_existingCsaFormData)) {
          return new RoomOpenHelper.ValidationResult(false, "CsaFormData(fenbevia.co.in.sensephone.model.CsaFormData).\n"
                  + " Expected:\n" + _infoCsaFormData + "\n"
                  + " Found:\n" + _existingCsaFormData);
        }
        // LocationStatistics expects four columns and no index.
        final HashMap<String, TableInfo.Column> _columnsLocationStatistics = new HashMap<String, TableInfo.Column>(4);
        // timestamp is an INTEGER with key position 1, so the key here is numeric rather than
        // text.
        _columnsLocationStatistics.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, 1));
        _columnsLocationStatistics.put("meanAccuracy", new TableInfo.Column("meanAccuracy", "REAL", true, 0, null, 1));
        _columnsLocationStatistics.put("stdDevAccuracy", new TableInfo.Column("stdDevAccuracy", "REAL", true, 0, null, 1));
        _columnsLocationStatistics.put("actualDistance", new TableInfo.Column("actualDistance", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocationStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocationStatistics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocationStatistics = new TableInfo("LocationStatistics", _columnsLocationStatistics, _foreignKeysLocationStatistics, _indicesLocationStatistics);
        final TableInfo _existingLocationStatistics = TableInfo.read(_db, "LocationStatistics");
        if (! _infoLocationStatistics.equals(_existingLocationStatistics)) {
          return new RoomOpenHelper.ValidationResult(false, "LocationStatistics(fenbevia.co.in.sensephone.model.LocationStatistics).\n"
                  + " Expected:\n" + _infoLocationStatistics + "\n"
                  + " Found:\n" + _existingLocationStatistics);
        }
        // OdoReading expects eight columns, with attendanceId, taskId and photoId nullable.
        final HashMap<String, TableInfo.Column> _columnsOdoReading = new HashMap<String, TableInfo.Column>(8);
        _columnsOdoReading.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOdoReading.put("initialReading", new TableInfo.Column("initialReading", "INTEGER", true, 0, null, 1));
        _columnsOdoReading.put("userConfirmedReading", new TableInfo.Column("userConfirmedReading", "INTEGER", true, 0, null, 1));
        _columnsOdoReading.put("attendanceId", new TableInfo.Column("attendanceId", "TEXT", false, 0, null, 1));
        _columnsOdoReading.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsOdoReading.put("photoId", new TableInfo.Column("photoId", "TEXT", false, 0, null, 1));
        _columnsOdoReading.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsOdoReading.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOdoReading = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOdoReading = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOdoReading = new TableInfo("OdoReading", _columnsOdoReading, _foreignKeysOdoReading, _indicesOdoReading);
        final TableInfo _existingOdoReading = TableInfo.read(_db, "OdoReading");
        if (! _infoOdoReading.equals(_existingOdoReading)) {
          return new RoomOpenHelper.ValidationResult(false, "OdoReading(fenbevia.co.in.sensephone.model.OdoReading).\n"
                  + " Expected:\n" + _infoOdoReading + "\n"
                  + " Found:\n" + _existingOdoReading);
        }
        // LastLocation expects ten columns and no index, unlike Location with its thirteen columns
        // and two indexes.
        final HashMap<String, TableInfo.Column> _columnsLastLocation = new HashMap<String, TableInfo.Column>(10);
        _columnsLastLocation.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsLastLocation.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsLastLocation.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsLastLocation.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsLastLocation.put("ac", new TableInfo.Column("ac", "REAL", true, 0, null, 1));
        _columnsLastLocation.put("eti", new TableInfo.Column("eti", "INTEGER", true, 0, null, 1));
        _columnsLastLocation.put("spd", new TableInfo.Column("spd", "REAL", true, 0, null, 1));
        _columnsLastLocation.put("br", new TableInfo.Column("br", "REAL", true, 0, null, 1));
        _columnsLastLocation.put("age", new TableInfo.Column("age", "INTEGER", true, 0, null, 1));
        _columnsLastLocation.put("src", new TableInfo.Column("src", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLastLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLastLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLastLocation = new TableInfo("LastLocation", _columnsLastLocation, _foreignKeysLastLocation, _indicesLastLocation);
        final TableInfo _existingLastLocation = TableInfo.read(_db, "LastLocation");
        if (! _infoLastLocation.equals(_existingLastLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "LastLocation(fenbevia.co.in.sensephone.model.LastLocation).\n"
                  + " Expected:\n" + _infoLastLocation + "\n"
                  + " Found:\n" + _existingLastLocation);
        }
        // The expected table name is Order, unquoted here because it is only a Java string handed
        // to TableInfo.
        final HashMap<String, TableInfo.Column> _columnsOrder = new HashMap<String, TableInfo.Column>(15);
        _columnsOrder.put("orderID", new TableInfo.Column("orderID", "TEXT", true, 1, null, 1));
        _columnsOrder.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, 1));
        _columnsOrder.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsOrder.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsOrder.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsOrder.put("processingDate", new TableInfo.Column("processingDate", "TEXT", false, 0, null, 1));
        _columnsOrder.put("value", new TableInfo.Column("value", "REAL", true, 0, null, 1));
        _columnsOrder.put("taxValue", new TableInfo.Column("taxValue", "REAL", true, 0, null, 1));
        _columnsOrder.put("paymentCollected", new TableInfo.Column("paymentCollected", "REAL", true, 0, null, 1));
        _columnsOrder.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsOrder.put("otpVerified", new TableInfo.Column("otpVerified", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("createdTS", new TableInfo.Column("createdTS", "INTEGER", true, 0, null, 1));
        _columnsOrder.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrder = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrder = new HashSet<TableInfo.Index>(2);
        _indicesOrder.add(new TableInfo.Index("index_Order_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        // index_order_id is listed on orderID because the CREATE makes it; the comparison sees two
        // indexes for this table.
        _indicesOrder.add(new TableInfo.Index("index_order_id", false, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoOrder = new TableInfo("Order", _columnsOrder, _foreignKeysOrder, _indicesOrder);
        final TableInfo _existingOrder = TableInfo.read(_db, "Order");
        if (! _infoOrder.equals(_existingOrder)) {
          return new RoomOpenHelper.ValidationResult(false, "Order(fenbevia.co.in.sensephone.model.Order).\n"
                  + " Expected:\n" + _infoOrder + "\n"
                  + " Found:\n" + _existingOrder);
        }
        // OrderPayment expects four columns and the index on orderID.
        final HashMap<String, TableInfo.Column> _columnsOrderPayment = new HashMap<String, TableInfo.Column>(4);
        _columnsOrderPayment.put("orderPaymentID", new TableInfo.Column("orderPaymentID", "TEXT", true, 1, null, 1));
        _columnsOrderPayment.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, 1));
        _columnsOrderPayment.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsOrderPayment.put("paymentType", new TableInfo.Column("paymentType", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderPayment = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderPayment = new HashSet<TableInfo.Index>(1);
        _indicesOrderPayment.add(new TableInfo.Index("index_order_payment_order_id", false, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoOrderPayment = new TableInfo("OrderPayment", _columnsOrderPayment, _foreignKeysOrderPayment, _indicesOrderPayment);
        final TableInfo _existingOrderPayment = TableInfo.read(_db, "OrderPayment");
        if (! _infoOrderPayment.equals(_existingOrderPayment)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderPayment(fenbevia.co.in.sensephone.model.OrderPayment).\n"
                  + " Expected:\n" + _infoOrderPayment + "\n"
                  + " Found:\n" + _existingOrderPayment);
        }
        // Uses the same OrderRecepient spelling as the CREATE. The mismatch with "recipient" in
        // the index name must stay intact.
        final HashMap<String, TableInfo.Column> _columnsOrderRecepient = new HashMap<String, TableInfo.Column>(3);
        _columnsOrderRecepient.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOrderRecepient.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, 1));
        _columnsOrderRecepient.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderRecepient = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderRecepient = new HashSet<TableInfo.Index>(1);
        _indicesOrderRecepient.add(new TableInfo.Index("index_order_recipient_order_id", false, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoOrderRecepient = new TableInfo("OrderRecepient", _columnsOrderRecepient, _foreignKeysOrderRecepient, _indicesOrderRecepient);
        final TableInfo _existingOrderRecepient = TableInfo.read(_db, "OrderRecepient");
        if (! _infoOrderRecepient.equals(_existingOrderRecepient)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderRecepient(fenbevia.co.in.sensephone.model.OrderRecepient).\n"
                  + " Expected:\n" + _infoOrderRecepient + "\n"
                  + " Found:\n" + _existingOrderRecepient);
        }
        // OrderItem expects twelve columns and one index.
        final HashMap<String, TableInfo.Column> _columnsOrderItem = new HashMap<String, TableInfo.Column>(12);
        _columnsOrderItem.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsOrderItem.put("orderID", new TableInfo.Column("orderID", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("skuID", new TableInfo.Column("skuID", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("productDescription", new TableInfo.Column("productDescription", "TEXT", false, 0, null, 1));
        _columnsOrderItem.put("quantity", new TableInfo.Column("quantity", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("price", new TableInfo.Column("price", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("discount", new TableInfo.Column("discount", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("amount", new TableInfo.Column("amount", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("totalTaxAmount", new TableInfo.Column("totalTaxAmount", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("listPrice", new TableInfo.Column("listPrice", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("discountPercentage", new TableInfo.Column("discountPercentage", "REAL", true, 0, null, 1));
        _columnsOrderItem.put("discountAmount", new TableInfo.Column("discountAmount", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOrderItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOrderItem = new HashSet<TableInfo.Index>(1);
        _indicesOrderItem.add(new TableInfo.Index("index_order_item_order_id", false, Arrays.asList("orderID"), Arrays.asList("ASC")));
        final TableInfo _infoOrderItem = new TableInfo("OrderItem", _columnsOrderItem, _foreignKeysOrderItem, _indicesOrderItem);
        final TableInfo _existingOrderItem = TableInfo.read(_db, "OrderItem");
        if (! _infoOrderItem.equals(_existingOrderItem)) {
          return new RoomOpenHelper.ValidationResult(false, "OrderItem(fenbevia.co.in.sensephone.model.OrderItem).\n"
                  + " Expected:\n" + _infoOrderItem + "\n"
                  + " Found:\n" + _existingOrderItem);
        }
        // AppVersion expects three columns and an index on synced.
        final HashMap<String, TableInfo.Column> _columnsAppVersion = new HashMap<String, TableInfo.Column>(3);
        // The key column version has REAL affinity, and its key position is 1.
        _columnsAppVersion.put("version", new TableInfo.Column("version", "REAL", true, 1, null, 1));
        _columnsAppVersion.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, null, 1));
        _columnsAppVersion.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppVersion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppVersion = new HashSet<TableInfo.Index>(1);
        _indicesAppVersion.add(new TableInfo.Index("index_AppVersion_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoAppVersion = new TableInfo("AppVersion", _columnsAppVersion, _foreignKeysAppVersion, _indicesAppVersion);
        final TableInfo _existingAppVersion = TableInfo.read(_db, "AppVersion");
        if (! _infoAppVersion.equals(_existingAppVersion)) {
          return new RoomOpenHelper.ValidationResult(false, "AppVersion(fenbevia.co.in.sensephone.model.AppVersion).\n"
                  + " Expected:\n" + _infoAppVersion + "\n"
                  + " Found:\n" + _existingAppVersion);
        }
        // DynamicFormMetaData expects four columns; isQuizMode is the only NOT NULL one besides
        // the key.
        final HashMap<String, TableInfo.Column> _columnsDynamicFormMetaData = new HashMap<String, TableInfo.Column>(4);
        _columnsDynamicFormMetaData.put("formTemplateID", new TableInfo.Column("formTemplateID", "TEXT", true, 1, null, 1));
        _columnsDynamicFormMetaData.put("formDescription", new TableInfo.Column("formDescription", "TEXT", false, 0, null, 1));
        _columnsDynamicFormMetaData.put("formTitle", new TableInfo.Column("formTitle", "TEXT", false, 0, null, 1));
        _columnsDynamicFormMetaData.put("isQuizMode", new TableInfo.Column("isQuizMode", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicFormMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicFormMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicFormMetaData = new TableInfo("DynamicFormMetaData", _columnsDynamicFormMetaData, _foreignKeysDynamicFormMetaData, _indicesDynamicFormMetaData);
        final TableInfo _existingDynamicFormMetaData = TableInfo.read(_db, "DynamicFormMetaData");
        if (! _infoDynamicFormMetaData.equals(_existingDynamicFormMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicFormMetaData(fenbevia.co.in.sensephone.formsV2.models.DynamicFormMetaData).\n"
                  + " Expected:\n" + _infoDynamicFormMetaData + "\n"
                  + " Found:\n" + _existingDynamicFormMetaData);
        }
        // Section metadata expects six columns with seqNumber nullable.
        final HashMap<String, TableInfo.Column> _columnsDynamicFormSectionMetaData = new HashMap<String, TableInfo.Column>(6);
        _columnsDynamicFormSectionMetaData.put("formSectionID", new TableInfo.Column("formSectionID", "TEXT", true, 1, null, 1));
        _columnsDynamicFormSectionMetaData.put("formTemplateID", new TableInfo.Column("formTemplateID", "TEXT", false, 0, null, 1));
        _columnsDynamicFormSectionMetaData.put("sectionDescription", new TableInfo.Column("sectionDescription", "TEXT", false, 0, null, 1));
        _columnsDynamicFormSectionMetaData.put("sectionTitle", new TableInfo.Column("sectionTitle", "TEXT", false, 0, null, 1));
        _columnsDynamicFormSectionMetaData.put("seqNumber", new TableInfo.Column("seqNumber", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormSectionMetaData.put("nextSection", new TableInfo.Column("nextSection", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicFormSectionMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicFormSectionMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicFormSectionMetaData = new TableInfo("DynamicFormSectionMetaData", _columnsDynamicFormSectionMetaData, _foreignKeysDynamicFormSectionMetaData, _indicesDynamicFormSectionMetaData);
        final TableInfo _existingDynamicFormSectionMetaData = TableInfo.read(_db, "DynamicFormSectionMetaData");
        if (! _infoDynamicFormSectionMetaData.equals(_existingDynamicFormSectionMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicFormSectionMetaData(fenbevia.co.in.sensephone.formsV2.models.DynamicFormSectionMetaData).\n"
                  + " Expected:\n" + _infoDynamicFormSectionMetaData + "\n"
                  + " Found:\n" + _existingDynamicFormSectionMetaData);
        }
        // Option metadata expects five columns and a two-part key.
        final HashMap<String, TableInfo.Column> _columnsDynamicFormOptionMetaData = new HashMap<String, TableInfo.Column>(5);
        // Worked example of key positions. The CREATE declares PRIMARY KEY(optionValue,
        // questionID), so questionID gets 2 here and optionValue gets 1, even though questionID is
        // listed first among the columns.
        _columnsDynamicFormOptionMetaData.put("questionID", new TableInfo.Column("questionID", "TEXT", true, 2, null, 1));
        _columnsDynamicFormOptionMetaData.put("optionValue", new TableInfo.Column("optionValue", "TEXT", true, 1, null, 1));
        _columnsDynamicFormOptionMetaData.put("nextSection", new TableInfo.Column("nextSection", "TEXT", false, 0, null, 1));
        _columnsDynamicFormOptionMetaData.put("correct", new TableInfo.Column("correct", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormOptionMetaData.put("formTemplateID", new TableInfo.Column("formTemplateID", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicFormOptionMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicFormOptionMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicFormOptionMetaData = new TableInfo("DynamicFormOptionMetaData", _columnsDynamicFormOptionMetaData, _foreignKeysDynamicFormOptionMetaData, _indicesDynamicFormOptionMetaData);
        final TableInfo _existingDynamicFormOptionMetaData = TableInfo.read(_db, "DynamicFormOptionMetaData");
        if (! _infoDynamicFormOptionMetaData.equals(_existingDynamicFormOptionMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicFormOptionMetaData(fenbevia.co.in.sensephone.formsV2.models.DynamicFormOptionMetaData).\n"
                  + " Expected:\n" + _infoDynamicFormOptionMetaData + "\n"
                  + " Found:\n" + _existingDynamicFormOptionMetaData);
        }
        // Question metadata expects ten columns; four INTEGER columns are nullable and
        // primaryField is not.
        final HashMap<String, TableInfo.Column> _columnsDynamicFormQuestionMetaData = new HashMap<String, TableInfo.Column>(10);
        _columnsDynamicFormQuestionMetaData.put("questionID", new TableInfo.Column("questionID", "TEXT", true, 1, null, 1));
        _columnsDynamicFormQuestionMetaData.put("formSectionID", new TableInfo.Column("formSectionID", "TEXT", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("formTemplateID", new TableInfo.Column("formTemplateID", "TEXT", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("question", new TableInfo.Column("question", "TEXT", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("questionType", new TableInfo.Column("questionType", "TEXT", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("clientsInRange", new TableInfo.Column("clientsInRange", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("score", new TableInfo.Column("score", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormQuestionMetaData.put("primaryField", new TableInfo.Column("primaryField", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicFormQuestionMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicFormQuestionMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicFormQuestionMetaData = new TableInfo("DynamicFormQuestionMetaData", _columnsDynamicFormQuestionMetaData, _foreignKeysDynamicFormQuestionMetaData, _indicesDynamicFormQuestionMetaData);
        final TableInfo _existingDynamicFormQuestionMetaData = TableInfo.read(_db, "DynamicFormQuestionMetaData");
        if (! _infoDynamicFormQuestionMetaData.equals(_existingDynamicFormQuestionMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicFormQuestionMetaData(fenbevia.co.in.sensephone.formsV2.models.DynamicFormQuestionMetaData).\n"
                  + " Expected:\n" + _infoDynamicFormQuestionMetaData + "\n"
                  + " Found:\n" + _existingDynamicFormQuestionMetaData);
        }
        // DynamicFormScore expects five columns, with low and high nullable.
        final HashMap<String, TableInfo.Column> _columnsDynamicFormScore = new HashMap<String, TableInfo.Column>(5);
        _columnsDynamicFormScore.put("scoreID", new TableInfo.Column("scoreID", "TEXT", true, 1, null, 1));
        _columnsDynamicFormScore.put("formTemplateID", new TableInfo.Column("formTemplateID", "TEXT", false, 0, null, 1));
        _columnsDynamicFormScore.put("low", new TableInfo.Column("low", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormScore.put("high", new TableInfo.Column("high", "INTEGER", false, 0, null, 1));
        _columnsDynamicFormScore.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicFormScore = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicFormScore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicFormScore = new TableInfo("DynamicFormScore", _columnsDynamicFormScore, _foreignKeysDynamicFormScore, _indicesDynamicFormScore);
        final TableInfo _existingDynamicFormScore = TableInfo.read(_db, "DynamicFormScore");
        if (! _infoDynamicFormScore.equals(_existingDynamicFormScore)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicFormScore(fenbevia.co.in.sensephone.formsV2.models.DynamicFormScore).\n"
                  + " Expected:\n" + _infoDynamicFormScore + "\n"
                  + " Found:\n" + _existingDynamicFormScore);
        }
        // DynamicCompletedFormData expects sixteen columns and the two index_dynamic_cfd_ indexes.
        final HashMap<String, TableInfo.Column> _columnsDynamicCompletedFormData = new HashMap<String, TableInfo.Column>(16);
        _columnsDynamicCompletedFormData.put("completedFormID", new TableInfo.Column("completedFormID", "TEXT", true, 1, null, 1));
        _columnsDynamicCompletedFormData.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("formAddress", new TableInfo.Column("formAddress", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("formTemplateID", new TableInfo.Column("formTemplateID", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("formTitle", new TableInfo.Column("formTitle", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("formScore", new TableInfo.Column("formScore", "INTEGER", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("result", new TableInfo.Column("result", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormData.put("isDupPerformDone", new TableInfo.Column("isDupPerformDone", "INTEGER", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("isDuplicate", new TableInfo.Column("isDuplicate", "INTEGER", true, 0, null, 1));
        _columnsDynamicCompletedFormData.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicCompletedFormData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicCompletedFormData = new HashSet<TableInfo.Index>(2);
        _indicesDynamicCompletedFormData.add(new TableInfo.Index("index_dynamic_cfd_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesDynamicCompletedFormData.add(new TableInfo.Index("index_dynamic_cfd_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        final TableInfo _infoDynamicCompletedFormData = new TableInfo("DynamicCompletedFormData", _columnsDynamicCompletedFormData, _foreignKeysDynamicCompletedFormData, _indicesDynamicCompletedFormData);
        final TableInfo _existingDynamicCompletedFormData = TableInfo.read(_db, "DynamicCompletedFormData");
        if (! _infoDynamicCompletedFormData.equals(_existingDynamicCompletedFormData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicCompletedFormData(fenbevia.co.in.sensephone.formsV2.models.DynamicCompletedFormData).\n"
                  + " Expected:\n" + _infoDynamicCompletedFormData + "\n"
                  + " Found:\n" + _existingDynamicCompletedFormData);
        }
        // Every column of this table is part of its key.
        final HashMap<String, TableInfo.Column> _columnsDynamicCompletedFormOptionData = new HashMap<String, TableInfo.Column>(3);
        // Three-part key in clause order: optionValue is 1, questionID is 2 and completedFormID is
        // 3.
        _columnsDynamicCompletedFormOptionData.put("optionValue", new TableInfo.Column("optionValue", "TEXT", true, 1, null, 1));
        _columnsDynamicCompletedFormOptionData.put("questionID", new TableInfo.Column("questionID", "TEXT", true, 2, null, 1));
        _columnsDynamicCompletedFormOptionData.put("completedFormID", new TableInfo.Column("completedFormID", "TEXT", true, 3, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicCompletedFormOptionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicCompletedFormOptionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicCompletedFormOptionData = new TableInfo("DynamicCompletedFormOptionData", _columnsDynamicCompletedFormOptionData, _foreignKeysDynamicCompletedFormOptionData, _indicesDynamicCompletedFormOptionData);
        final TableInfo _existingDynamicCompletedFormOptionData = TableInfo.read(_db, "DynamicCompletedFormOptionData");
        if (! _infoDynamicCompletedFormOptionData.equals(_existingDynamicCompletedFormOptionData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicCompletedFormOptionData(fenbevia.co.in.sensephone.formsV2.models.DynamicCompletedFormOptionData).\n"
                  + " Expected:\n" + _infoDynamicCompletedFormOptionData + "\n"
                  + " Found:\n" + _existingDynamicCompletedFormOptionData);
        }
        // The key is two-part, questionID then completedFormID, and questionValue is nullable.
        final HashMap<String, TableInfo.Column> _columnsDynamicCompletedFormQuestionData = new HashMap<String, TableInfo.Column>(3);
        _columnsDynamicCompletedFormQuestionData.put("questionID", new TableInfo.Column("questionID", "TEXT", true, 1, null, 1));
        _columnsDynamicCompletedFormQuestionData.put("completedFormID", new TableInfo.Column("completedFormID", "TEXT", true, 2, null, 1));
        _columnsDynamicCompletedFormQuestionData.put("questionValue", new TableInfo.Column("questionValue", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicCompletedFormQuestionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicCompletedFormQuestionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicCompletedFormQuestionData = new TableInfo("DynamicCompletedFormQuestionData", _columnsDynamicCompletedFormQuestionData, _foreignKeysDynamicCompletedFormQuestionData, _indicesDynamicCompletedFormQuestionData);
        final TableInfo _existingDynamicCompletedFormQuestionData = TableInfo.read(_db, "DynamicCompletedFormQuestionData");
        if (! _infoDynamicCompletedFormQuestionData.equals(_existingDynamicCompletedFormQuestionData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicCompletedFormQuestionData(fenbevia.co.in.sensephone.formsV2.models.DynamicCompletedFormQuestionData).\n"
                  + " Expected:\n" + _infoDynamicCompletedFormQuestionData + "\n"
                  + " Found:\n" + _existingDynamicCompletedFormQuestionData);
        }
        // Files data expects nine columns and no index.
        final HashMap<String, TableInfo.Column> _columnsDynamicCompletedFormFilesData = new HashMap<String, TableInfo.Column>(9);
        _columnsDynamicCompletedFormFilesData.put("fileID", new TableInfo.Column("fileID", "TEXT", true, 1, null, 1));
        // completedFormID is key position 2 after fileID, matching PRIMARY KEY(fileID,
        // completedFormID).
        _columnsDynamicCompletedFormFilesData.put("completedFormID", new TableInfo.Column("completedFormID", "TEXT", true, 2, null, 1));
        _columnsDynamicCompletedFormFilesData.put("questionID", new TableInfo.Column("questionID", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormFilesData.put("fileExt", new TableInfo.Column("fileExt", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormFilesData.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormFilesData.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormFilesData.put("fileURL", new TableInfo.Column("fileURL", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormFilesData.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsDynamicCompletedFormFilesData.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDynamicCompletedFormFilesData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDynamicCompletedFormFilesData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDynamicCompletedFormFilesData = new TableInfo("DynamicCompletedFormFilesData", _columnsDynamicCompletedFormFilesData, _foreignKeysDynamicCompletedFormFilesData, _indicesDynamicCompletedFormFilesData);
        final TableInfo _existingDynamicCompletedFormFilesData = TableInfo.read(_db, "DynamicCompletedFormFilesData");
        if (! _infoDynamicCompletedFormFilesData.equals(_existingDynamicCompletedFormFilesData)) {
          return new RoomOpenHelper.ValidationResult(false, "DynamicCompletedFormFilesData(fenbevia.co.in.sensephone.formsV2.models.DynamicCompletedFormFilesData).\n"
                  + " Expected:\n" + _infoDynamicCompletedFormFilesData + "\n"
                  + " Found:\n" + _existingDynamicCompletedFormFilesData);
        }
        // OdoReadingV2 expects twenty-eight columns and the index_odo_synced index.
        final HashMap<String, TableInfo.Column> _columnsOdoReadingV2 = new HashMap<String, TableInfo.Column>(28);
        _columnsOdoReadingV2.put("odoReadingID", new TableInfo.Column("odoReadingID", "TEXT", true, 1, null, 1));
        _columnsOdoReadingV2.put("skip", new TableInfo.Column("skip", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("skipReason", new TableInfo.Column("skipReason", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("expenseRate", new TableInfo.Column("expenseRate", "REAL", true, 0, null, 1));
        _columnsOdoReadingV2.put("inReading", new TableInfo.Column("inReading", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("inPhotoID", new TableInfo.Column("inPhotoID", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("inTimestamp", new TableInfo.Column("inTimestamp", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("inAttendanceID", new TableInfo.Column("inAttendanceID", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("inLat", new TableInfo.Column("inLat", "REAL", true, 0, null, 1));
        _columnsOdoReadingV2.put("inLon", new TableInfo.Column("inLon", "REAL", true, 0, null, 1));
        _columnsOdoReadingV2.put("outReading", new TableInfo.Column("outReading", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("outPhotoID", new TableInfo.Column("outPhotoID", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("outTimestamp", new TableInfo.Column("outTimestamp", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("outAttendanceID", new TableInfo.Column("outAttendanceID", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("outLat", new TableInfo.Column("outLat", "REAL", true, 0, null, 1));
        _columnsOdoReadingV2.put("outLon", new TableInfo.Column("outLon", "REAL", true, 0, null, 1));
        _columnsOdoReadingV2.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("modeOfTransport", new TableInfo.Column("modeOfTransport", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("inOcrReading", new TableInfo.Column("inOcrReading", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("inOcrReadingConfidence", new TableInfo.Column("inOcrReadingConfidence", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("outOcrReading", new TableInfo.Column("outOcrReading", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("outOcrReadingConfidence", new TableInfo.Column("outOcrReadingConfidence", "TEXT", false, 0, null, 1));
        _columnsOdoReadingV2.put("inInternetConnected", new TableInfo.Column("inInternetConnected", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("outInternetConnected", new TableInfo.Column("outInternetConnected", "INTEGER", true, 0, null, 1));
        _columnsOdoReadingV2.put("isOdometerOcrEnabled", new TableInfo.Column("isOdometerOcrEnabled", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOdoReadingV2 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOdoReadingV2 = new HashSet<TableInfo.Index>(1);
        _indicesOdoReadingV2.add(new TableInfo.Index("index_odo_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoOdoReadingV2 = new TableInfo("OdoReadingV2", _columnsOdoReadingV2, _foreignKeysOdoReadingV2, _indicesOdoReadingV2);
        final TableInfo _existingOdoReadingV2 = TableInfo.read(_db, "OdoReadingV2");
        if (! _infoOdoReadingV2.equals(_existingOdoReadingV2)) {
          return new RoomOpenHelper.ValidationResult(false, "OdoReadingV2(fenbevia.co.in.sensephone.model.OdoReadingV2).\n"
                  + " Expected:\n" + _infoOdoReadingV2 + "\n"
                  + " Found:\n" + _existingOdoReadingV2);
        }
        // CustomFieldsInput expects eight columns and the index_input_id index on id.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldsInput = new HashMap<String, TableInfo.Column>(8);
        _columnsCustomFieldsInput.put("customFieldID", new TableInfo.Column("customFieldID", "TEXT", true, 1, null, 1));
        _columnsCustomFieldsInput.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInput.put("fieldID", new TableInfo.Column("fieldID", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInput.put("fieldValue", new TableInfo.Column("fieldValue", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInput.put("fieldValue2", new TableInfo.Column("fieldValue2", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInput.put("fieldValue3", new TableInfo.Column("fieldValue3", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInput.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInput.put("isClientOrSiteAssignedByAdmin", new TableInfo.Column("isClientOrSiteAssignedByAdmin", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsInput = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldsInput = new HashSet<TableInfo.Index>(1);
        _indicesCustomFieldsInput.add(new TableInfo.Index("index_input_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoCustomFieldsInput = new TableInfo("CustomFieldsInput", _columnsCustomFieldsInput, _foreignKeysCustomFieldsInput, _indicesCustomFieldsInput);
        final TableInfo _existingCustomFieldsInput = TableInfo.read(_db, "CustomFieldsInput");
        if (! _infoCustomFieldsInput.equals(_existingCustomFieldsInput)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldsInput(fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput).\n"
                  + " Expected:\n" + _infoCustomFieldsInput + "\n"
                  + " Found:\n" + _existingCustomFieldsInput);
        }
        // CustomFieldsSelectedOptions expects four columns and two indexes.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldsSelectedOptions = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomFieldsSelectedOptions.put("customFieldID", new TableInfo.Column("customFieldID", "TEXT", true, 1, null, 1));
        _columnsCustomFieldsSelectedOptions.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedOptions.put("fieldID", new TableInfo.Column("fieldID", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedOptions.put("selectedOption", new TableInfo.Column("selectedOption", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsSelectedOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldsSelectedOptions = new HashSet<TableInfo.Index>(2);
        _indicesCustomFieldsSelectedOptions.add(new TableInfo.Index("index_option_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        // Composite index columns and orders are paired by position, id then fieldID, each ASC.
        // Reordering the list makes it a different index in the comparison.
        _indicesCustomFieldsSelectedOptions.add(new TableInfo.Index("index_CustomFieldsSelectedOptions_id_fieldId", false, Arrays.asList("id","fieldID"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoCustomFieldsSelectedOptions = new TableInfo("CustomFieldsSelectedOptions", _columnsCustomFieldsSelectedOptions, _foreignKeysCustomFieldsSelectedOptions, _indicesCustomFieldsSelectedOptions);
        final TableInfo _existingCustomFieldsSelectedOptions = TableInfo.read(_db, "CustomFieldsSelectedOptions");
        if (! _infoCustomFieldsSelectedOptions.equals(_existingCustomFieldsSelectedOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldsSelectedOptions(fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions).\n"
                  + " Expected:\n" + _infoCustomFieldsSelectedOptions + "\n"
                  + " Found:\n" + _existingCustomFieldsSelectedOptions);
        }
        // Advances expects sixteen columns and no index.
        final HashMap<String, TableInfo.Column> _columnsAdvances = new HashMap<String, TableInfo.Column>(16);
        _columnsAdvances.put("advanceSummaryID", new TableInfo.Column("advanceSummaryID", "TEXT", true, 1, null, 1));
        _columnsAdvances.put("fromDate", new TableInfo.Column("fromDate", "TEXT", false, 0, null, 1));
        _columnsAdvances.put("toDate", new TableInfo.Column("toDate", "TEXT", false, 0, null, 1));
        _columnsAdvances.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAdvances.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("lastApprovedAmount", new TableInfo.Column("lastApprovedAmount", "REAL", true, 0, null, 1));
        _columnsAdvances.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsAdvances.put("rejectReason", new TableInfo.Column("rejectReason", "TEXT", false, 0, null, 1));
        _columnsAdvances.put("adminName", new TableInfo.Column("adminName", "TEXT", false, 0, null, 1));
        _columnsAdvances.put("newApprovalModel", new TableInfo.Column("newApprovalModel", "INTEGER", true, 0, null, 1));
        _columnsAdvances.put("totalRequestedAmount", new TableInfo.Column("totalRequestedAmount", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvances = new TableInfo("Advances", _columnsAdvances, _foreignKeysAdvances, _indicesAdvances);
        final TableInfo _existingAdvances = TableInfo.read(_db, "Advances");
        if (! _infoAdvances.equals(_existingAdvances)) {
          return new RoomOpenHelper.ValidationResult(false, "Advances(fenbevia.co.in.sensephone.model.expenses.Advances).\n"
                  + " Expected:\n" + _infoAdvances + "\n"
                  + " Found:\n" + _existingAdvances);
        }
        // AdvanceExpenseDetails expects seven columns and no index.
        final HashMap<String, TableInfo.Column> _columnsAdvanceExpenseDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsAdvanceExpenseDetails.put("advanceExpenseID", new TableInfo.Column("advanceExpenseID", "TEXT", true, 1, null, 1));
        _columnsAdvanceExpenseDetails.put("advanceSummaryID", new TableInfo.Column("advanceSummaryID", "TEXT", false, 0, null, 1));
        _columnsAdvanceExpenseDetails.put("amountProposed", new TableInfo.Column("amountProposed", "REAL", true, 0, null, 1));
        _columnsAdvanceExpenseDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAdvanceExpenseDetails.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsAdvanceExpenseDetails.put("reimbursementAmount", new TableInfo.Column("reimbursementAmount", "REAL", true, 0, null, 1));
        _columnsAdvanceExpenseDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvanceExpenseDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvanceExpenseDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvanceExpenseDetails = new TableInfo("AdvanceExpenseDetails", _columnsAdvanceExpenseDetails, _foreignKeysAdvanceExpenseDetails, _indicesAdvanceExpenseDetails);
        final TableInfo _existingAdvanceExpenseDetails = TableInfo.read(_db, "AdvanceExpenseDetails");
        if (! _infoAdvanceExpenseDetails.equals(_existingAdvanceExpenseDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "AdvanceExpenseDetails(fenbevia.co.in.sensephone.model.expenses.AdvanceExpenseDetails).\n"
                  + " Expected:\n" + _infoAdvanceExpenseDetails + "\n"
                  + " Found:\n" + _existingAdvanceExpenseDetails);
        }
        // AdvanceConveyanceDetails expects eight columns and no index.
        final HashMap<String, TableInfo.Column> _columnsAdvanceConveyanceDetails = new HashMap<String, TableInfo.Column>(8);
        _columnsAdvanceConveyanceDetails.put("advanceConveyanceID", new TableInfo.Column("advanceConveyanceID", "TEXT", true, 1, null, 1));
        _columnsAdvanceConveyanceDetails.put("advanceSummaryID", new TableInfo.Column("advanceSummaryID", "TEXT", false, 0, null, 1));
        _columnsAdvanceConveyanceDetails.put("amountProposed", new TableInfo.Column("amountProposed", "REAL", true, 0, null, 1));
        _columnsAdvanceConveyanceDetails.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsAdvanceConveyanceDetails.put("distanceClaimed", new TableInfo.Column("distanceClaimed", "REAL", true, 0, null, 1));
        _columnsAdvanceConveyanceDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsAdvanceConveyanceDetails.put("reimbursementAmount", new TableInfo.Column("reimbursementAmount", "REAL", true, 0, null, 1));
        _columnsAdvanceConveyanceDetails.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvanceConveyanceDetails = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvanceConveyanceDetails = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvanceConveyanceDetails = new TableInfo("AdvanceConveyanceDetails", _columnsAdvanceConveyanceDetails, _foreignKeysAdvanceConveyanceDetails, _indicesAdvanceConveyanceDetails);
        final TableInfo _existingAdvanceConveyanceDetails = TableInfo.read(_db, "AdvanceConveyanceDetails");
        if (! _infoAdvanceConveyanceDetails.equals(_existingAdvanceConveyanceDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "AdvanceConveyanceDetails(fenbevia.co.in.sensephone.model.expenses.AdvanceConveyanceDetails).\n"
                  + " Expected:\n" + _infoAdvanceConveyanceDetails + "\n"
                  + " Found:\n" + _existingAdvanceConveyanceDetails);
        }
        // CustomFieldsSelectedFieldValues expects eleven columns and three indexes.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldsSelectedFieldValues = new HashMap<String, TableInfo.Column>(11);
        _columnsCustomFieldsSelectedFieldValues.put("customFieldID", new TableInfo.Column("customFieldID", "TEXT", true, 1, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("fieldID", new TableInfo.Column("fieldID", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("fieldValue", new TableInfo.Column("fieldValue", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("fieldValue2", new TableInfo.Column("fieldValue2", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("fieldValue3", new TableInfo.Column("fieldValue3", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("fileExt", new TableInfo.Column("fileExt", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValues.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsSelectedFieldValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldsSelectedFieldValues = new HashSet<TableInfo.Index>(3);
        _indicesCustomFieldsSelectedFieldValues.add(new TableInfo.Index("index_selected_field_value_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        _indicesCustomFieldsSelectedFieldValues.add(new TableInfo.Index("index_selected_field_value_dirty", false, Arrays.asList("dirty"), Arrays.asList("ASC")));
        _indicesCustomFieldsSelectedFieldValues.add(new TableInfo.Index("index_CustomFieldsSelectedFieldValues_id_fieldId", false, Arrays.asList("id","fieldID"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoCustomFieldsSelectedFieldValues = new TableInfo("CustomFieldsSelectedFieldValues", _columnsCustomFieldsSelectedFieldValues, _foreignKeysCustomFieldsSelectedFieldValues, _indicesCustomFieldsSelectedFieldValues);
        final TableInfo _existingCustomFieldsSelectedFieldValues = TableInfo.read(_db, "CustomFieldsSelectedFieldValues");
        if (! _infoCustomFieldsSelectedFieldValues.equals(_existingCustomFieldsSelectedFieldValues)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldsSelectedFieldValues(fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedFieldValues).\n"
                  + " Expected:\n" + _infoCustomFieldsSelectedFieldValues + "\n"
                  + " Found:\n" + _existingCustomFieldsSelectedFieldValues);
        }
        // Employees expects three columns and no index.
        final HashMap<String, TableInfo.Column> _columnsEmployees = new HashMap<String, TableInfo.Column>(3);
        _columnsEmployees.put("empFieldID", new TableInfo.Column("empFieldID", "TEXT", true, 1, null, 1));
        _columnsEmployees.put("empID", new TableInfo.Column("empID", "TEXT", false, 0, null, 1));
        _columnsEmployees.put("empName", new TableInfo.Column("empName", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployees = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployees = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployees = new TableInfo("Employees", _columnsEmployees, _foreignKeysEmployees, _indicesEmployees);
        final TableInfo _existingEmployees = TableInfo.read(_db, "Employees");
        if (! _infoEmployees.equals(_existingEmployees)) {
          // The message names the entity class Employee while the table is Employees. Only the
          // table name given to TableInfo is compared.
          return new RoomOpenHelper.ValidationResult(false, "Employees(fenbevia.co.in.sensephone.model.customFields.Employee).\n"
                  + " Expected:\n" + _infoEmployees + "\n"
                  + " Found:\n" + _existingEmployees);
        }
        // CustomEntityMetaData expects seven columns and two indexes.
        final HashMap<String, TableInfo.Column> _columnsCustomEntityMetaData = new HashMap<String, TableInfo.Column>(7);
        _columnsCustomEntityMetaData.put("customEntityID", new TableInfo.Column("customEntityID", "TEXT", true, 1, null, 1));
        _columnsCustomEntityMetaData.put("customEntityName", new TableInfo.Column("customEntityName", "TEXT", false, 0, null, 1));
        _columnsCustomEntityMetaData.put("allowRescheduleForEmp", new TableInfo.Column("allowRescheduleForEmp", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityMetaData.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityMetaData.put("createdByAdminID", new TableInfo.Column("createdByAdminID", "INTEGER", false, 0, null, 1));
        _columnsCustomEntityMetaData.put("canEmployeeStartTheTask", new TableInfo.Column("canEmployeeStartTheTask", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityMetaData.put("allowRescheduleForSelfAssignedTask", new TableInfo.Column("allowRescheduleForSelfAssignedTask", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEntityMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEntityMetaData = new HashSet<TableInfo.Index>(2);
        // created_ts keeps its irregular name because validation matches index names literally
        // against the CREATE.
        _indicesCustomEntityMetaData.add(new TableInfo.Index("created_ts", false, Arrays.asList("createdTs"), Arrays.asList("ASC")));
        _indicesCustomEntityMetaData.add(new TableInfo.Index("index_CustomEntityMetaData_custom_entity_id", false, Arrays.asList("customEntityID"), Arrays.asList("ASC")));
        final TableInfo _infoCustomEntityMetaData = new TableInfo("CustomEntityMetaData", _columnsCustomEntityMetaData, _foreignKeysCustomEntityMetaData, _indicesCustomEntityMetaData);
        final TableInfo _existingCustomEntityMetaData = TableInfo.read(_db, "CustomEntityMetaData");
        if (! _infoCustomEntityMetaData.equals(_existingCustomEntityMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomEntityMetaData(fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData).\n"
                  + " Expected:\n" + _infoCustomEntityMetaData + "\n"
                  + " Found:\n" + _existingCustomEntityMetaData);
        }
        // Sections metadata expects six columns, with a NOT NULL sequence.
        final HashMap<String, TableInfo.Column> _columnsCustomEntitySectionsMetaData = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomEntitySectionsMetaData.put("customEntitySectionID", new TableInfo.Column("customEntitySectionID", "TEXT", true, 1, null, 1));
        _columnsCustomEntitySectionsMetaData.put("customEntityID", new TableInfo.Column("customEntityID", "TEXT", false, 0, null, 1));
        _columnsCustomEntitySectionsMetaData.put("customEntitySectionTitle", new TableInfo.Column("customEntitySectionTitle", "TEXT", false, 0, null, 1));
        _columnsCustomEntitySectionsMetaData.put("customEntitySectionDescription", new TableInfo.Column("customEntitySectionDescription", "TEXT", false, 0, null, 1));
        _columnsCustomEntitySectionsMetaData.put("nextSection", new TableInfo.Column("nextSection", "TEXT", false, 0, null, 1));
        _columnsCustomEntitySectionsMetaData.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEntitySectionsMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEntitySectionsMetaData = new HashSet<TableInfo.Index>(1);
        _indicesCustomEntitySectionsMetaData.add(new TableInfo.Index("custom_ENTITY_id", false, Arrays.asList("customEntityID"), Arrays.asList("ASC")));
        final TableInfo _infoCustomEntitySectionsMetaData = new TableInfo("CustomEntitySectionsMetaData", _columnsCustomEntitySectionsMetaData, _foreignKeysCustomEntitySectionsMetaData, _indicesCustomEntitySectionsMetaData);
        final TableInfo _existingCustomEntitySectionsMetaData = TableInfo.read(_db, "CustomEntitySectionsMetaData");
        if (! _infoCustomEntitySectionsMetaData.equals(_existingCustomEntitySectionsMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomEntitySectionsMetaData(fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData).\n"
                  + " Expected:\n" + _infoCustomEntitySectionsMetaData + "\n"
                  + " Found:\n" + _existingCustomEntitySectionsMetaData);
        }
        // CustomEntityFieldsMetaData expects twenty-one columns and two indexes.
        final HashMap<String, TableInfo.Column> _columnsCustomEntityFieldsMetaData = new HashMap<String, TableInfo.Column>(21);
        _columnsCustomEntityFieldsMetaData.put("fieldID", new TableInfo.Column("fieldID", "TEXT", true, 1, null, 1));
        _columnsCustomEntityFieldsMetaData.put("customEntitySectionID", new TableInfo.Column("customEntitySectionID", "TEXT", false, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("customEntityID", new TableInfo.Column("customEntityID", "TEXT", false, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("fieldName", new TableInfo.Column("fieldName", "TEXT", false, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("isRequired", new TableInfo.Column("isRequired", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("isDefault", new TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("write", new TableInfo.Column("write", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("allowClientSelectionByEmployee", new TableInfo.Column("allowClientSelectionByEmployee", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("clientModification", new TableInfo.Column("clientModification", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("clientGeoValidation", new TableInfo.Column("clientGeoValidation", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("siteGeoValidation", new TableInfo.Column("siteGeoValidation", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("metaLocationGeoValidation", new TableInfo.Column("metaLocationGeoValidation", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("metaLocationGeoValidationRadius", new TableInfo.Column("metaLocationGeoValidationRadius", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("oneTaskPerClientPerDay", new TableInfo.Column("oneTaskPerClientPerDay", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("isOtpVerificationEnabledForTasks", new TableInfo.Column("isOtpVerificationEnabledForTasks", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("editAfterSubmit", new TableInfo.Column("editAfterSubmit", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("allowMultipleFormSelection", new TableInfo.Column("allowMultipleFormSelection", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("canOverrideClientLocation", new TableInfo.Column("canOverrideClientLocation", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityFieldsMetaData.put("argsOne", new TableInfo.Column("argsOne", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEntityFieldsMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEntityFieldsMetaData = new HashSet<TableInfo.Index>(2);
        _indicesCustomEntityFieldsMetaData.add(new TableInfo.Index("custom_ENTITY_section_id", false, Arrays.asList("customEntitySectionID"), Arrays.asList("ASC")));
        _indicesCustomEntityFieldsMetaData.add(new TableInfo.Index("custom_ety_ID", false, Arrays.asList("customEntityID"), Arrays.asList("ASC")));
        final TableInfo _infoCustomEntityFieldsMetaData = new TableInfo("CustomEntityFieldsMetaData", _columnsCustomEntityFieldsMetaData, _foreignKeysCustomEntityFieldsMetaData, _indicesCustomEntityFieldsMetaData);
        final TableInfo _existingCustomEntityFieldsMetaData = TableInfo.read(_db, "CustomEntityFieldsMetaData");
        if (! _infoCustomEntityFieldsMetaData.equals(_existingCustomEntityFieldsMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomEntityFieldsMetaData(fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData).\n"
                  + " Expected:\n" + _infoCustomEntityFieldsMetaData + "\n"
                  + " Found:\n" + _existingCustomEntityFieldsMetaData);
        }
        // CustomEntityOptionsMetaData expects eight columns and two indexes.
        final HashMap<String, TableInfo.Column> _columnsCustomEntityOptionsMetaData = new HashMap<String, TableInfo.Column>(8);
        // optionID has INTEGER affinity as the sole key part, unlike the TEXT keys used by most
        // tables here.
        _columnsCustomEntityOptionsMetaData.put("optionID", new TableInfo.Column("optionID", "INTEGER", true, 1, null, 1));
        _columnsCustomEntityOptionsMetaData.put("customEntityID", new TableInfo.Column("customEntityID", "TEXT", false, 0, null, 1));
        _columnsCustomEntityOptionsMetaData.put("fieldID", new TableInfo.Column("fieldID", "TEXT", false, 0, null, 1));
        _columnsCustomEntityOptionsMetaData.put("optionValue", new TableInfo.Column("optionValue", "TEXT", false, 0, null, 1));
        _columnsCustomEntityOptionsMetaData.put("nextSection", new TableInfo.Column("nextSection", "TEXT", false, 0, null, 1));
        _columnsCustomEntityOptionsMetaData.put("softDeleted", new TableInfo.Column("softDeleted", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityOptionsMetaData.put("terminalState", new TableInfo.Column("terminalState", "INTEGER", true, 0, null, 1));
        _columnsCustomEntityOptionsMetaData.put("considerOption", new TableInfo.Column("considerOption", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomEntityOptionsMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomEntityOptionsMetaData = new HashSet<TableInfo.Index>(2);
        _indicesCustomEntityOptionsMetaData.add(new TableInfo.Index("field_ID", false, Arrays.asList("fieldID"), Arrays.asList("ASC")));
        _indicesCustomEntityOptionsMetaData.add(new TableInfo.Index("custom_ID", false, Arrays.asList("customEntityID"), Arrays.asList("ASC")));
        final TableInfo _infoCustomEntityOptionsMetaData = new TableInfo("CustomEntityOptionsMetaData", _columnsCustomEntityOptionsMetaData, _foreignKeysCustomEntityOptionsMetaData, _indicesCustomEntityOptionsMetaData);
        final TableInfo _existingCustomEntityOptionsMetaData = TableInfo.read(_db, "CustomEntityOptionsMetaData");
        if (! _infoCustomEntityOptionsMetaData.equals(_existingCustomEntityOptionsMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomEntityOptionsMetaData(fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData).\n"
                  + " Expected:\n" + _infoCustomEntityOptionsMetaData + "\n"
                  + " Found:\n" + _existingCustomEntityOptionsMetaData);
        }
        // ExpenseSummary expects twenty columns and three indexes.
        final HashMap<String, TableInfo.Column> _columnsExpenseSummary = new HashMap<String, TableInfo.Column>(20);
        _columnsExpenseSummary.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsExpenseSummary.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("conveyanceType", new TableInfo.Column("conveyanceType", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("evidencesJson", new TableInfo.Column("evidencesJson", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("fileUploadsJson", new TableInfo.Column("fileUploadsJson", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("rejectReason", new TableInfo.Column("rejectReason", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("reimbursementAmount", new TableInfo.Column("reimbursementAmount", "REAL", true, 0, null, 1));
        _columnsExpenseSummary.put("newApprovalModel", new TableInfo.Column("newApprovalModel", "INTEGER", true, 0, null, 1));
        _columnsExpenseSummary.put("lastFullOrPartiallyApprovedAmount", new TableInfo.Column("lastFullOrPartiallyApprovedAmount", "REAL", true, 0, null, 1));
        _columnsExpenseSummary.put("totalRequestedAmount", new TableInfo.Column("totalRequestedAmount", "REAL", true, 0, null, 1));
        _columnsExpenseSummary.put("lastActionAdminName", new TableInfo.Column("lastActionAdminName", "TEXT", false, 0, null, 1));
        _columnsExpenseSummary.put("lastActionByAdmin", new TableInfo.Column("lastActionByAdmin", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpenseSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpenseSummary = new HashSet<TableInfo.Index>(3);
        _indicesExpenseSummary.add(new TableInfo.Index("index_ExpenseSummary_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        // The expected column list must hold both date and deleted, in that order, to match the
        // CREATE INDEX.
        _indicesExpenseSummary.add(new TableInfo.Index("index_ExpenseSummary_date", false, Arrays.asList("date","deleted"), Arrays.asList("ASC","ASC")));
        _indicesExpenseSummary.add(new TableInfo.Index("index_ExpenseSummary_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        final TableInfo _infoExpenseSummary = new TableInfo("ExpenseSummary", _columnsExpenseSummary, _foreignKeysExpenseSummary, _indicesExpenseSummary);
        final TableInfo _existingExpenseSummary = TableInfo.read(_db, "ExpenseSummary");
        if (! _infoExpenseSummary.equals(_existingExpenseSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "ExpenseSummary(fenbevia.co.in.sensephone.model.ExpenseSummary).\n"
                  + " Expected:\n" + _infoExpenseSummary + "\n"
                  + " Found:\n" + _existingExpenseSummary);
        }
        // Expense expects eight columns and the index on expenseSummaryID.
        final HashMap<String, TableInfo.Column> _columnsExpense = new HashMap<String, TableInfo.Column>(8);
        _columnsExpense.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsExpense.put("expenseSummaryID", new TableInfo.Column("expenseSummaryID", "TEXT", false, 0, null, 1));
        _columnsExpense.put("expenseType", new TableInfo.Column("expenseType", "INTEGER", true, 0, null, 1));
        _columnsExpense.put("amountClaimed", new TableInfo.Column("amountClaimed", "REAL", true, 0, null, 1));
        // desc is only a map key here, so it needs no quoting in Java. In SQL it needs backticks.
        _columnsExpense.put("desc", new TableInfo.Column("desc", "TEXT", false, 0, null, 1));
        _columnsExpense.put("ec", new TableInfo.Column("ec", "TEXT", false, 0, null, 1));
        _columnsExpense.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsExpense.put("reimbursementAmount", new TableInfo.Column("reimbursementAmount", "REAL", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExpense = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExpense = new HashSet<TableInfo.Index>(1);
        _indicesExpense.add(new TableInfo.Index("index_Expense_expenseSummaryID", false, Arrays.asList("expenseSummaryID"), Arrays.asList("ASC")));
        final TableInfo _infoExpense = new TableInfo("Expense", _columnsExpense, _foreignKeysExpense, _indicesExpense);
        final TableInfo _existingExpense = TableInfo.read(_db, "Expense");
        if (! _infoExpense.equals(_existingExpense)) {
          return new RoomOpenHelper.ValidationResult(false, "Expense(fenbevia.co.in.sensephone.model.Expense).\n"
                  + " Expected:\n" + _infoExpense + "\n"
                  + " Found:\n" + _existingExpense);
        }
        // Conveyance expects ten columns and one index.
        final HashMap<String, TableInfo.Column> _columnsConveyance = new HashMap<String, TableInfo.Column>(10);
        _columnsConveyance.put("conveyanceID", new TableInfo.Column("conveyanceID", "TEXT", true, 1, null, 1));
        _columnsConveyance.put("expenseSummaryID", new TableInfo.Column("expenseSummaryID", "TEXT", false, 0, null, 1));
        _columnsConveyance.put("mode", new TableInfo.Column("mode", "INTEGER", true, 0, null, 1));
        _columnsConveyance.put("distanceClaimed", new TableInfo.Column("distanceClaimed", "REAL", true, 0, null, 1));
        _columnsConveyance.put("amountClaimed", new TableInfo.Column("amountClaimed", "REAL", true, 0, null, 1));
        _columnsConveyance.put("fromJson", new TableInfo.Column("fromJson", "TEXT", false, 0, null, 1));
        _columnsConveyance.put("toJson", new TableInfo.Column("toJson", "TEXT", false, 0, null, 1));
        _columnsConveyance.put("linkedOdoID", new TableInfo.Column("linkedOdoID", "TEXT", false, 0, null, 1));
        _columnsConveyance.put("reimbursementAmount", new TableInfo.Column("reimbursementAmount", "REAL", true, 0, null, 1));
        _columnsConveyance.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConveyance = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConveyance = new HashSet<TableInfo.Index>(1);
        _indicesConveyance.add(new TableInfo.Index("index_Conveyance_expenseSummaryID", false, Arrays.asList("expenseSummaryID"), Arrays.asList("ASC")));
        final TableInfo _infoConveyance = new TableInfo("Conveyance", _columnsConveyance, _foreignKeysConveyance, _indicesConveyance);
        final TableInfo _existingConveyance = TableInfo.read(_db, "Conveyance");
        if (! _infoConveyance.equals(_existingConveyance)) {
          return new RoomOpenHelper.ValidationResult(false, "Conveyance(fenbevia.co.in.sensephone.model.Conveyance).\n"
                  + " Expected:\n" + _infoConveyance + "\n"
                  + " Found:\n" + _existingConveyance);
        }
        // FileUpload expects nine columns and the index on dirty.
        final HashMap<String, TableInfo.Column> _columnsFileUpload = new HashMap<String, TableInfo.Column>(9);
        _columnsFileUpload.put("fileID", new TableInfo.Column("fileID", "TEXT", true, 1, null, 1));
        _columnsFileUpload.put("fileExt", new TableInfo.Column("fileExt", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("fileURL", new TableInfo.Column("fileURL", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsFileUpload.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsFileUpload.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileUpload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileUpload = new HashSet<TableInfo.Index>(1);
        _indicesFileUpload.add(new TableInfo.Index("index_FileUpload_dirty", false, Arrays.asList("dirty"), Arrays.asList("ASC")));
        final TableInfo _infoFileUpload = new TableInfo("FileUpload", _columnsFileUpload, _foreignKeysFileUpload, _indicesFileUpload);
        final TableInfo _existingFileUpload = TableInfo.read(_db, "FileUpload");
        if (! _infoFileUpload.equals(_existingFileUpload)) {
          return new RoomOpenHelper.ValidationResult(false, "FileUpload(fenbevia.co.in.sensephone.model.FileUpload).\n"
                  + " Expected:\n" + _infoFileUpload + "\n"
                  + " Found:\n" + _existingFileUpload);
        }
        // Beat expects eighteen columns and no secondary index.
        final HashMap<String, TableInfo.Column> _columnsBeat = new HashMap<String, TableInfo.Column>(18);
        _columnsBeat.put("beatID", new TableInfo.Column("beatID", "TEXT", true, 1, null, 1));
        _columnsBeat.put("beatName", new TableInfo.Column("beatName", "TEXT", true, 0, null, 1));
        _columnsBeat.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBeat.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsBeat.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsBeat.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsBeat.put("rejectReason", new TableInfo.Column("rejectReason", "TEXT", false, 0, null, 1));
        _columnsBeat.put("adminName", new TableInfo.Column("adminName", "TEXT", false, 0, null, 1));
        _columnsBeat.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsBeat.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        // mainOrStaged is the eleventh column but key position 2, because the key clause is
        // (beatID, mainOrStaged).
        _columnsBeat.put("mainOrStaged", new TableInfo.Column("mainOrStaged", "INTEGER", true, 2, null, 1));
        _columnsBeat.put("createdByAdminID", new TableInfo.Column("createdByAdminID", "INTEGER", false, 0, null, 1));
        _columnsBeat.put("createdByEmployeeID", new TableInfo.Column("createdByEmployeeID", "INTEGER", false, 0, null, 1));
        _columnsBeat.put("allowPermanentDelete", new TableInfo.Column("allowPermanentDelete", "INTEGER", true, 0, null, 1));
        _columnsBeat.put("didEmpOptimized", new TableInfo.Column("didEmpOptimized", "INTEGER", true, 0, null, 1));
        _columnsBeat.put("optimizedRoute", new TableInfo.Column("optimizedRoute", "TEXT", false, 0, null, 1));
        _columnsBeat.put("optimizedDistance", new TableInfo.Column("optimizedDistance", "REAL", false, 0, null, 1));
        _columnsBeat.put("isVisible", new TableInfo.Column("isVisible", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBeat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBeat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBeat = new TableInfo("Beat", _columnsBeat, _foreignKeysBeat, _indicesBeat);
        final TableInfo _existingBeat = TableInfo.read(_db, "Beat");
        if (! _infoBeat.equals(_existingBeat)) {
          return new RoomOpenHelper.ValidationResult(false, "Beat(fenbevia.co.in.sensephone.model.belraRa.Beat).\n"
                  + " Expected:\n" + _infoBeat + "\n"
                  + " Found:\n" + _existingBeat);
        }
        // Visit expects twenty columns and no secondary index.
        final HashMap<String, TableInfo.Column> _columnsVisit = new HashMap<String, TableInfo.Column>(20);
        _columnsVisit.put("beatVisitID", new TableInfo.Column("beatVisitID", "TEXT", true, 1, null, 1));
        _columnsVisit.put("beatID", new TableInfo.Column("beatID", "TEXT", false, 0, null, 1));
        _columnsVisit.put("belraRaID", new TableInfo.Column("belraRaID", "TEXT", false, 0, null, 1));
        _columnsVisit.put("placeID", new TableInfo.Column("placeID", "TEXT", false, 0, null, 1));
        _columnsVisit.put("visitName", new TableInfo.Column("visitName", "TEXT", false, 0, null, 1));
        _columnsVisit.put("visitType", new TableInfo.Column("visitType", "INTEGER", true, 0, null, 1));
        _columnsVisit.put("visitAddress", new TableInfo.Column("visitAddress", "TEXT", false, 0, null, 1));
        _columnsVisit.put("pinCode", new TableInfo.Column("pinCode", "TEXT", false, 0, null, 1));
        _columnsVisit.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsVisit.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsVisit.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, 1));
        _columnsVisit.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsVisit.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsVisit.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsVisit.put("taskType", new TableInfo.Column("taskType", "TEXT", false, 0, null, 1));
        _columnsVisit.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        _columnsVisit.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsVisit.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsVisit.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        // mainOrStaged is key position 2 after beatVisitID, the same layout Beat uses.
        _columnsVisit.put("mainOrStaged", new TableInfo.Column("mainOrStaged", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisit = new TableInfo("Visit", _columnsVisit, _foreignKeysVisit, _indicesVisit);
        final TableInfo _existingVisit = TableInfo.read(_db, "Visit");
        if (! _infoVisit.equals(_existingVisit)) {
          return new RoomOpenHelper.ValidationResult(false, "Visit(fenbevia.co.in.sensephone.model.belraRa.Visit).\n"
                  + " Expected:\n" + _infoVisit + "\n"
                  + " Found:\n" + _existingVisit);
        }
        // BelraRa expects seventeen columns and no index.
        final HashMap<String, TableInfo.Column> _columnsBelraRa = new HashMap<String, TableInfo.Column>(17);
        _columnsBelraRa.put("belraRaID", new TableInfo.Column("belraRaID", "TEXT", true, 1, null, 1));
        _columnsBelraRa.put("belraRaMetaDataID", new TableInfo.Column("belraRaMetaDataID", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("beatID", new TableInfo.Column("beatID", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("rejectReason", new TableInfo.Column("rejectReason", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("adminName", new TableInfo.Column("adminName", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("didEmpOptimized", new TableInfo.Column("didEmpOptimized", "INTEGER", true, 0, null, 1));
        _columnsBelraRa.put("optimizedRoute", new TableInfo.Column("optimizedRoute", "TEXT", false, 0, null, 1));
        _columnsBelraRa.put("optimizedDistance", new TableInfo.Column("optimizedDistance", "REAL", false, 0, null, 1));
        _columnsBelraRa.put("allowPermanentDelete", new TableInfo.Column("allowPermanentDelete", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelraRa = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelraRa = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelraRa = new TableInfo("BelraRa", _columnsBelraRa, _foreignKeysBelraRa, _indicesBelraRa);
        final TableInfo _existingBelraRa = TableInfo.read(_db, "BelraRa");
        if (! _infoBelraRa.equals(_existingBelraRa)) {
          return new RoomOpenHelper.ValidationResult(false, "BelraRa(fenbevia.co.in.sensephone.model.belraRa.BelraRa).\n"
                  + " Expected:\n" + _infoBelraRa + "\n"
                  + " Found:\n" + _existingBelraRa);
        }
        // BelraRaVisit expects twenty-one columns and no index.
        final HashMap<String, TableInfo.Column> _columnsBelraRaVisit = new HashMap<String, TableInfo.Column>(21);
        _columnsBelraRaVisit.put("belraRaVisitID", new TableInfo.Column("belraRaVisitID", "TEXT", true, 1, null, 1));
        _columnsBelraRaVisit.put("beatVisitID", new TableInfo.Column("beatVisitID", "TEXT", false, 0, null, 1));
        // belraRaID is NOT NULL without being part of the key. It is the only nullable-looking id
        // column in this table that must always be set.
        _columnsBelraRaVisit.put("belraRaID", new TableInfo.Column("belraRaID", "TEXT", true, 0, null, 1));
        _columnsBelraRaVisit.put("visitName", new TableInfo.Column("visitName", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("visitAddress", new TableInfo.Column("visitAddress", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("sequence", new TableInfo.Column("sequence", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("taskType", new TableInfo.Column("taskType", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("endTime", new TableInfo.Column("endTime", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("beatVisitType", new TableInfo.Column("beatVisitType", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("visitType", new TableInfo.Column("visitType", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, 1));
        _columnsBelraRaVisit.put("lon", new TableInfo.Column("lon", "REAL", true, 0, null, 1));
        _columnsBelraRaVisit.put("radius", new TableInfo.Column("radius", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("taskID", new TableInfo.Column("taskID", "TEXT", false, 0, null, 1));
        _columnsBelraRaVisit.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsBelraRaVisit.put("isCompleted", new TableInfo.Column("isCompleted", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelraRaVisit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelraRaVisit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelraRaVisit = new TableInfo("BelraRaVisit", _columnsBelraRaVisit, _foreignKeysBelraRaVisit, _indicesBelraRaVisit);
        final TableInfo _existingBelraRaVisit = TableInfo.read(_db, "BelraRaVisit");
        if (! _infoBelraRaVisit.equals(_existingBelraRaVisit)) {
          return new RoomOpenHelper.ValidationResult(false, "BelraRaVisit(fenbevia.co.in.sensephone.model.belraRa.BelraRaVisit).\n"
                  + " Expected:\n" + _infoBelraRaVisit + "\n"
                  + " Found:\n" + _existingBelraRaVisit);
        }
        // BelraRaMetaData expects sixteen columns and no index.
        final HashMap<String, TableInfo.Column> _columnsBelraRaMetaData = new HashMap<String, TableInfo.Column>(16);
        _columnsBelraRaMetaData.put("belraRaMetaDataID", new TableInfo.Column("belraRaMetaDataID", "TEXT", true, 1, null, 1));
        _columnsBelraRaMetaData.put("beatID", new TableInfo.Column("beatID", "TEXT", false, 0, null, 1));
        _columnsBelraRaMetaData.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
        _columnsBelraRaMetaData.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsBelraRaMetaData.put("dates", new TableInfo.Column("dates", "TEXT", false, 0, null, 1));
        _columnsBelraRaMetaData.put("mon", new TableInfo.Column("mon", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("tue", new TableInfo.Column("tue", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("wed", new TableInfo.Column("wed", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("thu", new TableInfo.Column("thu", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("fri", new TableInfo.Column("fri", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("sat", new TableInfo.Column("sat", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("sun", new TableInfo.Column("sun", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("createdTs", new TableInfo.Column("createdTs", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsBelraRaMetaData.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBelraRaMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBelraRaMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBelraRaMetaData = new TableInfo("BelraRaMetaData", _columnsBelraRaMetaData, _foreignKeysBelraRaMetaData, _indicesBelraRaMetaData);
        final TableInfo _existingBelraRaMetaData = TableInfo.read(_db, "BelraRaMetaData");
        if (! _infoBelraRaMetaData.equals(_existingBelraRaMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "BelraRaMetaData(fenbevia.co.in.sensephone.model.belraRa.BelraRaMetaData).\n"
                  + " Expected:\n" + _infoBelraRaMetaData + "\n"
                  + " Found:\n" + _existingBelraRaMetaData);
        }
        // TaskAudit expects the same forty columns as Task, with a two-part key.
        final HashMap<String, TableInfo.Column> _columnsTaskAudit = new HashMap<String, TableInfo.Column>(40);
        _columnsTaskAudit.put("taskID", new TableInfo.Column("taskID", "TEXT", true, 1, null, 1));
        _columnsTaskAudit.put("belraRaVisitID", new TableInfo.Column("belraRaVisitID", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("taskDescription", new TableInfo.Column("taskDescription", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("formIDList", new TableInfo.Column("formIDList", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("employeeID", new TableInfo.Column("employeeID", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("origLat", new TableInfo.Column("origLat", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("origLon", new TableInfo.Column("origLon", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("finishLat", new TableInfo.Column("finishLat", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("finishLon", new TableInfo.Column("finishLon", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("exitTime", new TableInfo.Column("exitTime", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("rescheduleFromTaskID", new TableInfo.Column("rescheduleFromTaskID", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("clientID", new TableInfo.Column("clientID", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("holdOrRescheduleComment", new TableInfo.Column("holdOrRescheduleComment", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("holdOrReschedule", new TableInfo.Column("holdOrReschedule", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("adminAssigned", new TableInfo.Column("adminAssigned", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("timeCheckedIn", new TableInfo.Column("timeCheckedIn", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("timeCheckedOut", new TableInfo.Column("timeCheckedOut", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("eta", new TableInfo.Column("eta", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("rted", new TableInfo.Column("rted", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("rtsd", new TableInfo.Column("rtsd", "REAL", true, 0, null, 1));
        _columnsTaskAudit.put("repeatingJobID", new TableInfo.Column("repeatingJobID", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("rwd", new TableInfo.Column("rwd", "INTEGER", false, 0, null, 1));
        _columnsTaskAudit.put("taskAddress", new TableInfo.Column("taskAddress", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("otpVerified", new TableInfo.Column("otpVerified", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("otp", new TableInfo.Column("otp", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("customFields", new TableInfo.Column("customFields", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("customEntityID", new TableInfo.Column("customEntityID", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("stageOptionValue", new TableInfo.Column("stageOptionValue", "TEXT", false, 0, null, 1));
        _columnsTaskAudit.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, 1));
        _columnsTaskAudit.put("createdTS", new TableInfo.Column("createdTS", "INTEGER", true, 0, null, 1));
        // lastModifiedTs is key position 2 here, while in Task it is an ordinary column. A second
        // audit row with the same taskID and lastModifiedTs would conflict.
        _columnsTaskAudit.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskAudit = new HashSet<TableInfo.Index>(3);
        _indicesTaskAudit.add(new TableInfo.Index("index_TaskAudit_synced", false, Arrays.asList("synced"), Arrays.asList("ASC")));
        _indicesTaskAudit.add(new TableInfo.Index("index_TaskAudit_date", false, Arrays.asList("date"), Arrays.asList("ASC")));
        _indicesTaskAudit.add(new TableInfo.Index("index_TaskAudit_timeCheckedIn", false, Arrays.asList("timeCheckedIn"), Arrays.asList("ASC")));
        final TableInfo _infoTaskAudit = new TableInfo("TaskAudit", _columnsTaskAudit, _foreignKeysTaskAudit, _indicesTaskAudit);
        final TableInfo _existingTaskAudit = TableInfo.read(_db, "TaskAudit");
        if (! _infoTaskAudit.equals(_existingTaskAudit)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskAudit(fenbevia.co.in.sensephone.model.TaskAudit).\n"
                  + " Expected:\n" + _infoTaskAudit + "\n"
                  + " Found:\n" + _existingTaskAudit);
        }
        // The remaining tables are checked in validateAuditAndChatTables. Its first failure is
        // returned as is, so the message still names the offending table.
        final RoomOpenHelper.ValidationResult _result =  validateAuditAndChatTables(_db);
        if (!_result.isValid) {
          return _result;
        }
        // Reached only when every table in both methods matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Rest of the schema check (audit tables and Chat), split out of onValidateSchema.
      private RoomOpenHelper.ValidationResult validateAuditAndChatTables(SupportSQLiteDatabase db) {
        // The selected-values audit table expects eleven columns and no index.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldsSelectedFieldValuesAudit = new HashMap<String, TableInfo.Column>(11);
        _columnsCustomFieldsSelectedFieldValuesAudit.put("linkedID", new TableInfo.Column("linkedID", "TEXT", true, 1, null, 1));
        // Key positions follow PRIMARY KEY(linkedID, lastModifiedTs, fieldID, fieldValue), so
        // fieldID gets 3 although it is declared second.
        _columnsCustomFieldsSelectedFieldValuesAudit.put("fieldID", new TableInfo.Column("fieldID", "TEXT", true, 3, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 2, null, 1));
        // fieldValue is NOT NULL and key position 4, whereas CustomFieldsSelectedFieldValues keeps
        // it nullable.
        _columnsCustomFieldsSelectedFieldValuesAudit.put("fieldValue", new TableInfo.Column("fieldValue", "TEXT", true, 4, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("fieldValue2", new TableInfo.Column("fieldValue2", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("fieldValue3", new TableInfo.Column("fieldValue3", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("fileExt", new TableInfo.Column("fileExt", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsSelectedFieldValuesAudit.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsSelectedFieldValuesAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldsSelectedFieldValuesAudit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomFieldsSelectedFieldValuesAudit = new TableInfo("CustomFieldsSelectedFieldValuesAudit", _columnsCustomFieldsSelectedFieldValuesAudit, _foreignKeysCustomFieldsSelectedFieldValuesAudit, _indicesCustomFieldsSelectedFieldValuesAudit);
        final TableInfo _existingCustomFieldsSelectedFieldValuesAudit = TableInfo.read(db, "CustomFieldsSelectedFieldValuesAudit");
        if (! _infoCustomFieldsSelectedFieldValuesAudit.equals(_existingCustomFieldsSelectedFieldValuesAudit)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldsSelectedFieldValuesAudit(fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedFieldValuesAudit).\n"
                  + " Expected:\n" + _infoCustomFieldsSelectedFieldValuesAudit + "\n"
                  + " Found:\n" + _existingCustomFieldsSelectedFieldValuesAudit);
        }
        // The selected-options audit table expects four columns, all of them in the key.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldsSelectedOptionsAudit = new HashMap<String, TableInfo.Column>(4);
        _columnsCustomFieldsSelectedOptionsAudit.put("linkedID", new TableInfo.Column("linkedID", "TEXT", true, 1, null, 1));
        _columnsCustomFieldsSelectedOptionsAudit.put("fieldID", new TableInfo.Column("fieldID", "TEXT", true, 3, null, 1));
        _columnsCustomFieldsSelectedOptionsAudit.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 2, null, 1));
        // selectedOption is key position 4 and NOT NULL here, unlike its nullable twin in
        // CustomFieldsSelectedOptions.
        _columnsCustomFieldsSelectedOptionsAudit.put("selectedOption", new TableInfo.Column("selectedOption", "INTEGER", true, 4, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsSelectedOptionsAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldsSelectedOptionsAudit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomFieldsSelectedOptionsAudit = new TableInfo("CustomFieldsSelectedOptionsAudit", _columnsCustomFieldsSelectedOptionsAudit, _foreignKeysCustomFieldsSelectedOptionsAudit, _indicesCustomFieldsSelectedOptionsAudit);
        final TableInfo _existingCustomFieldsSelectedOptionsAudit = TableInfo.read(db, "CustomFieldsSelectedOptionsAudit");
        if (! _infoCustomFieldsSelectedOptionsAudit.equals(_existingCustomFieldsSelectedOptionsAudit)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldsSelectedOptionsAudit(fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsSelectedOptionsAudit).\n"
                  + " Expected:\n" + _infoCustomFieldsSelectedOptionsAudit + "\n"
                  + " Found:\n" + _existingCustomFieldsSelectedOptionsAudit);
        }
        // The input audit table expects eight columns and a three-part key.
        final HashMap<String, TableInfo.Column> _columnsCustomFieldsInputAudit = new HashMap<String, TableInfo.Column>(8);
        // linkedID is key position 1, lastModifiedTs is 2 and fieldID is 3.
        _columnsCustomFieldsInputAudit.put("linkedID", new TableInfo.Column("linkedID", "TEXT", true, 1, null, 1));
        _columnsCustomFieldsInputAudit.put("fieldID", new TableInfo.Column("fieldID", "TEXT", true, 3, null, 1));
        _columnsCustomFieldsInputAudit.put("lastModifiedTs", new TableInfo.Column("lastModifiedTs", "INTEGER", true, 2, null, 1));
        _columnsCustomFieldsInputAudit.put("fieldValue", new TableInfo.Column("fieldValue", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInputAudit.put("fieldValue2", new TableInfo.Column("fieldValue2", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInputAudit.put("fieldValue3", new TableInfo.Column("fieldValue3", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInputAudit.put("entityType", new TableInfo.Column("entityType", "TEXT", false, 0, null, 1));
        _columnsCustomFieldsInputAudit.put("isClientOrSiteAssignedByAdmin", new TableInfo.Column("isClientOrSiteAssignedByAdmin", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomFieldsInputAudit = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomFieldsInputAudit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomFieldsInputAudit = new TableInfo("CustomFieldsInputAudit", _columnsCustomFieldsInputAudit, _foreignKeysCustomFieldsInputAudit, _indicesCustomFieldsInputAudit);
        final TableInfo _existingCustomFieldsInputAudit = TableInfo.read(db, "CustomFieldsInputAudit");
        if (! _infoCustomFieldsInputAudit.equals(_existingCustomFieldsInputAudit)) {
          return new RoomOpenHelper.ValidationResult(false, "CustomFieldsInputAudit(fenbevia.co.in.sensephone.model.customFields.cfAudit.CustomFieldsInputAudit).\n"
                  + " Expected:\n" + _infoCustomFieldsInputAudit + "\n"
                  + " Found:\n" + _existingCustomFieldsInputAudit);
        }
        // Chat expects two columns keyed by channelID.
        final HashMap<String, TableInfo.Column> _columnsChat = new HashMap<String, TableInfo.Column>(2);
        _columnsChat.put("channelID", new TableInfo.Column("channelID", "TEXT", true, 1, null, 1));
        _columnsChat.put("lastOpened", new TableInfo.Column("lastOpened", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChat = new TableInfo("Chat", _columnsChat, _foreignKeysChat, _indicesChat);
        final TableInfo _existingChat = TableInfo.read(db, "Chat");
        if (! _infoChat.equals(_existingChat)) {
          return new RoomOpenHelper.ValidationResult(false, "Chat(fenbevia.co.in.sensephone.model.Chat).\n"
                  + " Expected:\n" + _infoChat + "\n"
                  + " Found:\n" + _existingChat);
        }
        // The audit tables and Chat all matched, so the caller goes on to report the whole schema
        // as valid.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a97ac3c693afb2b55c487c56fc4f2a32", "4bb70e4f87e2c9a137cd6d87410ee910");
    // Only the name and callback are set. A null configuration.name, as produced by an in-memory
    // builder, makes the helper use an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration. The file is not opened here but on the
    // first readable or writable database request, which is when the callback's create, upgrade
    // and open steps run.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lazily builds and caches SyncStatusDaoImpl, which also supplies SyncStatusDao's converter
   * list.
   */
  @Override
  public SyncStatusDao syncStatusDao() {
    if (syncStatusDao != null) {
      return syncStatusDao;
    } else {
      synchronized(this) {
        if(syncStatusDao == null) {
          syncStatusDao = new SyncStatusDaoImpl(this);
        }
        return syncStatusDao;
      }
    }
  }

  /**
   * Lazily builds and caches TaskDaoImpl, which also supplies TaskDao's converter list.
   */
  @Override
  public TaskDao taskDao() {
    if (taskDao != null) {
      return taskDao;
    } else {
      synchronized(this) {
        if(taskDao == null) {
          taskDao = new TaskDaoImpl(this);
        }
        return taskDao;
      }
    }
  }

  /**
   * Lazily builds and caches PhotoDaoImpl, which also supplies PhotoDao's converter list.
   */
  @Override
  public PhotoDao photoDao() {
    if (photoDao != null) {
      return photoDao;
    } else {
      synchronized(this) {
        if(photoDao == null) {
          photoDao = new PhotoDaoImpl(this);
        }
        return photoDao;
      }
    }
  }

  /**
   * Lazily builds and caches SkuDaoImpl, which also supplies SkuDao's converter list.
   */
  @Override
  public SkuDao skuDao() {
    if (skuDao != null) {
      return skuDao;
    } else {
      synchronized(this) {
        if(skuDao == null) {
          skuDao = new SkuDaoImpl(this);
        }
        return skuDao;
      }
    }
  }

  /**
   * Lazily builds and caches OdoReadingDaoImpl2 as the OdometerDao. The "2" class belongs to this
   * interface, while OdometerReadingDao gets OdoReadingDaoImpl.
   */
  @Override
  public OdometerDao odometerDao() {
    if (odometerDao != null) {
      return odometerDao;
    } else {
      synchronized(this) {
        if(odometerDao == null) {
          odometerDao = new OdoReadingDaoImpl2(this);
        }
        return odometerDao;
      }
    }
  }

  // Same locking pattern as above, bound to OdoReadingDaoImpl. It shares nothing with
  // odometerDao, so both may be created independently.
  @Override
  public OdometerReadingDao odometerReadingDao() {
    if (odometerReadingDao != null) {
      return odometerReadingDao;
    } else {
      synchronized(this) {
        if(odometerReadingDao == null) {
          // Builds OdoReadingDaoImpl, the class whose converter list getRequiredTypeConverters
          // records for OdometerReadingDao.
          odometerReadingDao = new OdoReadingDaoImpl(this);
        }
        return odometerReadingDao;
      }
    }
  }

  /**
   * Lazily builds and caches OrderDaoImpl. Its converter entry comes from
   * OrderDaoImpl.emptyClassList rather than getRequiredConverters.
   */
  @Override
  public OrderDao orderDao() {
    if (orderDao != null) {
      return orderDao;
    } else {
      synchronized(this) {
        if(orderDao == null) {
          orderDao = new OrderDaoImpl(this);
        }
        return orderDao;
      }
    }
  }

  /**
   * Lazily builds and caches VisitDaoImpl, which also supplies VisitDao's converter list.
   */
  @Override
  public VisitDao visitDao() {
    if (visitDao != null) {
      return visitDao;
    } else {
      synchronized(this) {
        if(visitDao == null) {
          visitDao = new VisitDaoImpl(this);
        }
        return visitDao;
      }
    }
  }

  /**
   * No automatic migrations are declared, so the specs map is ignored. Every version step relies
   * on migrations or the destructive fallback set on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList() with no arguments yields an empty fixed-size list.
    return Arrays.asList();
  }

  /**
   * Returns an empty set, so the builder does not need to supply any AutoMigrationSpec instance.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Type converters each DAO depends on, keyed by DAO interface.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room reads this map during initialization and checks that each listed converter class was
    // provided on the builder. Keys are DAO interfaces, and values come from static methods on the
    // classes the accessors construct.
    final Map<Class<?>, List<Class<?>>> _dependenciesMap = new HashMap<>();
    _dependenciesMap.put(LocationDao.class, LocationDaoImpl.getRequiredConverters());
    _dependenciesMap.put(AppStateDao.class, AppStateDaoImpl.getRequiredConverters());
    _dependenciesMap.put(AppEventDao.class, AppEventDaoImpl.getRequiredConverters());
    _dependenciesMap.put(AttendanceDao.class, AttendanceDaoImpl.getRequiredConverters());
    _dependenciesMap.put(EmployeeDao.class, EmployeeDaoImpl.getRequiredConverters());
    _dependenciesMap.put(LastLocationDao.class, LastLocationDaoImpl.getRequiredConverters());
    _dependenciesMap.put(ClientDao.class, ClientDaoImpl.getRequiredConverters());
    _dependenciesMap.put(SyncStatusDao.class, SyncStatusDaoImpl.getRequiredConverters());
    _dependenciesMap.put(TaskDao.class, TaskDaoImpl.getRequiredConverters());
    _dependenciesMap.put(PhotoDao.class, PhotoDaoImpl.getRequiredConverters());
    _dependenciesMap.put(SkuDao.class, SkuDaoImpl.getRequiredConverters());
    _dependenciesMap.put(ActivityTransitionDao.class, ActivityTransitionDaoImpl.getRequiredConverters());
    _dependenciesMap.put(CsaFormDataDao.class, CsaFormDaoImpl.getRequiredConverters());
    // OdometerDao and OdometerReadingDao take their lists from OdoReadingDaoImpl2 and
    // OdoReadingDaoImpl respectively, the same pairing the two accessors use.
    _dependenciesMap.put(OdometerDao.class, OdoReadingDaoImpl2.getRequiredConverters());
    _dependenciesMap.put(OdometerReadingDao.class, OdoReadingDaoImpl.getRequiredConverters());
    _dependenciesMap.put(LocationStatisticsDao.class, LocationStatisticsDaoImpl.getRequiredConverters());
    // OrderDaoImpl supplies its list through emptyClassList, as do DynamicCompletedFormDaoImpl and
    // BelraRaVisitDao_Impl. AdvanceDaoImpl supplies its list through emptyList.
    _dependenciesMap.put(OrderDao.class, OrderDaoImpl.emptyClassList());
    _dependenciesMap.put(FormMetadataDao.class, DynamicFormMetaDataDao.getRequiredConverters());
    _dependenciesMap.put(FormSectionDao.class, DynamicFormSectionDaoImpl.getRequiredConverters());
    _dependenciesMap.put(FormScoreDao.class, FormScoreDaoImpl.getRequiredConverters());
    _dependenciesMap.put(FormQuestionDao.class, FormQuestionDaoImpl.getRequiredConverters());
    _dependenciesMap.put(DynamicFormOptionDao.class, DynamicFormOptionDaoImpl.getRequiredConverters());
    _dependenciesMap.put(CompletedFormDao.class, DynamicCompletedFormDaoImpl.emptyClassList());
    _dependenciesMap.put(FormFileDao.class, DynamicCompletedFormFilesDao.getRequiredConverters());
    _dependenciesMap.put(AppVersionDao.class, AppVersionDao2.getRequiredConverters());
    _dependenciesMap.put(CustomFieldsDao.class, CustomFieldsDaoImpl.getRequiredConverters());
    _dependenciesMap.put(AdvanceDao.class, AdvanceDaoImpl.emptyList());
    _dependenciesMap.put(CustomEntityDao.class, CustomEntityDaoImpl.getRequiredConverters());
    _dependenciesMap.put(FileUploadDao.class, FileUploadDaoImpl.getRequiredConverters());
    _dependenciesMap.put(ExpenseDao.class, ExpenseRoomDao.getRequiredConverters());
    _dependenciesMap.put(BeatDao.class, BeatDaoImpl.getRequiredConverters());
    _dependenciesMap.put(VisitDao.class, VisitDaoImpl.getRequiredConverters());
    _dependenciesMap.put(BelraRaDao.class, BelraRaDaoImpl.getRequiredConverters());
    _dependenciesMap.put(BelraRaMetaDataDao.class, BelraRaMetaDataDaoImpl.getRequiredConverters());
    // BelraRaVisitDao is paired with BelraRaVisitDao_Impl, the one implementation here named
    // with an underscore. Its list comes from emptyClassList.
    _dependenciesMap.put(BelraRaVisitDao.class, BelraRaVisitDao_Impl.emptyClassList());
    _dependenciesMap.put(ChatDao.class, ChatDaoImpl.getRequiredConverters());
    // The map is rebuilt on every call and is not kept by this class.
    return _dependenciesMap;
  }

  /**
   * Deletes all rows from each entity table but keeps the tables, the indexes and the
   * room_master_table identity row, so the next open still passes the identity check.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries, because the
    // deletes, checkpoint and VACUUM below block on disk work.
    super.assertNotMainThread();
    // Getting the writable database opens the file if needed, which can itself run createAllTables
    // or migrations through the delegate.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The base class's beginTransaction is used so the invalidation tracker syncs first and
      // observers of the cleared tables are notified after the transaction ends.
      super.beginTransaction();
      // No table declares a foreign key, so the order of the deletes does not matter. An exception
      // in any one of them skips setTransactionSuccessful, and endTransaction then rolls all of
      // them back.
      _db.execSQL("DELETE FROM `Location`");
      _db.execSQL("DELETE FROM `Client`");
      _db.execSQL("DELETE FROM `SyncStatus`");
      _db.execSQL("DELETE FROM `AppState`");
      _db.execSQL("DELETE FROM `AppEvent`");
      _db.execSQL("DELETE FROM `Attendance`");
      _db.execSQL("DELETE FROM `SKU`");
      _db.execSQL("DELETE FROM `Task`");
      _db.execSQL("DELETE FROM `Photo`");
      _db.execSQL("DELETE FROM `TTT`");
      _db.execSQL("DELETE FROM `AutoAttendance`");
      _db.execSQL("DELETE FROM `ActivityTransition`");
      _db.execSQL("DELETE FROM `CsaFormData`");
      _db.execSQL("DELETE FROM `LocationStatistics`");
      _db.execSQL("DELETE FROM `OdoReading`");
      _db.execSQL("DELETE FROM `LastLocation`");
      // Order keeps its backticks here as in the CREATE, because ORDER is an SQL keyword.
      _db.execSQL("DELETE FROM `Order`");
      _db.execSQL("DELETE FROM `OrderPayment`");
      _db.execSQL("DELETE FROM `OrderRecepient`");
      _db.execSQL("DELETE FROM `OrderItem`");
      _db.execSQL("DELETE FROM `AppVersion`");
      _db.execSQL("DELETE FROM `DynamicFormMetaData`");
      _db.execSQL("DELETE FROM `DynamicFormSectionMetaData`");
      _db.execSQL("DELETE FROM `DynamicFormOptionMetaData`");
      _db.execSQL("DELETE FROM `DynamicFormQuestionMetaData`");
      _db.execSQL("DELETE FROM `DynamicFormScore`");
      _db.execSQL("DELETE FROM `DynamicCompletedFormData`");
      _db.execSQL("DELETE FROM `DynamicCompletedFormOptionData`");
      _db.execSQL("DELETE FROM `DynamicCompletedFormQuestionData`");
      _db.execSQL("DELETE FROM `DynamicCompletedFormFilesData`");
      _db.execSQL("DELETE FROM `OdoReadingV2`");
      _db.execSQL("DELETE FROM `CustomFieldsInput`");
      _db.execSQL("DELETE FROM `CustomFieldsSelectedOptions`");
      _db.execSQL("DELETE FROM `Advances`");
      _db.execSQL("DELETE FROM `AdvanceExpenseDetails`");
      _db.execSQL("DELETE FROM `AdvanceConveyanceDetails`");
      _db.execSQL("DELETE FROM `CustomFieldsSelectedFieldValues`");
      _db.execSQL("DELETE FROM `Employees`");
      _db.execSQL("DELETE FROM `CustomEntityMetaData`");
      _db.execSQL("DELETE FROM `CustomEntitySectionsMetaData`");
      _db.execSQL("DELETE FROM `CustomEntityFieldsMetaData`");
      _db.execSQL("DELETE FROM `CustomEntityOptionsMetaData`");
      _db.execSQL("DELETE FROM `ExpenseSummary`");
      _db.execSQL("DELETE FROM `Expense`");
      _db.execSQL("DELETE FROM `Conveyance`");
      _db.execSQL("DELETE FROM `FileUpload`");
      _db.execSQL("DELETE FROM `Beat`");
      _db.execSQL("DELETE FROM `Visit`");
      _db.execSQL("DELETE FROM `BelraRa`");
      _db.execSQL("DELETE FROM `BelraRaVisit`");
      _db.execSQL("DELETE FROM `BelraRaMetaData`");
      _db.execSQL("DELETE FROM `TaskAudit`");
      _db.execSQL("DELETE FROM `CustomFieldsSelectedFieldValuesAudit`");
      _db.execSQL("DELETE FROM `CustomFieldsSelectedOptionsAudit`");
      _db.execSQL("DELETE FROM `CustomFieldsInputAudit`");
      _db.execSQL("DELETE FROM `Chat`");
      // Marks the transaction to commit. It is reached only if every DELETE above succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike, committing or rolling back, and lets the tracker
      // refresh observers.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The returned cursor
      // is closed at once, because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. It is skipped when an outer transaction opened by
      // the caller is still active, and in that case the file keeps its freed pages.
      if (!_db.inTransaction()) {
        // Rebuilds the database file so the pages freed by the deletes are released and the file
        // shrinks.
        _db.execSQL("VACUUM");
      }
    }
  }
}
