/*
 * Exercises the lucky-ball wheel screen that opens as the drawer's tab 20: choosing a treasure and
 * then a ball, spinning and the prize notice, refused or empty replies, auto spin, buying balls,
 * and leaving the screen while requests are still out. Before each test a MockWebServer is started
 * to serve prize pictures and its URL is put into the static Constants.urlImageQCMM, and after
 * each test the earlier value is put back. Picasso hands images over in timed batches, so waits
 * that depend on prize pictures use settle, which runs the main looper's clock forward. Other
 * waits poll through Phone.waitFor.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.activity.ChildActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LuckWheelBallFragmentTest extends AppTest {

    /**
     * The three prize names from the spin reply, each on its own line; the notice must read the
     * you_have_spin_at string followed by exactly this.
     */
    private static final String WON = "\n Kiếm rồng \n 500 điểm \nNhẫn ngọc";

    // The image host, a 1x1 PNG for every prize picture but a missing one.
    private final MockWebServer images = new MockWebServer();
    /**
     * The static image URL from before the test, which stopImages puts back.
     */
    private String imageUrl;
    /**
     * The screen from the last call to open, from which leave removes the fragment.
     */
    private ChildActivity ball;

    @Before
    public void startImages() throws Exception {
        final byte[] png = Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        images.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Any path that holds missing gets a 404, so a spin reply can make one prize
                // picture fail to load.
                if (request.getPath().contains("missing")) {
                    return new MockResponse().setResponseCode(404);
                }
                return new MockResponse().setBody(new Buffer().write(png));
            }
        });
        images.start();
        imageUrl = Constants.urlImageQCMM;
        Constants.urlImageQCMM = images.url("/imgQCMM/").toString();
    }

    @After
    public void stopImages() throws Exception {
        // The URL is restored before the shutdown, so the static field never points at a stopped
        // server once the test is over.
        Constants.urlImageQCMM = imageUrl;
        images.shutdown();
    }

    /** The lucky-ball screen as the drawer's tab 20 opens it. */
    private View open() {
        // The activity is kept in ball so that leave can reach its fragment manager.
        ball = startChild(20, "Vòng quay quả cầu", 20);
        return ball.getWindow().getDecorView();
    }

    private void leave() {
        // commitNow removes the fragment at once rather than on a later looper pass, so the test
        // goes on with the fragment already gone.
        ball.getSupportFragmentManager().beginTransaction().remove(fragment(ball)).commitNow();
    }

    /** Chooses the second treasure and its second ball, then waits for the turns row. */
    private void chooseBall(final View root) throws Exception {
        choose(root, string(R.string.select_treasure));
        pick("Rương bạc");
        choose(root, string(R.string.select_lucky_ball));
        pick("Quả cầu đỏ");
        // Choosing a ball is followed by checkspin, whose reply fills the turns row with three
        // turns.
        Phone.waitFor("the turns", () -> find(root, "Bạn có 3 lượt") != null);
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals text exactly,
     * and returns null when none matches; the loop ends at once for views that are not ViewGroups.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row that shows text. */
    private static void choose(View root, String text) {
        View view = find(root, text);
        // Climbs from the label to the nearest ancestor that has a click listener, because the row
        // handles the tap and not its text; text must be on screen, or find returns null and this
        // line throws.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Runs the main looper's queued work so the click's effects are visible before the caller
        // continues.
        Phone.idle();
    }

    /** Taps the row that shows text in a list dialog, once it shows. */
    private static void pick(String text) throws Exception {
        // The dialog is awaited by the same text, so the row is tapped only once a dialog that
        // contains it is showing.
        choose(awaitDialog(text).getWindow().getDecorView(), text);
    }

    /** Waits with the phone's clock running: Picasso hands its images over in timed batches. */
    private static void settle(String what, Callable<Boolean> condition) throws Exception {
        Phone.waitFor(what, () -> {
            // Each poll moves the main looper's clock forward by 200 ms, so delayed messages and
            // Picasso's batches can run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    @Test
    public void chooseATreasureAndABallThenSpin() throws Exception {
        final View root = open();
        // Asking for a ball or spinning before any treasure is chosen shows the not-chosen dialog
        // and sends no listitem request.
        choose(root, string(R.string.select_lucky_ball));
        awaitDialog(string(R.string.error_not_choose_treasure)).dismiss();
        tap(root, R.id.imgRotate);
        awaitDialog(string(R.string.error_not_choose_treasure)).dismiss();
        assertTrue(sent("luckyball/listitem").isEmpty());

        chooseBall(root);
        // The second treasure gives LuckyBallType 2 and its second ball gives LuckyBallID 2, and
        // that ID is what listprize and checkspin then send.
        assertTrue(sent("luckyball/listitem").get(0).contains("\"LuckyBallType\":2,"));
        assertTrue(sent("luckyball/listprize").get(0).contains("\"PrizeType\":0,\"LuckyBallID\":2,"));
        assertTrue(sent("luckyball/checkspin").get(0).contains("\"LuckyBallID\":2,"));
        assertEquals("Giáp bạc", text(root, R.id.txt_name_prize2));

        View rotate = root.findViewById(R.id.imgRotate);
        // While this spin is running, tapping the turns row is refused with the wheel-is-spinning
        // dialog.
        rotate.performClick();
        choose(root, "Bạn có 3 lượt");
        awaitDialog(string(R.string.error_wheel_is_spinning)).dismiss();
        awaitSent("luckyball/spin", "\"LuckyBallID\":2,");
        settle("the prizes won", () -> dialog().isShowing()
                && Phone.texts(dialog().getWindow().getDecorView()).contains(string(R.string.you_have_spin_at) + WON));
        // After the spin, the second prize label shows a won prize in place of the listed one.
        assertEquals("500 điểm", text(root, R.id.txt_name_prize2));
        assertTrue(rotate.isClickable());
        // checkspin is asked once on choosing the ball and once more after the spin. The rotation
        // check below is half a turn less seven 30-degree slots: 180 − 210 = −30, which is 330
        // modulo 360.
        assertEquals(2, sent("luckyball/checkspin").size());
        // Slot 8 stops at the bottom: seven slots of 30 degrees turned back from half a turn.
        assertEquals(330f, root.findViewById(R.id.luckyWheelBallLayout).getRotation() % 360f, 0.01f);
        dialog().dismiss();

        // Another treasure drops the turns and buy rows, so a spin is refused again.
        choose(root, "Rương bạc");
        // Switching to the third treasure leaves two rows in rv_choose and shows the ball prompt
        // again, so a spin is refused.
        pick("Rương vàng");
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.rv_choose)).getAdapter().getItemCount());
        assertTrue(find(root, string(R.string.select_lucky_ball)) != null);
        tap(root, R.id.imgRotate);
        awaitDialog(string(R.string.error_not_choose_treasure));
        // Still one spin request, because the refused tap sent nothing.
        assertEquals(1, sent("luckyball/spin").size());
    }

    @Test
    public void emptyOrRefusedRepliesOrAFailedPrizeImageLeaveTheWheelIdle() throws Exception {
        View root = open();
        chooseBall(root);
        // A code-0 reply with an empty result-set is handled like a server error: the busy dialog
        // shows, the button stays clickable and the wheel does not turn.
        reply("luckyball/spin", "{\"ResponseCode\":0,\"result-set\":[]}");
        tap(root, R.id.imgRotate);
        awaitDialog(string(R.string.sever_busy)).dismiss();
        assertTrue(root.findViewById(R.id.imgRotate).isClickable());
        // A negative code shows the reply's Description.
        reply("luckyball/spin", "{\"ResponseCode\":-1,\"Description\":\"Bạn đã hết lượt quay\"}");
        tap(root, R.id.imgRotate);
        awaitDialog("Bạn đã hết lượt quay").dismiss();
        assertTrue(root.findViewById(R.id.imgRotate).isClickable());
        // The rotation is still exactly 0 after both replies, so neither of them turned the wheel.
        assertEquals(0f, root.findViewById(R.id.luckyWheelBallLayout).getRotation(), 0f);

        // The third prize's picture fails, and the spin still ends with its notice.
        reply("luckyball/spin", "{\"ResponseCode\":0,\"result-set\":[{\"PrizeName\":\"Kiếm rồng\",\"ImagePath\":\"01.png\"},"
                + "{\"PrizeName\":\"500 điểm\",\"ImagePath\":\"04.png\"},{\"PrizeName\":\"Nhẫn ngọc\",\"ImagePath\":\"missing.png\"}]}");
        // Here the third picture path hits the 404 branch of the image server.
        tap(root, R.id.imgRotate);
        settle("the prizes won", () -> dialog().isShowing()
                && Phone.texts(dialog().getWindow().getDecorView()).contains(string(R.string.you_have_spin_at) + WON));
        assertTrue(root.findViewById(R.id.imgRotate).isClickable());
        dialog().dismiss();

        // An empty listtype reply when the treasure list is opened again shows the busy dialog but
        // keeps the current ball's turns row.
        reply("luckyball/listtype", "{\"ResponseCode\":0,\"result-set\":[]}");
        choose(root, "Rương bạc");
        awaitDialog(string(R.string.sever_busy));
        assertTrue(find(root, "Bạn có 3 lượt") != null);
    }

    @Test
    public void autoSpinSpinsAgainWhenTheNoticeHidesItself() throws Exception {
        View root = open();
        chooseBall(root);
        // Auto spin is switched on before the first spin is tapped.
        tap(root, R.id.btn_auto_rotate);
        tap(root, R.id.imgRotate);
        settle("the prizes won", () -> dialog().isShowing()
                && Phone.texts(dialog().getWindow().getDecorView()).contains(string(R.string.you_have_spin_at) + WON));
        assertEquals(1, sent("luckyball/spin").size());
        // With the clock running, the notice closes by itself and auto spin sends a second spin
        // for the same ball.
        settle("the next spin", () -> sent("luckyball/spin").size() == 2);
        assertTrue(sent("luckyball/spin").get(1).contains("\"LuckyBallID\":2,"));
    }

    /**
     * Builds a listprices reply with one price row for ball 2, using quantity as both PriceID and
     * Quantity.
     */
    private String price(int quantity, int point) {
        return "{\"ResponseCode\":0,\"result-set\":[{\"PriceID\":" + quantity + ",\"LuckyBallID\":2,\"Quantity\":"
                + quantity + ",\"PricePoint\":" + point + "}]}";
    }

    @Test
    public void buyingBallsOffersTheFourPricesThenSendsTheChosenQuantity() throws Exception {
        final View root = open();
        chooseBall(root);
        int[][] prices = {{1, 1000}, {3, 2900}, {5, 4700}, {10, 9000}};
        for (int[] p : prices) {
            // Each reply is tied to its own Quantity body part, so each of the four price asks
            // gets its matching row.
            reply("luckyball/listprices", "\"Quantity\":" + p[0] + ",", price(p[0], p[1]));
        }
        choose(root, string(R.string.buy_lucky_ball));
        pick("5 quả cầu giá 4700 điểm");
        // The list dialog shows its title, the four offers in rising quantity and the buy button.
        assertEquals(Arrays.asList(string(R.string.buy_lucky_ball), "1 quả cầu giá 1000 điểm", "3 quả cầu giá 2900 điểm",
                "5 quả cầu giá 4700 điểm", "10 quả cầu giá 9000 điểm", string(R.string.buy)),
                Phone.texts(dialog().getWindow().getDecorView()));
        ((MaterialDialog) dialog()).getActionButton(DialogAction.POSITIVE).performClick();
        tap(awaitDialog(string(R.string.buy_lucky_ball_confirm) + " 5 quả cầu giá 4700 điểm?").getWindow().getDecorView(),
                R.id.img_dialog_ok);
        awaitSent("luckyball/buyspin", "\"Quantity\":5,\"LuckyBallID\":2,");
        awaitDialog("Mua quả cầu thành công").dismiss();
        // Three turns plus five bought balls gives 8.
        assertTrue(find(root, "Bạn có 8 lượt") != null);

        // Only the Quantity 10 ask now gets an empty result, and that one failure is enough to
        // show busy and no price list.
        reply("luckyball/listprices", "\"Quantity\":10,", "{\"ResponseCode\":0,\"result-set\":[]}");
        choose(root, string(R.string.buy_lucky_ball));
        awaitDialog(string(R.string.sever_busy));
        // Eight price asks in all: four for each time the buy row is opened.
        Phone.waitFor("the prices", () -> sent("luckyball/listprices").size() == 8);
        // The sleep and idle let any late reply arrive before the check that no price-list
        // MaterialDialog opened.
        Thread.sleep(300);
        Phone.idle();
        assertFalse(dialog() instanceof MaterialDialog);
    }

    @Test
    public void leavingWhileThePrizesLoadOrThePricesAreAskedIsQuiet() throws Exception {
        final View wheel = open();
        chooseBall(wheel);
        tap(wheel, R.id.imgRotate);
        awaitSent("luckyball/spin");
        // The wheel has stopped, and Picasso holds the prize images until the clock runs.
        Phone.waitFor("the spin", () -> wheel.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
        // The fragment is removed while Picasso still holds the prize images; the 5-second clock
        // run then lets that pending work happen with the fragment gone, and the test passes if
        // nothing throws.
        leave();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // The price replies carry nothing, which would show a notice.
        reply("luckyball/listprices", "{\"ResponseCode\":0,\"result-set\":[]}");
        View root = open();
        chooseBall(root);
        // Climbs to the clickable row as choose does, but without idling the looper afterwards, so
        // leave runs straight after the click.
        View buy = find(root, string(R.string.buy_lucky_ball));
        while (!buy.hasOnClickListeners()) {
            buy = (View) buy.getParent();
        }
        buy.performClick();
        leave();
        // A cancelled ask may never reach the server, so there is no request to wait for.
        Thread.sleep(500);
        Phone.idle();
    }
}
