/*
 * Declares a paired start and cancel contract for stoppable work.
 */
package app.cancel;

public interface Cancelable {

	void start();

	void cancel();
}
