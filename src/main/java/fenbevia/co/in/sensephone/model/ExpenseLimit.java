package fenbevia.co.in.sensephone.model;

import java.util.List;

/**
 * Limits per category, along with one limit that applies company-wide.
 */
public class ExpenseLimit {
    public List<ExpenseLimitCategoryWise> specificLimits;
    public CompanyLevelLimit companyLevelLimit;
}
