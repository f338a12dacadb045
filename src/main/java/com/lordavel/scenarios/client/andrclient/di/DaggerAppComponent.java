/*
 * Wires the app's object graph: it builds one provider or members injector per dependency from a
 * single AppModule and hands them out through the AppComponent interface. A caller gets an
 * instance through builder().appModule(m).build(), and the constructor runs initialize once, which
 * links every provider to the providers it needs by passing the Provider objects themselves. The
 * accessor methods return objects by calling get on those providers. The inject methods fill the
 * fields of objects the Android framework creates, such as activities, fragments, services,
 * receivers and adapters, by passing them to the matching members injector.
 */
package com.lordavel.scenarios.client.andrclient.di;

import android.app.DialogFragment;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBarActivity;
import android.widget.ArrayAdapter;

import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.auth.LoginManager_Factory;
import com.lordavel.scenarios.client.andrclient.flux.Dispatcher;
import com.lordavel.scenarios.client.andrclient.flux.Emitter;
import com.lordavel.scenarios.client.andrclient.flux.actions.ChatActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.DevActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.EventsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.FeedbackActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.GoalsActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.ResponseActions;
import com.lordavel.scenarios.client.andrclient.flux.actions.SynchronizationActions;
import com.lordavel.scenarios.client.andrclient.flux.stores.ChatStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.DevStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.EventsStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.FeedbackStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.GoalsStore;
import com.lordavel.scenarios.client.andrclient.flux.stores.SynchronizationStore;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.SettingsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.TaskDAO;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.FileService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ISystemService;
import com.lordavel.scenarios.client.andrclient.services.ImageService;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.services.receivers.AlarmReceiver;
import com.lordavel.scenarios.client.andrclient.services.receivers.AlarmReceiver_MembersInjector;
import com.lordavel.scenarios.client.andrclient.services.receivers.HeartbeatReceiver;
import com.lordavel.scenarios.client.andrclient.services.receivers.HeartbeatReceiver_MembersInjector;
import com.lordavel.scenarios.client.andrclient.services.receivers.IgnoreResponseReceiver;
import com.lordavel.scenarios.client.andrclient.services.receivers.IgnoreResponseReceiver_MembersInjector;
import com.lordavel.scenarios.client.andrclient.services.system.GeneralNotificationService;
import com.lordavel.scenarios.client.andrclient.services.system.GeneralNotificationService_MembersInjector;
import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.activities.ResponseActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.ScenariosActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.ScenariosActivity_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.activities.ScenariosMainActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.SettingsActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.SettingsActivity_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskDetailActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskDetailActivity_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskListActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalExcerptFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalExcerptFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalListFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalListFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MenuCmp;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MenuCmp_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MonkFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MonkFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.RoutedJSFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.TasksListFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.TasksListFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.UpdateDialogFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.UpdateDialogFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.ChatFacade;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.JSFacade;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.JSFacade_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ChatFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ChatFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.FeedbackDialogFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.FeedbackDialogFragment_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.GoalListAdapter;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.GoalListAdapter_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.TaskListAdapter;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.TaskListAdapter_MembersInjector;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.GoalViewModel;
import com.lordavel.scenarios.client.andrclient.ui.viewmodels.ITaskListViewModel;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * The two halves of AppComponent work differently. Accessors hand out graph objects on demand.
 * Each inject overload takes an object built elsewhere and sets its injectable members, so callers
 * must invoke it before the object uses those members.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Every field below is assigned exactly once, inside initialize, and is only read afterwards.
   * None is final, so the constructor's call to initialize is what makes them usable; an instance
   * is never exposed before that call finishes.
   */
  private Provider<EventsDAO> provideEventsDAOProvider;
  private Provider<EventsStore> provideEventsStoreProvider;
  private Provider<ResponsesDAO> provideResponsesDAOProvider;
  private Provider<SettingsDAO> provideSettingsDAOProvider;
  private Provider<IPreferencesProvider> providePreferencesProvider;
  private Provider<NotificationService> provideNotificationServiceProvider;
  private Provider<TriggersFactory> provideTriggersFactoryProvider;
  private Provider<ServiceGenerator> provideServiceGeneratorProvider;
  private Provider<Dispatcher> provideDispatcherProvider;
  private Provider<GoalsActions> provideGoalsActionsProvider;
  private Provider<EventsActions> provideEventsActionsProvider;
  private Provider<FileService> provideFileServiceProvider;
  private Provider<ImageService> provideImageServiceProvider;
  private Provider<GoalsDAO> provideGoalsDAOProvider;
  private Provider<DataSynchronizationService> provideDataSynchronizationServiceProvider;
  private Provider<TaskDAO> provideTaskDAOProvider;
  private Provider<ISystemService> provideSysteServiceProvider;
  private Provider<ScenarioService> provideScenarioServiceProvider;
  private Provider<Emitter> provideEmitterProvider;
  private Provider<GoalsStore> provideGoalsStoreProvider;
  /**
   * Members injector fields hold per-type injectors that set fields on existing objects. Several
   * are aliases of another injector built with MembersInjectors.delegatingTo rather than injectors
   * of their own.
   */
  private MembersInjector<GoalListFragment> goalListFragmentMembersInjector;
  private MembersInjector<GoalListActivity> goalListActivityMembersInjector;
  private MembersInjector<ScenariosActivity> scenariosActivityMembersInjector;
  private Provider<SynchronizationActions> provideSynchronizationActionsProvider;
  private Provider<SynchronizationStore> provideSynchronizationStoreProvider;
  private Provider<FeedbackStore> provideFeedbackStoreProvider;
  private Provider<LoginManager> loginManagerProvider;
  private MembersInjector<TaskDetailActivity> taskDetailActivityMembersInjector;
  private MembersInjector<ScenariosMainActivity> scenariosMainActivityMembersInjector;
  private MembersInjector<TaskListActivity> taskListActivityMembersInjector;
  private MembersInjector<ResponseActivity> responseActivityMembersInjector;
  private Provider<DevActions> provideDevActionsProvider;
  private Provider<ResponseActions> provideResponseActionsProvider;
  private Provider<DevStore> provideDevStoreProvider;
  private MembersInjector<MenuCmp> menuCmpMembersInjector;
  private MembersInjector<TasksListFragment> tasksListFragmentMembersInjector;
  private MembersInjector<TaskListAdapter> taskListAdapterMembersInjector;
  private MembersInjector<GoalListAdapter> goalListAdapterMembersInjector;
  private MembersInjector<JSFacade> jSFacadeMembersInjector;
  private MembersInjector<ChatFacade> chatFacadeMembersInjector;
  private MembersInjector<PagingButtonsFragment> pagingButtonsFragmentMembersInjector;
  private Provider<ChatActions> provideChatActionsProvider;
  private Provider<ChatStore> provideChatStoreProvider;
  private MembersInjector<ChatFragment> chatFragmentMembersInjector;
  private MembersInjector<UpdateDialogFragment> updateDialogFragmentMembersInjector;
  private Provider<FeedbackActions> provideFeedbackActionsProvider;
  private MembersInjector<FeedbackDialogFragment> feedbackDialogFragmentMembersInjector;
  private MembersInjector<SettingsActivity> settingsActivityMembersInjector;
  private MembersInjector<MantraActivity> mantraActivityMembersInjector;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;
  private Provider<TaskPlanner> provideTaskPlannerProvider;
  private MembersInjector<GeneralNotificationService> generalNotificationServiceMembersInjector;
  private MembersInjector<IgnoreResponseReceiver> ignoreResponseReceiverMembersInjector;
  private MembersInjector<AlarmReceiver> alarmReceiverMembersInjector;
  private MembersInjector<HeartbeatReceiver> heartbeatReceiverMembersInjector;
  private MembersInjector<GoalExcerptFragment> goalExcerptFragmentMembersInjector;
  private MembersInjector<MonkFragment> monkFragmentMembersInjector;

  /**
   * The assert only runs when the JVM has assertions enabled; otherwise a null builder would fail
   * inside initialize at the first builder.appModule read. The only caller is Builder.build, which
   * passes itself after checking that appModule is set.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The constructor is private, so this Builder is the only way to obtain a component, and build
   * enforces that a module was supplied.
   */
  public static Builder builder() {
    return new Builder();
  }

  // Each provider must be created after the providers it depends on.
  private void initialize(final Builder builder) {

    // The triggers factory needs only the module, but it must exist before the notification
    // service provider below, which receives it as an input.
    this.provideTriggersFactoryProvider =
        AppModule_ProvideTriggersFactoryFactory.create(builder.appModule);

    this.provideEventsDAOProvider =
        AppModule_ProvideEventsDAOFactory.create(builder.appModule);

    this.provideResponsesDAOProvider =
        AppModule_ProvideResponsesDAOFactory.create(builder.appModule);

    this.provideSettingsDAOProvider =
        AppModule_ProvideSettingsDAOFactory.create(builder.appModule);

    // This reads provideSettingsDAOProvider at the moment create is called, so it must stay below
    // that assignment. If the two lines were swapped, null would be passed in, and the failure
    // would surface later when preferences are requested rather than here.
    this.providePreferencesProvider =
        AppModule_ProvidePreferencesProviderFactory.create(
            builder.appModule, provideSettingsDAOProvider);

    // All four inputs, namely triggers, events DAO, responses DAO and preferences, are assigned
    // above. This is why the triggers factory was moved ahead of the DAOs.
    this.provideNotificationServiceProvider =
            AppModule_ProvideNotificationServiceFactory.create(
                    builder.appModule, this.provideTriggersFactoryProvider, this.provideEventsDAOProvider, this.provideResponsesDAOProvider, this.providePreferencesProvider);

    this.provideServiceGeneratorProvider =
        AppModule_ProvideServiceGeneratorFactory.create(
            builder.appModule, providePreferencesProvider);

    // One dispatcher provider object is passed to every actions and store provider created below.
    // They all share whatever the dispatcher provider yields, so they can reach each other through
    // it.
    this.provideDispatcherProvider =
        AppModule_ProvideDispatcherFactory.create(builder.appModule);

    this.provideGoalsActionsProvider =
        AppModule_ProvideGoalsActionsFactory.create(
            builder.appModule, provideDispatcherProvider);

    this.provideEventsActionsProvider =
            AppModule_ProvideEventsActionsFactory.create(
                    builder.appModule, provideDispatcherProvider);

    this.provideFileServiceProvider =
        AppModule_ProvideFileServiceFactory.create(builder.appModule);

    // This forms a chain: the file service feeds the image service, which feeds the goals DAO on
    // the next step. Each link must be created after the previous one.
    this.provideImageServiceProvider =
        AppModule_ProvideImageServiceFactory.create(builder.appModule, provideFileServiceProvider);

    this.provideGoalsDAOProvider =
        AppModule_ProvideGoalsDAOFactory.create(builder.appModule, provideImageServiceProvider);

    // This provider has the widest input list in the graph, with nine providers plus the module.
    // It therefore has to come after the notification service and goals DAO, which are the latest
    // of its inputs. Many later providers and injectors depend on it in turn.
    this.provideDataSynchronizationServiceProvider =
            AppModule_ProvideDataSynchronizationServiceFactory.create(
                    builder.appModule, provideServiceGeneratorProvider, provideResponsesDAOProvider,
                    provideEventsDAOProvider, providePreferencesProvider,
                    provideGoalsActionsProvider, provideEventsActionsProvider,
                    provideDispatcherProvider, provideNotificationServiceProvider, provideGoalsDAOProvider);

    this.provideTaskDAOProvider =
            AppModule_ProvideTaskDAOFactory.create(builder.appModule);

    // The system service provider takes the data synchronization provider as its only dependency,
    // so it cannot move above that assignment. The field name provideSysteServiceProvider is used
    // as spelled.
    this.provideSysteServiceProvider =
            AppModule_ProvideSysteServiceFactory.create(
                    builder.appModule, provideDataSynchronizationServiceProvider);

    // The scenario service pulls together the three DAOs for goals, events and responses, the task
    // DAO, the system service and preferences. It is one of the most shared inputs below:
    // injectors for fragments, activities, adapters and receivers all take it.
    this.provideScenarioServiceProvider =
            AppModule_ProvideScenarioServiceFactory.create(builder.appModule,
                            provideGoalsDAOProvider, provideEventsDAOProvider, provideResponsesDAOProvider,
                            provideTaskDAOProvider, provideSysteServiceProvider, providePreferencesProvider);

    // The emitter has no provider inputs. It is created here because the stores and UI injectors
    // that follow all take it alongside the dispatcher.
    this.provideEmitterProvider =
            AppModule_ProvideEmitterFactory.create(builder.appModule);

    this.provideGoalsStoreProvider =
            AppModule_ProvideGoalsStoreFactory.create(builder.appModule, provideDispatcherProvider, provideEmitterProvider);

    // The first argument is a no-op injector for the Fragment supertype, so only the three
    // providers passed here feed GoalListFragment's own members.
    this.goalListFragmentMembersInjector =
            GoalListFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), provideEmitterProvider, provideScenarioServiceProvider, provideGoalsStoreProvider);

    // The synchronization store is built before the synchronization actions on the next step,
    // because the actions take the store provider as an input, not only the dispatcher.
    this.provideSynchronizationStoreProvider =
            AppModule_ProvideSynchronizationStoreFactory.create(builder.appModule, provideDispatcherProvider, provideEmitterProvider);

    this.provideSynchronizationActionsProvider =
            AppModule_ProvideSynchronizationActionsFactory.create(
                    builder.appModule, provideDispatcherProvider,
                    provideDataSynchronizationServiceProvider, provideSynchronizationStoreProvider);

    this.provideFeedbackStoreProvider =
            AppModule_ProvideFeedbackStoreFactory.create(builder.appModule, provideDispatcherProvider, provideEmitterProvider);

    // Unlike the module-backed providers, LoginManager_Factory takes no module argument.
    // LoginManager's own dependencies, namely preferences, service generator and scenario service,
    // are passed directly, so all three must be assigned above.
    this.loginManagerProvider =
            LoginManager_Factory.create(providePreferencesProvider, provideServiceGeneratorProvider, provideScenarioServiceProvider);

    // ScenariosActivity is injected from seven providers: synchronization store and actions,
    // feedback store, emitter, login manager, data synchronization and preferences. Its injector
    // is reused below by several activities, so it must be built before them.
    this.scenariosActivityMembersInjector =
            ScenariosActivity_MembersInjector.create(MembersInjectors.<ActionBarActivity>noOp(), provideSynchronizationStoreProvider, provideSynchronizationActionsProvider, provideFeedbackStoreProvider, provideEmitterProvider, loginManagerProvider, provideDataSynchronizationServiceProvider, providePreferencesProvider);

    // delegatingTo reuses the ScenariosActivity injector for the subclass type. Injecting a
    // ScenariosMainActivity sets only the members that ScenariosActivity's injector covers.
    this.scenariosMainActivityMembersInjector =
            MembersInjectors.delegatingTo(scenariosActivityMembersInjector);

    // This is a two-step alias: goal list activity delegates to the main activity injector, which
    // delegates to the ScenariosActivity injector. It must stay below both assignments or it would
    // wrap null.
    this.goalListActivityMembersInjector =
            MembersInjectors.delegatingTo(scenariosMainActivityMembersInjector);

    // Instead of a no-op, the ScenariosActivity injector is passed as the first argument, together
    // with the scenario service provider. TaskDetailActivity therefore gets both the inherited set
    // of members and its own.
    this.taskDetailActivityMembersInjector =
            TaskDetailActivity_MembersInjector.create(scenariosActivityMembersInjector, provideScenarioServiceProvider);

    this.taskListActivityMembersInjector =
            MembersInjectors.delegatingTo(scenariosMainActivityMembersInjector);

    // The response activity aliases the ScenariosActivity injector directly, not the main-activity
    // alias that task list and goal list use.
    this.responseActivityMembersInjector =
            MembersInjectors.delegatingTo(scenariosActivityMembersInjector);

    this.provideDevActionsProvider =
            AppModule_ProvideDevActionsFactory.create(builder.appModule, provideDispatcherProvider, provideServiceGeneratorProvider);

    this.provideResponseActionsProvider =
        AppModule_ProvideResponseActionsFactory.create(builder.appModule, provideDispatcherProvider, provideScenarioServiceProvider);

    this.provideDevStoreProvider =
        AppModule_ProvideDevStoreFactory.create(builder.appModule, provideDispatcherProvider, provideEmitterProvider, provideScenarioServiceProvider);

    // MenuCmp receives eleven providers, the most of any injector here. This includes the dev
    // actions, response actions and dev store created just above, so this line must stay after
    // them.
    this.menuCmpMembersInjector =
        MenuCmp_MembersInjector.create(MembersInjectors.<Fragment>noOp(), providePreferencesProvider, loginManagerProvider, provideEventsActionsProvider, provideGoalsActionsProvider, provideDevActionsProvider, provideResponseActionsProvider, provideDevStoreProvider, provideGoalsStoreProvider, provideSynchronizationActionsProvider, provideDataSynchronizationServiceProvider, provideEmitterProvider);

    // The events store is created late, directly before the tasks list fragment injector on the
    // next step, which is the only place in initialize that uses it.
    this.provideEventsStoreProvider =
            AppModule_ProvideEventsStoreFactory.create(builder.appModule, provideDispatcherProvider, provideEmitterProvider);

    this.tasksListFragmentMembersInjector =
            TasksListFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), provideEmitterProvider, provideScenarioServiceProvider, provideEventsStoreProvider);

    // The supertype argument is typed as a no-op for ArrayAdapter of ITaskListViewModel, matching
    // the adapter's generic base. The only provided dependency is the scenario service.
    this.taskListAdapterMembersInjector =
            TaskListAdapter_MembersInjector.create(MembersInjectors.<ArrayAdapter<ITaskListViewModel>>noOp(), provideScenarioServiceProvider);

    // Same pattern as the task adapter, but over GoalViewModel and fed by the image service
    // provider.
    this.goalListAdapterMembersInjector =
            GoalListAdapter_MembersInjector.create(MembersInjectors.<ArrayAdapter<GoalViewModel>>noOp(), provideImageServiceProvider);

    // JSFacade's injector takes no supertype injector argument at all, just the scenario service
    // and preferences providers.
    this.jSFacadeMembersInjector =
            JSFacade_MembersInjector.create(provideScenarioServiceProvider, providePreferencesProvider);

    // ChatFacade reuses the JSFacade injector through delegatingTo. Injecting a ChatFacade
    // therefore sets only what JSFacade's injector sets.
    this.chatFacadeMembersInjector =
            MembersInjectors.delegatingTo(jSFacadeMembersInjector);

    this.pagingButtonsFragmentMembersInjector =
            PagingButtonsFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), provideEmitterProvider, provideSynchronizationActionsProvider);

    this.provideChatActionsProvider =
            AppModule_ProvideChatActionsFactory.create(builder.appModule, provideDispatcherProvider, provideServiceGeneratorProvider, provideScenarioServiceProvider);

    // The chat store differs from the other stores by also taking the preferences provider besides
    // the dispatcher and emitter.
    this.provideChatStoreProvider =
            AppModule_ProvideChatStoreFactory.create(builder.appModule, provideDispatcherProvider, provideEmitterProvider, this.providePreferencesProvider);

    // The no-op supertype here is RoutedJSFragment rather than Fragment. The chat actions and chat
    // store built just above supply the fragment's own members.
    this.chatFragmentMembersInjector =
            ChatFragment_MembersInjector.create(MembersInjectors.<RoutedJSFragment>noOp(), provideEmitterProvider, provideChatActionsProvider, provideChatStoreProvider);

    this.updateDialogFragmentMembersInjector =
            UpdateDialogFragment_MembersInjector.create(MembersInjectors.<DialogFragment>noOp(), this.providePreferencesProvider);

    this.provideFeedbackActionsProvider =
            AppModule_ProvideFeedbackActionsFactory.create(builder.appModule, provideDispatcherProvider, provideServiceGeneratorProvider);

    // The feedback dialog depends only on the feedback actions provider created directly above it.
    this.feedbackDialogFragmentMembersInjector =
            FeedbackDialogFragment_MembersInjector.create(MembersInjectors.<DialogFragment>noOp(), provideFeedbackActionsProvider);

    this.settingsActivityMembersInjector =
            SettingsActivity_MembersInjector.create(MembersInjectors.<PreferenceActivity>noOp(), this.providePreferencesProvider);

    this.mantraActivityMembersInjector =
            MantraActivity_MembersInjector.create(MembersInjectors.<ActionBarActivity>noOp(), this.providePreferencesProvider);

    this.loginActivityMembersInjector =
            LoginActivity_MembersInjector.create(MembersInjectors.<ActionBarActivity>noOp(), providePreferencesProvider, provideServiceGeneratorProvider, provideDataSynchronizationServiceProvider, loginManagerProvider);

    // The task planner provider is built from the events DAO, responses DAO and preferences. It
    // sits here because its two users, the general notification service and alarm receiver
    // injectors, come right after it.
    this.provideTaskPlannerProvider =
            AppModule_ProvideTaskPlannerFactory.create(builder.appModule, this.provideEventsDAOProvider, this.provideResponsesDAOProvider, this.providePreferencesProvider);

    // GeneralNotificationService gets seven providers: data synchronization, notification service,
    // login manager, chat actions, chat store, emitter and task planner. All of these are assigned
    // earlier in initialize.
    this.generalNotificationServiceMembersInjector =
            GeneralNotificationService_MembersInjector.create(MembersInjectors.<Service>noOp(), provideDataSynchronizationServiceProvider, provideNotificationServiceProvider, loginManagerProvider, provideChatActionsProvider, provideChatStoreProvider, provideEmitterProvider, provideTaskPlannerProvider);

    this.ignoreResponseReceiverMembersInjector =
            IgnoreResponseReceiver_MembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), provideScenarioServiceProvider);

    this.alarmReceiverMembersInjector =
            AlarmReceiver_MembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), provideTaskPlannerProvider);

    // The heartbeat receiver gets data synchronization, chat actions and scenario service. It
    // shares the chat actions provider object with the chat fragment and the general notification
    // service.
    this.heartbeatReceiverMembersInjector =
            HeartbeatReceiver_MembersInjector.create(MembersInjectors.<BroadcastReceiver>noOp(), provideDataSynchronizationServiceProvider, provideChatActionsProvider, provideScenarioServiceProvider);

    this.goalExcerptFragmentMembersInjector =
            GoalExcerptFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), provideImageServiceProvider);

    // This is the last assignment. After it returns, every field of the component is set and the
    // constructor completes.
    this.monkFragmentMembersInjector =
            MonkFragment_MembersInjector.create(MembersInjectors.<Fragment>noOp(), this.providePreferencesProvider, this.provideEmitterProvider);
  }


  /**
   * Each accessor simply calls get on the provider wired in initialize. Whether repeated calls
   * yield the same instance depends on that provider, not on this class.
   */
  @Override
  public NotificationService notificationService() {
    return provideNotificationServiceProvider.get();
  }

  @Override
  public TriggersFactory triggersFactory() {
    return provideTriggersFactoryProvider.get();
  }

  @Override
  public DataSynchronizationService dataSynchronizationService() {
    return provideDataSynchronizationServiceProvider.get();
  }

  @Override
  public ScenarioService scenarioService() {
    return provideScenarioServiceProvider.get();
  }

  @Override
  public IPreferencesProvider preferencesProvider() {
    return providePreferencesProvider.get();
  }

  @Override
  public ServiceGenerator serviceGenerator() {
    return provideServiceGeneratorProvider.get();
  }

  @Override
  public GoalsDAO goalsDAO() {
    return provideGoalsDAOProvider.get();
  }

  @Override
  public EventsDAO eventsDAO() {
    return provideEventsDAOProvider.get();
  }

  @Override
  public SettingsDAO settingsDAO() {
    return provideSettingsDAOProvider.get();
  }

  /**
   * Each inject overload forwards the object to the members injector for its exact static type.
   * Overload resolution picks the method from the declared type at the call site, so a subclass
   * passed as its parent type gets the parent's injection.
   */
  @Override
  public void inject(GoalListFragment goalListFragment) {
    goalListFragmentMembersInjector.injectMembers(goalListFragment);
  }

  @Override
  public void inject(GoalListActivity goalListActivity) {
    goalListActivityMembersInjector.injectMembers(goalListActivity);
  }

  @Override
  public void inject(ScenariosActivity scenariosActivity) {
    scenariosActivityMembersInjector.injectMembers(scenariosActivity);
  }

  /**
   * A no-op injector is used for NotificationService, so calling this leaves the object unchanged.
   * Its dependencies arrive through the provider chain in initialize instead.
   */
  @Override
  public void inject(NotificationService notificationService) {
    MembersInjectors.<NotificationService>noOp().injectMembers(notificationService);
  }

  @Override
  public void inject(TaskDetailActivity taskDetailActivity) {
    taskDetailActivityMembersInjector.injectMembers(taskDetailActivity);
  }

  /**
   * This goes through the alias chain built in initialize, ending at the ScenariosActivity
   * injector.
   */
  @Override
  public void inject(TaskListActivity taskListActivity) {
    taskListActivityMembersInjector.injectMembers(taskListActivity);
  }

  @Override
  public void inject(ResponseActivity responseActivity) {
    responseActivityMembersInjector.injectMembers(responseActivity);
  }

  @Override
  public void inject(MenuCmp menuCmp) {
    menuCmpMembersInjector.injectMembers(menuCmp);
  }

  @Override
  public void inject(TasksListFragment tasksListFragment) {
    tasksListFragmentMembersInjector.injectMembers(tasksListFragment);
  }

  @Override
  public void inject(TaskListAdapter taskListAdapter) {
    taskListAdapterMembersInjector.injectMembers(taskListAdapter);
  }

  @Override
  public void inject(GoalListAdapter goalListAdapter) {
    goalListAdapterMembersInjector.injectMembers(goalListAdapter);
  }

  @Override
  public void inject(JSFacade jsFacade) {
    jSFacadeMembersInjector.injectMembers(jsFacade);
  }

  /**
   * This goes through the delegating alias to the JSFacade injector.
   */
  @Override
  public void inject(ChatFacade chatFacade) {
    chatFacadeMembersInjector.injectMembers(chatFacade);
  }

  @Override
  public void inject(PagingButtonsFragment pagingButtonsFragment) {
    pagingButtonsFragmentMembersInjector.injectMembers(pagingButtonsFragment);
  }

  @Override
  public void inject(ChatFragment chatFragment) {
    chatFragmentMembersInjector.injectMembers(chatFragment);
  }

  @Override
  public void inject(UpdateDialogFragment updateDialogFragment) {
    updateDialogFragmentMembersInjector.injectMembers(updateDialogFragment);
  }

  @Override
  public void inject(FeedbackDialogFragment feedbackDialogFragment) {
    feedbackDialogFragmentMembersInjector.injectMembers(feedbackDialogFragment);
  }

  @Override
  public void inject(SettingsActivity settingsActivity) {
    settingsActivityMembersInjector.injectMembers(settingsActivity);
  }

  @Override
  public void inject(MantraActivity mantraActivity) {
    mantraActivityMembersInjector.injectMembers(mantraActivity);
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    loginActivityMembersInjector.injectMembers(loginActivity);
  }

  @Override
  public void inject(GeneralNotificationService generalNotificationService) {
    generalNotificationServiceMembersInjector.injectMembers(generalNotificationService);
  }

  @Override
  public void inject(IgnoreResponseReceiver ignoreResponseReceiver) {
    ignoreResponseReceiverMembersInjector.injectMembers(ignoreResponseReceiver);
  }

  @Override
  public void inject(AlarmReceiver alarmReceiver) {
    alarmReceiverMembersInjector.injectMembers(alarmReceiver);
  }

  /**
   * No-op as well. LoginManager instances from loginManagerProvider are built by
   * LoginManager_Factory with their dependencies, so this call sets nothing.
   */
  @Override
  public void inject(LoginManager loginManager) {
    MembersInjectors.<LoginManager>noOp().injectMembers(loginManager);
  }

  /**
   * No-op: a TaskPlanner passed here is not modified. Planners from provideTaskPlannerProvider get
   * their inputs from the module factory.
   */
  @Override
  public void inject(TaskPlanner taskPlanner) {
    MembersInjectors.<TaskPlanner>noOp().injectMembers(taskPlanner);
  }

  @Override
  public void inject(HeartbeatReceiver heartbeatReceiver) {
    heartbeatReceiverMembersInjector.injectMembers(heartbeatReceiver);
  }

  @Override
  public void inject(GoalExcerptFragment goalExcerptFragment) {
    goalExcerptFragmentMembersInjector.injectMembers(goalExcerptFragment);
  }

  @Override
  public void inject(MonkFragment monkFragment) {
    monkFragmentMembersInjector.injectMembers(monkFragment);
  }

  /**
   * The module is the builder's only state, and build refuses to proceed without it. The builder
   * can only be created through DaggerAppComponent.builder(), since its constructor is private.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    /**
     * A missing module is reported here with IllegalStateException, before initialize could pass a
     * null module into every factory.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException("appModule must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null argument is rejected immediately with NullPointerException, so build can only fail
     * for a module that was never set. A second call replaces the first module, and returning this
     * allows chaining into build.
     */
    public Builder appModule(AppModule appModule) {
      if (appModule == null) {
        throw new NullPointerException("appModule");
      }
      this.appModule = appModule;
      return this;
    }
  }
}
