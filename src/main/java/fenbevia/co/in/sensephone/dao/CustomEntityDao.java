/*
 * Abstract data access for custom entity metadata stored in four tables: entities, sections,
 * fields and options, linked parent to child by IDs. Reads assemble the tree in memory:
 * loadFullMetaData attaches fields to each section and options to each field, then sorts sections
 * and fields by ascending sequence. Writes walk the tree the other way, copying parent IDs onto
 * each child before inserting it. Workflow forms load options through
 * getCustomEntityOptionsListWithoutTerminalStateDB instead of the plain option query.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import androidx.lifecycle.LiveData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntityOptionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.CustomEntitySectionsMetaData;
import fenbevia.co.in.sensephone.model.customEntity.Sequence;

public abstract class CustomEntityDao {

    /**
     * One stateless comparator shared by every sort in this class.
     */
    private final static SequenceComparator sequenceComparator = new SequenceComparator();

    abstract void insertCustomEntitiesList(List<CustomEntityMetaData> customEntityMetaData);

    abstract void insertCustomEntitySectionsList(List<CustomEntitySectionsMetaData> customEntitySectionsMetaData);

    abstract void insertCustomEntityFieldsList(List<CustomEntityFieldsMetaData> customEntityFieldsMetaData);

    abstract void insertCustomEntityOptionsList(List<CustomEntityOptionsMetaData> customEntityOptionsMetaData);

    public abstract LiveData<Integer> getCustomEntityMetaDataCount();

    public abstract LiveData<Integer> getCustomEntityMetaDataCountWithoutCheckInTask();

    public abstract CustomEntityMetaData getCustomEntityDB(String customEntityID);

    public abstract List<CustomEntityMetaData> getCustomEntitiesListDB();

    abstract List<CustomEntityMetaData> getCustomEntitiesListWithoutCheckInTaskDB();

    abstract List<CustomEntitySectionsMetaData> getCustomEntitySectionsListDB(String customEntityID);

    abstract List<CustomEntityFieldsMetaData> getCustomEntityFieldsListDB(String customEntitySectionID);

    abstract List<CustomEntityFieldsMetaData> getCustomEntityFieldsListWithEntityIDDB(String customEntityID);

    abstract List<CustomEntityOptionsMetaData> getCustomEntityOptionsListDB(String fieldID);

    abstract void deleteWorkflowFieldsList(String customEntityID);

    abstract void deleteWorkflowSectionsList(String customEntityID);

    abstract void deleteWorkflowOptionsList(String customEntityID);

    abstract void deleteWorkflowsList(String customEntityID);

    /**
     * Empties all four metadata tables, with one delete call per table.
     */
    public void deleteAllTables() {
        deleteAllCustomEntitiesList();
        deleteAllCustomEntityFieldsList();
        deleteAllCustomEntityOptionsList();
        deleteAllCustomEntitySectionsList();
    }

    /**
     * Returns entities only, without sections, fields or options attached.
     */
    public List<CustomEntityMetaData> getCustomEntities() {
        return getCustomEntitiesListDB();
    }

    abstract void deleteAllCustomEntitiesList();

    abstract void deleteAllCustomEntitySectionsList();

    abstract void deleteAllCustomEntityFieldsList();

    abstract void deleteAllCustomEntityOptionsList();


    /**
     * Loads every entity and fills in its sections, fields and options in place, using the
     * non-workflow option query; the size check only skips the loop for an empty list.
     */
    public List<CustomEntityMetaData> getAllCustomEntitiesWithDetails() {
        List<CustomEntityMetaData> customEntityMetaDataList = getCustomEntitiesListDB();

        if (customEntityMetaDataList.size() > 0) {
            for (CustomEntityMetaData customEntityMetaData : customEntityMetaDataList) {
                loadFullMetaData(customEntityMetaData, false);
            }
        }
        return customEntityMetaDataList;
    }

    /**
     * Returns null when no entity has customEntityID; otherwise it returns the same object, filled
     * in by loadFullMetaData.
     */
    public CustomEntityMetaData getCustomEntityWithDetails(String customEntityID, boolean isWorkflowForm) {
        CustomEntityMetaData customEntityMetaData = getCustomEntityDB(customEntityID);

        if (customEntityMetaData != null) {
            customEntityMetaData = loadFullMetaData(customEntityMetaData, isWorkflowForm);
        }
        return customEntityMetaData;
    }

    /**
     * Returns the fields from all of the entity's sections, each with its options attached. A null
     * result from the field query passes straight through, and unlike loadFullMetaData this method
     * does not sort the fields.
     */
    public List<CustomEntityFieldsMetaData> getFieldsWithOptionsForEntity(String customEntityID) {
        List<CustomEntityFieldsMetaData> fields = getCustomEntityFieldsListWithEntityIDDB(customEntityID);

        if (fields == null)
            return null;

        for (CustomEntityFieldsMetaData field : fields) {
            field.options = getCustomEntityOptionsListDB(field.fieldID);
        }

        return fields;
    }

    /**
     * Mutates and returns the object passed in. Options are fetched with one query per field, so
     * the number of queries grows with the number of fields; each section receives whatever list
     * the field query returns.
     */
    private CustomEntityMetaData loadFullMetaData(CustomEntityMetaData customEntityMetaData, boolean isWorkflowForm) {
        List<CustomEntitySectionsMetaData> customEntitySections = getCustomEntitySectionsListDB(customEntityMetaData.customEntityID);

        for (CustomEntitySectionsMetaData section : customEntitySections) {
            List<CustomEntityFieldsMetaData> fields = getCustomEntityFieldsListDB(section.customEntitySectionID);

            for (CustomEntityFieldsMetaData field : fields) {
                if (isWorkflowForm)
                    field.options = getCustomEntityOptionsListWithoutTerminalStateDB(field.fieldID);
                else
                    field.options = getCustomEntityOptionsListDB(field.fieldID);
            }

            // Sorting runs after options are attached; for example, sequences 3, 1, 2 come out as
            // 1, 2, 3.
            fields.sort(sequenceComparator);
            section.fields = fields;
        }
        customEntitySections.sort(sequenceComparator);
        customEntityMetaData.sections = customEntitySections;

        return customEntityMetaData;
    }

    abstract List<CustomEntityOptionsMetaData> getCustomEntityOptionsListWithoutTerminalStateDB(String fieldID);

    /**
     * Writes child rows before the entities themselves. Each section, field and option gets its
     * parent IDs copied from the level above, so IDs must already be set on entities and sections.
     * An entity with no sections skips the child writes but is still inserted by the final call.
     */
    public void insertCustomEntitiesWithDetails(List<CustomEntityMetaData> customEntityMetaDataList) {
        for (CustomEntityMetaData customEntityMetaData : customEntityMetaDataList) {
            if (customEntityMetaData.sections == null || customEntityMetaData.sections.isEmpty()) {
                continue;
            }
            for (CustomEntitySectionsMetaData section : customEntityMetaData.sections) {
                section.customEntityID = customEntityMetaData.customEntityID;
            }

            // Inserts a copy of the section list; field lists below are copied the same way, while
            // each options list is passed as is.
            insertCustomEntitySectionsList(new ArrayList<>(customEntityMetaData.sections));

            for (CustomEntitySectionsMetaData section : customEntityMetaData.sections) {
                if (section.fields == null || section.fields.isEmpty())
                    continue;

                for (CustomEntityFieldsMetaData field : section.fields) {
                    // Fields take customEntityID from their section, which was set from the entity
                    // just above.
                    field.customEntitySectionID = section.customEntitySectionID;
                    field.customEntityID = section.customEntityID;
                }

                insertCustomEntityFieldsList(new ArrayList<>(section.fields));

                for (CustomEntityFieldsMetaData field : section.fields) {
                    if (field.options == null || field.options.isEmpty())
                        continue;

                    for (CustomEntityOptionsMetaData optionsMetaData : field.options) {
                        optionsMetaData.customEntityID = field.customEntityID;
                        optionsMetaData.fieldID = field.fieldID;
                    }

                    insertCustomEntityOptionsList(field.options);
                }
            }
        }

        // Every entity in the list is inserted here, including those passed over by continue
        // above.
        insertCustomEntitiesList(customEntityMetaDataList);
    }

    // Orders items by ascending sequence number.
    static class SequenceComparator implements Comparator<Sequence> {
        @Override
        public int compare(Sequence o1, Sequence o2) {
            // Returns a negative, zero or positive value as o1's sequence is below, equal to or
            // above o2's; with 2 and 5 it returns -3, placing o1 first.
            return o1.getSequence() - o2.getSequence();
        }
    }
}
