/*
 * Serializable employee entry with an id, a name and a selection flag.
 */
package fenbevia.co.in.sensephone.model.customFields;

import java.io.Serializable;
import java.util.UUID;

public class Employee implements Serializable {
    public String empID;
    public String empName;
    public boolean isSelected = false;
    public String empFieldID;
    
    public Employee(String empID, String empName) {
        // A random per-instance id, separate from empID, so two entries for the same employee
        // still differ.
        this.empFieldID = UUID.randomUUID().toString();
        this.empID = empID;
        this.empName = empName;
    }
}
