/*
 * Coordinates the expense pages. It tracks the selected page, sends one refresh request at a time
 * through two LiveData streams, and fronts ExpenseRepository for reading, fetching and saving
 * claims. saveClaim stamps the claim's evidence, total and times on the object itself before
 * handing it to the repository's save-and-sync. buildLegs turns the entered distances and fare
 * into conveyance legs for a claim that is not itemised, reusing the claim's stored legs by mode.
 */
package app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

import app.sync.ExpenseRepository;
import event.ClientDistance;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import fenbevia.co.in.sensephone.model.Conveyance;
import fenbevia.co.in.sensephone.model.ExpenseSummary;
import fenbevia.co.in.sensephone.model.FileUpload;
import fenbevia.co.in.sensephone.model.Photo;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import interfaces.ExpenseItem;
import model.ExpenseTab;

/**
 * Shared by the pages of the expense section (activity scope): the selected page, the refresh
 * requests sent to it when the section comes back, and the expense summaries of the repository.
 */
public class ConveyanceViewModel extends AndroidViewModel {
    /**
     * Each view model builds its own repository from the application.
     */
    private final ExpenseRepository repository;
    /**
     * Expense is the page a refresh targets until setSelectedTab is called.
     */
    private ExpenseTab selectedTab = ExpenseTab.Expense;
    /**
     * True from the moment a refresh request is sent until the page calls setRefreshing(false);
     * while it is true, further requests are dropped.
     */
    private boolean refreshing;

    /** A refresh request: the page it is for, and true. */
    public final MutableLiveData<Pair<ExpenseTab, Boolean>> refreshEvents = new MutableLiveData<>();
    /** The same refresh requests, for the pages that read them as events. */
    public final MutableLiveData<ClientDistance> expenseEvents = new MutableLiveData<>();

    public ConveyanceViewModel(@NonNull Application application) {
        super(application);
        repository = new ExpenseRepository(application);
    }

    public void setSelectedTab(ExpenseTab tab) {
        selectedTab = tab;
    }

    /**
     * With true, asks the selected page to reload, unless a reload it was asked for is still
     * running; the page clears that with setRefreshing(false).
     */
    public void setShouldRefresh(boolean shouldRefresh) {
        // A false argument is ignored and clears nothing. If the page never calls
        // setRefreshing(false), every later request stops here.
        if (!shouldRefresh || refreshing) {
            return;
        }
        refreshing = true;
        // Both streams carry the same page and flag. setValue must run on the main thread, so
        // setShouldRefresh must be called from it.
        refreshEvents.setValue(Pair.create(selectedTab, true));
        expenseEvents.setValue(new ClientDistance(selectedTab, true));
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    /**
     * The local summaries of the given types (0 expenses, 1 conveyances) dated from..to
     * (yyyy-MM-dd); with fetch, the server's are fetched into the database first, and the list
     * follows.
     */
    public LiveData<List<ExpenseSummary>> loadSummaries(String from, String to, List<Integer> types, boolean fetch) {
        if (fetch) {
            // The server fetch is started before the local query and is not awaited here.
            repository.fetchExpensesFromServer(from, to, types);
        }
        return repository.getExpensesForDateLiveData(from, to, types);
    }

    /** {@link #loadSummaries}. */
    public LiveData<List<ExpenseSummary>> getExpenseSummaries(String from, String to, List<Integer> types, boolean fetch) {
        return loadSummaries(from, to, types, fetch);
    }

    /** The summary as the server has it now, kept locally when it is newer. */
    public Task<ExpenseSummary> fetchExpenseSummary(String summaryId) {
        return repository.getExpenseSummary(summaryId);
    }

    /** {@link #fetchExpenseSummary}. */
    public Task<ExpenseSummary> fetchExpense(String summaryId) {
        return fetchExpenseSummary(summaryId);
    }

    /**
     * A claim's evidence: its photos, then its uploaded files; a claim read from the database
     * holds them as the JSON the server sent.
     */
    public List<ExpenseItem> getExpenseItems(ExpenseSummary summary) {
        List<ExpenseItem> items = new ArrayList<>();
        Gson gson = new Gson();
        // The in-memory list wins, and the JSON is parsed only when the list is null, so an empty
        // list with JSON present yields no photos.
        List<Photo> photos = summary.evidences;
        if (photos == null && summary.evidencesJson != null) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // Photo objects rather than maps.
            photos = gson.fromJson(summary.evidencesJson, new TypeToken<List<Photo>>() { }.getType());
        }
        if (photos != null) {
            items.addAll(photos);
        }
        List<FileUpload> files = summary.fileUploads;
        if (files == null && summary.fileUploadsJson != null) {
            // The same rule as for photos: the JSON is read only when fileUploads is null.
            files = gson.fromJson(summary.fileUploadsJson, new TypeToken<List<FileUpload>>() { }.getType());
        }
        if (files != null) {
            items.addAll(files);
        }
        // Never null; a claim with no evidence gives an empty list.
        return items;
    }

