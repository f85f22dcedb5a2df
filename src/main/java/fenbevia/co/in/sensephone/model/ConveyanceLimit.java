/*
 * Groups the company-wide conveyance limit with a list of category-specific limits.
 */
package fenbevia.co.in.sensephone.model;

import java.util.List;

public class ConveyanceLimit {

    public CompanyLevelLimit companyLevelLimit;
    public List<ConveyanceLimitCategoryWise> specificLimits;
}
