/*
 * Supplies a CustomFieldsAdapter built for a given Client; each implementation decides how.
 */
package app.expense;

import fenbevia.co.in.sensephone.model.Client;

public interface ClientFactory {
    CustomFieldsAdapter create(Client client);
}
