package com.dravibex.casinoroyal.view.activity;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void tapOnLoginSignsInAndOpensTheHomeScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Phone.accelerometer(login);
        tap(login.getWindow().getDecorView(), R.id.img_login);

        final ShadowActivity shadow = shadowOf(login);
        Phone.waitFor("the SDK's sign-in", () -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        shadow.getNextStartedActivity();
        Phone.shake(login, Phone.handReadings());

        String body = awaitSent("account/login");
        assertTrue(body, body.contains("\"accountID\":1001"));
        assertTrue(body, body.contains("\"accountName\":\"VCxgMNM2KvPNaE6/mvFJwg==\""));
        assertTrue(awaitSent("account/adduseronesignal").contains("\"deviceID\":\"\""));
        Phone.waitFor("the home screen", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