    /** Stores the claim locally as unsynced. */
    public void saveExpense(ExpenseSummary summary) {
        repository.saveExpense(summary);
    }

    /**
     * Stores a claim as entered, unsynced: with its evidence photos and total, created now unless it
     * was before, and changed now. The task answers the sync that starts once it is stored.
     */
    public Task<SyncMutationResult> saveClaim(ExpenseSummary claim, List<Photo> evidences, double total) {
        long now = System.currentTimeMillis();
        // The claim is changed in place, so the caller's object carries the new evidences, total
        // and times even if the save later fails.
        claim.evidences = evidences;
        claim.totalRequestedAmount = total;
        // A createdTs of 0 marks a claim never stored; an edited claim keeps its first creation
        // time, while lastModifiedTs always moves to now.
        if (claim.createdTs == 0) {
            claim.createdTs = now;
        }
        claim.lastModifiedTs = now;
        return repository.saveExpenseAndSync(claim);
    }

    /** Keeps the claim's evidence photos on the phone for the photo upload. */
    public void savePhotos(List<Photo> photos) {
        repository.savePhotos(photos);
    }

    /**
     * The legs of a claim that is not itemised, one per mode with an amount above 0: the car and bike
     * kilometres at the company's rates and the public transport fare. A changed claim keeps the id
     * and status of its leg of the same mode.
     */
    public List<Conveyance> buildLegs(ExpenseSummary claim, double carKm, double bikeKm, double publicAmount,
                                      float carRate, float bikeRate) {
        List<Conveyance> legs = new ArrayList<>();
        // Modes are 1 car, 2 bike and 3 public transport. Worked case: 12 km by car at rate 8
        // gives a car leg of 96; 0 km by bike gives 0 and no bike leg; a fare of 40 gives a public
        // leg with distance 0.
        addLeg(claim, legs, 1, carKm, carKm * carRate);
        addLeg(claim, legs, 2, bikeKm, bikeKm * bikeRate);
        addLeg(claim, legs, 3, 0, publicAmount);
        return legs;
    }

    private static void addLeg(ExpenseSummary claim, List<Conveyance> legs, int mode, double distance, double amount) {
        // A zero or negative amount adds no leg, so a mode the user cleared is absent from the
        // rebuilt list.
        if (amount <= 0) {
            return;
        }
        Conveyance leg = new Conveyance();
        // claim.conveyances must not be null. If several stored legs share a mode, the last one
        // found wins.
        for (Conveyance old : claim.conveyances) {
            if (old.mode == mode) {
                // Reusing the stored object keeps its id and status, and also edits that entry of
                // the claim's own list in place.
                leg = old;
            }
        }
        leg.mode = mode;
        leg.distanceClaimed = distance;
        leg.amountClaimed = amount;
        // Every leg, new or reused, is linked to the claim's id.
        leg.expenseSummaryID = claim.id;
        legs.add(leg);
    }
}
