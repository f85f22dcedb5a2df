/*
 * Holds one custom entity definition: identity, creation details, integer flags, a selection flag
 * and its sections.
 */
package fenbevia.co.in.sensephone.model.customEntity;

import java.util.List;

public class CustomEntityMetaData {
    public String customEntityID;
    public String customEntityName;
    public int allowRescheduleForEmp;
    /**
     * Boxed, so unlike the int fields it can be null.
     */
    public Integer createdByAdminID;
    public int allowRescheduleForSelfAssignedTask ;
    public long createdTs;
    public boolean isSelected = false;
    public int canEmployeeStartTheTask ;

    public List<CustomEntitySectionsMetaData> sections ;

    public CustomEntityMetaData() {
    }
}
