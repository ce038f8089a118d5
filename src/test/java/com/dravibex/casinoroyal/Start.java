/*
 * Launches the app as the launcher would, against a local GameServer, and signs in through to the
 * home screen. For the login and home screens it saves a screenshot and prints the visible texts.
 * Native graphics mode and the fixed screen qualifiers make the PNGs real renderings at a set
 * size. The test asserts nothing itself; it fails only on a timeout or an error along the way.
 */
package com.dravibex.casinoroyal;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.activity.LoginActivity;
import com.dravibex.casinoroyal.view.activity.MainActivity;
import com.dravibex.casinoroyal.view.fragment.MainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import gameserver.GameServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a phone would, against the stand-in game server:
 * mvn -B test -Dtest=Start [-Dgameserver.data=DIR]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server take any free port; the gameserver.data property can point it at
        // another data directory.
        GameServer server = GameServer.start(0, new File(System.getProperty("gameserver.data", "stubs/gameserver/data")));
        Constants.baseURL = "http://localhost:" + server.getPort() + "/CasinoRoyal/api/";
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            final LoginActivity login = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();
            show(login, "login");

            // Registers the accelerometer before the tap, so the login screen finds one when it
            // starts listening for readings.
            Phone.accelerometer(login);
            login.findViewById(R.id.img_login).performClick();
            final ShadowActivity shadowLogin = shadowOf(login);
            Phone.answerSignIn(login, Activity.RESULT_OK);
            // Slightly varying readings pass the check that identical ones fail in
            // LoginActivityTest.
            Phone.shake(login, Phone.handReadings());
            Phone.waitFor("the home screen", () -> shadowLogin.peekNextStartedActivity() != null);

            // Builds the home screen from the intent that login started, so it gets the same
            // extras a real launch would.
            final MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowLogin.getNextStartedActivity()).setup().get();
            Phone.waitFor("the main fragment", () -> main.getSupportFragmentManager().findFragmentById(R.id.frameLayout) instanceof MainFragment);
            Phone.idle();
            show(main, "home");
        } finally {
            // Stopped even on failure, so the port is released.
            server.stop();
        }
    }

    private static void show(Activity activity, String name) throws Exception {
        // Written under target/screens and replaced on each run.
        File file = new File("target/screens/" + name + ".png");
        Phone.screenshot(activity, file);
        System.out.println("== " + name + " (" + file + ")");
        for (String text : Phone.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
