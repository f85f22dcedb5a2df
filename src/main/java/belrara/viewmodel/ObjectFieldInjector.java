/*
 * Static setters that place repository instances into a BeatViewModel's fields. The setter names
 * do not match the fields they write: setOrderSource fills syncRepository, setClientSource fills
 * clientDataRepository and setAdvanceSource fills beatRepository.
 */
package belrara.viewmodel;

import app.sync.BeatRepository;
import app.sync.ClientDataRepository;
import app.sync.CustomEntityRepository;

public final class ObjectFieldInjector {
    public static void setOrderSource(BeatViewModel instance, CustomEntityRepository value) {
        instance.syncRepository = value;
    }

    public static void setClientSource(BeatViewModel instance, ClientDataRepository value) {
        instance.clientDataRepository = value;
    }

    public static void setAdvanceSource(BeatViewModel instance, BeatRepository value) {
        instance.beatRepository = value;
    }
}
