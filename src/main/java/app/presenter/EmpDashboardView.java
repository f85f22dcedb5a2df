/*
 * Callback contract through which EmpDashboardPresenter delivers loaded daily summaries or an
 * error text.
 */
package app.presenter;

import java.util.List;

import fenbevia.co.in.sensephone.model.EmpDailySummary;

public interface EmpDashboardView {
    void showDashboard(List<EmpDailySummary> dashboardList);

    void showError(String message);

}
