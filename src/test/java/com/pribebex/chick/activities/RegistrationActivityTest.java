/*
 * Robolectric tests of RegistrationActivity. The signUp helper builds the screen, fills phone,
 * password and confirmation, and clicks sign up. Field errors are checked at once from the latest
 * toast. Server outcomes are awaited through SharedPrefs or the toast.
 */
package com.pribebex.chick.activities;

import android.Manifest;
import android.os.Looper;
import android.widget.EditText;

import com.pribebex.chick.AppTest;
import com.pribebex.chick.R;
import com.pribebex.chick.utils.SharedPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class RegistrationActivityTest extends AppTest {

    private RegistrationActivity signUp(String phone, String password, String confirmPassword) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.edtPhoneNumber)).setText(phone);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        ((EditText) activity.findViewById(R.id.edtConfirmPassword)).setText(confirmPassword);
        activity.findViewById(R.id.btnSignUp).performClick();
        return activity;
    }

    @Test
    public void aGoodFormRegistersAndOpensHome() throws Exception {
        // Puts the auth key where a sign-in would have stored it (see LoginActivityTest) before
        // the form is sent.
        SharedPrefs.putString("authKey", authKey);
        RegistrationActivity activity = signUp("9876543210", "secret1", "secret1");
        // The user id is stored only after the asynchronous registration reply arrives.
        await(() -> !SharedPrefs.getString("user_id").isEmpty());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // "REF1" is the referral code the server gives this new user.
        assertEquals("REF1", SharedPrefs.getString("user_referral_code"));
    }

    @Test
    public void withoutThePhoneStatePermissionSignUpAsksForIt() {
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        RegistrationActivity activity = signUp("9876543210", "secret1", "secret1");
        shadowOf(Looper.getMainLooper()).idle();
        // With the permission denied, no fragment tagged "tag" is shown; the screen requests
        // READ_PHONE_STATE instead.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tag"));
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void anAlreadyRegisteredPhoneIsRefused() throws Exception {
        signIn("9876543210");
        // The phone stays registered on the server, while the stored user id is cleared.
        SharedPrefs.putString("user_id", "");
        signUp("9876543210", "secret1", "secret1");
        await(() -> app.getString(R.string.label_you_have_already_register).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eachBadFieldGivesItsMessage() {
        // Each row holds a phone, password, confirmation and expected toast. For example, "98765"
        // has 5 digits, which gives the phone message; "short" has 5 characters, which gives the
        // more-than-5 message.
        String[][] cases = {
                {"", "secret1", "secret1", app.getString(R.string.please_fill_all_field)},
                {"98765", "secret1", "secret1", app.getString(R.string.validPhone)},
                {"9876543210", "short", "short", app.getString(R.string.more_then_5)},
                {"9876543210", "secret1", "secret2", app.getString(R.string.passNotMatch)},
        };
        for (String[] c : cases) {
            RegistrationActivity activity = signUp(c[0], c[1], c[2]);
            // The phone is used as the failure message, so a failing row can be identified.
            assertEquals(c[0], c[3], ShadowToast.getTextOfLatestToast());
            // Validation stops before any screen is started; no await is needed because the toast
            // appears during the click.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        }
    }
}
