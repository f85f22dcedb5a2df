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
import fenbevia.co.in.sensephone.dao.AppVersionDaoImpl;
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

/**
 * Holds one lazily created DAO per accessor. Each DAO is built on first request and then reused
 * for the life of this database instance, so all callers share the same DAO object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Every DAO field is volatile so the unlocked null check in its getter sees a fully constructed
   * object once another thread has published it.
   */
  private volatile FormScoreDao formScoreDao;

  private volatile FormQuestionDao formQuestionDao;

  private volatile DynamicFormOptionDao dynamicFormOptionDao;

  private volatile CompletedFormDao completedFormDao;

  private volatile FormFileDao formFileDao;

  private volatile AppVersionDao appVersionDao;

  private volatile CustomFieldsDao customFieldsDao;

  private volatile AdvanceDao advanceDao;

  private volatile CustomEntityDao customEntityDao;

  private volatile FileUploadDao fileUploadDao;

  private volatile ExpenseDao expenseDao;

  private volatile BeatDao beatDao;

  private volatile VisitDao visitDao;

  private volatile BelraRaDao belraRaDao;

  private volatile BelraRaMetaDataDao belraRaMetaDataDao;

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

  private volatile CsaFormDataDao csaFormDataDao;

  private volatile OdometerDao odometerDao;

  private volatile OdometerReadingDao odometerReadingDao;

  private volatile LocationStatisticsDao locationStatisticsDao;

  private volatile OrderDao orderDao;

  private volatile FormMetadataDao formMetadataDao;

  private volatile FormSectionDao formSectionDao;

  /**
   * Each getter uses double-checked locking. The fast path reads the volatile field without a
   * lock. Only the first callers contend on the monitor of this instance, and the second null
   * check inside the lock stops two threads that both saw null from each building a DAO.
   */
  @Override
  public ActivityTransitionDao getActivityTransitionDao() {
    if (activityTransitionDao != null) {
      return activityTransitionDao;
    } else {
      // Locking on this means all DAO getters share one monitor. First-time creation of different
      // DAOs is serialised, but later calls never reach the lock.
      synchronized(this) {
        if(activityTransitionDao == null) {
          activityTransitionDao = new ActivityTransitionDaoImpl(this);
        }
        // Returning from inside the lock hands back whichever instance won the race, never a
        // second copy.
        return activityTransitionDao;
      }
    }
  }

  @Override
  public AdvanceDao getAdvanceDao() {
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

  @Override
  public AppEventDao getAppEventDao() {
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

  @Override
  public AppStateDao getAppStateDao() {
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

  @Override
  public AppVersionDao getAppVersionDao() {
    if (appVersionDao != null) {
      return appVersionDao;
    } else {
      synchronized(this) {
        if(appVersionDao == null) {
          appVersionDao = new AppVersionDaoImpl(this);
        }
        return appVersionDao;
      }
    }
  }

  @Override
  public AttendanceDao getAttendanceDao() {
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

  @Override
  public BeatDao getBeatDao() {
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

  @Override
  public BelraRaDao getBelraRaDao() {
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

  @Override
  public BelraRaMetaDataDao getBelraRaMetaDataDao() {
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
   * The getter returns the interface type while building a concrete class whose name follows a
   * different suffix pattern. Renaming either class requires updating this line.
   */
  @Override
  public BelraRaVisitDao getBelraRaVisitDao() {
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

  @Override
  public ChatDao getChatDao() {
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

  @Override
  public ClientDao getClientDao() {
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
   * The field and return type use CsaFormDataDao, but the instance built is CsaFormDaoImpl. Keep
   * both names in step if either is renamed.
   */
  @Override
  public CsaFormDataDao getCsaFormDataDao() {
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

  @Override
  public CustomFieldsDao getCustomFieldsDao() {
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

  @Override
  public CustomEntityDao getCustomEntityDao() {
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
   * CompletedFormDao is served by DynamicCompletedFormDaoImpl. Callers depend only on the
   * interface, so the implementation can be swapped here alone.
   */
  @Override
  public CompletedFormDao getCompletedFormDao() {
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
   * FormFileDao is backed by DynamicCompletedFormFilesDao. It is created with this database like
   * the other DAOs, so it shares the same connection and invalidation tracker.
   */
  @Override
  public FormFileDao getFormFileDao() {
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
   * FormMetadataDao is backed by DynamicFormMetaDataDao, which is built the same lazy,
   * single-instance way.
   */
  @Override
  public FormMetadataDao getFormMetadataDao() {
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

  @Override
  public DynamicFormOptionDao getDynamicFormOptionDao() {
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

  @Override
  public FormQuestionDao getFormQuestionDao() {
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

  @Override
  public FormScoreDao getFormScoreDao() {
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
   * FormSectionDao is backed by DynamicFormSectionDaoImpl. As with the other getters, the object
   * is created once and cached in the volatile field.
   */
  @Override
  public FormSectionDao getFormSectionDao() {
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

  @Override
  public EmployeeDao getEmployeeDao() {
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
   * ExpenseDao is backed by ExpenseRoomDao, which receives this database so its queries run
   * through the same Room instance.
   */
  @Override
  public ExpenseDao getExpenseDao() {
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

  @Override
  public FileUploadDao getFileUploadDao() {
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

  @Override
  public LastLocationDao getLastLocationDao() {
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

  @Override
  public LocationDao getLocationDao() {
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

  @Override
  public LocationStatisticsDao getLocationStatisticsDao() {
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
   * Builds the tracker Room uses to tell observers which tables changed. A table left out of the
   * name list never triggers invalidation, so queries on it would not refresh after writes.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables are mapped, so an empty map with initial capacity 0 is enough here.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No database views are declared, so no view-to-table dependencies are registered.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names must match the entity table names exactly, including case and spelling. Adding a new
    // entity to the database without listing it here leaves observers on that table stale. The
    // order carries no meaning to the tracker.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Location","Client","SyncStatus","AppState","AppEvent","Attendance","SKU","Task","Photo","TTT","AutoAttendance","ActivityTransition","CsaFormData","LocationStatistics","OdoReading","LastLocation","Order","OrderPayment","OrderRecepient","OrderItem","AppVersion","DynamicFormMetaData","DynamicFormSectionMetaData","DynamicFormOptionMetaData","DynamicFormQuestionMetaData","DynamicFormScore","DynamicCompletedFormData","DynamicCompletedFormOptionData","DynamicCompletedFormQuestionData","DynamicCompletedFormFilesData","OdoReadingV2","CustomFieldsInput","CustomFieldsSelectedOptions","Advances","AdvanceExpenseDetails","AdvanceConveyanceDetails","CustomFieldsSelectedFieldValues","Employees","CustomEntityMetaData","CustomEntitySectionsMetaData","CustomEntityFieldsMetaData","CustomEntityOptionsMetaData","ExpenseSummary","Expense","Conveyance","FileUpload","Beat","Visit","BelraRa","BelraRaVisit","BelraRaMetaData","TaskAudit","CustomFieldsSelectedFieldValuesAudit","CustomFieldsSelectedOptionsAudit","CustomFieldsInputAudit","Chat");
  }
}
