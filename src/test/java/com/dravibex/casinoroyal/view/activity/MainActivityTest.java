/*
 * Drives MainActivity under Robolectric against stubbed server replies. Each test stubs paths with
 * reply or fail, signs in and starts the activity. It then taps views and checks both the screen
 * and the request bodies that sent returns for each path. Waits go through Phone.waitFor and
 * Phone.idle because replies come back asynchronously and their screen updates run on the main
 * looper. The helpers at the end find a drawer row by tab ID, tap it, run the drawer's slide
 * frames, and check which of the four tab images shows as selected.
 */
package com.dravibex.casinoroyal.view.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.adapter.TabMenuAdapter;
import com.dravibex.casinoroyal.view.fragment.BoxFragment;
import com.dravibex.casinoroyal.view.fragment.EventFragment;
import com.dravibex.casinoroyal.view.fragment.HistoryFragment;
import com.dravibex.casinoroyal.view.fragment.ItemMarketFragment;
import com.dravibex.casinoroyal.view.fragment.LuckWheelBallFragment;
import com.dravibex.casinoroyal.view.fragment.MainFragment;
import com.dravibex.casinoroyal.view.fragment.OtherFragment;
import com.dravibex.casinoroyal.view.fragment.VoucherFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTest {

    @Test
    public void homeShowsAccountNoticesMenuAndBalanceOnEveryResume() throws Exception {
        // Stubbed before signIn and setup so that the start-up chain reads it; with ResponseCode 1
        // and a code, the ticket form stays closed, as the null dialog check below shows.
        reply("ticket/checkaccount", "{\"ResponseCode\":1,\"TicketCode\":\"VE1\"}");
        signIn();
        // setup() runs create, start and resume, so the whole start-up request chain begins here.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // The main fragment is added only at the end of the chain, so waiting for it and then
        // idling lets every header reply land before the asserts.
        Phone.waitFor("the main fragment", () -> fragment(main) instanceof MainFragment);
        Phone.idle();
        View root = main.getWindow().getDecorView();
        assertEquals("NguoiChoi01", text(root, R.id.txt_account));
        assertEquals(string(R.string.point) + ": 125.000", text(root, R.id.txt_point));
        assertEquals(string(R.string.vcoin) + ": 250", text(root, R.id.txt_vcoin));
        // The marquee text is followed by padding spaces, so only its start is compared.
        assertTrue(text(root, R.id.txt_marquee).startsWith("Chào mừng bạn đến với trò chơi   "));
        // Only the first notice request is checked, and it must ask for type 3.
        assertTrue(sent("account/getnotifybyaccount").get(0).contains("\"type\":3"));
        // The drawer row with tab ID 0 carries the unread count in brackets; 2 comes from the
        // default stub.
        assertEquals("Sự kiện (2)", tab(main, 0));
        // A ticket already received is shown only on a tap, not on start.
        assertEquals(View.GONE, root.findViewById(R.id.btn_ticket).getVisibility());
        assertNull(dialog());

        ViewPager pager = root.findViewById(R.id.view_pager);
        // Each of the four pager pages must hold a grid of three items from the default store and
        // market stubs.
        for (int i = 0; i < 4; i++) {
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
            assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_box)).getAdapter().getItemCount());
        }
        // The box page loads the store with type 0, and the other pages load market items with
        // tabIDs 2, 3 and 5; their order is not checked, so the whole list of bodies is searched.
        assertTrue(sent("store/getstore").get(0).contains("\"type\":0"));
        for (int tabId : new int[]{2, 3, 5}) {
            assertTrue(sent("market/listitem").toString().contains("\"tabID\":" + tabId));
        }

        // Kept to prove that a resume refreshes data without replacing the fragment.
        MainFragment first = (MainFragment) fragment(main);
        // A new unread count for the resume to pick up, so the label should move from 2 to 5.
        reply("account/getunreadnotifybyaccount", "{\"ResponseCode\":0,\"UnreadMessage\":5}");
        controller.pause().resume();
        // A second balance request shows that the resume ran the refresh.
        Phone.waitFor("the second balance", () -> sent("account/getbalance").size() == 2);
        Phone.idle();
        assertEquals("Sự kiện (5)", tab(main, 0));
        assertSame(first, fragment(main));
    }

    @Test
    public void anAccountReplyWithoutAccountStopsTheChainUntilTheNextResume() throws Exception {
        // ResponseCode 2 carries no ticket, and an empty result-set gives no account, so the chain
        // stops at account info.
        reply("ticket/checkaccount", "{\"ResponseCode\":2}");
        reply("account/getinfo", "{\"ResponseCode\":0,\"result-set\":[]}");
        signIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        awaitDialog(string(R.string.sever_busy)).dismiss();
        // Once account info is empty, no notices are asked and no fragment is added.
        assertTrue(sent("account/getnotifybyaccount").isEmpty());
        assertNull(fragment(main));

        // With an account in the reply, the next resume runs the chain to the end and the header
        // shows its nickname.
        reply("account/getinfo", "{\"ResponseCode\":0,\"result-set\":[{\"CurrentPoint\":7,\"NickName\":\"B\"}]}");
        controller.pause().resume();
        Phone.waitFor("the main fragment", () -> fragment(main) instanceof MainFragment);
        assertEquals("B", text(main.getWindow().getDecorView(), R.id.txt_account));
    }

    @Test
    public void mainTabsAndTheShopWaitForTheFirstBalance() throws Exception {
        reply("ticket/checkaccount", "{\"ResponseCode\":2}");
        // The balance request fails, so the first balance never arrives.
        fail("account/getbalance");
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        awaitDialog(string(R.string.failure)).dismiss();
        // Neither a drawer tab nor the shop icon may open anything before that balance: no
        // fragment is added and the activity keeps running.
        tapTab(main, 1);
        tap(main.getWindow().getDecorView(), R.id.img_shop);
        assertFalse(main.isFinishing());
        assertNull(fragment(main));
    }

    @Test
    public void tabButtonsAndSwipesKeepImagesAndPageInStep() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        ViewPager pager = root.findViewById(R.id.view_pager);

        // Tab buttons move the pager: weapon goes to page 2, equip to 3 and box to 0. A swipe done
        // with setCurrentItem(1) must update the images as well.
        tap(root, R.id.btn_weapon);
        assertEquals(2, pager.getCurrentItem());
        assertSelected(root, R.id.btn_weapon);
        pager.setCurrentItem(1);
        Phone.idle();
        assertSelected(root, R.id.btn_hot_new);
        tap(root, R.id.btn_equip);
        assertEquals(3, pager.getCurrentItem());
        assertSelected(root, R.id.btn_equip);
        tap(root, R.id.btn_box);
        assertEquals(0, pager.getCurrentItem());
        assertSelected(root, R.id.btn_box);
    }

    @Test
    public void drawerItemsOpenTheirScreens() throws Exception {
        final MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        DrawerLayout drawer = root.findViewById(R.id.layout_nav);
        // Opening only starts the drawer animation; slide runs its frames so that isDrawerOpen
        // turns true.
        tap(root, R.id.img_menu);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));

        // Tab ID 3 is a main-screen tab: it shows pager page 2 with the weapon image, starts no
        // activity and closes the drawer.
        tapTab(main, 3);
        slide(drawer);
        assertEquals(2, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertSelected(root, R.id.btn_weapon);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

        // From an item's detail, a main tab in the drawer brings the main screen back on that tab.
        ViewPager pager = root.findViewById(R.id.view_pager);
        // The first weapon row opens its detail in place of the main fragment.
        RecyclerView weapons = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView().findViewById(R.id.rv_box);
        tap(weapons.findViewHolderForAdapterPosition(0).itemView, R.id.layout_item);
        Phone.waitFor("the item's detail", () -> fragment(main) instanceof ItemMarketFragment);
        // Tab ID 1 maps back to page 0 and the box image.
        tapTab(main, 1);
        assertTrue(fragment(main) instanceof MainFragment);
        assertEquals(0, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        assertSelected(root, R.id.btn_box);

        // Each row holds a drawer tab ID, the expected KEY_OPTION, the expected KEY_TYPE, and the
        // fragment that ChildActivity must show for that intent. KEY_OPTION holds a view ID for
        // most rows and the plain number 20 for one row.
        Object[][] routes = {{99, R.id.rv_history, 0, HistoryFragment.class}, {96, R.id.rv_box, 75, BoxFragment.class},
                {0, R.id.viewPager, 1, EventFragment.class}, {20, 20, 20, LuckWheelBallFragment.class},
                {21, R.id.rv_other, 21, VoucherFragment.class}, {6, R.id.rv_other, 6, OtherFragment.class}};
        Intent intent = null;
        for (Object[] route : routes) {
            tapTab(main, (Integer) route[0]);
            intent = shadowOf(main).getNextStartedActivity();
            assertEquals(ChildActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(route[1], intent.getIntExtra(Constants.KEY_OPTION, 0));
            assertEquals(route[2], intent.getIntExtra(Constants.KEY_TYPE, 0));
            // The started intent is replayed into a real ChildActivity to check which fragment its
            // extras select.
            ChildActivity child = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
            Phone.idle();
            assertEquals(route[3], fragment(child).getClass());
        }
        // Only the last route, tab ID 6, is checked for the gift flag.
        assertTrue(intent.getBooleanExtra(Constants.KEY_GIFT, false));
    }

    @Test
    public void exchangeChecksTheAmountThenSendsVcoinAndPoint() throws Exception {
        MainActivity main = startMain();
        // Tab ID 98 opens the form that turns vcoin into points at 5 points per vcoin.
        tapTab(main, 98);
        Dialog change = dialog();
        View form = change.getWindow().getDecorView();
        EditText amount = change.findViewById(R.id.txt_change_1);
        // An amount this large shows the limit error and leaves the result empty.
        amount.setText("429496730");
        assertEquals(string(R.string.error_limit_number_1), text(form, R.id.txt_error));
        assertEquals("", text(form, R.id.txt_change_2));
        // 12 vcoin gives 12 × 5 = 60 points.
        amount.setText("12");
        assertEquals("60", text(form, R.id.txt_change_2));
        // The error text clears only after time passes, so one second of main-looper time is run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("", text(form, R.id.txt_error));

        // Counted before the tap so that the header refresh after a successful exchange can be
        // detected.
        int refreshes = sent("account/getbalance").size();
        tap(form, R.id.img_change);
        // The body carries vcoin 12, point 60 and type 1 for this direction.
        awaitSent("account/exchange", "\"vcoin\":12,\"point\":60,\"type\":1");
        Phone.waitFor("the header refresh", () -> sent("account/getbalance").size() > refreshes);
        assertEquals("Đổi thành công", text(form, R.id.txt_error));
        assertEquals("", amount.getText().toString());
        tap(form, R.id.img_dialog_close);

        // Tab ID 97 opens the reverse form, with points in and vcoin out, sent as type 2.
        tapTab(main, 97);
        change = dialog();
        form = change.getWindow().getDecorView();
        amount = change.findViewById(R.id.txt_change_1);
        tap(form, R.id.img_change);
        // An empty amount is refused with error_empty on the tap.
        assertEquals(string(R.string.error_empty), text(form, R.id.txt_error));
        amount.setText("27");
        // 27 is not a multiple of 5, so error_change shows while typing; a tap then shows
        // error_result and sends nothing, leaving the first exchange as the only one.
        assertEquals(string(R.string.error_change), text(form, R.id.txt_error));
        tap(form, R.id.img_change);
        assertEquals(string(R.string.error_result), text(form, R.id.txt_error));
        assertEquals(1, sent("account/exchange").size());

        // A refusal shows the server's Description and keeps the amount, unlike a success.
        reply("account/exchange", "{\"ResponseCode\":-1,\"Description\":\"Không đủ điểm\"}");
        amount.setText("25");
        // 25 points give 25 / 5 = 5 vcoin.
        assertEquals("5", text(form, R.id.txt_change_2));
        tap(form, R.id.img_change);
        Phone.waitFor("the second exchange", () -> sent("account/exchange").size() == 2);
        assertTrue(sent("account/exchange").get(1).contains("\"vcoin\":5,\"point\":25,\"type\":2"));
        final View shown = form;
        Phone.waitFor("the refusal", () -> text(shown, R.id.txt_error).equals("Không đủ điểm"));
        assertEquals("25", amount.getText().toString());

        // A request failure shows the generic failure text.
        fail("account/exchange");
        tap(form, R.id.img_change);
        Phone.waitFor("the failure", () -> text(shown, R.id.txt_error).equals(string(R.string.failure)));
    }

    @Test
    public void ticketFormSendsProvincePhoneAndAddressAndShowsTheCode() throws Exception {
        MainActivity main = startMain();
        View root = main.getWindow().getDecorView();
        // Here the ticket form opens by itself at start, and the ticket button is visible.
        Phone.waitFor("the ticket form", () -> dialog() != null && dialog().findViewById(R.id.txt_province) != null);
        Dialog ticket = dialog();
        View form = ticket.getWindow().getDecorView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_ticket).getVisibility());

        // Tapping the province field opens a second dialog that holds the province list.
        tap(form, R.id.txt_province);
        Phone.waitFor("the provinces", () -> dialog() != ticket);
        ListView provinces = dialog().findViewById(R.id.listView);
        Phone.idle();
        // The second row is picked; the request below shows it maps to locationID 2.
        provinces.performItemClick(provinces.getChildAt(1), 1, 1);
        Phone.idle();
        assertEquals("Hồ Chí Minh", text(form, R.id.txt_province));
        // A refusal from ticket/location shows its Description and keeps the province picked
        // earlier.
        reply("ticket/location", "{\"ResponseCode\":-1,\"Description\":\"Hết vé nhận\"}");
        tap(form, R.id.txt_province);
        awaitDialog("Hết vé nhận").dismiss();
        assertEquals("Hồ Chí Minh", text(form, R.id.txt_province));
        ((EditText) ticket.findViewById(R.id.edt_phone)).setText("0912345678");
        ((EditText) ticket.findViewById(R.id.edt_address)).setText("12 Lê Lợi");
        tap(form, R.id.img_dialog_ok);

        String body = awaitSent("ticket/recive");
        // The body must carry type 2, the picked locationID, the phone and the address in that
        // order; the returned code is then shown in a dialog.
        assertTrue(body, body.contains("\"type\":2,\"locationID\":2,\"mobile\":\"0912345678\",\"address\":\"12 Lê Lợi\""));
        awaitDialog("VE123456").dismiss();

        // Once the account holds a ticket, the button shows its code; when checkaccount answers 2,
        // the button hides.
        reply("ticket/checkaccount", "{\"ResponseCode\":1,\"TicketCode\":\"VE123456\"}");
        tap(root, R.id.btn_ticket);
        awaitDialog("VE123456");
        reply("ticket/checkaccount", "{\"ResponseCode\":2}");
        tap(root, R.id.btn_ticket);
        Phone.waitFor("the hidden button", () -> root.findViewById(R.id.btn_ticket).getVisibility() == View.GONE);
    }

    @Test
    public void logoutSignsOutClearsTheAccountAndReturnsToLogin() throws Exception {
        // LoginActivity is started first so the sign-out notice has a live activity to attach to,
        // which the base-context check below relies on.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        MainActivity main = startMain();
        tap(main.getWindow().getDecorView(), R.id.img_logout);

        assertTrue(main.isFinishing());
        // Logout must leave the app's preferences file empty.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(Constants.PREF_APP, Context.MODE_PRIVATE).getAll().isEmpty());
        Dialog notice = awaitDialog(string(R.string.signout_sucess));
        assertSame(login, ((ContextWrapper) notice.getContext()).getBaseContext());
        assertFalse(login.isFinishing());
    }

    /**
     * Reads the label of the drawer row that holds the given tab ID.
     */
    private static String tab(MainActivity main, int tabId) {
        RecyclerView nav = main.findViewById(R.id.rv_nav);
        return ((TabMenuAdapter) nav.getAdapter()).getItemPosition(row(nav, tabId)).getTabName();
    }

    /** Taps the drawer's row of the tab. */
    private static void tapTab(MainActivity main, int tabId) {
        RecyclerView nav = main.findViewById(R.id.rv_nav);
        int row = row(nav, tabId);
        // RecyclerView gives no view holder for a row that is not laid out, so the row is scrolled
        // into view and 100 ms of looper time is run before the tap.
        nav.scrollToPosition(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(nav.findViewHolderForAdapterPosition(row).itemView, R.id.layout_item_nav);
    }

    /**
     * Searches from row 0 for the first row whose tab ID matches; the tab must be in the menu.
     */
    private static int row(RecyclerView nav, int tabId) {
        TabMenuAdapter menu = (TabMenuAdapter) nav.getAdapter();
        int row = 0;
        while (menu.getItemPosition(row).getTabID() != tabId) {
            row++;
        }
        return row;
    }

    /** The frames of the drawer's slide: the phone draws them, Robolectric doesn't. */
    private static void slide(DrawerLayout drawer) {
        // 40 frames of 16 ms give 640 ms of looper time, and each frame is followed by
        // computeScroll to move the drawer.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
    }

    private static void assertSelected(View root, int button) {
        // Each row holds a button ID, its selected drawable and its unselected drawable.
        int[][] images = {{R.id.btn_box, R.drawable.btn_box_selected, R.drawable.btn_box_unselected},
                {R.id.btn_hot_new, R.drawable.btn_hotnew_selected, R.drawable.btn_hotnew_unselected},
                {R.id.btn_weapon, R.drawable.btn_weapon_selected, R.drawable.btn_weapon_unselected},
                {R.id.btn_equip, R.drawable.btn_equip_selected, R.drawable.btn_equip_unselected}};
        for (int[] image : images) {
            ImageView view = root.findViewById(image[0]);
            // Index 1 is used for the given button and index 2 for the rest, so only that button
            // may show as selected.
            assertEquals(image[image[0] == button ? 1 : 2], shadowOf(view.getDrawable()).getCreatedFromResId());
        }
    }
}
