/*
 * Static setters that write each repository straight into the matching package-visible field of an
 * AdvancesViewModel.
 */
package app.viewmodel;

import app.sync.AdvancesDataRepository;
import app.sync.CustomFieldsViewModel;

public final class AdvancesViewModelInjector {
    public static void setRepository(AdvancesViewModel instance, AdvancesDataRepository repository){
        instance.repository = repository;
    }
    public static void setCustomFieldsRepository(AdvancesViewModel instance, CustomFieldsViewModel customFieldsViewModel){
        instance.customFieldsRepository = customFieldsViewModel;
    }
}
