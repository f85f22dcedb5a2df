/*
 * A generic callback interface that carries one typed result back to the caller.
 */
package fenbevia.co.in.sensephone.interfaces;

/** Takes the item a list row or a lookup hands back. */
public interface ItemClickListener<T> {
    void onResult(T result);
}
