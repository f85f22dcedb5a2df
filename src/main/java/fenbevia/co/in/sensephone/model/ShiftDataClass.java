/*
 * Pair of display strings set in the constructor and read through getters. There are no setters,
 * though classes in the same package can reach the fields.
 */
package fenbevia.co.in.sensephone.model;

public class ShiftDataClass {
    String shiftDetailsTv;
    String shiftTv;

    public ShiftDataClass(String shiftDetailsTv, String shiftTv) {
        this.shiftDetailsTv = shiftDetailsTv;
        this.shiftTv = shiftTv;
    }

    public String getShiftDetailsTv() {
        return shiftDetailsTv;
    }

    public String getShiftTv() {
        return shiftTv;
    }
}
