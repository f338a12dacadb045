/*
 * Dagger factory for AndroidService. It holds providers for the synchronization service and the
 * Android Context and asks both for a value each time get builds an instance.
 */
package com.lordavel.scenarios.client.andrclient.services;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AndroidService_Factory implements Factory<AndroidService> {

    private final Provider<DataSynchronizationService> synchronizationServiceProvider;
    private final Provider<Context> contextProvider;

    public AndroidService_Factory(
            Provider<DataSynchronizationService> synchronizationServiceProvider,
            Provider<Context> contextProvider) {
        // Both null checks run only with assertions enabled; otherwise a null provider fails
        // later, inside get.
        assert synchronizationServiceProvider != null;
        this.synchronizationServiceProvider = synchronizationServiceProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * Builds a new AndroidService on every call with whatever the providers return, so any sharing
     * comes from how those providers are scoped.
     */
    @Override
    public AndroidService get() {
        return new AndroidService(
            synchronizationServiceProvider.get(), contextProvider.get());
    }

    /**
     * Static entry point that gives the same result as calling the constructor.
     */
    public static Factory<AndroidService> create(
            Provider<DataSynchronizationService> synchronizationServiceProvider,
            Provider<Context> contextProvider) {
        return new AndroidService_Factory(synchronizationServiceProvider, contextProvider);
    }
}
