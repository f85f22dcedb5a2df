/*
 * Declares one method that returns a LookupResult for a given Class.
 */
package app.lookup;

public interface ViewModelLookup {
    LookupResult getViewModel(Class<?> cls);
}
