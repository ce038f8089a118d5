/*
 * Covers the market screens: the item grids on the main screen's tab pages and on child screens,
 * the item detail opened from a grid row, buying, gifting with a receiver check, the detail link,
 * and paging. Each grid sends market/listitem with itemID 0 and pageSize 6. Tapping a row sends
 * listitem again with that item's ID and swaps in a detail fragment, and a finished buy or gift
 * goes back to MainFragment or OtherFragment. The last tests make a later page fail, or keep its
 * reply back through Held while the screen is left, and check the retry and that leaving passes
 * without errors.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.activity.ChildActivity;
import com.dravibex.casinoroyal.view.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MarketFragmentTest extends FragmentTest {

    private static final String ROW = "{\"ItemId\":#,\"PricePoint\":#00}";

    /**
     * Waits until the detail fragment has replaced the main one and returns its view, so callers
     * tap inside the detail and not inside the grid.
     */
    private static View item(final MainActivity main) throws Exception {
        Phone.waitFor("the item", () -> fragment(main) instanceof ItemMarketFragment);
        return fragment(main).getView();
    }

    @Test
    public void weaponTabBuysAnItemAndRefreshesTheHeader() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        tap(root, R.id.btn_weapon);
        // The weapon button's grid asks for tab 3 with itemID 0.
        awaitSent("market/listitem", "{\"page\":1,\"pageSize\":6,\"itemID\":0,\"tabID\":3,");
        row(list(page(main, 2), R.id.rv_box, 3), 0, R.id.layout_item);
        // Tapping row 0 asks for item 1 by ID before the detail opens.
        awaitSent("market/listitem", "{\"page\":1,\"pageSize\":6,\"itemID\":1,\"tabID\":3,");
        View item = item(main);
        assertEquals("5000 " + string(R.string.point), text(item, R.id.txt_point));

        // The getinfo reply after the buy carries 122000 points, which the header shows as
        // 122.000.
        reply("account/getinfo", "{\"ResponseCode\":0,\"result-set\":[{\"CurrentPoint\":122000,\"NickName\":\"NguoiChoi01\"}]}");
        tap(item, R.id.img_buy);
        accept(string(R.string.buy_confirm));
        awaitSent("market/buyitem", "{\"tabID\":3,\"itemID\":1,\"os\":\"android\",");
        awaitDialog("Mua vật phẩm thành công");
        Phone.waitFor("the new points", () -> text(root, R.id.txt_point).endsWith("122.000"));
        // A successful buy goes back to MainFragment.
        assertTrue(fragment(main) instanceof MainFragment);
    }

    @Test
    public void emptyDetailAndFailedBuyKeepTheScreen() throws Exception {
        MainActivity main = startMain();
        RecyclerView grid = list(page(main, 3), R.id.rv_box, 3);
        // An empty detail reply shows busy and keeps MainFragment in place.
        reply("market/listitem", "{\"ResponseCode\":0,\"result-set\":[]}");
        row(grid, 0, R.id.layout_item);
        awaitDialog(string(R.string.sever_busy));
        assertTrue(fragment(main) instanceof MainFragment);

        reply("market/listitem", "{\"ResponseCode\":0,\"result-set\":[{\"ItemId\":9,\"PricePoint\":700}]}");
        row(grid, 0, R.id.layout_item);
        // A refused buy shows its Description and keeps the detail open.
        reply("market/buyitem", "{\"ResponseCode\":-2,\"Description\":\"Không đủ điểm\"}");
        tap(item(main), R.id.img_buy);
        accept(string(R.string.buy_confirm));
        awaitDialog("Không đủ điểm");
        assertTrue(fragment(main) instanceof ItemMarketFragment);
    }

    @Test
    public void otherTabsFollowTheirGiftFlag() throws Exception {
        ChildActivity vip = drawer(startMain(), "Mua VIP");
        View root = vip.getWindow().getDecorView();
        awaitSent("market/listitem", "\"itemID\":0,\"tabID\":6,");
        RecyclerView grid = list(root, R.id.rv_other, 3);
        // Rows in the tab-6 grid show the gift image, while the item detail opened from them hides
        // it.
        assertEquals(View.VISIBLE, cell(grid, 0).findViewById(R.id.img_gift).getVisibility());
        row(grid, 0, R.id.layout_item);
        Phone.waitFor("the item", () -> fragment(vip) instanceof ItemMarketFragment);
        assertEquals(View.GONE, root.findViewById(R.id.img_gift).getVisibility());
    }

    @Test
    public void detailLinkOpensTheItemsPage() throws Exception {
        MainActivity main = startMain();
        RecyclerView grid = list(page(main, 1), R.id.rv_box, 3);
        row(grid, 0, R.id.txt_detail);
        // Row 0's detail link starts an ACTION_VIEW intent for that item's page, while row 2's
        // link shows the error_url dialog instead.
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.com/vat-pham/1", browser.getDataString());
        row(grid, 2, R.id.txt_detail);
        awaitDialog(string(R.string.error_url));
    }

    @Test
    public void giftFromAMarketItemNeedsAnAcceptedReceiver() throws Exception {
        MainActivity main = startMain();
        row(list(page(main, 1), R.id.rv_box, 3), 0, R.id.layout_item);
        tap(item(main), R.id.img_gift);
        View gift = dialog().getWindow().getDecorView();
        // Confirming before any check is refused inside the dialog, and checking an empty account
        // answers there without sending a request.
        tap(gift, R.id.img_dialog_ok);
        assertEquals("(*)Bạn phải kiểm tra tài khoản trước khi tặng", text(gift, R.id.txt_description));
        tap(gift, R.id.txt_check_account);
        assertEquals("(*)Tài khoản không tồn tại", text(gift, R.id.txt_description));
        assertTrue(sent("market/checkaccgivegift").isEmpty());

        ((EditText) gift.findViewById(R.id.txt_account)).setText("bob");
        // A refused check shows the server's Description and does not count as checked, so
        // confirming sends no givegift.
        reply("market/checkaccgivegift", "{\"ResponseCode\":-1,\"Description\":\"Sai tài khoản\"}");
        tap(gift, R.id.txt_check_account);
        Phone.waitFor("the refusal", () -> text(gift, R.id.txt_description).equals("Sai tài khoản"));
        tap(gift, R.id.img_dialog_ok);
        assertTrue(sent("market/givegift").isEmpty());
        reply("market/checkaccgivegift", "{\"ResponseCode\":0,\"Description\":\"Tài khoản hợp lệ\"}");
        tap(gift, R.id.txt_check_account);
        awaitSent("market/checkaccgivegift", "{\"reciveAccountName\":\"bob\",\"os\":\"android\",");
        Phone.waitFor("the check", () -> text(gift, R.id.txt_description).equals("Tài khoản hợp lệ"));
        EditText account = (EditText) gift.findViewById(R.id.txt_account);
        // Changing the name after a passing check undoes the check: the refusal text returns and
        // nothing is sent until the checked name is typed back in.
        account.setText("carol");
        tap(gift, R.id.img_dialog_ok);
        assertEquals("(*)Bạn phải kiểm tra tài khoản trước khi tặng", text(gift, R.id.txt_description));
        assertTrue(sent("market/givegift").isEmpty());
        account.setText("bob");
        tap(gift, R.id.img_dialog_ok);
        awaitSent("market/givegift", "{\"reciveAccountName\":\"bob\",\"itemID\":1,\"os\":\"android\",");
        awaitDialog("Tặng quà thành công");
        assertTrue(fragment(main) instanceof MainFragment);
    }

    @Test
    public void giftTabRefusesAnEmptyReceiver() throws Exception {
        final ChildActivity give = drawer(startMain(), "Tặng quà");
        View root = give.getWindow().getDecorView();
        row(list(root, R.id.rv_other, 3), 0, R.id.layout_item);
        Phone.waitFor("the item", () -> fragment(give) instanceof ItemGiveFragment);
        EditText receiver = (EditText) root.findViewById(R.id.txt_receiver);
        // A blank receiver is refused with error_receiver, while a name with spaces around it is
        // trimmed for the confirm text and the request.
        receiver.setText("  ");
        tap(root, R.id.img_gift);
        awaitDialog(string(R.string.error_receiver));
        receiver.setText(" bob ");
        tap(root, R.id.img_gift);
        accept(string(R.string.gift_comfirm) + " Kiếm rồng cho tài khoản bob");
        awaitSent("market/givegift", "{\"reciveAccountName\":\"bob\",\"itemID\":1,");
        awaitDialog("Tặng quà thành công");
        Phone.waitFor("the list", () -> fragment(give) instanceof OtherFragment);
    }

    /** A later page that fails takes its loading row away, and the end of the grid asks for it again. */
    private void failedPageIsAskedAgain(final RecyclerView grid) throws Exception {
        // The item and request counts are taken first, so the wait can tell the failed ask apart
        // from earlier ones.
        final int shown = grid.getAdapter().getItemCount();
        final int asked = sent("market/listitem").size();
        fail("market/listitem");
        grid.scrollBy(0, 5000);
        Phone.waitFor("the loading row to go", () -> sent("market/listitem").size() > asked
                && grid.getAdapter().getItemCount() == shown);
        reply("market/listitem", rows(ROW, 6));
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 5000);
        // The retry adds exactly the six rows of one page.
        Phone.waitFor("the page again", () -> grid.getAdapter().getItemCount() == shown + 6);
        List<String> bodies = sent("market/listitem");
        // The expected page follows from the rows shown: 6 rows gives page 2, and 12 gives page 3.
        assertTrue(bodies.get(bodies.size() - 1).startsWith("{\"page\":" + (shown / 6 + 1) + ","));
    }

    @Test
    public void aFailedPageIsAskedAgain() throws Exception {
        reply("market/listitem", rows(ROW, 6));
        MainActivity main = startMain();
        // The main screen's tab page 1 starts with 6 rows from the queued reply.
        failedPageIsAskedAgain(list(page(main, 1), R.id.rv_box, 6));
        ChildActivity vip = drawer(main, "Mua VIP");
        // The whole screen holds 6 rows, so page 2 loads at once.
        failedPageIsAskedAgain(list(vip.getWindow().getDecorView(), R.id.rv_other, 12));
    }

    /** An item opened while page 2 loads, and the screen left before page 2 answers. */
    private void leaveWithAPageInFlight(final ActivityController<? extends FragmentActivity> screen, RecyclerView grid) throws Exception {
        // The page-2 reply has the body null, and Held keeps it back until the latch opens.
        reply("market/listitem", "{\"page\":2,", "null");
        CountDownLatch late = Held.replies(server, "market/listitem", "{\"page\":2,");
        final int asked = sent("market/listitem").size();
        grid.scrollBy(0, 5000);
        Phone.waitFor("page 2", () -> sent("market/listitem").size() > asked);
        // An item is opened while page 2 is still out.
        row(grid, 0, R.id.layout_item);
        Phone.waitFor("the item", () -> fragment(screen.get()) instanceof ItemMarketFragment);
        // The screen is paused, stopped and destroyed before the latch opens, so page 2's reply
        // comes in after it is gone; the sleep and idle give that reply time to be handled.
        screen.pause().stop().destroy();
        late.countDown();
        Thread.sleep(300);
        Phone.idle();
    }

    @Test
    public void leavingWithAPageInFlightIsQuiet() throws Exception {
        reply("market/listitem", rows(ROW, 6));
        // MainActivity is built through an ActivityController after signing in, so the test can
        // take it through destroy itself.
        signIn();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = home.get();
        Phone.waitFor("the main fragment", () -> fragment(main) instanceof MainFragment);
        leaveWithAPageInFlight(home, list(page(main, 1), R.id.rv_box, 6));

        // The VIP screen is built from an intent with option rv_other, its title and type 6.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.KEY_OPTION, R.id.rv_other)
                .putExtra(Constants.KEY_TITLE, "Mua VIP")
                .putExtra(Constants.KEY_TYPE, 6);
        // This screen holds 6 rows at first and goes through the same leave-while-loading steps.
        ActivityController<ChildActivity> vip = Robolectric.buildActivity(ChildActivity.class, intent).setup();
        leaveWithAPageInFlight(vip, list(vip.get().getWindow().getDecorView(), R.id.rv_other, 6));
    }
}
