/*
 * Groups one target's metadata with its current achievements and a list of past achievements.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class Target implements Serializable{

    public List<HistoricalAchievements> historicalAchievementsList;

    public TargetMetaData targetMetaData;

    public HistoricalAchievements currentAchievements;
}
