/*
 * Drives LoginActivity's buttons through the version check, the SDK's sign-in, the accelerometer
 * check and the login call, with server replies set per test. One test follows a full sign-in to
 * MainActivity. The others cover the update choice, the emulator refusal and several error paths,
 * checking that the buttons are clickable again afterwards.
 */
package com.dravibex.casinoroyal.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTest {

    @Test
    public void tapOnLoginSignsInAndOpensTheHomeScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Phone.accelerometer(login);
        tap(login.getWindow().getDecorView(), R.id.img_login);

        final ShadowActivity shadow = shadowOf(login);
        Phone.answerSignIn(login, Activity.RESULT_OK);
        Phone.shake(login, Phone.handReadings());

        // These checks pin the request the app sends: the account ID, and the name in its
        // encrypted form.
        String body = awaitSent("account/login");
        assertTrue(body, body.contains("\"accountID\":1001"));
        assertTrue(body, body.contains("\"accountName\":\"VCxgMNM2KvPNaE6/mvFJwg==\""));
        // After the login succeeds, the app sends a device registration, which is expected here
        // with an empty deviceID.
        awaitSent("account/adduseronesignal", "\"deviceID\":\"\"");
        Phone.waitFor("the home screen", () -> shadow.peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOlderAppIsOfferedTheStoreInsteadOfTheSignIn() throws Exception {
        // An Android version of 2 in the reply marks the installed app as older, so the app shows
        // the update choice instead of starting sign-in.
        reply("general/version", "{\"ResponseCode\":0,\"result-set\":[{\"Os\":\"Android\",\"Version\":2},{\"Os\":\"iOS\",\"Version\":1}]}");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.getWindow().getDecorView(), R.id.layout_shop);

        Dialog choice = awaitDialog(string(R.string.version));
        // Only its two buttons close the choice.
        assertFalse(choice.findViewById(R.id.img_dialog_close).isShown());
        ShadowActivity shadow = shadowOf(login);
        assertNull(shadow.peekNextStartedActivityForResult());
        ImageView cancel = choice.findViewById(R.id.img_dialog_cancel);
        assertEquals(R.drawable.btn_dialog_cancel, shadowOf(cancel.getDrawable()).getCreatedFromResId());
        tap(choice.getWindow().getDecorView(), R.id.img_dialog_ok);
        Intent store = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // OK opens the app's store page by its package name.
        assertEquals("market://details?id=com.dravibex.casinoroyal", store.getDataString());
    }

    @Test
    public void anEmulatorIsRefusedAndNothingIsSent() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Phone.accelerometer(login);
        tap(login.getWindow().getDecorView(), R.id.layout_event);
        Phone.answerSignIn(login, Activity.RESULT_OK);
        // Five identical readings, as from a phone that never moves, are what the activity refuses
        // as an emulator.
        float[] still = {0f, 9.81f, 0f};
        Phone.shake(login, still, still, still, still, still);

        Dialog refusal = awaitDialog(string(R.string.error_emulator));
        // The refusal comes before any login request, and dismissing it closes the activity.
        assertTrue(sent("account/login").isEmpty());
        refusal.dismiss();
        Phone.idle();
        assertTrue(login.isFinishing());
    }

    @Test
    public void errorsShowTheirMessageAndGiveTheButtonsBack() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();

        // Each step replaces the previous reply for general/version, so the same screen meets each
        // error in turn without being rebuilt.
        reply("general/version", "{\"ResponseCode\":-1,\"Description\":\"Bảo trì\"}");
        tap(root, R.id.img_login);
        awaitDialog("Bảo trì").dismiss();
        assertTrue(root.findViewById(R.id.img_login).isClickable());

        // The body is the literal null, which the app answers with the busy-server message.
        reply("general/version", "null");
        tap(root, R.id.layout_giftcode);
        awaitDialog(string(R.string.sever_busy)).dismiss();

        // A dropped connection shows the general failure message.
        fail("general/version");
        tap(root, R.id.img_login);
        awaitDialog(string(R.string.failure)).dismiss();
        assertTrue(root.findViewById(R.id.layout_shop).isClickable());

        reply("general/version", "{\"ResponseCode\":0,\"result-set\":[{\"Os\":\"Android\",\"Version\":1}]}");
        tap(root, R.id.img_login);
        // A cancelled sign-in shows no dialog and only makes the buttons clickable again.
        Phone.answerSignIn(login, Activity.RESULT_CANCELED);
        assertTrue(root.findViewById(R.id.img_login).isClickable());

        // The version reply set above still stands, so this time the flow gets past sign-in and
        // receives an error code from the login call.
        reply("account/login", "{\"ResponseCode\":-2,\"Description\":\"Tài khoản bị khóa\"}");
        Phone.accelerometer(login);
        tap(root, R.id.img_login);
        Phone.answerSignIn(login, Activity.RESULT_OK);
        Phone.shake(login, Phone.handReadings());
        awaitDialog("Tài khoản bị khóa");
        // A rejected login sends no device registration.
        assertTrue(sent("account/adduseronesignal").isEmpty());
        assertTrue(root.findViewById(R.id.img_login).isClickable());
    }
}
