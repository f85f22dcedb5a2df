/*
 * Declares the Client operations that a subclass supplies: lists, LiveData and Flow views, counts,
 * sync flags and deletes. It adds one concrete upsert built from three of them.
 */
package fenbevia.co.in.sensephone.dao;

import java.util.List;

import fenbevia.co.in.sensephone.model.Client;
import kotlinx.coroutines.flow.Flow;

public abstract class ClientDao {
    public abstract List<Client> getAll();

    public abstract androidx.lifecycle.LiveData<List<Client>> getAllLD();

    public abstract Flow<List<Client>> getAllClientsFlow();

    public abstract List<Client> getAllSites();

    public abstract int getAllClientCount();

    public abstract int getAllUnsyncedClientCount();

    public abstract androidx.lifecycle.LiveData<Integer> getAllUnsyncedClientLiveCount();

    public abstract void insertClients(List<Client> clients);

    abstract void insertClient(Client client);

    abstract void updateClient(Client client);

    public abstract Client getClient(String clientID);

    public abstract List<Client> getAllUnsyncedClients();

    /**
     * Looks up by clientID first: no row means insert, otherwise update. The lookup and the write
     * are separate calls, so the pair is atomic only when an override or caller wraps them in a
     * transaction.
     */
    public void upsert(Client client) {
        if (getClient(client.clientID) == null) {
            insertClient(client);
        } else {
            updateClient(client);
        }
    }

    public abstract Client getClientByInternalClientID(String internalClientID);

    public abstract void markClientSynced(String clientID);

    public abstract void deleteClient(String clientID);

    public abstract void deleteAllClientsDangerous();

}
