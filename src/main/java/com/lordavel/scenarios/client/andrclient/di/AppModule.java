/*
 * Wires the Android client's object graph for Dagger. Each @Provides method builds one dependency
 * from the ScenariosApplication passed to the constructor and from arguments that Dagger supplies.
 * Most methods construct a new object on every call. The ServiceGenerator and the six flux stores
 * are instead kept in fields that start null and are filled on first request, so every later
 * request gets that first instance. The IIdProvider, ITaskProvider and IResponseProvider bindings
 * call sibling provide methods directly rather than constructing anything themselves.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.ScenariosApplication;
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
import com.lordavel.scenarios.client.andrclient.localDAO.ChangeCommandsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.ResponsesDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.SettingsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.TaskDAO;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.AndroidPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.AndroidService;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.FileService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.ISystemService;
import com.lordavel.scenarios.client.andrclient.services.ImageService;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;
import com.lordavel.scenarios.client.andrclient.utils.Logger;
import com.lordavel.scenarios.scenarios.logic.IIdProvider;
import com.lordavel.scenarios.scenarios.logic.ILogger;
import com.lordavel.scenarios.scenarios.logic.IResponseProvider;
import com.lordavel.scenarios.scenarios.logic.ITaskProvider;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import dagger.Provides;

/**
 * The cache fields below belong to one module instance, so the single-instance behaviour of the
 * stores and ServiceGenerator holds only while the component keeps using this same AppModule; a
 * second AppModule would build its own set.
 */
@dagger.Module
public class AppModule {
    /**
     * Passed to each DAO, FileService, TriggersFactory, AndroidService and
     * DataSynchronizationService constructed below.
     */
    private ScenariosApplication app;

    /**
     * Cached ServiceGenerator, filled by provideServiceGenerator; unlike the store caches it has
     * package access rather than private.
     */
    ServiceGenerator serviceGenerator;

    /**
     * One cached instance per store type, where null means not yet created; each provide method
     * fills only its own field.
     */
    private ChatStore chatStore;
    private DevStore devStore;
    private EventsStore eventsStore;
    private GoalsStore goalsStore;
    private SynchronizationStore synchronizationStore;
    private FeedbackStore feedbackStore;

    /**
     * Only the app reference comes in; the explicit nulls repeat Java's field defaults, leaving
     * every cache empty until its provide method first runs.
     */
    public AppModule(ScenariosApplication app) {
        this.app = app;

        serviceGenerator = null;
        chatStore = null;
        devStore = null;
        eventsStore = null;
        goalsStore = null;
        synchronizationStore = null;
        feedbackStore =null;
    }

    @Provides
    NotificationService provideNotificationService(TriggersFactory triggersFactory, EventsDAO eventsDAO, ResponsesDAO responsesDAO, IPreferencesProvider preferencesProvider){
        return new NotificationService(triggersFactory, eventsDAO, responsesDAO, preferencesProvider);
    }

    @Provides
    TriggersFactory provideTriggersFactory() {
        return new TriggersFactory(app);
    }

    /**
     * Builds a new service per request; the module inserts its own app field before goalsDAO, so
     * the constructor's argument order differs from this method's parameter list.
     */
    @Provides
    DataSynchronizationService provideDataSynchronizationService(ServiceGenerator serviceGenerator, ResponsesDAO responsesDAO, EventsDAO eventDAO, IPreferencesProvider preferenceProvider, GoalsActions goalsActions, EventsActions eventsActions, Dispatcher dispatcher, NotificationService notificationService, GoalsDAO goalsDAO){
        return new DataSynchronizationService(serviceGenerator, responsesDAO, eventDAO, preferenceProvider, goalsActions, eventsActions, dispatcher, notificationService, app, goalsDAO);
    }

    @Provides
    ScenarioService provideScenarioService(GoalsDAO goalDAO, EventsDAO eventDAO,  ResponsesDAO responsesDAO, TaskDAO taskDAO, ISystemService systemService, IPreferencesProvider preferencesProvider) {
        return new ScenarioService(goalDAO, eventDAO, responsesDAO, taskDAO, systemService, preferencesProvider);
    }

    /**
     * No instance is cached, so each consumer gets its own AndroidPreferencesProvider wrapping
     * whatever SettingsDAO Dagger passed for that request.
     */
    @Provides
    IPreferencesProvider providePreferencesProvider(SettingsDAO settingsDAO) {
        return new AndroidPreferencesProvider(settingsDAO);
    }


    /**
     * Calls providePreferencesProvider directly instead of through Dagger, so IIdProvider is met
     * by a new AndroidPreferencesProvider; this compiles because IPreferencesProvider is
     * assignable to IIdProvider.
     */
    @Provides
    IIdProvider provideIdProvider(SettingsDAO settingsDAO){
        return providePreferencesProvider(settingsDAO );
    }

    /**
     * Only the first call's preferencesProvider is used: a second request with a different
     * provider still gets the generator built on the first call, which ChatActions,
     * FeedbackActions, DevActions and DataSynchronizationService then share.
     */
    @Provides
    ServiceGenerator provideServiceGenerator(IPreferencesProvider preferencesProvider){
        if(serviceGenerator == null) {
            serviceGenerator = new ServiceGenerator(preferencesProvider);
        }

        return serviceGenerator;
    }


    @Provides
    GoalsDAO provideGoalsDAO(ImageService imageService){
        return new GoalsDAO(app, imageService);
    }

    @Provides
    EventsDAO provideEventsDAO(){
        return new EventsDAO(app);
    }

    /**
     * Binds ITaskProvider to a new EventsDAO via a direct call, which requires EventsDAO to
     * implement ITaskProvider.
     */
    @Provides
    ITaskProvider provideTaskProvider() {
        return provideEventsDAO();
    }

