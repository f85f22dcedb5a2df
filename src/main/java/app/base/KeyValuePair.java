/*
 * Stores a key and a value set once at construction; subclasses supply getValue, and toString
 * joins the key and that value with "=".
 */
package app.base;

public abstract class KeyValuePair<K,V> {

    private K key;
    private V value;

    protected KeyValuePair(K key,V value) {
        this.key=key;
        this.value=value;
    }

    public K getKey() { return this.key; }

    public abstract V getValue();

    public @Override String toString() { return getKey()+"="+getValue(); }
}
