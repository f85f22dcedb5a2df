/*
 * Declares the Room access methods for odometer readings and combines a lookup by odoReadingID
 * with insert or update into a single upsert.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.OdoReadingV2;

public abstract class OdometerReadingDao {

    public abstract void insertOdometerReading(OdoReadingV2 odoReadingV2);

    /**
     * Package-private, so code outside this package cannot call the update directly and has to use
     * upsertOdoReading.
     */
    abstract void updateOdometerReading(OdoReadingV2 odoReadingV2);

    /**
     * Inserts the OdoReadingV2 if not exists otherwise updates it
     */
    public void upsertOdoReading(OdoReadingV2 odoReadingV2){
        // A null lookup picks insert; any stored reading with the same odoReadingID picks update.
        if(getOdoReadingById(odoReadingV2.odoReadingID) == null) {
            insertOdometerReading(odoReadingV2);
        }
        else {
            updateOdometerReading(odoReadingV2);
        }
    }

    public abstract void markOdoSynced(String odoId);

    public abstract OdoReadingV2 getOdoReadingById(String id);

    public abstract OdoReadingV2 getLastOdometerReading();

    public abstract List<OdoReadingV2> getAllUnsyncedOdoReadings();
}
