/*
 * Dagger component built from AppModule. It hands out service, DAO and factory instances on
 * request, and fills the injected fields of activities, fragments, adapters, receivers and facades
 * that it cannot construct itself. ScenariosApplication builds it once in onCreate and exposes it
 * through getComponent. Callers get it from there and call the matching inject overload before
 * using their injected fields.
 */
package com.lordavel.scenarios.client.andrclient.di;

import com.lordavel.scenarios.client.andrclient.auth.LoginManager;
import com.lordavel.scenarios.client.andrclient.localDAO.EventsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.GoalsDAO;
import com.lordavel.scenarios.client.andrclient.localDAO.SettingsDAO;
import com.lordavel.scenarios.client.andrclient.remote.ServiceGenerator;
import com.lordavel.scenarios.client.andrclient.services.DataSynchronizationService;
import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.services.NotificationService;
import com.lordavel.scenarios.client.andrclient.services.ScenarioService;
import com.lordavel.scenarios.client.andrclient.services.receivers.AlarmReceiver;
import com.lordavel.scenarios.client.andrclient.services.receivers.HeartbeatReceiver;
import com.lordavel.scenarios.client.andrclient.services.receivers.IgnoreResponseReceiver;
import com.lordavel.scenarios.client.andrclient.services.system.GeneralNotificationService;
import com.lordavel.scenarios.client.andrclient.triggers.TriggersFactory;
import com.lordavel.scenarios.client.andrclient.ui.activities.GoalListActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.ResponseActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.ScenariosActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.SettingsActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskDetailActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.TaskListActivity;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalExcerptFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.GoalListFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MenuCmp;
import com.lordavel.scenarios.client.andrclient.ui.fragments.MonkFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.PagingButtonsFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.TasksListFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.UpdateDialogFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.ChatFacade;
import com.lordavel.scenarios.client.andrclient.ui.fragments.jsfacade.JSFacade;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.ChatFragment;
import com.lordavel.scenarios.client.andrclient.ui.fragments.web.FeedbackDialogFragment;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.GoalListAdapter;
import com.lordavel.scenarios.client.andrclient.ui.listadapters.TaskListAdapter;
import com.lordavel.scenarios.scenarios.logic.TaskPlanner;

import dagger.Component;

/**
 * The component has no scope annotation, so Dagger rejects scoped bindings in it; whether a
 * provision returns a shared instance depends only on how AppModule builds it.
 */
@Component(modules={
        AppModule.class
})
public interface AppComponent {
    // Provision methods let code outside the injected classes pull these dependencies directly
    // from the component.
    DataSynchronizationService dataSynchronizationService();
    ScenarioService scenarioService();
    NotificationService notificationService();
    ServiceGenerator serviceGenerator();

    IPreferencesProvider preferencesProvider();
    EventsDAO eventsDAO();
    SettingsDAO settingsDAO();
    GoalsDAO goalsDAO();
    TriggersFactory triggersFactory();

    // Members-injection overloads are chosen by the argument's static type, so an instance passed
    // as a supertype gets only that supertype's fields filled.
    void inject(GoalListActivity activity);
    void inject(MantraActivity activity);
    void inject(GoalListAdapter adapter);
    void inject(TaskListActivity activity);
    void inject(TaskListAdapter adapter);
    void inject(TasksListFragment tasksListFragment);
    void inject(TaskDetailActivity taskDetailActivity);
    // NotificationService appears both as a provision above and here as an injection target; this
    // overload fills the fields of an instance created outside the component.
    void inject(NotificationService notificationService);
    void inject(HeartbeatReceiver receiver);
    void inject(IgnoreResponseReceiver receiver);
    void inject(AlarmReceiver receiver);


    void inject(SettingsActivity settingsActivity);
    void inject(MonkFragment monkFragment);
    void inject(ScenariosActivity activity);
    void inject(LoginActivity activity);
    // LoginManager has an @Inject constructor, so the component can also build it itself when
    // another binding depends on it.
    void inject(LoginManager loginManager);

    void inject(UpdateDialogFragment updateDialogFragment);
    void inject(PagingButtonsFragment pagingButtonsFragment);
    // TaskPlanner sits in a separate logic package but is injected through the same graph.
    void inject(TaskPlanner taskPlanner);

    void inject(GoalListFragment goalListFragment);
    void inject(GoalExcerptFragment goalExcerptFragment);

    // The two facades are injected like the UI classes, so their dependencies come from the same
    // bindings.
    void inject(ChatFacade chatFacade);
    void inject(JSFacade facade);
    void inject(ChatFragment chatFragment);
    void inject(MenuCmp menuCmp);
    void inject(ResponseActivity responseActivity);
    void inject(GeneralNotificationService generalNotificationService);
    // A new class that needs field injection needs its own overload here; without one, calling
    // inject with it either fails to compile or fills only a supertype's fields.
    void inject(FeedbackDialogFragment feedbackDialogFragment);
}
