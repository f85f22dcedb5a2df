/*
 * A handle whose unsubscribe method cancels the work it stands for.
 */
package rx.core;

public interface Subscription {

    void unsubscribe();

}
