/*
 * Static setter writing the given repository into a PjpViewModel's pjpRepository field.
 */
package app.viewmodel;

import app.sync.PjpRepository;

public final class PjpViewModelInjector {
    public static void setRepository(PjpViewModel instance, PjpRepository repository){
        instance.pjpRepository = repository;
    }
}
