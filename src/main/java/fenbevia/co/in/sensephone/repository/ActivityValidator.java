/*
 * Validates CRM records before they are saved. Every check uses checkRequiredFields, which loads
 * the company's field definitions for the record's kind and adds one error for each required, not
 * soft-deleted field left empty. Deals and activities get only that check, in an already completed
 * source. Other records go through Validation.execute, which then reads every record of the same
 * kind in the company once and reports the first other live record with an identical mobile
 * string.
 */
package fenbevia.co.in.sensephone.repository;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.PropertyName;
import com.google.firebase.database.ValueEventListener;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;

import app.util.AppUtils;
import fenbevia.co.in.sensephone.model.Account;
import fenbevia.co.in.sensephone.model.BusinessContactBase;
import fenbevia.co.in.sensephone.model.CustomFieldViewType;
import fenbevia.co.in.sensephone.model.CustomFieldsValue;
import fenbevia.co.in.sensephone.model.Contact;
import fenbevia.co.in.sensephone.model.Deal;
import fenbevia.co.in.sensephone.model.FirebaseBase;
import fenbevia.co.in.sensephone.model.Lead;
import fenbevia.co.in.sensephone.model.validation.KhatarnakValidationResult;
import fenbevia.co.in.sensephone.utils.PreferenceStore;

/**
 * Checks a CRM record before it is saved: every required field of the company's field set for
 * its kind ("caf" accounts, "ccof" contacts, "clf" leads; "cmf", "ccaf", "sftf" activities) must hold a value (a default field is read from the
 * record by its stored key, a custom one from its values), and an account, contact or lead must not
 * share its mobile number with another record of its kind that is not deleted.
 */
public class ActivityValidator {

    private final PreferenceStore prefs;

    public ActivityValidator(Context context) {
        prefs = new PreferenceStore(context);
    }

    public Validation validate(FirebaseBase record) {
        return new Validation(record);
    }

    /**
     * A deal's check: every required field of the company's deal fields ("sdf") must hold a
     * value; deals have no number to clash on.
     */
    public TaskCompletionSource<KhatarnakValidationResult> validateDeal(Deal deal, Account account, Contact contact, Lead lead) {
        TaskCompletionSource<KhatarnakValidationResult> source = new TaskCompletionSource<>();
        KhatarnakValidationResult result = new KhatarnakValidationResult();
        checkRequiredFields(deal, result);
        // The source is completed before it is returned, so the task from getTask() is already
        // finished.
        source.setResult(result);
        return source;
    }

    /** One record's check; execute runs it. */
    public class Validation {
        private final FirebaseBase record;

        Validation(FirebaseBase record) {
            this.record = record;
        }

