/*
 * Abstract access to odometer readings, with an upsert built from a lookup by id followed by an
 * insert or an update, plus queries for the last reading and for unsynced readings.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.OdoReading;

public abstract class OdometerDao {
    public abstract void insertOdometerReading(OdoReading odoReading);

    abstract void updateOdometerReading(OdoReading odoReading);

    public abstract OdoReading getOdoReadingById(String id);

    /**
     * Looks up odoReading.id first: no stored reading means insert, and an existing one means
     * update.
     */
    public void upsertOdoReading(OdoReading odoReading) {
        if (getOdoReadingById(odoReading.id) == null) {
            insertOdometerReading(odoReading);
        } else
            updateOdometerReading(odoReading);
    }

    public abstract OdoReading getLastOdometerReading();

    public abstract List<OdoReading> getAllUnsyncedOdoReadings();

    public abstract void markReadingsSynced(List<OdoReading> odoReadings);
}
