/*
 * Maps an index to transform applied to the list item at that position.
 */
package app.dralafen

class ItemAtIndexLambda(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = transform(items[index])
}
