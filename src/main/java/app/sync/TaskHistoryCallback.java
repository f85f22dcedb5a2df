/*
 * Converts the task-diff history from GetTaskDiffQuery into a list of DralaFen entries, one per
 * history item, in server order. Each entry carries who made the change, when, and a Diff. The
 * Diff holds a flat Simple part (added, removed and updated keys) and a list of Complex parts,
 * each with added rows, removed rows and per-node updates. Nothing is written to storage; the list
 * goes back through the completion source. Every error path, including an empty history, is
 * reported as an exception instead.
 */
package app.sync;

import api.fragments.GenericDiffFragment;
import app.telvonex.GetTaskDiffQuery;
import com.apollographql.apollo.ApolloCall;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.android.gms.tasks.TaskCompletionSource;
import fenbevia.co.in.sensephone.model.dralaFen.AddedOrRemoved;
import fenbevia.co.in.sensephone.model.dralaFen.Complex;
import fenbevia.co.in.sensephone.model.dralaFen.ComplexUpdated;
import fenbevia.co.in.sensephone.model.dralaFen.Diff;
import fenbevia.co.in.sensephone.model.dralaFen.DralaFen;
import fenbevia.co.in.sensephone.model.dralaFen.Simple;
import fenbevia.co.in.sensephone.model.dralaFen.SimpleUpdated;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses GetTaskDiffQuery results into DralaFen list for task history display.
 * Handles Simple, Complex, and ComplexUpdated diff structures.
 */
class TaskHistoryCallback extends ApolloCall.Callback<GetTaskDiffQuery.Data> {

    final FormRepository       formRepository;
    /**
     * Receives either the List of DralaFen or an Exception.
     */
    final TaskCompletionSource completionSource;

    TaskHistoryCallback(FormRepository repo, TaskCompletionSource src) {
        this.formRepository      = repo;
        this.completionSource    = src;
    }

    @Override
    public void onFailure(ApolloException exception) {
        // The ApolloException is rewrapped as a plain Exception carrying only its message, so
        // callers cannot test for the Apollo type.
        completionSource.setException(new Exception(exception.getMessage()));
    }

