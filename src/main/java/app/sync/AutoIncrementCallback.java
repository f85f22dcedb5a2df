package app.sync;

import c8.a_2;

import d8.p_2;

import k8.b_2;

import telvonex.AutoIncrementQuery;

import xc.l_2;

class AutoIncrementCallback extends a_2.a_3<AutoIncrementQuery.Data> {
    final CustomFieldsViewModel viewModel;
    final l_2<String> completionSource;

    AutoIncrementCallback(CustomFieldsViewModel viewModel, l_2<String> source) {
        this.viewModel = viewModel;
        completionSource = source;
    }

    @Override
    public void b(b_2 e) {
        completionSource.b(e);
    }

    /**
     * Server errors in the response are not checked here; an empty value is turned into a failure.
     */
    @Override
    public void f(p_2<AutoIncrementQuery.Data> response) {
        var autoIncrementValue = response.b().getAutoIncrementValue();

        if (autoIncrementValue.isEmpty()) {
            completionSource.b(new b_2("Auto Increment Value is empty"));
            return;
        }

        completionSource.c(autoIncrementValue);
    }
}
