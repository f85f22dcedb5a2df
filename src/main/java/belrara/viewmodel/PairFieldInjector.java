/*
 * Static setters that write a BelraRaRepository into a FieldRecord's customFieldSource and a
 * ContactSource into its contactSource.
 */
package belrara.viewmodel;

import app.sync.BelraRaRepository;
import app.sync.ContactSource;

public final class PairFieldInjector {
    public static void setCustomFieldSource(FieldRecord instance, BelraRaRepository value) {
        instance.customFieldSource = value;
    }

    public static void setContactSource(FieldRecord instance, ContactSource value) {
        instance.contactSource = value;
    }
}
