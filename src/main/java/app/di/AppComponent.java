package app.di;

import android.app.Application;
import android.content.Context;

import app.di2.Preconditions;
import app.di2.Provider;
import app.di2.SingletonProvider;
import app.util.SensephonePreferences;
import di.AppModule;

/**
 * The hand-made application component: one scoped provider per type, all built from the one
 * AppModule; the inject methods of AppInjector read them.
 */
public final class AppComponent implements AppInjector {
    private final Provider<Application> applicationProvider;
    private final Provider<Context> contextProvider;
    private final Provider<SensephonePreferences> preferencesProvider;

    private AppComponent(final AppModule module) {
        this.applicationProvider = SingletonProvider.of((Provider<Application>) () ->
                Preconditions.checkNotNullFromProvides(module.provideApplication()));
        this.contextProvider = SingletonProvider.of((Provider<Context>) () ->
                Preconditions.checkNotNullFromProvides(module.provideContext()));
        this.preferencesProvider = SingletonProvider.of((Provider<SensephonePreferences>) () ->
                Preconditions.checkNotNullFromProvides(module.providePreferences()));
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Collects the one module; module(...) must be called before build().
     */
    public static final class Builder {
        private AppModule module;

        private Builder() {
        }

        public Builder module(AppModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public AppComponent build() {
            Preconditions.checkBuilderRequirement(module, AppModule.class);
            return new AppComponent(module);
        }
    }
}
