/*
 * Converts a TargetAchievementsQuery response into a list of Target models, one per employee
 * target entry, and completes the Task created by TargetViewModel.fetchTargets. For each entry it
 * copies the target metadata, reducing enum fields to their value or label. It then builds the
 * current period with its achievements, selections and daily progress, and builds each historical
 * period with achievements and daily progress only. Dates are stored as their toString() text. A
 * response carrying GraphQL errors resolves the Task with null; an ApolloException fails it.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Response;

import java.util.ArrayList;
import java.util.List;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.Achievement;
import fenbevia.co.in.sensephone.model.DailyAchievement;
import fenbevia.co.in.sensephone.model.HistoricalAchievements;
import fenbevia.co.in.sensephone.model.Selections;
import fenbevia.co.in.sensephone.model.SelectionsValues;
import fenbevia.co.in.sensephone.model.Target;
import fenbevia.co.in.sensephone.model.TargetMetaData;

import app.telvonex.TargetAchievementsQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class TargetCallback extends ApolloCall.Callback<TargetAchievementsQuery.Data> {
    final TargetViewModel viewModel;
    final TaskCompletionSource<List<Target>> completionSource;

    TargetCallback(TargetViewModel viewModel, TaskCompletionSource<List<Target>> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<TargetAchievementsQuery.Data> response) {
        final var targets = response.data();
        // Any error list discards the whole response and yields null, even when partial data came
        // with it.
        if (response.errors() != null) {
            completionSource.setResult(null);
            return;
        }

        final var empTa = targets.getEmpTa();
        final var list = new ArrayList<Target>();
        // Output order follows getEmpTa order, and each entry becomes one Target.
        for (var et : empTa) {
            var ta = new Target();

            var targetMetadata = et.getTargetMetadata();
            var targetMetadataTm = new TargetMetaData();
            targetMetadataTm.targetMetadataID = targetMetadata.getTargetMetadataID();
            targetMetadataTm.name = targetMetadata.getName();
            targetMetadataTm.chartLabel = targetMetadata.getChartLabel();
            // module is stored from getLabel(), while metric, targetFor, duration and status are
            // stored from getValue().
            targetMetadataTm.module = targetMetadata.getModule().getLabel();
            targetMetadataTm.metric = targetMetadata.getMetric().getValue();
            targetMetadataTm.targetFor = targetMetadata.getTargetFor().getValue();
            targetMetadataTm.duration = targetMetadata.getDuration().getValue();
            targetMetadataTm.status = targetMetadata.getStatus().getValue();
            // Copied into a new ArrayList so the model holds its own list rather than the
            // response's.
            var selectorsList = new ArrayList<>(targetMetadata.getSelectors());
            targetMetadataTm.selectors = selectorsList;
            ta.targetMetaData = targetMetadataTm;

            var currentAchievements = et.getCurrentAchievements();

            var currentAchievementsHa = new HistoricalAchievements();
            // Start and end dates are kept as the toString() text of the response's date values.
            currentAchievementsHa.startDate = currentAchievements.getStartDate().toString();
            currentAchievementsHa.endDate = currentAchievements.getEndDate().toString();

            var achievementsList = new ArrayList<Achievement>();
            for (var achievementsItem : currentAchievements.getAchievements()) {
                var achievementsA = new Achievement();
                achievementsA.targetValue = achievementsItem.getTargetValue();
                achievementsA.targetAchieved = achievementsItem.getTargetAchieved();

                // Selections are attached only when the list is non-null and non-empty; otherwise
                // selectionsList is left unassigned on this achievement.
                if (achievementsItem.getSelections() != null && achievementsItem.getSelections().size() > 0) {
                    var selectionsList = new ArrayList<Selections>();
                    for (var selectionsItem : achievementsItem.getSelections()) {
                        var selectionsS = new Selections();
                        selectionsS.selector = selectionsItem.getSelector();

                        // Only the first selection value is kept
                        var selectionsValuesS = new SelectionsValues();
                        // An item with an empty selectionValues list keeps its value fields unset.
                        if (!selectionsItem.getSelectionValues().isEmpty()) {
                            // For example, values [(id1, "North"), (id2, "South")] store id1 and
                            // "North", and id2 is dropped.
                            selectionsValuesS.selectionID = selectionsItem.getSelectionValues().get(0).getSelectionID();
                            selectionsValuesS.selectionValue = selectionsItem.getSelectionValues().get(0).getSelectionValue();
                        }

                        selectionsS.selectionValues = selectionsValuesS;
                        selectionsList.add(selectionsS);
                    }
                    achievementsA.selectionsList = selectionsList;
                }
                achievementsList.add(achievementsA);
            }

            currentAchievementsHa.achievementsList = achievementsList;
            var dailyAchievementsList = new ArrayList<DailyAchievement>();
            // One DailyAchievement per item, in server order, with the date kept as text.
            for (var dailyAchievementsItem : currentAchievements.getDailyAchievements()) {
                var dailyAchievementsDa = new DailyAchievement();
                dailyAchievementsDa.actualProgress = dailyAchievementsItem.getActualProgress();
                dailyAchievementsDa.date = dailyAchievementsItem.getDate().toString();
                dailyAchievementsList.add(dailyAchievementsDa);
            }
            currentAchievementsHa.dailyAchievementsList = dailyAchievementsList;
            ta.currentAchievements = currentAchievementsHa;

            // historicalAchievements
            var historicalAchievements = et.getHistoricalAchievements();
            var historicalAchievementsList = new ArrayList<HistoricalAchievements>();
            // Historical periods are built like the current one, except that their achievements
            // carry no selections, so selectionsList is never set on them.
            for (var historicalAchievementsItem : historicalAchievements) {
                var historicalAchievementsHa = new HistoricalAchievements();
                historicalAchievementsHa.startDate = historicalAchievementsItem.getStartDate().toString();
                historicalAchievementsHa.endDate = historicalAchievementsItem.getEndDate().toString();

                var historicalAchievementsAchievementsList = new ArrayList<Achievement>();
                for (var achievementsItem : historicalAchievementsItem.getAchievements()) {
                    var achievementsA = new Achievement();
                    achievementsA.targetValue = achievementsItem.getTargetValue();
                    achievementsA.targetAchieved = achievementsItem.getTargetAchieved();
                    historicalAchievementsAchievementsList.add(achievementsA);
                }
                historicalAchievementsHa.achievementsList = historicalAchievementsAchievementsList;

                var historicalAchievementsDailyAchievementsList = new ArrayList<DailyAchievement>();
                for (var historicalAchievementsHaDailyAchievementsItem : historicalAchievementsItem.getDailyAchievements()) {
                    var historicalAchievementsDailyAchievementsDa = new DailyAchievement();
                    historicalAchievementsDailyAchievementsDa.actualProgress = historicalAchievementsHaDailyAchievementsItem.getActualProgress();
                    historicalAchievementsDailyAchievementsDa.date = historicalAchievementsHaDailyAchievementsItem.getDate().toString();
                    historicalAchievementsDailyAchievementsList.add(historicalAchievementsDailyAchievementsDa);
                }
                historicalAchievementsHa.dailyAchievementsList = historicalAchievementsDailyAchievementsList;
                historicalAchievementsList.add(historicalAchievementsHa);
            }

            ta.historicalAchievementsList = historicalAchievementsList;

            list.add(ta);
        }

        // An empty getEmpTa still resolves with an empty list, which is distinct from the null
        // used for errors.
        completionSource.setResult(list);
    }
}
