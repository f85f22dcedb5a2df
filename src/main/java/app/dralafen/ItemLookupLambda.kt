package app.dralafen

/**
 * Reads the item only to keep the bounds check, then reports no content type.
 */
class ItemLookupLambda(
    private val items: List<Any?>
) : (Int) -> Any? {
    // Reads the item at the index but reports no content type
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
