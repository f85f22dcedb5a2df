package fenbevia.co.in.sensephone.model;

import java.io.Serializable;

/**
 * This class objects will have consecutive bad location setting and app setting status for particular date:
 */
public class AppAndLocationSettingStatus implements Serializable{

    /**
     * Counts of consecutive bad days, kept for the date in lastDate.
     */
    public int consecutiveBadLocationSetting;
    public int consecutiveBadAppSetting;
    public String lastDate;

    @Override
    public String toString() {
        return "App Setting: " + consecutiveBadAppSetting + ",LocationSetting: " + consecutiveBadLocationSetting + "date: "+ lastDate;
    }
}
