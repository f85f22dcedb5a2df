/*
 * A single-argument function that ignores its input and always returns null.
 */
package app.dralafen

object NullResultLambda : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
