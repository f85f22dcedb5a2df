/*
 * Syncable, serializable form record with a random per-instance UUID as its sync id, a form type,
 * timestamp, risk type and four answers. markSynced sets the synced flag.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.UUID;

import interfaces.Syncable;

public class CsaFormData implements Serializable, Syncable {
    public String formID = UUID.randomUUID().toString();

    public String formType;
    public long ts;

    public int riskType;
    /**
     * Each answer starts at -1 until a value is stored.
     */
    public int ansOne = -1;
    public int ansTwo = -1;
    public int ansThree = -1;
    public int ansFour = -1;

    public boolean synced = false;

    @Override
    public String getUniqueID() {
        return formID;
    }

    @Override
    public void markSynced() {
        synced = true;
    }

    @Override
    public String toString() {
        // Omits the synced flag, so logged output does not show sync state.
        return "CsaFormData{" +
                "formID='" + formID + '\'' +
                ", formType='" + formType + '\'' +
                ", ts=" + ts +
                ", riskType=" + riskType +
                ", ansOne=" + ansOne +
                ", ansTwo=" + ansTwo +
                ", ansThree=" + ansThree +
                ", ansFour=" + ansFour +
                '}';
    }
}
