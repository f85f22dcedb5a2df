/*
 * A single-method callback, so Java lambdas or Kotlin SAM conversion can implement it.
 */
package app.listener;

import java.util.List;

import fenbevia.co.in.sensephone.model.HistoricalAchievements;

/**
 * Told the periods picked in a target's history list, each time the pick changes.
 */
public interface AchievementsLoadedListener {
    void onAchievementsLoaded(List<HistoricalAchievements> selected);
}
