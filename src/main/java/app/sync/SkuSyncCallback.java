/*
 * Merges the reply to the SKU sync mutation started by OrderRepository.handleSkuSyncTask into the
 * local SKU table. A transport failure fails the task, and a non-null GraphQL error list completes
 * it with success false without touching the database. Otherwise each inserted or updated SKU is
 * rebuilt with its custom fields and upserted, and deleted IDs are removed along with their custom
 * fields. The SKU sync status is then stamped with the current time before the task completes.
 */
package app.sync;

import com.apollographql.apollo.ApolloCall;

import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Response;

import com.apollographql.apollo.exception.ApolloException;

import java.util.ArrayList;
import java.util.List;

import fenbevia.co.in.sensephone.model.SKU;
import fenbevia.co.in.sensephone.model.SyncMutationResult;
import fenbevia.co.in.sensephone.model.SyncStatus;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsSelectedOptions;

import app.telvonex.SyncSkuMutation;

import com.google.android.gms.tasks.TaskCompletionSource;

class SkuSyncCallback extends ApolloCall.Callback<SyncSkuMutation.Data> {
    /**
     * Counts object built by handleSkuSyncTask, starting at zero.
     */
    final SyncMutationResult mutationResult;
    final TaskCompletionSource<SyncMutationResult> completionSource;
    final SyncStatus syncStatus;
    final OrderRepository orderRepository;

    SkuSyncCallback(OrderRepository repo, SyncMutationResult result, TaskCompletionSource<SyncMutationResult> completionSource, SyncStatus status) {
        this.orderRepository = repo;
        this.mutationResult = result;
        this.completionSource = completionSource;
        this.syncStatus = status;
    }

    @Override
    public void onFailure(ApolloException e) {
        completionSource.setException(e);
    }

    @Override
    public void onResponse(Response<SyncSkuMutation.Data> r) {
        SyncSkuMutation.Data result = r.data();
        List<Error> errors = r.errors();
        // success is only ever assigned here, to false; the success path leaves whatever value the
        // repository constructed it with.
        if (errors != null) {
            mutationResult.success = false;
            completionSource.setResult(mutationResult);
            return;
        }

        List<SyncSkuMutation.InsertedOrUpdated> sinos = result.getSyncSkus().getInsertedOrUpdated();
        if (sinos != null) {
            // downloadCount adds the returned SKUs and, below, the deleted IDs. Example: 10
            // updated and 1 deleted give 11.
            mutationResult.downloadCount += sinos.size();
            for (SyncSkuMutation.InsertedOrUpdated sino : sinos) {
                SKU sku = new SKU();
                sku.skuID = sino.getSkuID();
                // active is stored as 1 or 0, with the server flag passed through booleanOrFalse
                // first.
                sku.active = BaseDataRepository.booleanOrFalse(sino.getActive()) ? 1 : 0;
                sku.description = sino.getSkuDescription();
                sku.category = sino.getCategory();
                sku.listPrice = sino.getListPrice();
                sku.productName = sino.getSkuName();
                sku.internalSku = sino.getInternalSkuID();
                sku.gst = BaseDataRepository.doubleOrZero(sino.getGstRate());
                sku.discount = BaseDataRepository.doubleOrZero(sino.getDiscRate());
                // discount holds the rate after doubleOrZero, while discountV2 keeps the value
                // exactly as received.
                sku.discountV2 = sino.getDiscRate();
                sku.skuImage1 = sino.getSkuImage1();
                sku.skuImage2 = sino.getSkuImage2();
                sku.skuImage3 = sino.getSkuImage3();
                sku.showDiscAmt = BaseDataRepository.intOrZero(sino.getShowDiscAmt());
                sku.showGstRate = BaseDataRepository.intOrZero(sino.getShowGstRate());
                // Custom field rows for this SKU ID are cleared before the server's fields are
                // written.
                orderRepository.customFieldDao.deleteAllCustomFields(sku.skuID);

                List<SyncSkuMutation.CustomFieldsComplex> customFields = sino.getCustomFieldsComplex();
                if (customFields != null && customFields.size() > 0) {
                    sku.customFields = new ArrayList<>(customFields.size());
                    List<CustomFieldsInput> customFieldsInputs = new ArrayList<>();
                    for (SyncSkuMutation.CustomFieldsComplex cf : customFields) {
                        CustomFieldsInput cfi = new CustomFieldsInput();
                        cfi.id = sku.skuID;
                        cfi.fieldID = cf.getFieldID();
                        // SKUs copy only fieldValue and selected options; no second or third value
                        // and no selected field values.
                        if (cf.getFieldValue() != null) {
                            cfi.fieldValue = cf.getFieldValue();
                        }
                        if (cf.getSelectedOptions() != null) {
                            cfi.selectedOptions = new ArrayList<>();
                            List<CustomFieldsSelectedOptions> selectedOptionsList = new ArrayList<>();
                            for (Integer optionID : cf.getSelectedOptions()) {
                                CustomFieldsSelectedOptions option = new CustomFieldsSelectedOptions();
                                option.selectedOption = optionID;
                                option.id = cfi.id;
                                option.fieldID = cfi.fieldID;
                                selectedOptionsList.add(option);
                                cfi.selectedOptions.add(option);
                            }
                            orderRepository.customFieldDao.upsertCustomFieldsOptions(selectedOptionsList);
                        }
                        customFieldsInputs.add(cfi);
                        // The list passed here grows by one entry per field, so each pass sends
                        // every input gathered so far for this SKU.
                        orderRepository.customFieldDao.upsertCustomFields(customFieldsInputs);
                        sku.customFields.add(cfi);
                    }
                }
                // The SKU row is upserted after its custom fields.
                orderRepository.skuDao.upsertSku(sku);
            }
        }

        List<String> deletedSkuIDs = result.getSyncSkus().getDeletedIds();
        if (deletedSkuIDs != null && deletedSkuIDs.size() > 0) {
            for (String skuID : deletedSkuIDs) {
                orderRepository.skuDao.deleteSKU(skuID);
                orderRepository.customFieldDao.deleteAllCustomFields(skuID);
            }
            mutationResult.downloadCount += deletedSkuIDs.size();
        }

        // The device clock becomes syncedAt, which handleSkuSyncTask sends as lastModified on the
        // next SKU sync.
        syncStatus.syncedAt = System.currentTimeMillis();
        orderRepository.updateSyncStatus(syncStatus);
        completionSource.setResult(mutationResult);
    }
}
