/*
 * Fills the two injected fields of a JSFacade, scenarioService and preferencesProvider, each from
 * its provider on every injectMembers call. No supertype injector is involved, as JSFacade extends
 * only Object. create only wraps the constructor.
 */
package com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class JSFacade_MembersInjector implements MembersInjector<JSFacade> {
  private final Provider<ScenarioService> scenarioServiceProvider;
  private final Provider<IPreferencesProvider> preferencesProvider;

  public JSFacade_MembersInjector(
      Provider<ScenarioService> scenarioServiceProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    // Checked only when assertions are enabled; a null provider otherwise fails later, at get.
    assert scenarioServiceProvider != null;
    this.scenarioServiceProvider = scenarioServiceProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public void injectMembers(JSFacade instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are public, so they can be assigned directly here.
    instance.scenarioService = scenarioServiceProvider.get();
    instance.preferencesProvider = preferencesProvider.get();
  }

  public static MembersInjector<JSFacade> create(
      Provider<ScenarioService> scenarioServiceProvider,
      Provider<IPreferencesProvider> preferencesProvider) {  
    return new JSFacade_MembersInjector(scenarioServiceProvider, preferencesProvider);
  }
}
