/*
 * Maps the advance-ledger query response into Ledger objects and completes the task from
 * fetchLedger with them, or fails it with the last API error's message when the response has
 * errors; nothing is stored.
 */
package app.sync;

import java.util.ArrayList;
import java.util.List;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import fenbevia.co.in.sensephone.model.expenses.Ledger;

import app.telvonex.GetAdvanceLedgerQuery;

import com.google.android.gms.tasks.TaskCompletionSource;

class LedgerCallback extends ApolloCall.Callback<GetAdvanceLedgerQuery.Data> {
    final TaskCompletionSource<List<Ledger>> completionSource;
    final AdvancesDataRepository repository;

    LedgerCallback(AdvancesDataRepository repository, TaskCompletionSource<List<Ledger>> tcs) {
        this.repository = repository;
        this.completionSource = tcs;
    }

    /**
     * Fails the task on a transport failure.
     */
    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    /**
     * Each ledger item becomes one Ledger, in server order; an empty server list completes the
     * task with an empty list.
     */
    @Override
    public void onResponse(Response<GetAdvanceLedgerQuery.Data> response) {
        List<Error> apiErrors = response.getErrors();

        // A non-null error list fails the task before the data is read.
        if (apiErrors != null) {
            completionSource.setException(new Exception(apiErrors.get(apiErrors.size() - 1).getMessage()));
            return;
        }

        GetAdvanceLedgerQuery.Data data = response.getData();


        List<GetAdvanceLedgerQuery.AdvanceLedgerItem> getAdvanceLedger = data.getAdvanceLedger();
        List<Ledger> ledgers = new ArrayList<>();
        for (GetAdvanceLedgerQuery.AdvanceLedgerItem ledgerItem : getAdvanceLedger) {
            Ledger ledger = new Ledger();
            ledger.type = ledgerItem.getType();
            ledger.amount = ledgerItem.getAmount();
            ledger.balance = ledgerItem.getBalance();
            ledger.description = ledgerItem.getDescription();
            ledger.subType = ledgerItem.getSubType();
            ledger.finalApprovalTimestamp = ledgerItem.getFinalApprovalTimestamp();
            ledgers.add(ledger);
        }


        completionSource.setResult(ledgers);
    }
}
