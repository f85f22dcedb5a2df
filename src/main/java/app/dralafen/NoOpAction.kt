/*
 * A shared no-argument function whose invoke returns without doing anything.
 */
package app.dralafen

private object NoOpAction : Function0<Unit> {
    override fun invoke() { }
}
