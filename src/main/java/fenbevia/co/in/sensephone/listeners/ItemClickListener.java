/*
 * Callback through which a list hands back the item the user acted on.
 */
package fenbevia.co.in.sensephone.listeners;

/**
 * Told which item of a list was acted on.
 */
public interface ItemClickListener<T> {
    void onItemClick(T item);
}
