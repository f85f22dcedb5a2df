/*
 * A name-keyed value store shared by all of a form's controllers.
 */
package fenbevia.co.in.sensephone.form;

/** The values of a form's fields, by field name. */
public interface FormModel {
    Object getValue(String name);

    void setValue(String name, Object value);
}