    @Provides
    ChangeCommandsDAO provideChangeCommandsDAO() {
        return  new ChangeCommandsDAO();
    }

    @Provides
    SettingsDAO provideSettingsDAO(){
        return new SettingsDAO(app);
    }

    /**
     * AndroidService needs DataSynchronizationService, which in turn needs the DAOs, GoalsActions,
     * EventsActions and NotificationService, so requesting ISystemService (as ScenarioService
     * does) pulls in that whole chain.
     */
    @Provides
    ISystemService provideSysteService(DataSynchronizationService synchronizationService) {
        return  new AndroidService(synchronizationService, app);
    }

    @Provides
    ResponsesDAO provideResponsesDAO(){
        return new ResponsesDAO(app);
    }

    @Provides
    TaskDAO provideTaskDAO() {
        return new TaskDAO(app);
    }

    /**
     * Same pattern as provideTaskProvider: a new ResponsesDAO serves as the IResponseProvider.
     */
    @Provides
    IResponseProvider provideResponseProvider(){
        return provideResponsesDAO();
    }

    /**
     * Returns whatever Dispatcher.getInstance yields rather than a module-built object; every
     * store and action creator here receives it through this method.
     */
    @Provides
    Dispatcher provideDispatcher(){
        return Dispatcher.getInstance();
    }

    @Provides
    Emitter provideEmitter(){
        return  Emitter.getInstance();
    }


    /**
     * The first call creates the store; later calls return it and ignore their dispatcher and
     * emitter arguments.
     */
    @Provides
    EventsStore provideEventsStore(Dispatcher dispatcher, Emitter emitter){
        if(eventsStore == null) {
            this.eventsStore = new EventsStore(dispatcher, emitter);
        }
        return  eventsStore;
    }

    @Provides
    GoalsStore provideGoalsStore(Dispatcher dispatcher, Emitter emitter){
        if(goalsStore == null) {
            goalsStore = new GoalsStore(dispatcher, emitter);
        }

        return goalsStore;
    }

    /**
     * Cached like the other stores, but Dagger still builds the ScenarioService argument on every
     * request even though only the first one is kept.
     */
    @Provides
    DevStore provideDevStore(Dispatcher dispatcher, Emitter emitter, ScenarioService scenarioService){
        if(devStore == null) {
            devStore = new DevStore(dispatcher, emitter, scenarioService);
        }

        return devStore;
    }

    @Provides
    ChatStore provideChatStore(Dispatcher dispatcher, Emitter emitter, IPreferencesProvider preferencesProvider){
        if(chatStore == null) {
            chatStore = new ChatStore(dispatcher, emitter, preferencesProvider);
        }

        return chatStore;
    }

    @Provides
    SynchronizationStore provideSynchronizationStore(Dispatcher dispatcher, Emitter emitter) {
        if(synchronizationStore == null) {
            synchronizationStore = new SynchronizationStore(dispatcher, emitter);
        }

        return synchronizationStore;
    }

    @Provides
    FeedbackStore provideFeedbackStore(Dispatcher dispatcher, Emitter emitter) {
        if(feedbackStore == null) {
            feedbackStore = new FeedbackStore(dispatcher, emitter);
        }

        return feedbackStore;
    }



    /**
     * Action creators are not cached: each request wraps the dispatcher in a new object.
     */
    @Provides
    EventsActions provideEventsActions(Dispatcher dispatcher){
        return new EventsActions(dispatcher);
    }

    @Provides
    ChatActions provideChatActions(Dispatcher dispatcher, ServiceGenerator serviceGenerator, ScenarioService scenarioService){
        return new ChatActions(dispatcher, serviceGenerator, scenarioService);
    }

    @Provides
    FeedbackActions provideFeedbackActions(Dispatcher dispatcher, ServiceGenerator serviceGenerator){
        return new FeedbackActions(dispatcher, serviceGenerator);
    }

    @Provides
    GoalsActions provideGoalsActions(Dispatcher dispatcher){
        return new GoalsActions(dispatcher);
    }

    @Provides
    ResponseActions provideResponseActions(Dispatcher dispatcher, ScenarioService scenarioService){
        return new ResponseActions(dispatcher, scenarioService);
    }

    @Provides
    DevActions provideDevActions(Dispatcher dispatcher, ServiceGenerator serviceGenerator){
        return new DevActions(dispatcher, serviceGenerator);
    }

    /**
     * Receives the store cached by provideSynchronizationStore, so every SynchronizationActions
     * built here refers to that same store instance.
     */
    @Provides
    SynchronizationActions provideSynchronizationActions(Dispatcher dispatcher, DataSynchronizationService dataSynchronizationService, SynchronizationStore synchronizationStore){
      return new SynchronizationActions(dispatcher, dataSynchronizationService, synchronizationStore);
    }

    /**
     * Part of the GoalsDAO chain: GoalsDAO needs an ImageService, ImageService needs a
     * FileService, and FileService needs the app.
     */
    @Provides
    ImageService provideImageService(FileService fileService) {
        return new ImageService(fileService);
    }

    @Provides
    FileService provideFileService() {
        return new FileService(app);
    }

    /**
     * The logger comes from Logger.getInstance rather than a parameter, so Dagger cannot
     * substitute it; only the DAOs and preferences are injected.
     */
    @Provides
    TaskPlanner provideTaskPlanner(EventsDAO eventsDAO, ResponsesDAO responseDao, IPreferencesProvider preferencesProvider) {
        ILogger logger = Logger.getInstance();
        return new TaskPlanner(eventsDAO, responseDao, preferencesProvider, logger);
    }
}
