package fenbevia.co.in.sensephone.model;

/**
 * Cap amount for one category over the given period.
 */
public class ExpenseLimitCategoryWise {
    public String categoryName;
    public int period;
    public double limit;
}
