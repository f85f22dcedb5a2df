package app.sync;

import android.util.Pair;

import c8.a_2;

import d8.p_2;

import k8.b_2;

import fenbevia.co.in.sensephone.model.customEntity.CustomEntityFieldsMetaData;

import telvonex.AutoIncrementQuery;

import xc.l_2;

class AutoIncrementPairCallback extends a_2.a_3<AutoIncrementQuery.Data> {
    final CustomFieldsViewModel viewModel;
    final l_2<Pair<CustomEntityFieldsMetaData, String>> completionSource;
    final CustomEntityFieldsMetaData metaData;

    AutoIncrementPairCallback(
        CustomFieldsViewModel viewModel,
        l_2<Pair<CustomEntityFieldsMetaData, String>> source,
        CustomEntityFieldsMetaData metaData
    ) {
        this.viewModel = viewModel;
        this.completionSource = source;
        this.metaData = metaData;
    }

    @Override
    public void b(b_2 e) {
        completionSource.b(e);
    }

    /**
     * Returns the value paired with the metadata given at construction, so the caller knows which
     * field it belongs to.
     */
    @Override
    public void f(p_2<AutoIncrementQuery.Data> response) {

        var value = response.b().getAutoIncrementValue();

        // An empty value counts as a failure, the same as in AutoIncrementCallback.
        if (value.isEmpty()) {
            completionSource.b(new b_2("Auto Increment Value is empty"));
            return;
        }

        completionSource.c(new Pair<>(metaData, value));
    }
}
