/*
 * A single tap callback that hands the host the row's client.
 */
package listeners;

import fenbevia.co.in.sensephone.model.Client;

/** Told of the client a list row was tapped for (the client sheet opens its details). */
public interface ClientClickListener {
    void onClientClick(Client client);
}
