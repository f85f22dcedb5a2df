package fenbevia.co.in.sensephone.db;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import fenbevia.co.in.sensephone.dao.OdoReadingDaoImpl;
import fenbevia.co.in.sensephone.dao.OdoReadingDaoImpl2;
import fenbevia.co.in.sensephone.dao.OdometerDao;
import fenbevia.co.in.sensephone.dao.OdometerReadingDao;
import fenbevia.co.in.sensephone.dao.OrderDao;
import fenbevia.co.in.sensephone.dao.OrderDaoImpl;
import fenbevia.co.in.sensephone.dao.PhotoDao;
import fenbevia.co.in.sensephone.dao.PhotoDaoImpl;
import fenbevia.co.in.sensephone.dao.SkuDao;
import fenbevia.co.in.sensephone.dao.SkuDaoImpl;
import fenbevia.co.in.sensephone.dao.SyncStatusDao;
import fenbevia.co.in.sensephone.dao.SyncStatusDaoImpl;
import fenbevia.co.in.sensephone.dao.TaskDao;
import fenbevia.co.in.sensephone.dao.TaskDaoImpl;
import fenbevia.co.in.sensephone.dao.VisitDao;
import fenbevia.co.in.sensephone.dao.VisitDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field is volatile so that the unlocked null check in its accessor sees a fully built
  // instance once another thread has published it. Without volatile, the double-checked locking
  // below could hand out a partly built object.
  private volatile LocationDao _locationDao;

  private volatile AppStateDao _appStateDao;

  private volatile AppEventDao _appEventDao;

  private volatile AttendanceDao _attendanceDao;

  private volatile EmployeeDao _employeeDao;

  private volatile LastLocationDao _lastLocationDao;

  private volatile ClientDao _clientDao;

  private volatile SyncStatusDao _syncStatusDao;

  private volatile TaskDao _taskDao;

  private volatile PhotoDao _photoDao;

  private volatile SkuDao _skuDao;

  private volatile OdometerDao _odometerDao;

  private volatile OdometerReadingDao _odometerReadingDao;

  private volatile OrderDao _orderDao;

  private volatile VisitDao _visitDao;

  // Creates the DAO lazily, at most once per database instance, using double-checked locking. The
  // fast path skips the lock once the field is set. The second check inside the lock stops two
  // threads that both saw null from each building their own instance.
  @Override
  public SyncStatusDao syncStatusDao() {
    if (_syncStatusDao != null) {
      return _syncStatusDao;
    } else {
      synchronized(this) {
        if(_syncStatusDao == null) {
          _syncStatusDao = new SyncStatusDaoImpl(this);
        }
        // Returning inside the lock reads the field that is now set, whether this thread or an
        // earlier one built it.
        return _syncStatusDao;
      }
    }
  }

  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  @Override
  public PhotoDao photoDao() {
    if (_photoDao != null) {
      return _photoDao;
    } else {
      synchronized(this) {
        if(_photoDao == null) {
          _photoDao = new PhotoDaoImpl(this);
        }
        return _photoDao;
      }
    }
  }

  @Override
  public SkuDao skuDao() {
    if (_skuDao != null) {
      return _skuDao;
    } else {
      synchronized(this) {
        if(_skuDao == null) {
          _skuDao = new SkuDaoImpl(this);
        }
        return _skuDao;
      }
    }
  }

  // OdometerDao and OdometerReadingDao are separate interfaces with separate cached fields. This
  // one is backed by OdoReadingDaoImpl2 and the next by OdoReadingDaoImpl, so swapping the two
  // constructors would return the wrong implementation for each.
  @Override
  public OdometerDao odometerDao() {
    if (_odometerDao != null) {
      return _odometerDao;
    } else {
      synchronized(this) {
        if(_odometerDao == null) {
          _odometerDao = new OdoReadingDaoImpl2(this);
        }
        return _odometerDao;
      }
    }
  }

  // Same locking pattern as above, bound to OdoReadingDaoImpl. It shares nothing with
  // _odometerDao, so both may be created independently.
  @Override
  public OdometerReadingDao odometerReadingDao() {
    if (_odometerReadingDao != null) {
      return _odometerReadingDao;
    } else {
      synchronized(this) {
        if(_odometerReadingDao == null) {
          _odometerReadingDao = new OdoReadingDaoImpl(this);
        }
        return _odometerReadingDao;
      }
    }
  }

  @Override
  public OrderDao orderDao() {
    if (_orderDao != null) {
      return _orderDao;
    } else {
      synchronized(this) {
        if(_orderDao == null) {
          _orderDao = new OrderDaoImpl(this);
        }
        return _orderDao;
      }
    }
  }

  @Override
  public VisitDao visitDao() {
    if (_visitDao != null) {
      return _visitDao;
    } else {
      synchronized(this) {
        if(_visitDao == null) {
          _visitDao = new VisitDaoImpl(this);
        }
        return _visitDao;
      }
    }
  }

  // No auto-migrations are declared, so the supplied spec map is ignored and an empty list is
  // returned. Schema changes must then be covered by migrations supplied elsewhere, or the
  // database must be rebuilt.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // This returns an empty, mutable set, matching the lack of auto-migrations above. A spec class
  // added to getAutoMigrations must also be listed here, or it will not be required from the
  // caller.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  // Type converters each DAO depends on, keyed by DAO interface.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each key is a DAO interface and each value is the list returned by its implementation class.
    // That list may be empty when the DAO uses no converters.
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
    // The key and value names differ here (CsaFormDataDao against CsaFormDaoImpl). The interface
    // is the key and the implementation supplies the list, so each pair must stay matched by type,
    // not by name.
    _dependenciesMap.put(CsaFormDataDao.class, CsaFormDaoImpl.getRequiredConverters());
    _dependenciesMap.put(OdometerDao.class, OdoReadingDaoImpl2.getRequiredConverters());
    _dependenciesMap.put(OdometerReadingDao.class, OdoReadingDaoImpl.getRequiredConverters());
    _dependenciesMap.put(LocationStatisticsDao.class, LocationStatisticsDaoImpl.getRequiredConverters());
    // OrderDaoImpl reports its converter list through emptyClassList rather than
    // getRequiredConverters. This entry therefore registers OrderDao with no required converters.
    _dependenciesMap.put(OrderDao.class, OrderDaoImpl.emptyClassList());
    // Several pairs here do not follow the Impl suffix pattern, for example FormMetadataDao with
    // DynamicFormMetaDataDao. Changing either side must keep the interface and its implementation
    // paired.
    _dependenciesMap.put(FormMetadataDao.class, DynamicFormMetaDataDao.getRequiredConverters());
    _dependenciesMap.put(FormSectionDao.class, DynamicFormSectionDaoImpl.getRequiredConverters());
    _dependenciesMap.put(FormScoreDao.class, FormScoreDaoImpl.getRequiredConverters());
    _dependenciesMap.put(FormQuestionDao.class, FormQuestionDaoImpl.getRequiredConverters());
    _dependenciesMap.put(DynamicFormOptionDao.class, DynamicFormOptionDaoImpl.getRequiredConverters());
    // Like the OrderDao entry, CompletedFormDao is registered with the list from emptyClassList.
    _dependenciesMap.put(CompletedFormDao.class, DynamicCompletedFormDaoImpl.emptyClassList());
    _dependenciesMap.put(FormFileDao.class, DynamicCompletedFormFilesDao.getRequiredConverters());
    _dependenciesMap.put(AppVersionDao.class, AppVersionDao2.getRequiredConverters());
    _dependenciesMap.put(CustomFieldsDao.class, CustomFieldsDaoImpl.getRequiredConverters());
    // The list comes from AdvanceDaoImpl.emptyList. Like the other empty-list entries, it declares
    // no converters for AdvanceDao.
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
    // Keys are DAO interfaces, so a duplicate put for the same interface would silently replace
    // the earlier entry. Each interface must appear once.
    return _dependenciesMap;
  }
}
