/*
 * An immutable pair read through its fields or its getters; with no equals or hashCode, two pairs
 * compare by identity.
 */
package app.common;

/**
 * Two values handed on together (a date range, an attendance type with its time or message).
 */
public class Pair2<F, S> {
    public final F first;
    public final S second;

    public Pair2(F first, S second) {
        this.first = first;
        this.second = second;
    }

    public F getFirst() {
        return first;
    }

    public S getSecond() {
        return second;
    }
}
