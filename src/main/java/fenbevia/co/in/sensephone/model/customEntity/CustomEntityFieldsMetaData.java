/*
 * Describes one field of a custom entity section: its ids, name, data type tag, option list and
 * integer settings, plus a sequence number read through Sequence.
 */
package fenbevia.co.in.sensephone.model.customEntity;

import java.util.List;

public class CustomEntityFieldsMetaData implements Sequence {
    /**
     * String tags for field kinds; compare against them with equals, since == on Strings tests
     * identity rather than content.
     */
    public static final String VARCHAR_ENTITY_FIELD = "varchar";
    public static final String INT_ENTITY_FIELD = "number";
    public static final String DROP_DOWN_ENTITY_FIELD = "dropDown";
    public static final String M_CHOICE_ENTITY_FIELD = "mChoice";
    public static final String CHECK_BOX_ENTITY_FIELD = "checkbox";
    public static final String PHOTO_ENTITY_FIELD = "photo";
    public static final String FILE_ENTITY_FIELD = "file";
    public static final String FORM_ENTITY_FIELD = "form";
    public static final String ADDRESS_ENTITY_FIELD = "address";
    public static final String LOCATION_ENTITY_FIELD = "metaLocation";
    public static final String TIME_ENTITY_FIELD = "time";
    public static final String DATE_ENTITY_FIELD = "date";
    public static final String CLIENT_ENTITY_FIELD = "client";
    public static final String SITE_ENTITY_FIELD = "site";

    public static final String CONTACT_ENTITY_FIELD = "contact";
    public static final String ORDER_ENTITY_FIELD = "order";
    public static final String AUTO_INCREMENT_ENTITY_FIELD = "autoIncr";
    public static final String STAGE_ENTITY_FIELD = "stage";
    public String fieldID;
    public String fieldName;
    public String dataType;
    /**
     * The explicit 0 matches the default every other int field gets implicitly, so all int
     * settings start at 0 unless assigned.
     */
    public int visibility = 0;
    public int write ;
    public boolean brokenRule;
    public String argsOne;
    public int isRequired ;
    public String customEntityID;
    public String customEntitySectionID;
    /**
     * Null until assigned; this class never creates an empty list itself.
     */
    public List<CustomEntityOptionsMetaData> options ;
    public int editAfterSubmit ;
    public int allowClientSelectionByEmployee;
    public String errorMessage;
    public int isDefault ;
    public int oneTaskPerClientPerDay ;
    public int canOverrideClientLocation ;
    public int clientModification ;
    public int allowMultipleFormSelection ;
    public int metaLocationGeoValidation ;
    public int metaLocationGeoValidationRadius ;
    public int isOtpVerificationEnabledForTasks ;

    public int siteGeoValidation ;
    public int clientGeoValidation ;

    /**
     * Returned unchanged by getSequence; this class has no ordering logic of its own.
     */
    public int sequence ;

    @Override
    public int getSequence() {
        return sequence;
    }
}
