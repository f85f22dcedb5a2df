/*
 * Static setters that place a UserSession, FormRepository and OdometerRepository into
 * package-visible fields of OdoReadingSummaryActivity, which reads kmLimits.getMinKm() right after
 * its injection call in onCreate.
 */
package fenbevia.co.in.sensephone.ui_ocr;

import app.sync.OdometerRepository;
import app.sync.FormRepository;

import app.form.UserSession;

public final class OdoActivityInjector {

    public static void injectKmLimits(OdoReadingSummaryActivity activity, UserSession kmLimits) {
        activity.kmLimits = kmLimits;
    }

    public static void injectRepository(OdoReadingSummaryActivity activity, FormRepository repository) {
        activity.repository = repository;
    }

    public static void injectDataSource(OdoReadingSummaryActivity activity, OdometerRepository dataSource) {
        activity.dataSource = dataSource;
    }
}
