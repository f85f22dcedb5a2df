/*
 * Holds a question, its answer and an optional SKU for one custom-field row.
 */
package fenbevia.co.in.sensephone.model;

public class CustomFieldAdapterHolder {
    public String question;
    public String answer;
    public SKU sku;
}
