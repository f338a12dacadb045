/*
 * Dagger factory for ServiceGenerator. It keeps a provider for the preferences dependency and
 * fetches it each time get builds an instance.
 */
package com.lordavel.scenarios.client.andrclient.remote;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceGenerator_Factory
implements Factory<ServiceGenerator> {

    private final Provider<IPreferencesProvider> preferencesProvider;

    public ServiceGenerator_Factory(Provider<IPreferencesProvider> preferencesProvider) {
        // This check runs only when assertions are enabled; otherwise a null provider fails later,
        // in get.
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public ServiceGenerator get() {
        // Calls the provider and builds a new ServiceGenerator on every call; any sharing of one
        // instance has to come from outside this factory.
        return new ServiceGenerator(preferencesProvider.get());
    }

    public static Factory<ServiceGenerator> create(
            Provider<IPreferencesProvider> preferencesProvider) {
        return new ServiceGenerator_Factory(preferencesProvider);
    }
}
