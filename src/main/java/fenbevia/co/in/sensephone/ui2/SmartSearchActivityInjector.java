/*
 * Gives SmartSearchActivity its TaskRepository by setting the activity's database field directly,
 * with no checks.
 */
package fenbevia.co.in.sensephone.ui2;

import fenbevia.co.in.sensephone.db.TaskRepository;

public final class SmartSearchActivityInjector {
    /**
     * The local database the search reads the stored clients from.
     */
    public static void injectDatabase(SmartSearchActivity target, TaskRepository database) {
        target.database = database;
    }
}
