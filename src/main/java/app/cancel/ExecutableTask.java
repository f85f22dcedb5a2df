/*
 * Extends the cancelable contract with an execute step for running work.
 */
package app.cancel;

public interface ExecutableTask extends Cancelable {
	void execute();
}
