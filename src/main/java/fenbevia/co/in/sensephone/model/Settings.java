/*
 * Configuration object of many flat fields, mostly ints, plus rates, names, form IDs, location
 * lists, and nested limit, authorisation and custom entity data. Unlike most neighbouring models
 * it is not Serializable and has no methods. Only roster is renamed for JSON, and it is read from
 * the key workingStatuses. When the source omits a field, an int without an initializer stays 0
 * and an object field stays null.
 */
package fenbevia.co.in.sensephone.model;

import java.util.List;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;

import com.google.gson.annotations.SerializedName;

public class Settings {
    public int updateFreqSec;
    public int updateFreq;
    public int locationSyncFrequency;
    public int runMode;
    public int showDistance;
    public int authentication;
    /**
     * Defaults to 1 rather than 0, so a payload without showname leaves it at 1 when the default
     * constructor runs before fields are filled.
     */
    public int showname = 1;
    public int showAutoTask;
    /**
     * The radius and the bike and car rates are doubles, so fractional values are kept.
     */
    public double taskGeofenceRadius;
    public int profileID;

    /**
     * mode and productID are set to 0 explicitly, the same value Java would give them anyway.
     */
    public int mode = 0;

    public int productID = 0;
    public int canEmployeeOptimizeBelraRa;

    public int clientsEnabled;
    public int removeUser;

    public String empName;
    public double bikeRate;
    public double carRate;

    /**
     * List fields such as addFields, publicHolidays and approvedHolidays are null, not empty, when
     * absent, so readers must check them before iterating.
     */
    public List<CustomFieldViewType> addFields;

    public Client baseLocation;

    public Client homeLocation;

    public int locationBasedAutoAttendance;

    public ConveyanceLimit conveyanceCategoriesLimits;

    public int convLimitOnDistOrAmt;

    public int itemizedConveyance;

    public int canAddFormAfterTaskCompletion;

    public int onetask;
    public int autoConveyanceMode;
    public String adminName;
    public String companyName;
    public int companyID;
    public Authorisation authorisation;
    public int debug;
    public int batteryOptimization;

    public List<PublicHoliday> publicHolidays;

    public List<Holiday> approvedHolidays;

    public int attendanceLocationOnly;
    public int forbidPunchOutBeforeShiftEnd;

    public int showOrdersRecipients;

    public int showOrdersCollectionDetails;
    public int foregroundUpdateSec;

    public int manualAutoSignOutAfter;
    /**
     * Array rather than list, and null when absent.
     */
    public String[] taskDescriptionArray;

    public String inAttFormID;

    public String outAttFormID;
    public String formTemplateID;
    public int clientModificationBehaviour;

    public int hideDistanceIfAppSetupIsBad;

    /**
     * Maps the JSON key workingStatuses onto roster, so renaming this field does not change the
     * key.
     */
    @SerializedName("workingStatuses")
    public List<Roster> roster;

    public int isPhotoBtnDisabled;

    public int isTaskBtnDisabled;

    public int isFormBtnDisabled;

    public int discountEnabledOrders;

    public int fixedTaskDescriptions;

    public int clientMasking;

    public int clientVisibleToAll;

    public int locationPriority;

    public List<Client> attendanceRestrictionSites;

    public List<Client> attendanceOutRestrictionSites;

    public int enforceClientSelection;
    public int formButtonVisibility;

    public int addClientAtCurrentLocation;

    public int isWorkLocationNotRequired;

    public int expenseRestrictionDays;
    public int isTaskSelfieEnabled;
    public int pjpv2;

    public String lrPolyline;

    public int isNewAsoEnabled;

    public int isCompletedFormEditable;

    public int isClientSelectionWithTaskOldModeEnabled;

    public int isLeavesV2Enabled;

    public int taskRescheduleEnabled;

    public List<String> geofences;
    public int approvalEnabledOnBeat;
    public int approvalEnabledOnBelraRa;
    public List<Client> siteBasedAutoAttendance;
    public int isRandomReAuthEnabled;
    public int expenseNotAllowedIfAbsent;
    public int explicitLogin;
    public int expenseRestrictionModel;
    public int defaultTransportMode;

    public int covidModuleEnabled;

    public int isOTPVerificationEnableForClient;

    public int isOTPMandatoryForClient;

    public int isOTPVerificationEnableForOrders;

    public int isOTPVerificationEnableForTasks;

    public int isOrderDisabledOutsideTask;

    public int isNotificationMandatory;

    public int isEvidenceRequired;

    public int odometerEnabled;

    public int odoModuleEnabled;

    public int isOdometerOcrEnable;

    public int isOdometerOcrOnlineOnly;

    public int allowOdometerSkip;

    public int isOneCategoryPerExpenseEnabled;

    public List<String> expenseCategories;

    public List<String> expenseCodes;

    public ExpenseLimit expenseCategoriesLimits;

    public int expenseItemApprovalMode;

    public List<CustomEntityMetaData> customEntities;

    public int customEntityMigrationPhase;
    public int dayPenalty;

    /**
     * Currency code string with no default, so it is null when not supplied.
     */
    public String currencyCode;

}
