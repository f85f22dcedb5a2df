/*
 * Holds achievements over a start-to-end date range as daily progress entries and overall
 * achievement entries.
 */
package fenbevia.co.in.sensephone.model;

import java.io.Serializable;
import java.util.List;

public class HistoricalAchievements implements Serializable {

    public List<DailyAchievement> dailyAchievementsList;

    public List<Achievement> achievementsList;

    public String endDate;

    public String startDate;


}
