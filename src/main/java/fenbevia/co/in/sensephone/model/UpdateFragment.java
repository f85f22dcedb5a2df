/*
 * Wraps one int flag, set by the constructor and publicly changeable afterwards.
 */
package fenbevia.co.in.sensephone.model;

public class UpdateFragment {

    public int flag;

    public UpdateFragment(int flag) {
        this.flag = flag;
    }
}
