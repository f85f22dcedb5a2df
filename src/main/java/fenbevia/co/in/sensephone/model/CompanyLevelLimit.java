/*
 * Company-wide limit amount with an integer period.
 */
package fenbevia.co.in.sensephone.model;

public class CompanyLevelLimit {

    public double limit;
    public int period;
}
