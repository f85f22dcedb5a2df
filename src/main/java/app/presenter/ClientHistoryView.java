/*
 * Receives a client's task history list, or an error message.
 */
package app.presenter;

import java.util.List;

import fenbevia.co.in.sensephone.model.Task;

public interface ClientHistoryView {
    void onClientHistoryLoaded(List<Task> tasks);
    void onError(String error);
}
