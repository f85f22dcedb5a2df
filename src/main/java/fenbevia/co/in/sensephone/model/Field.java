/*
 * A named, typed field with an int id and a string value; toString prints all four, e.g.
 * "name:Site,type:text,fieldID:3,value:A".
 */
package fenbevia.co.in.sensephone.model;

public class Field {
    public String name;
    public String type;
    public int fieldID;
    public String value;

    @Override
    public String toString() {
        return "name:" + this.name + "," +
                "type:" + this.type + "," +
                "fieldID:" + this.fieldID + "," +
                "value:" + this.value + "";
    }
}
