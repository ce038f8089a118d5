package com.dravibex.casinoroyal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone's part under Robolectric: the main thread that Retrofit hands its replies to, the
 * accelerometer, and the screen.
 */
public class Phone {

    static {
        // Retrofit delivers its callbacks on the main thread only on Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as replies come in from the network. */
    public static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /**
     * Answers the SDK's sign-in screen as that screen would, once the activity has asked for it.
     * Its intent is taken off the started list too, so the next started activity is the app's.
     */
    public static void answerSignIn(Activity activity, int resultCode) throws Exception {
        final ShadowActivity shadow = shadowOf(activity);
        waitFor("the SDK's sign-in", () -> shadow.peekNextStartedActivityForResult() != null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, resultCode, new Intent());
        shadow.getNextStartedActivity();
    }

    /** The phone's accelerometer, there before any screen asks for it. */
    public static Sensor accelerometer(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            shadowOf(sensorManager).addSensor(sensor);
        }
        return sensor;
    }

    /** Accelerometer readings, a second apart, to whoever listens. */
    public static void shake(Context context, float[]... readings) {
        Sensor sensor = accelerometer(context);
        ShadowSensorManager shadow = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        for (int i = 0; i < readings.length; i++) {
            shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(sensor)
                    .setTimestamp(i * 1000000000L).setValues(readings[i]).build());
            idle();
        }
    }

    /** Readings as a phone in the hand gives them: never quite the same. */
    public static float[][] handReadings() {
        return new float[][]{{0.31f, 9.62f, 1.2f}, {0.35f, 9.58f, 1.31f}, {0.29f, 9.7f, 1.18f},
                {0.4f, 9.66f, 1.22f}, {0.33f, 9.61f, 1.27f}};
    }

    public static void screenshot(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }

    /** The texts a screen shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
