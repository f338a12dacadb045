/*
 * Tests the login screen from end to end. setUp opens LoginActivity through AppHost and takes the
 * preferences from the app's component. login fills in the StandIn rule's URL, the user anna and a
 * password, then clicks the login button. Each test reads the outcome from the error TextView, the
 * toasts, the preferences and the next started activity.
 */
package com.lordavel.scenarios.client.andrclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lordavel.scenarios.client.andrclient.services.IPreferencesProvider;
import com.lordavel.scenarios.client.andrclient.ui.activities.LoginActivity;
import com.lordavel.scenarios.client.andrclient.ui.activities.MantraActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J2: logging in from the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final StandIn standIn = new StandIn();
    private LoginActivity screen;
    private IPreferencesProvider preferences;

    @Before
    public void setUp() throws Exception {
        // A fresh login screen for each test; the rule is already running, so its URL is known.
        screen = (LoginActivity) AppHost.start(new Intent(AppHost.app(), LoginActivity.class));
        preferences = ((ScenariosApplication) AppHost.app()).getComponent().preferencesProvider();
    }

    /**
     * Overwrites the server field with the rule's URL, so the request goes to the test server
     * instead of the default.
     */
    private void login(String password) {
        ((EditText) screen.findViewById(R.id.edServer)).setText(standIn.url());
        ((EditText) screen.findViewById(R.id.edUsername)).setText("anna");
        ((EditText) screen.findViewById(R.id.edPassword)).setText(password);
        screen.findViewById(R.id.btn_login).performClick();
    }

    private String message() {
        return ((TextView) screen.findViewById(R.id.tvLoginError)).getText().toString();
    }

    @Test
    public void goodPasswordStoresTokenSyncsAndOpensMantra() throws Exception {
        // The default server URL is checked before login overwrites it.
        assertEquals("https://server.example/client/api/",
                ((EditText) screen.findViewById(R.id.edServer)).getText().toString());

        login("secret");
        // Waits for the sync that follows a good login; the token, base URL and message must be in
        // place by then.
        AppHost.waitFor(() -> preferences.getLatestSyncedChange() != null);

        assertNotNull(preferences.getAuthToken());
        assertEquals(standIn.url(), preferences.getServerAPIBaseURL());
        assertEquals("Login successful. ", message());
        // A good login must start MantraActivity and finish the login screen.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MantraActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongPasswordIsReportedAndToasted() throws Exception {
        // A wrong password must give the same text in the error view and in a toast, and leave no
        // token stored.
        login("wrong");
        AppHost.waitFor(() -> message().startsWith("Login failed"));

        assertEquals("Login failed. Bad user name or password.", message());
        assertEquals("Login failed. Bad user name or password.", ShadowToast.getTextOfLatestToast());
        assertNull(preferences.getAuthToken());
    }

    @Test
    public void showPasswordShowsAndHidesIt() {
        EditText password = (EditText) screen.findViewById(R.id.edPassword);
        CheckBox show = (CheckBox) screen.findViewById(R.id.chShowPassword);

        // Checking the box removes the transformation so the password shows; unchecking puts a
        // PasswordTransformationMethod back.
        show.setChecked(true);
        assertNull(password.getTransformationMethod());
        show.setChecked(false);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
