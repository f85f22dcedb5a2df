/*
 * Declares the callbacks a host supplies for custom entity fields: launching a dynamic form,
 * refreshing the UI and the next-button text, capturing images, picking files, and creating,
 * viewing, editing or deleting forms, orders, clients and sites. Most methods take the triggering
 * field's CustomEntityFieldsMetaData, while the view methods take only the form or order.
 */
package fenbevia.co.in.sensephone.model.customEntity;

import forms.CompletedForm;

import fenbevia.co.in.sensephone.model.Order;
import fenbevia.co.in.sensephone.model.customFields.CustomFieldsInput;

public interface CustomEntityBridgeClass {
    void launchDynamicFormActivity( CustomEntityFieldsMetaData cfvm);
    void updateUI();
    void refreshNextButtonText(boolean deleteActiveState);

    void captureImageMethod(CustomEntityFieldsMetaData cfvm);

    void selectFile(CustomEntityFieldsMetaData cfvm);

    void viewForm(CompletedForm completedForm);

    void editForm(CompletedForm completedForm, CustomEntityFieldsMetaData cfvm);

    void deleteFormResponse(CustomEntityFieldsMetaData cfvm, CompletedForm completedForm, CustomFieldsInput cfi);

    void createOrder(CustomEntityFieldsMetaData customFetchedField);

    void viewOrder(Order order);

    void editOrder(Order order, CustomEntityFieldsMetaData customFetchedField);

    void deleteOrderData(CustomEntityFieldsMetaData cfvm, Order order, CustomFieldsInput cfi);

    void createClient(CustomEntityFieldsMetaData customFetchedField);

    void selectClient(CustomEntityFieldsMetaData customFetchedField, boolean b);

    void selectSite(CustomEntityFieldsMetaData customFetchedField, boolean b);
}
