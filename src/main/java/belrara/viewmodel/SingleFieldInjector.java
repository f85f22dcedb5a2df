/*
 * One static setter that writes an ExpenseSource into a CustomReportViewModel's
 * customReportDataRepository field.
 */
package belrara.viewmodel;

import app.sync.ExpenseSource;

public final class SingleFieldInjector {
    public static void setExpenseSource(CustomReportViewModel instance, ExpenseSource value) {
        instance.customReportDataRepository = value;
    }
}
