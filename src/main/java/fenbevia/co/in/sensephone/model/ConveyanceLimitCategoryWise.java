/*
 * Conveyance limit amount and period for one named category.
 */
package fenbevia.co.in.sensephone.model;

public class ConveyanceLimitCategoryWise {

    public String categoryName;
    public double limit;
    public int period;
}
