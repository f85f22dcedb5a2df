/*
 * An immutable pair of fields. success is a boxed Boolean, so it can be null as well as true or
 * false.
 */
package event;

/**
 * A one-off event of the expense section: which page it is for ({@code data}) and whether it
 * asks that page to act ({@code success}).
 */
public class ClientDistance {
    public final Object data;
    public final Boolean success;

    public ClientDistance(Object data, Boolean success) {
        this.data = data;
        this.success = success;
    }
}
