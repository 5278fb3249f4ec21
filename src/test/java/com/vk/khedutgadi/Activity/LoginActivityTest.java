/*
 * Checks the launcher's success path: a valid email and a tap on login send SET_USER, store the
 * returned id in shared preferences, start the dashboard and finish the login screen.
 */
package com.vk.khedutgadi.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.vk.khedutgadi.App;
import com.vk.khedutgadi.R;

import org.junit.Test;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void loginKeepsTheUserIdAndOpensTheDashboard() throws Exception {
        Activity login = launch();
        // launch resolves the manifest's launcher entry, so this also checks that LoginActivity is
        // that entry.
        assertTrue(login instanceof LoginActivity);
        ((EditText) login.findViewById(R.id.et_email)).setText("ramesh@farmstore.example");
        ((Button) login.findViewById(R.id.btn_login)).performClick();

        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(DashboardActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // Finishing keeps login out of the back stack once the dashboard is open.
        assertTrue(login.isFinishing());
        // The backend's first user; its id is "1".
        assertEquals("1", App.mySharedPref.getUserId());
    }
}
