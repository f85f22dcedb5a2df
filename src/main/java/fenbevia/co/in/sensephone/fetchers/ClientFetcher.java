/*
 * Reads every child under clients/<companyId> once, turns each into a Client and completes a
 * TaskCompletionSource that callers watch through addOnCompleteListener. The source settles only
 * once, so whichever of the data, a database error or cancel comes first decides the result. start
 * must run before any data can arrive, and cancel before start only fails the result.
 */
package fenbevia.co.in.sensephone.fetchers;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.concurrent.CancellationException;

import fenbevia.co.in.sensephone.model.Client;

/**
 * Fetches the company's clients from the older client store of the realtime database
 * (clients/&lt;company&gt;) once; the result can be cancelled while it is pending.
 */
public class ClientFetcher {
    private final int companyId;
    /**
     * Settled at most once through the trySet calls; any later attempt is ignored.
     */
    private final TaskCompletionSource<ArrayList<Client>> result = new TaskCompletionSource<>();
    /**
     * Set by start; cancel uses them to detach the listener.
     */
    private DatabaseReference reference;
    private ValueEventListener listener;

    public ClientFetcher(int companyId, int userId, int pincodeId, Context context) {
        this.companyId = companyId;
    }

    public void start() {
        reference = FirebaseDatabase.getInstance().getReference("clients/" + companyId);
        listener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                ArrayList<Client> clients = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    // The clients keep the order in which the snapshot lists its children.
                    clients.add(child.getValue(Client.class));
                }
                result.trySetResult(clients);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                result.trySetException(error.toException());
            }
        };
        reference.addListenerForSingleValueEvent(listener);
    }

    /**
     * Listeners are scoped to the activity and are dropped when it stops; a listener added after
     * completion still runs.
     */
    public Task<ArrayList<Client>> addOnCompleteListener(Activity activity, OnCompleteListener<ArrayList<Client>> onComplete) {
        return result.getTask().addOnCompleteListener(activity, onComplete);
    }

    public boolean isComplete() {
        return result.getTask().isComplete();
    }

    /** Stops waiting: the listener goes and the result fails as cancelled. */
    public void cancel() {
        // Before start there is no reference and no listener to remove.
        if (reference != null) {
            reference.removeEventListener(listener);
        }
        result.trySetException(new CancellationException("Client fetch cancelled"));
    }
}
