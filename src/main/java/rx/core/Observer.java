/*
 * Callbacks that receive a stream's items, its error, or its completion.
 */
package rx.core;

public interface Observer<T> {

    void onError(Throwable e);

    void onCompleted();

    void onNext(T t);

}
