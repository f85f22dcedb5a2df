/*
 * Pair of an int type and an int value, both set through the constructor.
 */
package fenbevia.co.in.sensephone.model;

public class Status {
    public int type;
    public int value;

    public Status(int type, int value) {
        this.type = type;
        this.value = value;
    }
}
