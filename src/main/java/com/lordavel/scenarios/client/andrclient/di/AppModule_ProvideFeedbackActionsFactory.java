/*
 * Creates FeedbackActions from a Dispatcher and a ServiceGenerator, fetched in that order from
 * their providers on each get() and handed to the module's provideFeedbackActions. The constructor
 * only stores the module and the two providers; nothing is fetched until get() runs.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.actions.FeedbackActions;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for FeedbackActions. The ServiceGenerator comes back as the module's cached one.
 */
public final class AppModule_ProvideFeedbackActionsFactory implements Factory<FeedbackActions> {
  private final AppModule module;
  private final Provider<Dispatcher> dispatcherProvider;
  private final Provider<ServiceGenerator> serviceGeneratorProvider;

  public AppModule_ProvideFeedbackActionsFactory(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    assert module != null;
    this.module = module;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert serviceGeneratorProvider != null;
    this.serviceGeneratorProvider = serviceGeneratorProvider;
  }

  @Override
  public FeedbackActions get() {
    // Both providers are consulted on every call, so whether the two arguments are shared or new
    // each time depends on those providers, not on this class.
    FeedbackActions provided = module.provideFeedbackActions(dispatcherProvider.get(), serviceGeneratorProvider.get());
    // A null result ends the call with a NullPointerException instead of a return.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<FeedbackActions> create(
      AppModule module,
      Provider<Dispatcher> dispatcherProvider,
      Provider<ServiceGenerator> serviceGeneratorProvider) {
    return new AppModule_ProvideFeedbackActionsFactory(module, dispatcherProvider, serviceGeneratorProvider);
  }
}