        public Task<KhatarnakValidationResult> execute() {
            TaskCompletionSource<KhatarnakValidationResult> source = new TaskCompletionSource<>();
            KhatarnakValidationResult result = new KhatarnakValidationResult();
            checkRequiredFields(record, result);
            // Only BusinessContactBase records have a mobile to compare; any other record, or one
            // with a null or empty mobile, skips the database read.
            String mobile = record instanceof BusinessContactBase ? ((BusinessContactBase) record).mobile : null;
            if (mobile == null || mobile.isEmpty()) {
                source.setResult(result);
                return source.getTask();
            }
            // Reads the whole company node of that kind, not only the employee's records, so a
            // number held on a colleague's record also clashes.
            FirebaseDatabase.getInstance().getReference(nodeOf(record) + "/" + prefs.getInt("ci", -1))
                    .addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot snapshot) {
                            for (DataSnapshot child : snapshot.getChildren()) {
                                // Maps each child to the record's own class, so the cast to
                                // BusinessContactBase holds for whatever kind is being checked.
                                BusinessContactBase other = (BusinessContactBase) RecordLiveData.toRecord(child, record.getClass());
                                // A child with the record's own key is the record itself and is
                                // skipped; a new record whose Id is null matches no key, so every
                                // equal mobile counts. The match is exact string equality, so the
                                // same number written with spaces or a prefix does not clash.
                                if (other != null && other.deleted != 1 && !child.getKey().equals(record.Id)
                                        && mobile.equals(other.mobile)) {
                                    result.setClashingDuplicate(other);
                                    result.setClashingDuplicateReason("Mobile number " + mobile + " is already on " + other.getLabel());
                                    // Only the first clash is reported; the required-field errors
                                    // found earlier stay in the result.
                                    break;
                                }
                            }
                            source.setResult(result);
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // A failed read fails the whole task, so the required-field errors
                            // gathered above are not delivered.
                            source.setException(error.toException());
                        }
                    });
            return source.getTask();
        }
    }

    private void checkRequiredFields(FirebaseBase record, KhatarnakValidationResult result) {
        List<CustomFieldViewType> fields = AppUtils.getCustomFieldList(prefs, fieldSetOf(record));
        // If no field set is stored for the kind, the check adds no required-field errors at all.
        if (fields == null) {
            return;
        }
        for (CustomFieldViewType field : fields) {
            if (!field.getIsRequired() || field.softDeleted == 1) {
                continue;
            }
            // Default fields are read from the record's annotated public field, and custom ones
            // from its customFields entries. A primitive field such as an int is boxed by
            // reflection and is never null, so it always counts as filled, even when it is 0.
            boolean filled = field.getIsDefault() ? hasValue(storedValue(record, field.fbKey)) : hasCustomValue(record, field.fieldID);
            if (!filled) {
                result.addValidationError(field.fieldID, field.fieldName, field.fieldName + " is required");
            }
        }
    }

    private static boolean hasCustomValue(FirebaseBase record, String fieldID) {
        if (record.customFields == null) {
            return false;
        }
        for (CustomFieldsValue value : record.customFields) {
            // An entry counts when its fieldID matches and either its value or its selected
            // options are non-empty; for example, value "" with options [] is still empty.
            if (fieldID != null && fieldID.equals(value.fieldID)
                    && (hasValue(value.fieldValue) || hasValue(value.selectedOptions))) {
                return true;
            }
        }
        return false;
    }

    /** The record's field stored under the key (its PropertyName). */
    private static Object storedValue(FirebaseBase record, String key) {
        // getFields covers public fields, inherited ones included; when no field carries a
        // PropertyName equal to the key, the result is null, which counts as empty.
        for (Field f : record.getClass().getFields()) {
            PropertyName name = f.getAnnotation(PropertyName.class);
            if (name != null && name.value().equals(key)) {
                try {
                    return f.get(record);
                } catch (IllegalAccessException e) {
                    return null;
                }
            }
        }
        return null;
    }

    private static boolean hasValue(Object value) {
        if (value instanceof String) {
            return !((String) value).isEmpty();
        }
        if (value instanceof Collection) {
            return !((Collection<?>) value).isEmpty();
        }
        // Any other non-null value, such as a number or a boolean, counts as filled.
        return value != null;
    }

    private static String nodeOf(FirebaseBase record) {
        if (record instanceof Lead) {
            return "leads";
        }
        // Every record that is neither a Lead nor an Account is looked up under "contacts".
        return record instanceof Account ? "accounts" : "contacts";
    }

    private static String fieldSetOf(FirebaseBase record) {
        if (record instanceof fenbevia.co.in.sensephone.model.ActivityBase) {
            return record instanceof fenbevia.co.in.sensephone.model.Meeting ? "cmf"
                    : record instanceof fenbevia.co.in.sensephone.model.Call ? "ccaf" : "sftf";
        }
        if (record instanceof Lead) {
            return "clf";
        }
        if (record instanceof Deal) {
            return "sdf";
        }
        // Anything not matched above falls back to the contact field set.
        return record instanceof Account ? "caf" : "ccof";
    }

    /**
     * An activity's check (meeting "cmf", call "ccaf", task "sftf"): every required field of its
     * field set must hold a value; activities have no number to clash on.
     */
    public TaskCompletionSource<KhatarnakValidationResult> validate(fenbevia.co.in.sensephone.model.ActivityBase activity,
            Account account, Contact contact, Deal deal, Lead lead) {
        TaskCompletionSource<KhatarnakValidationResult> source = new TaskCompletionSource<>();
        KhatarnakValidationResult result = new KhatarnakValidationResult();
        checkRequiredFields(activity, result);
        // Completed before it is returned, as in validateDeal.
        source.setResult(result);
        return source;
    }
}
