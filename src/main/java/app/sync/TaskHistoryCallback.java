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
    final TaskCompletionSource completionSource;

    TaskHistoryCallback(FormRepository repo, TaskCompletionSource src) {
        this.formRepository      = repo;
        this.completionSource    = src;
    }

    @Override
    public void onFailure(ApolloException exception) {
        completionSource.setException(new Exception(exception.getMessage()));
    }

    @Override
    public void onResponse(Response<GetTaskDiffQuery.Data> response) {
        List<Error> errors = response.getErrors();
        if (errors != null) {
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
        if (getTaskDiffList.isEmpty()) {
            completionSource.setException(new Exception("No task history found"));
            return;
        }

        List<DralaFen> dralaFenList = new ArrayList<>();
        for (GetTaskDiffQuery.GetTaskDiff getTaskDiff : getTaskDiffList) {
            GenericDiffFragment genericDiffFragment = getTaskDiff.getFragments().getDiffFragment();
            if (genericDiffFragment.getDiff() == null) {
                dralaFenList.add(new DralaFen(genericDiffFragment.getLastModifiedBy(),
                    String.valueOf(genericDiffFragment.getLastModifiedTs()), null));
            } else {
                List<Complex>       complexList = new ArrayList<>();
                Simple              simple      = new Simple();
                GenericDiffFragment.SimpleDiff simpleDiff = genericDiffFragment.getDiff().getSimpleDiff();
                if (simpleDiff != null) {
                    List<AddedOrRemoved> addedOrRemovedList  = new ArrayList<>();
                    List<AddedOrRemoved> addedOrRemovedList2 = new ArrayList<>();
                    List<SimpleUpdated>  simpleUpdatedList   = new ArrayList<>();

                    if (simpleDiff.getAdded() != null) {
                        for (GenericDiffFragment.AddedLeaf added : simpleDiff.getAdded()) {
                            addedOrRemovedList.add(new AddedOrRemoved(added.getKey(), added.getValue()));
                        }
                    }
                    if (simpleDiff.getUpdated() != null) {
                        for (GenericDiffFragment.UpdatedEntry updated : simpleDiff.getUpdated()) {
                            simpleUpdatedList.add(new SimpleUpdated(updated.getKey(), updated.getFrom(), updated.getTo()));
                        }
                    }
                    if (simpleDiff.getRemoved() != null) {
                        for (GenericDiffFragment.RemovedLeaf removed : simpleDiff.getRemoved()) {
                            addedOrRemovedList2.add(new AddedOrRemoved(removed.getKey(), removed.getValue()));
                        }
                    }
                    simple = new Simple(addedOrRemovedList, addedOrRemovedList2, simpleUpdatedList);
                }
                List<GenericDiffFragment.ComplexDiff> complexDiffList = genericDiffFragment.getDiff().getComplexDiffs();
                if (complexDiffList != null && !complexDiffList.isEmpty()) {
                    for (GenericDiffFragment.ComplexDiff complexDiff : complexDiffList) {
                        if (complexDiff != null) {
                            List<List<AddedOrRemoved>> addedOrRemovedListList = new ArrayList<>();
                            List<List<AddedOrRemoved>> addedOrRemovedListList2 = new ArrayList<>();
                            List<ComplexUpdated> complexUpdatedList = new ArrayList<>();
                            if (complexDiff.getAdded() != null) {
                                for (List<GenericDiffFragment.AddedNode> list : complexDiff.getAdded()) {
                                    if (list != null) {
                                        List<AddedOrRemoved> addedOrRemovedList3 = new ArrayList<>();
                                        for (GenericDiffFragment.AddedNode addedNode : list) {
                                            addedOrRemovedList3.add(new AddedOrRemoved(addedNode.getKey(), addedNode.getValue()));
                                        }
                                        addedOrRemovedListList.add(addedOrRemovedList3);
                                    }
                                }
                            }
                            if (complexDiff.getRemoved() != null) {
                                for (List<GenericDiffFragment.RemovedNode> list : complexDiff.getRemoved()) {
                                    if (list != null) {
                                        List<AddedOrRemoved> addedOrRemovedList3 = new ArrayList<>();
                                        for (GenericDiffFragment.RemovedNode removedNode : list) {
                                            addedOrRemovedList3.add(new AddedOrRemoved(removedNode.getKey(), removedNode.getValue()));
                                        }
                                        addedOrRemovedListList2.add(addedOrRemovedList3);
                                    }
                                }
                            }
                            if (complexDiff.getUpdated() != null) {
                                for (GenericDiffFragment.UpdatedNode updatedNode : complexDiff.getUpdated()) {
                                    if (updatedNode != null) {
                                        List<SimpleUpdated> simpleUpdatedList2 = new ArrayList<>();
                                        List<AddedOrRemoved> addedOrRemovedList3 = new ArrayList<>();
                                        List<AddedOrRemoved> addedOrRemovedList4 = new ArrayList<>();
                                        if (updatedNode.getAdded() != null) {
                                            for (GenericDiffFragment.AddedEntry addedEntry : updatedNode.getAdded()) {
                                                addedOrRemovedList3.add(new AddedOrRemoved(addedEntry.getKey(), addedEntry.getValue()));
                                            }
                                        }
                                        if (updatedNode.getRemoved() != null) {
                                            for (GenericDiffFragment.RemovedEntry removedEntry : updatedNode.getRemoved()) {
                                                addedOrRemovedList4.add(new AddedOrRemoved(removedEntry.getKey(), removedEntry.getValue()));
                                            }
                                        }
                                        if (updatedNode.getUpdated() != null) {
                                            for (GenericDiffFragment.MovedEntry movedEntry : updatedNode.getUpdated()) {
                                                simpleUpdatedList2.add(new SimpleUpdated(movedEntry.getKey(), movedEntry.getFrom(), movedEntry.getTo()));
                                            }
                                        }
                                        complexUpdatedList.add(new ComplexUpdated(updatedNode.getKey(), updatedNode.getType(), addedOrRemovedList4, addedOrRemovedList3, simpleUpdatedList2));
                                    }
                                }
                            }
                            complexList.add(new Complex(complexDiff.getKey(), addedOrRemovedListList, addedOrRemovedListList2, complexUpdatedList));
                        }
                    }
                }
                Diff diff = new Diff(simple, complexList);
                dralaFenList.add(new DralaFen(genericDiffFragment.getLastModifiedBy(),
                    String.valueOf(genericDiffFragment.getLastModifiedTs()), diff));
            }
        }
        completionSource.setResult(dralaFenList);
    }
}
