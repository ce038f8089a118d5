/*
 * Drives the game screen started with Constants.DAO_BAU_VAT under Robolectric, checking its board,
 * wheel, prize dialogs and its buy, top and guide dialogs against canned server replies. open
 * starts the screen and waits until the checkspin request is sent and the loading view hides.
 * rotate taps the wheel and waits for a newer spin request and the hidden loading view. Later
 * steps, such as the token move and the prize animation, are reached by advancing the main
 * looper's clock with later, so the assertions depend on the 1000 ms and 4000 ms steps used.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.activity.ChildActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DaoBauVatFragmentTest extends AppTest {

    /**
     * Replaced on each open, so leave always removes the fragment of the latest screen.
     */
    private ChildActivity game;

    /** The game as MainActivity opens it from the drawer, once checkspin has answered. */
    private View open() throws Exception {
        game = startChild(R.id.rv_other, "Đào bảo vật", Constants.DAO_BAU_VAT);
        final View root = game.getWindow().getDecorView();
        awaitSent("dbv/checkspin");
        // Waiting for the loading view to be gone after the request means the checkspin reply has
        // been applied before any assertion reads the count or the board.
        Phone.waitFor("the check", () -> root.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
        Phone.idle();
        return root;
    }

    /** The board cells that show the token. */
    private static List<Integer> tokens(View root) {
        RecyclerView board = root.findViewById(R.id.simpleGridView);
        List<Integer> cells = new ArrayList<>();
        // Only cells the RecyclerView has laid out as children are checked, and each is mapped
        // back to its adapter position, so the list holds board indexes rather than child indexes.
        for (int i = 0; i < board.getChildCount(); i++) {
            View cell = board.getChildAt(i);
            if (cell.findViewById(R.id.img_token).getVisibility() == View.VISIBLE) {
                cells.add(board.getChildAdapterPosition(cell));
            }
        }
        return cells;
    }

    private static void later(long ms) {
        // Runs every main-looper task that falls due within ms of simulated time, with no real
        // waiting; this is how the spin and prize sequences reach their later steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps rotate and waits until the spin's reply has turned the wheel. */
    private void rotate(final View root) throws Exception {
        // Counting spin requests before the tap keeps an earlier spin's request from ending the
        // wait at once.
        final int spins = sent("dbv/spin").size();
        tap(root, R.id.img_rotate);
        Phone.waitFor("the spin", () -> sent("dbv/spin").size() > spins && root.findViewById(R.id.progress_loading).getVisibility() == View.GONE);
        Phone.idle();
    }

    @Test
    public void rotateTurnsTheWheelMovesTheTokenAndOpensThePrize() throws Exception {
        View root = open();
        // The first checkspin request carries account ID 1001, and before any spin there are three
        // turns and the token is on board position 1.
        assertTrue(sent("dbv/checkspin").get(0).contains("\"accountID\":1001"));
        assertEquals("3", text(root, R.id.countspin));
        assertEquals(Arrays.asList(1), tokens(root));

        rotate(root);
        // One spin takes the count from 3 to 2.
        assertEquals("2", text(root, R.id.countspin));
        // The buy button is disabled for the move, and shows it.
        ImageView buy = root.findViewById(R.id.btn_buyspin);
        assertEquals(R.drawable.btn_buy_spin_disabled, shadowOf(buy.getDrawable().getCurrent()).getCreatedFromResId());
        // Roll 2 is segment 5: five turns and 60 degrees.
        assertEquals(1860f, root.findViewById(R.id.lucky_wheel).getRotation(), 0.01f);
        // One second on, the token has moved, the prize dialog is up with prize1 animating, and
        // rotate stays unclickable until the prize sequence ends.
        later(1000);
        // Item 3 is cell 5.
        assertEquals(Arrays.asList(5), tokens(root));
        Dialog prizes = dialog();
        assertTrue(Phone.texts(prizes.getWindow().getDecorView()).contains(string(R.string.lbl_dbv_receive_title)));
        assertTrue(((AnimationDrawable) prizes.findViewById(R.id.prize1).getBackground()).isRunning());
        assertFalse(root.findViewById(R.id.img_rotate).isClickable());

        // Four more seconds end the prize sequence: prize3 is highlighted, prize2 keeps the plain
        // background, the prize dialog closes and a congratulation dialog takes its place, and
        // rotate and buy are enabled again.
        later(4000);
        assertEquals(R.drawable.dbv_bg_prize_highlighted, shadowOf(prizes.findViewById(R.id.prize3).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dbv_bg_item_prize, shadowOf(prizes.findViewById(R.id.prize2).getBackground()).getCreatedFromResId());
        assertFalse(prizes.isShowing());
        assertEquals(Arrays.asList("CHÚC MỪNG!!!", "Bạn đã nhận được Rương vàng, vui lòng kiểm tra trong kho đồ"),
                Phone.texts(dialog().getWindow().getDecorView()));
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());
        assertTrue(root.findViewById(R.id.btn_buyspin).isEnabled());

        // Back on the board later, the last prize is not announced again.
        dialog().dismiss();
        // Reopening replaces game; the 4000 ms wait gives a repeated announcement time to appear,
        // yet no dialog shows.
        open();
        later(4000);
        assertFalse(dialog().isShowing());
    }

    @Test
    public void aTrapKeepsTheTokenAndCellFiveOnlyTellsWherePrizesStart() throws Exception {
        View root = open();
        // This reply has NewPosition 1 and CellType 4, so the token stays on 1, the THÔI XONG
        // dialog shows and rotate is freed.
        reply("dbv/spin", "{\"ResponseCode\":0,\"RollNumb\":6,\"NewPosition\":1,\"CellType\":4,\"TotalSpin\":2}");
        rotate(root);
        later(1000);
        // 1980 degrees is five full turns (1800) plus 180.
        assertEquals(1980f, root.findViewById(R.id.lucky_wheel).getRotation(), 0.01f);
        awaitDialog("THÔI XONG");
        assertEquals(Arrays.asList(1), tokens(root));
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());

        // CellType 5 moves the token to 2 and only shows the dialog that says where prizes begin.
        reply("dbv/spin", "{\"ResponseCode\":0,\"RollNumb\":1,\"NewPosition\":2,\"CellType\":5,\"TotalSpin\":1}");
        rotate(root);
        later(1000);
        // 2040 is 60 degrees past the previous 1980, or five full turns plus 240.
        assertEquals(2040f, root.findViewById(R.id.lucky_wheel).getRotation(), 0.01f);
        assertEquals(Arrays.asList(2), tokens(root));
        awaitDialog("Phần thưởng bắt đầu từ ô thứ 4. bạn cần quay đến ô thứ 4 để nhận thưởng");
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());
    }

    @Test
    public void aRefusedSpinFreesRotateAndEmptyOrFailedRepliesSaySoAndFreeBoth() throws Exception {
        View root = open();
        // A negative ResponseCode shows its Description and leaves the count at 3 and the token on
        // 1.
        reply("dbv/spin", "{\"ResponseCode\":-2,\"Description\":\"Hết lượt quay\"}");
        rotate(root);
        awaitDialog("Hết lượt quay");
        assertEquals("3", text(root, R.id.countspin));
        assertEquals(Arrays.asList(1), tokens(root));
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());

        // A literal null body is answered with the server-busy string.
        reply("dbv/spin", "null");
        rotate(root);
        awaitDialog(string(R.string.sever_busy));
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());
        assertTrue(root.findViewById(R.id.btn_buyspin).isEnabled());

        // After the spin is set to fail, the screen is reopened and a plain tap is followed by
        // awaitDialog as the only wait; the failure string shows and rotate and buy are both
        // freed.
        fail("dbv/spin");
        root = open();
        tap(root, R.id.img_rotate);
        awaitDialog(string(R.string.failure));
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());
        assertTrue(root.findViewById(R.id.btn_buyspin).isEnabled());
    }

    @Test
    public void leavingBeforeTheSpinRepliesOrWhileThePrizesTurnIsQuiet() throws Exception {
        View root = open();
        // performClick starts the spin without waiting for any reply, so the fragment is removed
        // while the request is pending.
        root.findViewById(R.id.img_rotate).performClick();
        leave();
        // A cancelled spin may never reach the server, so there is no request to wait for.
        Thread.sleep(500);
        Phone.idle();

        // Left while the prizes turn, their last steps find no screen.
        root = open();
        // The spin completes and the prize dialog shows after 1000 ms; the fragment is then
        // removed and the remaining 4000 ms run its pending steps. The test passes as long as
        // nothing throws.
        rotate(root);
        later(1000);
        assertTrue(dialog().isShowing());
        leave();
        later(4000);
    }

    private void leave() {
        // commitNow removes the fragment at once, so the next idle or later already runs against a
        // detached fragment.
        game.getSupportFragmentManager().beginTransaction().remove(fragment(game)).commitNow();
    }

    @Test
    public void aRefusedCheckSaysSoAndAFailedOneStaysQuiet() throws Exception {
        // A refused checkspin shows its Description.
        reply("dbv/checkspin", "{\"ResponseCode\":-1,\"Description\":\"Sự kiện đã kết thúc\"}");
        open();
        awaitDialog("Sự kiện đã kết thúc");
        dialog().dismiss();

        // A failed checkspin shows no dialog and leaves the turn count empty.
        fail("dbv/checkspin");
        View root = open();
        assertFalse(dialog().isShowing());
        assertEquals("", text(root, R.id.countspin));
    }

    @Test
    public void buyTurnsSendsTheChosenPriceAndShowsTheNewCount() throws Exception {
        View root = open();
        tap(root, R.id.btn_buyspin);
        // awaitDialog on the five-turn line finds the offers dialog, and the other two lines are
        // then read from it.
        Dialog offers = awaitDialog("5 lượt  =  4500 điểm");
        assertEquals("1 lượt  =  1000 điểm", text(offers.getWindow().getDecorView(), R.id.spin1));
        assertEquals("10 lượt  =  8000 điểm", text(offers.getWindow().getDecorView(), R.id.spin3));

        // Cancelling the confirmation sends no buyspin request.
        tap(offers.getWindow().getDecorView(), R.id.img_buy_five);
        tap(awaitDialog("Bạn có chắc chắn muốn mua 5 lượt quay, với giá 4500 điểm?").getWindow().getDecorView(), R.id.img_dialog_cancel);
        assertTrue(sent("dbv/buyspin").isEmpty());

        tap(offers.getWindow().getDecorView(), R.id.img_buy_five);
        tap(awaitDialog("Bạn có chắc chắn muốn mua 5 lượt quay, với giá 4500 điểm?").getWindow().getDecorView(), R.id.img_dialog_ok);
        // The five-turn offer is sent as spinPriceID 2.
        awaitSent("dbv/buyspin", "\"spinPriceID\":2");
        awaitDialog("Mua lượt quay thành công");
        // 3 turns plus the 5 bought give 8, and the offers dialog is closed.
        assertEquals("8", text(root, R.id.countspin));
        assertFalse(offers.isShowing());

        // A refused purchase (ResponseCode -3) shows its Description and keeps the count at 8.
        reply("dbv/buyspin", "{\"ResponseCode\":-3,\"Description\":\"Không đủ điểm\"}");
        tap(root, R.id.btn_buyspin);
        tap(awaitDialog("1 lượt  =  1000 điểm").getWindow().getDecorView(), R.id.img_buy_one);
        tap(awaitDialog("Bạn có chắc chắn muốn mua 1 lượt quay, với giá 1000 điểm?").getWindow().getDecorView(), R.id.img_dialog_ok);
        awaitDialog("Không đủ điểm");
        assertEquals("8", text(root, R.id.countspin));
    }

    @Test
    public void topHuntersListsMaskedNames() throws Exception {
        View root = open();
        tap(root, R.id.btn_top_hunter);
        // Waiting for a masked name means the list has arrived.
        Dialog top = awaitDialog("nguoicho***");
        List<String> texts = Phone.texts(top.getWindow().getDecorView());
        // The last nine texts are the rank, masked name and item count of each of the three rows.
        assertEquals(Arrays.asList("1", "nguoicho***", "12", "2", "nguoicho***", "9", "3", "nguoicho***", "5"),
                texts.subList(texts.size() - 9, texts.size()));

        // A short or missing name shows the mask alone.
        reply("dbv/tophunter", "{\"ResponseCode\":0,\"result-set\":[{\"AccountName\":\"ab\",\"CountVipItem\":2},{\"CountVipItem\":1}]}");
        tap(root, R.id.btn_top_hunter);
        texts = Phone.texts(awaitDialog("***").getWindow().getDecorView());
        // Both "ab" and the row with no AccountName show "***", each next to its rank and
        // CountVipItem.
        assertEquals(Arrays.asList("1", "***", "2", "2", "***", "1"), texts.subList(texts.size() - 6, texts.size()));
    }

    @Test
    public void guideOpensAndCloses() throws Exception {
        View root = open();
        tap(root, R.id.btn_guild);
        // The guide dialog is found by its title string and closes on its close button.
        Dialog guide = awaitDialog(string(R.string.lbl_dbv_guide));
        tap(guide.getWindow().getDecorView(), R.id.img_dialog_close);
        assertFalse(guide.isShowing());
    }
}