    @Override
    public void onResponse(Response<GetTaskDiffQuery.Data> response) {
        List<Error> errors = response.getErrors();
        if (errors != null) {
            // Only the first error's message is surfaced; a null first entry falls back to a fixed
            // message.
            if (errors.get(0) != null) {
                completionSource.setException(new Exception(errors.get(0).getMessage()));
            } else {
                completionSource.setException(new Exception("Error while fetching task history"));
            }
            return;
        }

        GetTaskDiffQuery.Data data = response.getData();
        if (data == null) {
            completionSource.setException(new Exception("Task history data is null"));
            return;
        }

        List<GetTaskDiffQuery.GetTaskDiff> getTaskDiffList = data.getTaskDiffs();
        // An empty history is treated as a failure, so callers get an exception rather than an
        // empty list.
        if (getTaskDiffList.isEmpty()) {
            completionSource.setException(new Exception("No task history found"));
            return;
        }

        List<DralaFen> dralaFenList = new ArrayList<>();
        for (GetTaskDiffQuery.GetTaskDiff getTaskDiff : getTaskDiffList) {
            GenericDiffFragment genericDiffFragment = getTaskDiff.getFragments().getGenericDiffFragment();
            if (genericDiffFragment.diff() == null) {
                // A history item with no diff still yields an entry with a null Diff, so the
                // modifier and the timestamp (as its decimal string) are kept.
                dralaFenList.add(new DralaFen(genericDiffFragment.lastModifiedBy(),
                    String.valueOf(genericDiffFragment.lastModifiedTs()), null));
            } else {
                List<Complex>       complexList = new ArrayList<>();
                // Starts as an empty Simple, so the Diff never holds a null simple part even when
                // the server sends none.
                Simple              simple      = new Simple();
                GenericDiffFragment.SimpleDiff simpleDiff = genericDiffFragment.diff().simple();
                if (simpleDiff != null) {
                    List<AddedOrRemoved> addedList = new ArrayList<>();
                    List<AddedOrRemoved> removedList = new ArrayList<>();
                    List<SimpleUpdated>  simpleUpdatedList   = new ArrayList<>();

                    // Added, updated and removed are each optional; a null list leaves the
                    // matching local list empty.
                    if (simpleDiff.added() != null) {
                        for (GenericDiffFragment.AddedLeaf added : simpleDiff.added()) {
                            addedList.add(new AddedOrRemoved(added.key(), added.value()));
                        }
                    }
                    if (simpleDiff.updated() != null) {
                        for (GenericDiffFragment.UpdatedEntry updated : simpleDiff.updated()) {
                            simpleUpdatedList.add(new SimpleUpdated(updated.key(), updated.from(), updated.to()));
                        }
                    }
                    if (simpleDiff.removed() != null) {
                        for (GenericDiffFragment.RemovedLeaf removed : simpleDiff.removed()) {
                            removedList.add(new AddedOrRemoved(removed.key(), removed.value()));
                        }
                    }
                    // The argument order is added, removed, then updated.
                    simple = new Simple(addedList, removedList, simpleUpdatedList);
                }
                List<GenericDiffFragment.ComplexDiff> complexDiffList = genericDiffFragment.diff().complex();
                // Null entries in the complex list are skipped rather than turned into an empty
                // Complex.
                if (complexDiffList != null && !complexDiffList.isEmpty()) {
                    for (GenericDiffFragment.ComplexDiff complexDiff : complexDiffList) {
                        if (complexDiff != null) {
                            List<List<AddedOrRemoved>> addedRows = new ArrayList<>();
                            List<List<AddedOrRemoved>> removedRows = new ArrayList<>();
                            List<ComplexUpdated> complexUpdatedList = new ArrayList<>();
                            if (complexDiff.added() != null) {
                                // Added and removed are lists of rows, each row a list of
                                // key/value pairs; a null row is dropped, so the local row count
                                // can be smaller than the server's.
                                for (List<GenericDiffFragment.AddedNode> list : complexDiff.added()) {
                                    if (list != null) {
                                        List<AddedOrRemoved> row = new ArrayList<>();
                                        for (GenericDiffFragment.AddedNode addedNode : list) {
                                            row.add(new AddedOrRemoved(addedNode.key(), addedNode.value()));
                                        }
                                        addedRows.add(row);
                                    }
                                }
                            }
                            if (complexDiff.removed() != null) {
                                for (List<GenericDiffFragment.RemovedNode> list : complexDiff.removed()) {
                                    if (list != null) {
                                        List<AddedOrRemoved> row = new ArrayList<>();
                                        for (GenericDiffFragment.RemovedNode removedNode : list) {
                                            row.add(new AddedOrRemoved(removedNode.key(), removedNode.value()));
                                        }
                                        removedRows.add(row);
                                    }
                                }
                            }
                            if (complexDiff.updated() != null) {
                                for (GenericDiffFragment.UpdatedNode updatedNode : complexDiff.updated()) {
                                    // Each non-null updated node becomes one ComplexUpdated with
                                    // its own added, removed and moved entries.
                                    if (updatedNode != null) {
                                        List<SimpleUpdated> movedEntries = new ArrayList<>();
                                        List<AddedOrRemoved> addedEntries = new ArrayList<>();
                                        List<AddedOrRemoved> removedEntries = new ArrayList<>();
                                        if (updatedNode.added() != null) {
                                            for (GenericDiffFragment.AddedEntry addedEntry : updatedNode.added()) {
                                                addedEntries.add(new AddedOrRemoved(addedEntry.key(), addedEntry.value()));
                                            }
                                        }
                                        if (updatedNode.removed() != null) {
                                            for (GenericDiffFragment.RemovedEntry removedEntry : updatedNode.removed()) {
                                                removedEntries.add(new AddedOrRemoved(removedEntry.key(), removedEntry.value()));
                                            }
                                        }
                                        if (updatedNode.updated() != null) {
                                            // Moved entries reuse SimpleUpdated because they have
                                            // the same key, from and to shape.
                                            for (GenericDiffFragment.MovedEntry movedEntry : updatedNode.updated()) {
                                                movedEntries.add(new SimpleUpdated(movedEntry.key(), movedEntry.from(), movedEntry.to()));
                                            }
                                        }
                                        // This constructor takes the removed entries before the
                                        // added ones, unlike Simple.
                                        complexUpdatedList.add(new ComplexUpdated(updatedNode.key(), updatedNode.type(), removedEntries, addedEntries, movedEntries));
                                    }
                                }
                            }
                            // Each Complex keeps the server key with its rows and updates, even
                            // when all three lists end up empty.
                            complexList.add(new Complex(complexDiff.key(), addedRows, removedRows, complexUpdatedList));
                        }
                    }
                }
                // For example, an item with two added keys and one complex block holding one added
                // row becomes a Simple with two added entries plus one Complex whose addedRows has
                // one row.
                Diff diff = new Diff(simple, complexList);
                dralaFenList.add(new DralaFen(genericDiffFragment.lastModifiedBy(),
                    String.valueOf(genericDiffFragment.lastModifiedTs()), diff));
            }
        }
        // Reached only when every item was converted, so the list has the same length as the
        // server's history.
        completionSource.setResult(dralaFenList);
    }
}
