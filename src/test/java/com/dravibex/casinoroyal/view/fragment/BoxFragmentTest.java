/*
 * Checks the store grids. On the main screen, the box page loads the next page on scroll and
 * reloads page 1 on a pull. Two drawer screens opened in ChildActivity claim items through
 * different paths. Held replies let a test release an old answer after a newer load, to prove that
 * a stale page is not shown and that a destroyed screen sends no more requests.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.view.activity.ChildActivity;
import com.dravibex.casinoroyal.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BoxFragmentTest extends FragmentTest {

    /**
     * Row template for stubbed store replies; the test expects the row at index 1 to carry 2 in
     * each field, so its price reads 2000.
     */
    private static final String ROW = "{\"ID\":#,\"ItemId\":#,\"PricePoint\":#000}";

    @Test
    public void boxPagesOnScrollRefreshesOnPullAndClaimsAnItem() throws Exception {
        reply("store/getstore", rows(ROW, 6));
        MainActivity main = startMain();
        View box = page(main, 0);
        RecyclerView grid = list(box, R.id.rv_box, 6);
        assertEquals(1, sent("store/getstore").size());
        // Scrolling to the end asks for page 2 with the same page size of 6, and the grid then
        // holds 12 rows.
        grid.scrollBy(0, 2000);
        awaitSent("store/getstore", "{\"pageSize\":6,\"page\":2,\"type\":0,");
        grid = list(box, R.id.rv_box, 12);
        grid.scrollToPosition(0);
        // A pull reloads page 1, which is the third request.
        pull((SwipeRefreshLayout) box.findViewById(R.id.swipeRefreshLayout));
        Phone.waitFor("page 1 again", () -> sent("store/getstore").size() == 3);
        assertTrue(sent("store/getstore").get(2).startsWith("{\"pageSize\":6,\"page\":1,"));

        // A page 2 that answers after a pull is dropped, not shown as page 1.
        reply("store/getstore", "\"page\":2,", rows(ROW, 4));
        // The page 2 reply is held until the latch is counted down, so that it can arrive after
        // the pull's page 1.
        CountDownLatch late = Held.replies(server, "store/getstore", "\"page\":2,");
        list(box, R.id.rv_box, 6).scrollBy(0, 2000);
        Phone.waitFor("page 2 again", () -> sent("store/getstore").size() == 4);
        grid.scrollToPosition(0);
        pull((SwipeRefreshLayout) box.findViewById(R.id.swipeRefreshLayout));
        Phone.waitFor("page 1 again", () -> sent("store/getstore").size() == 5);
        list(box, R.id.rv_box, 6);
        // The old page 2 is released after page 1 has shown 6 rows, and after real time passes the
        // grid must still hold only those 6.
        late.countDown();
        Thread.sleep(300);
        row(list(box, R.id.rv_box, 6), 1, R.id.layout_item);

        // Tapping the second row opened its detail in place of the main fragment.
        View item = fragment(main).getView();
        assertEquals("2000 " + string(R.string.point), text(item, R.id.txt_point));
        tap(item, R.id.img_obtain);
        // The claim sends the row's log and item IDs with the billing token, and a success returns
        // to the main fragment.
        awaitSent("store/storeconfirm", "{\"logID\":\"2\",\"itemID\":2,\"billingAccessToken\":\"enc-billing\",\"os\":\"android\",\"accountID\":1001,");
        awaitDialog(string(R.string.obtain_success));
        assertTrue(fragment(main) instanceof MainFragment);
    }

    @Test
    public void scrollingWhileAResumeReloadsAsksNoLaterPage() throws Exception {
        reply("store/getstore", rows(ROW, 6));
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        Phone.waitFor("the main fragment", () -> fragment(main) instanceof MainFragment);
        RecyclerView grid = list(page(main, 0), R.id.rv_box, 6);

        // The resume's page 1 answers null and is held, so the reload is still in flight when the
        // grid is scrolled.
        reply("store/getstore", "\"page\":1,", "null");
        CountDownLatch late = Held.replies(server, "store/getstore", "\"page\":1,");
        controller.pause().resume();
        Phone.waitFor("page 1 again", () -> sent("store/getstore").size() == 2);
        grid.scrollBy(0, 2000);
        Phone.idle();
        controller.pause().stop().destroy();
        late.countDown();
        Thread.sleep(300);
        Phone.idle();
        // Neither the scroll during the reload nor the late reply after destroy adds a request.
        assertEquals(2, sent("store/getstore").size());
    }

    @Test
    public void luckyBallBoxClaimNeedsACodeAboveZero() throws Exception {
        ChildActivity box = drawer(startMain(), "Kho quả cầu");
        awaitSent("store/getstore", "\"type\":75,");
        View root = box.getWindow().getDecorView();
        assertEquals(string(R.string.ball_lucky_box), text(root, R.id.txt_title));
        row(list(root, R.id.rv_box, 3), 0, R.id.layout_item);
        // A reply of ResponseCode 0 with a Description shows that text, keeps the item screen and
        // enables the claim button again.
        reply("store/storeconfirm", "{\"ResponseCode\":0,\"Description\":\"Vật phẩm đã nhận\"}");
        tap(root, R.id.img_obtain);
        awaitDialog("Vật phẩm đã nhận");
        assertTrue(fragment(box) instanceof ItemBoxFragment);
        assertTrue(root.findViewById(R.id.img_obtain).isEnabled());
    }

    @Test
    public void giftBoxClaimsThroughItsOwnPath() throws Exception {
        ChildActivity gifts = drawer(startMain(), "Quà được tặng");
        View root = gifts.getWindow().getDecorView();
        assertEquals("Quà được tặng", text(root, R.id.txt_title));
        row(list(root, R.id.rv_other, 2), 1, R.id.layout_item);
        tap(root, R.id.img_obtain);
        // Gift claims go to their own path, written with the double slash as the code sends it.
        awaitSent("store//storegiftconfirm", "{\"logID\":\"202\",\"itemID\":3,\"billingAccessToken\":\"enc-billing\",");
        awaitDialog(string(R.string.obtain_success));
        assertTrue(fragment(gifts) instanceof BoxGiftFragment);
    }
}
