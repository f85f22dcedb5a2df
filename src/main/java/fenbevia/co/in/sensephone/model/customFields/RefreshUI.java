/*
 * Declares two UI refresh callbacks, which CustomFieldsBridgeClass also declares with the same
 * signatures.
 */
package fenbevia.co.in.sensephone.model.customFields;

public interface RefreshUI {
    public void updateUIAndDeleteFiles(CustomFieldsSelectedFieldValues selectedFieldValues);
    public void updateUI();
}
