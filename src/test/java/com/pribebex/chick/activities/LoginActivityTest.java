/*
 * Robolectric tests of LoginActivity. The login() helper builds the screen, fills the phone and
 * password fields and clicks the button. Because sign-in runs asynchronously, tests await
 * finishing or the refusal toast before reading SharedPrefs.
 */
package com.pribebex.chick.activities;

import android.content.Intent;
import android.widget.EditText;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;
import com.pribebex.chick.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    /**
     * Returns right after the click, before any reply has arrived.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edtPhoneNumber)).setText(phone);
        ((EditText) login.findViewById(R.id.edtPassword)).setText(password);
        login.findViewById(R.id.btnLogin).performClick();
        return login;
    }

    @Test
    public void signInStoresTheUserAndOpensHome() throws Exception {
        // Registers the account without signing in, so only the login form can store the user.
        api().register(authKey, "9876543210", "", "secret1", "", "").execute();
        LoginActivity login = login("9876543210", "secret1");
        await(login::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The first account registered in the test gets id "1".
        assertEquals("1", SharedPrefs.getString("user_id"));
        assertEquals(authKey, SharedPrefs.getString("authKey"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        api().register(authKey, "9876543210", "", "secret1", "", "").execute();
        LoginActivity login = login("9876543210", "secret2");
        await(() -> app.getString(R.string.label_invalid_login).equals(ShadowToast.getTextOfLatestToast()));
        // With no user stored, user_id reads as the empty string.
        assertEquals("", SharedPrefs.getString("user_id"));
    }

    @Test
    public void aSignedInUserGoesStraightHome() throws Exception {
        signIn("9876543210");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No click is needed: setup() alone starts Home for a stored user.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLinkOpensSignUp() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.llRegister).performClick();
        assertEquals(RegistrationActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
