/*
 * Receives directions with the task and handleError flag from the request, or an error message
 * with that request's four coordinates and task.
 */
package app.presenter;

import fenbevia.co.in.sensephone.model.DirectionsResponse;
import fenbevia.co.in.sensephone.model.Task;

public interface DirectionsView {
    void onDirectionsLoaded(DirectionsResponse directions, Task task, Boolean handleError);
    void onDirectionsError(String error, double sourceLat, double sourceLon, double destLat, double destLon, Task task);
}
