/*
 * Holder that groups an f_2, a j0_2 and a listener holder in final fields set once by the
 * constructor, so the three can be passed around together.
 */
package location3;

public final class ListenerRegistration {

    public final f_2 client;
    public final j0_2 listener;
    public final com.google.android.gms.common.api.internal.d_2 listenerHolder;

    public ListenerRegistration(f_2 client, j0_2 listener, com.google.android.gms.common.api.internal.d_2 listenerHolder) {
        this.client = client;
        this.listener = listener;
        this.listenerHolder = listenerHolder;
    }

}
