/*
 * Base class for Robolectric tests that points the app at a MockWebServer started for each test
 * and records every request it gets. A dispatcher answers each request from the test's own replies
 * first, trying a reply keyed on a body part before a plain one. Failing those, it serves the JSON
 * file named after the path, or a 404 when there is none. A reply stays in force until a later
 * call with the same key replaces it. Subclasses drive screens through startMain, startChild and
 * tap, then wait on sent requests or shown dialogs through Phone, which runs the main looper so
 * that network callbacks are delivered.
 */
package com.dravibex.casinoroyal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.AccountInfo;
import com.dravibex.casinoroyal.view.activity.ChildActivity;
import com.dravibex.casinoroyal.view.activity.MainActivity;
import com.dravibex.casinoroyal.view.fragment.MainFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

/**
 * Runs the app under Robolectric against a mock game server. Each endpoint answers with the
 * stand-in server's data (stubs/gameserver/data) unless a test sets its own reply.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Every request path the app builds starts with this prefix; the dispatcher cuts it off, so
     * replies and files are keyed by the rest, such as "account/login".
     */
    private static final String API = "/CasinoRoyal/api/";

    protected final MockWebServer server = new MockWebServer();
    /**
     * Both collections are filled on the server's dispatch thread and read on the test thread, so
     * every access locks on the collection itself.
     */
    private final Map<String, MockResponse> replies = new HashMap<>();
    private final List<RecordedRequest> requests = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Drains work left on the main looper before any request can arrive.
        Phone.idle();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // The rest keeps any query string, so such a request matches a reply or file only
                // if its key carries the query too.
                String path = request.getPath().substring(API.length());
                synchronized (requests) {
                    requests.add(request);
                }
                // Read from a clone so the recorded body stays whole for sent() to read again.
                String body = request.getBody().clone().readUtf8();
                synchronized (replies) {
                    for (String key : replies.keySet()) {
                        // For example, reply("account/login", "1001", json) stores "account/login
                        // 1001", so a request to account/login whose body contains 1001 gets json.
                        // Other bodies fall through to the plain reply or the file. When several
                        // keys match, the map's iteration order decides which one is used.
                        if (key.startsWith(path + " ") && body.contains(key.substring(path.length() + 1))) {
                            return replies.get(key);
                        }
                    }
                    if (replies.containsKey(path)) {
                        return replies.get(path);
                    }
                }
                try {
                    // The path is resolved against the working directory of the test run.
                    File file = new File("stubs/gameserver/data/" + path + ".json");
                    return new MockResponse().setBody(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                } catch (Exception e) {
                    // Any read failure, a missing file included, becomes a 404.
                    return new MockResponse().setResponseCode(404);
                }
            }
        });
        server.start();
        // Set after start, because the URL needs the bound port; the app builds its calls on this
        // base.
        Constants.baseURL = server.url(API).toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    /** The server's next replies on path. */
    protected void reply(String path, String json) {
        synchronized (replies) {
            // Replaces any earlier reply or fail() for the same path, and goes on answering every
            // later request until it is replaced.
            replies.put(path, new MockResponse().setBody(json));
        }
    }

    /** The server's next replies on path to the requests whose body holds part. */
    protected void reply(String path, String part, String json) {
        // A space joins path and part into one key, which the dispatcher splits again at the
        // path's length.
        reply(path + " " + part, json);
    }

    /** The connection to path breaks, as on a network failure. */
    protected void fail(String path) {
        synchronized (replies) {
            // The server drops the connection before replying, which the app sees as a failed
            // call. Keyed replies for the path are still checked before this.
            replies.put(path, new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        }
    }

    /** The bodies sent to path so far, oldest first. */
    protected List<String> sent(String path) {
        List<String> bodies = new ArrayList<>();
        synchronized (requests) {
            for (RecordedRequest request : requests) {
                // An exact match against the full path, so a request with a query string is not
                // counted.
                if (request.getPath().equals(API + path)) {
                    bodies.add(request.getBody().clone().readUtf8());
                }
            }
        }
        return bodies;
    }

    /** Waits for a request to path whose body holds part. */
    protected void awaitSent(final String path, final String part) throws Exception {
        // Matches part against the printed list of all bodies so far, so any earlier request can
        // satisfy it.
        Phone.waitFor(path + " with " + part, () -> sent(path).toString().contains(part));
    }

    /** Waits for a request to path and returns its body. */
    protected String awaitSent(final String path) throws Exception {
        Phone.waitFor(path, () -> !sent(path).isEmpty());
        List<String> bodies = sent(path);
        // Returns the newest body, since sent() keeps arrival order.
        return bodies.get(bodies.size() - 1);
    }

    /** An account as the login leaves it stored. */
    protected void signIn() {
        // The values only need to be present for screens that read the stored account.
        AccountInfo account = new AccountInfo();
        account.setAccountId(1001);
        account.setAccountName("enc-name");
        account.setAccesToken("enc-token");
        account.setBillingAccessToken("enc-billing");
        Utils.saveAccounttoGson(RuntimeEnvironment.getApplication(), account);
    }

    /** The home screen, once its first balance has added the main fragment. */
    protected MainActivity startMain() throws Exception {
        signIn();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity adds MainFragment only after its first balance reply, so this polls the
        // looper until the fragment is in frameLayout; the extra idle then runs what the addition
        // posted.
        Phone.waitFor("the main fragment", () -> fragment(main) instanceof MainFragment);
        Phone.idle();
        return main;
    }

    /** A child screen with the extras MainActivity puts. */
    protected ChildActivity startChild(int option, String title, int type) {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.KEY_OPTION, option)
                .putExtra(Constants.KEY_TITLE, title)
                .putExtra(Constants.KEY_TYPE, type);
        ChildActivity child = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        Phone.idle();
        return child;
    }

    protected static Fragment fragment(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }

    protected static void tap(View root, int id) {
        root.findViewById(id).performClick();
        // Idles so that work the click posts to the main thread runs before the test goes on.
        Phone.idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits for a showing dialog with the text, the newest if several, and returns it. */
    protected static Dialog awaitDialog(final String text) throws Exception {
        final Dialog[] found = new Dialog[1];
        Phone.waitFor("a dialog with " + text, () -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && Phone.texts(shown.getWindow().getDecorView()).contains(text)) {
                    // The loop does not break, so a later matching dialog overwrites an earlier
                    // one. Only dialogs still showing, whose visible texts include text, count.
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
