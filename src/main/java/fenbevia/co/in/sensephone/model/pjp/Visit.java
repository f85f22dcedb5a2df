/*
 * One visit target, given by client ID, phone, address and name, plus an employee ID and a custom
 * entity ID and name.
 */
package fenbevia.co.in.sensephone.model.pjp;

import java.io.Serializable;

public class Visit implements Serializable{

    public String clientID;
    public String phoneNumber;
    public String address;
    public String clientName;

    public int employeeID;
    //For Custom Entities
    public String customEntityID;
    public String customEntityName;

    public Visit(String clientID) {
        this.clientID = clientID;
    }

    public Visit() {}
}
