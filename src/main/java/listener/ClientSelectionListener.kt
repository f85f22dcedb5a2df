/*
 * Paired callbacks, each handed the client, let the host keep its selection in step.
 */
package listener

import fenbevia.co.`in`.sensephone.model.Client

/** Told when a client row of a checkable client list is checked or unchecked. */
interface ClientSelectionListener {
    fun onClientSelected(client: Client)

    fun onClientDeselected(client: Client)
}
