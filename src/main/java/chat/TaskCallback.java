/*
 * T is the type handed to onSuccess; failures arrive as Exception.
 */
package chat;

/**
 * The outcome of one task: success or error, then completion in either case.
 */
public interface TaskCallback<T> {
    void onSuccess(T result);

    void onError(Exception exception);

    void onComplete();
}
