/*
 * Opens the Clott lottery screen in a ChildActivity against stub data read from files, and drives
 * it with the main looper's clock. Tests cover the overview of jackpot, session pages and prizes,
 * and the draw screen that opens by itself when a session's time comes. They also cover buying
 * tickets on the boards and the paged history, top and session dialogs. Some fragments keep static
 * state, so setUp resets it before each test. Session times are moved relative to now with at(),
 * and advance() steps countdowns, polls and ball reveals.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.activity.ChildActivity;
import com.dravibex.casinoroyal.view.adapter.HistoryBuyTicketClottAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Clott lottery, opened from the drawer as MainActivity opens it (rv_other, type 94). */
public class ClottFragmentTest extends AppTest {

    /**
     * Fields of a session that is not drawn yet: empty result, type 1, and UpdateUser 1000, which
     * differs from the signed-in account 1001 seen in request bodies. Tests replace these fields
     * to make a drawn session or a manual one.
     */
    private static final String UPCOMING = "\"ResultNumb\":\"\",\"SessionType\":1,\"UpdateUser\":\"1000\"";
    /**
     * The screen's host, set by start() or open() and read by the helpers that look at its
     * fragments.
     */
    private ChildActivity child;
    /**
     * The stub session list, read fresh for each test; tests replace dates or fields in it per
     * case.
     */
    private String sessions;

    @Before
    public void setUp() throws Exception {
        // These static fields outlive a test, so a ball index or tickets left by one test would
        // carry into the next.
        RotateClottFragment.Currentnumber = 0;
        BuyTicketClottFragment.ticket1 = new ArrayList<>();
        BuyTicketClottFragment.ticket3 = new ArrayList<>();
        sessions = new String(Files.readAllBytes(Paths.get("stubs/gameserver/data/clott/getlistsession.json")), StandardCharsets.UTF_8);
    }

    private View start() throws Exception {
        // Opens the screen the way MainActivity's drawer does, with the rv_other option and the
        // Clott type.
        child = startChild(R.id.rv_other, "Clott", Constants.CLOTT);
        final View root = fragment(child).getView();
        // The fourth prize row becomes visible only after the prize reply, which is the last step
        // of loading.
        Phone.waitFor("the prizes", () -> root.findViewById(R.id.prize_layout4).getVisibility() == View.VISIBLE);
        return root;
    }

    private static String at(long fromNow) {
        // Uses the stub's date format so the result can replace a stub date; for example,
        // at(30000) gives the time 30 s from now.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(System.currentTimeMillis() + fromNow));
    }

    private static void advance(long millis) {
        // Runs the main looper's clock, so posted timers and animations fire as if that time had
        // passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The draw screen as it opens by itself at the draw time; its session list has from replaced by to. */
    private View draw(String from, String to) throws Exception {
        // The first list puts that session 30 s ahead, so the overview counts down to it.
        reply("clott/getlistsession", sessions.replace("2030-01-01 18:00:00.000", at(30000)));
        start();
        // Animations off, as a phone may have them: the wheel turns till the session's end, and
        // idle() would run the clock through all of it.
        ValueAnimator.setDurationScale(0);
        // Later lists carry the changed session, so the draw screen reads the case under test.
        reply("clott/getlistsession", sessions.replace(from, to));
        // The clock moves one second per step until the countdown opens the draw screen, about 30
        // steps.
        Phone.waitFor("the draw time", () -> {
            advance(1000);
            return fragment(child) instanceof RotateClottFragment;
        });
        Phone.waitFor("the draw", () -> text(fragment(child).getView(), R.id.tv_session_info).equals("Kỳ quay thường 110"));
        List<String> lists = sent("clott/getlistsession");
        // The draw screen asks for the list with sessionID -1.
        assertTrue(lists.get(lists.size() - 1).contains("\"sessionID\":-1"));
        // The countdown keeps ticking once per second, so a second push would show up here.
        assertEquals("one draw screen", 1, child.getSupportFragmentManager().getBackStackEntryCount());
        return fragment(child).getView();
    }

    private static String balls(View root) {
        StringBuilder shown = new StringBuilder();
        for (int id : new int[]{R.id.ball1, R.id.ball2, R.id.ball3, R.id.ball4, R.id.ball5, R.id.ball6}) {
            // Hidden balls read as _, so a string such as 05 _ _ _ _ _ shows how far the reveal
            // has gone.
            shown.append(root.findViewById(id).getVisibility() == View.VISIBLE ? text(root, id) : "_").append(' ');
        }
        return shown.toString().trim();
    }

    @Test
    public void overviewShowsJackpotPagesPrizesAndMarquee() throws Exception {
        View root = start();
        // The first list asks for page 1 with sessionID 0.
        assertTrue(sent("clott/getlistsession").get(0).contains("\"page\":1,\"sessionID\":0"));
        assertEquals("50.000.000 ĐIỂM CFC", text(root, R.id.jackpot));
        assertEquals("Jackpot phiên #110", text(root, R.id.tv_jackpot_session));
        assertEquals(9, ((ViewPager) root.findViewById(R.id.pager)).getAdapter().getCount());
        assertTrue(Phone.texts(root).contains("Kỳ quay thưởng 109 | Quay lúc 18:00 09/05/2024"));
        // Header and prizes are asked for the last finished session, 109, not for the upcoming
        // 110.
        awaitSent("clott/getheader", "\"sessionID\":109");
        Phone.waitFor("the marquee", () -> text(root, R.id.txt_marquee).contains("kỳ #109"));
        assertTrue(sent("clott/getprizesession").get(0).contains("\"sessionID\":109"));
        assertEquals("Giải Ba", text(root, R.id.prize4));
        assertEquals("1.000.000", text(root, R.id.tv_prize_value_2));
        String second = text(root, R.id.tv_second);
        advance(1000);
        // The seconds field counts down once per second and wraps: 37 becomes (37 + 59) % 60 = 36,
        // and 0 becomes 59.
        assertEquals("the countdown ticks", (Integer.parseInt(second) + 59) % 60, Integer.parseInt(text(root, R.id.tv_second)));

        // The pager starts on the newest page, 8; next stays there and asks for no other prizes.
        tap(root, R.id.btn_next);
        assertEquals("the newest page has no next", 8, ((ViewPager) root.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(sent("clott/getprizesession").stream().allMatch(body -> body.contains("\"sessionID\":109")));
        // Previous moves to page 7 and loads the prizes of session 108.
        tap(root, R.id.btn_pre);
        Phone.waitFor("the prizes of 108", () -> sent("clott/getprizesession").stream().anyMatch(body -> body.contains("\"sessionID\":108")));
        assertEquals(7, ((ViewPager) root.findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void overviewShowsTheServersRefusalAndTheFailure() throws Exception {
        // A refusal shows its Description and a failure shows the generic text; neither goes on to
        // ask for prizes.
        reply("clott/getlistsession", "{\"ResponseCode\":-1,\"Description\":\"Hệ thống bảo trì\"}");
        startChild(R.id.rv_other, "Clott", Constants.CLOTT);
        awaitDialog("Hệ thống bảo trì");
        fail("clott/getlistsession");
        startChild(R.id.rv_other, "Clott", Constants.CLOTT);
        awaitDialog(string(R.string.failure));
        assertTrue(sent("clott/getprizesession").isEmpty());
    }

    @Test
    public void drawTimeOpensTheDrawAndRevealsTheKnownResultBallByBall() throws Exception {
        // The session turns into a drawn one with a known result, so the button is hidden and the
        // reveal runs on its own.
        View root = draw(UPCOMING, "\"ResultNumb\":\"05-06-07-08-09-10\",\"SessionType\":0,\"UpdateUser\":\"1000\"");
        assertEquals("_ _ _ _ _ _", balls(root));
        // No ball shows at the open; after 2 s the first ball shows, and after 12 s all six show.
        advance(2000);
        assertEquals("05 _ _ _ _ _", balls(root));
        advance(10000);
        assertEquals("05 06 07 08 09 10", balls(root));
        assertEquals(View.GONE, root.findViewById(R.id.btn_quay).getVisibility());
    }

    @Test
    public void theAccountInUpdateUserDrawsEachBallWithTheButton() throws Exception {
        // UpdateUser 1001 matches the signed-in account, which draws the balls one by one with the
        // button.
        View root = draw(UPCOMING, UPCOMING.replace("1000", "1001"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.btn_quay).getVisibility());
        tap(root, R.id.btn_quay);
        // Each tap sends the index of the ball to draw, starting at 0.
        awaitSent("clott/getresultmanual", "{\"number\":0,\"sessionID\":110");
        Phone.waitFor("the first ball", () -> RotateClottFragment.Currentnumber == 1);
        advance(2000);
        assertEquals("11 _ _ _ _ _", balls(root));

        // ResponseCode -99 carries the drawer's true index: Currentnumber jumps from 1 to 5
        // without showing a ball, so the next tap asks for number 5.
        reply("clott/getresultmanual", "{\"ResponseCode\":-99,\"Number\":\"5\"}");
        tap(root, R.id.btn_quay);
        awaitSent("clott/getresultmanual", "{\"number\":1,");
        Phone.waitFor("the resync", () -> RotateClottFragment.Currentnumber == 5);
        // The reply for index 5 fills the sixth ball, and balls 2 to 5 stay hidden.
        reply("clott/getresultmanual", "{\"ResponseCode\":0,\"Number\":\"42\"}");
        tap(root, R.id.btn_quay);
        awaitSent("clott/getresultmanual", "{\"number\":5,");
        Phone.waitFor("the last ball", () -> RotateClottFragment.Currentnumber == 6);
        advance(2000);
        assertEquals("11 _ _ _ _ 42", balls(root));
        // After six balls a tap sends nothing, and the button is no longer clickable.
        int asked = sent("clott/getresultmanual").size();
        tap(root, R.id.btn_quay);
        assertEquals(asked, sent("clott/getresultmanual").size());
        assertFalse(root.findViewById(R.id.btn_quay).isClickable());
    }

    @Test
    public void othersPollTheDrawAndGetTheResultAtTheSessionsEnd() throws Exception {
        // The first poll gives the first two balls; the zeros in Result are not shown.
        reply("clott/getresultmanual", "{\"ResponseCode\":0,\"Number\":\"0\",\"Result\":\"03-11-0-0-0-0\"}");
        // That session date moves to 60 s from now; the account is not the drawer, so the button
        // is invisible.
        View root = draw("2030-01-02 08:00:00.000", at(60000));
        assertEquals(View.INVISIBLE, root.findViewById(R.id.btn_quay).getVisibility());
        awaitSent("clott/getresultmanual", "{\"number\":0,\"sessionID\":110");
        Phone.waitFor("the first balls", () -> balls(root).equals("03 11 _ _ _ _"));
        // Later polls answer only the drawer's ball index, so that none reaches the screen after the result.
        reply("clott/getresultmanual", "{\"ResponseCode\":-99,\"Number\":\"2\"}");
        // Polls come every 10 s; the full result is asked only after 10 + 50 = 60 s, when that
        // time has passed.
        advance(10000);
        Phone.waitFor("a poll 10 s on", () -> sent("clott/getresultmanual").size() == 2);
        assertTrue(sent("clott/getsessionresult").isEmpty());
        advance(50000);
        awaitSent("clott/getsessionresult", "\"sessionID\":110");
        Phone.waitFor("all balls", () -> balls(root).equals("03 11 19 27 35 42"));
    }

    private static View board(Fragment buy, String letter) {
        // Returns the board page whose ticketid label matches the letter.
        for (Fragment page : buy.getChildFragmentManager().getFragments()) {
            if (text(page.getView(), R.id.ticketid).equals(letter)) {
                return page.getView();
            }
        }
        throw new AssertionError("no board " + letter);
    }

    private static void pick(View board, int... numbers) {
        RecyclerView grid = board.findViewById(R.id.simpleGridView);
        for (int number : numbers) {
            // Grid position is number − 1, and idling after each click lets the board redraw.
            grid.findViewHolderForAdapterPosition(number - 1).itemView.findViewById(R.id.txt_number).performClick();
            Phone.idle();
        }
    }

    /** The numbers the board's grid shows picked, in grid order. */
    private static List<String> picked(View board) {
        RecyclerView grid = board.findViewById(R.id.simpleGridView);
        // All 44 cells must be laid out for the scan, which the h1200dp height on the buying tests
        // provides.
        assertEquals(44, grid.getChildCount());
        List<String> numbers = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i).findViewById(R.id.txt_number);
            if (cell.isSelected()) {
                numbers.add(text(cell, R.id.txt_number));
            }
        }
        return numbers;
    }

    private static String notice() {
        return text(dialog().getWindow().getDecorView(), R.id.txt_dialog_noti);
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void buyingSendsOneTicketPerFullBoardAndSumsUp() throws Exception {
        tap(start(), R.id.btn_buy_ticket);
        Fragment buy = fragment(child);
        View a = board(buy, "A");
        pick(a, 1, 2, 3);
        // A board with only three numbers stops the purchase with a message naming the board.
        tap(buy.getView(), R.id.btn_buy_clott);
        awaitDialog("Bảng A bạn chưa chọn đủ 6 số!");
        // Picks past six are ignored and a second tap clears a pick: 1 to 6 fill the board, 7 is
        // ignored, 2 comes off and 9 goes in, which leaves 1, 3, 4, 5, 6, 9.
        pick(a, 4, 5, 6, 7, 2, 9);
        assertEquals(Arrays.asList("1", "3", "4", "5", "6", "9"), picked(a));

        View c = board(buy, "C");
        // Random fills six numbers after a short delay, and nothing is bought yet.
        tap(c, R.id.btn_ticket_random);
        advance(500);
        List<String> random = picked(c);
        assertEquals(6, random.size());
        assertTrue(sent("clott/buyticket").isEmpty());
        tap(buy.getView(), R.id.btn_buy_clott);
        // Only the full boards, A and C, are sent, with one request each.
        Phone.waitFor("two tickets", () -> sent("clott/buyticket").size() == 2);
        // The two requests go out together and may reach the server in either order.
        List<String> bodies = sent("clott/buyticket");
        int boardA = bodies.get(0).contains("\"numberSet\":\"1-3-4-5-6-9\"") ? 0 : 1;
        assertTrue(bodies.get(boardA).contains("\"numberSet\":\"1-3-4-5-6-9\""));
        // Pulls C's number set out of its body; sorted by value, it must match the grid's order.
        String ticket = bodies.get(1 - boardA).replaceAll(".*\"numberSet\":\"([0-9-]+)\".*", "$1");
        List<String> sentNumbers = new ArrayList<>(Arrays.asList(ticket.split("-")));
        sentNumbers.sort((x, y) -> Integer.parseInt(x) - Integer.parseInt(y));
        assertEquals(random, sentNumbers);
        String bought = "Mua vé thành công. Các vé đã chọn:\n ";
        Phone.waitFor("the summary", () -> dialog().isShowing() && notice().startsWith(bought));
        // The summary lists both sets, each on its own line, in either order.
        assertTrue(notice(), Arrays.asList(bought + "1-3-4-5-6-9\n" + ticket + "\n", bought + ticket + "\n1-3-4-5-6-9\n").contains(notice()));

        // Cancel clears A, so the next purchase sends only C; the failure text puts the refusal's
        // Description after that set, and three tickets are sent in all.
        tap(a, R.id.btn_ticket_cancel);
        assertTrue(picked(a).isEmpty());
        reply("clott/buyticket", "{\"ResponseCode\":-1,\"Description\":\"Không đủ điểm\"}");
        tap(buy.getView(), R.id.btn_buy_clott);
        awaitDialog("Mua vé thất bại. Các vé đã chọn:\n " + ticket + " - Không đủ điểm\n");
        assertEquals(3, sent("clott/buyticket").size());
    }

    private Dialog awaitList(int button, int rows) throws Exception {
        tap(fragment(child).getView(), button);
        // Rows arrive after the dialog shows, so the wait lasts until the list holds the expected
        // row count.
        Phone.waitFor("the list", () -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.list_top) != null
                && ((RecyclerView) dialog().findViewById(R.id.list_top)).getAdapter().getItemCount() == rows);
        return dialog();
    }

    /** Scrolls the list to its end and waits for the next page, then closes the dialog. */
    private void scrollForPage2(Dialog list, String path, int rows) throws Exception {
        final RecyclerView view = list.findViewById(R.id.list_top);
        Phone.idle();
        // A large scroll reaches the end of the list and triggers the next page.
        view.scrollBy(0, 100000);
        Phone.waitFor("page 2", () -> view.getAdapter().getItemCount() > rows);
        awaitSent(path, "\"page\":2");
        tap(list.getWindow().getDecorView(), R.id.img_dialog_close);
        assertFalse(list.isShowing());
    }

    private static String rows(String path, int count) throws Exception {
        String file = new String(Files.readAllBytes(Paths.get("stubs/gameserver/data/" + path + ".json")), StandardCharsets.UTF_8);
        // Takes the first object of result-set, which must contain no nested braces, and repeats
        // it count times in a success reply; for example, count 10 gives a full page, so the
        // dialog asks for page 2.
        String row = file.replaceAll("(?s).*\"result-set\":\\[\\s*(\\{[^}]*\\}).*", "$1");
        StringBuilder list = new StringBuilder(row);
        for (int i = 1; i < count; i++) {
            list.append(',').append(row);
        }
        return "{\"ResponseCode\":0,\"result-set\":[" + list + "]}";
    }

    @Test
    public void historyDialogsMarkThePrizesAndPage() throws Exception {
        start();
        Dialog history = awaitList(R.id.btn_history, 3);
        // The history body carries session 0, page 1, page size 10, the OS and the account.
        assertTrue(sent("clott/gethistory").get(0).contains("{\"sessionID\":0,\"page\":1,\"pageSize\":10,\"os\":\"android\",\"accountID\":1001"));
        List<String> texts = Phone.texts(history.getWindow().getDecorView());
        // Two history rows are marked as rewarded, and a row's date, time and session share one
        // text.
        assertEquals(2, texts.stream().filter("Đã nhận thưởng"::equals).count());
        assertTrue(texts.contains("09/05/2024\n10:15:00\nPhiên #109"));
        tap(history.getWindow().getDecorView(), R.id.img_dialog_close);

        // The ticket statistics dialog reads the same gethistory path; winning rows name their
        // prize.
        List<String> tickets = Phone.texts(awaitList(R.id.btn_static, 3).getWindow().getDecorView());
        assertEquals(Arrays.asList("Trúng Giải Nhất", "Trúng Giải Nhì"),
                tickets.stream().filter(t -> t.startsWith("Trúng")).collect(Collectors.toList()));
        assertTrue(tickets.contains("01-02-03-04-05-06"));

        // Full pages of 10 make both dialogs ask for page 2 on scroll.
        reply("clott/gethistory", rows("clott/gethistory", 10));
        scrollForPage2(awaitList(R.id.btn_history, 10), "clott/gethistory", 10);
        scrollForPage2(awaitList(R.id.btn_static, 10), "clott/gethistory", 10);
    }

    @Test
    public void topWinnersArePagedWithoutTheAccount() throws Exception {
        start();
        List<String> texts = Phone.texts(awaitList(R.id.btn_top, 3).getWindow().getDecorView());
        // The top list body carries only page and size, with no account.
        assertEquals("{\"page\":1,\"pageSize\":10}", sent("clott/gettopaccount").get(0));
        assertTrue(texts.containsAll(Arrays.asList("nguoichoi02", "1200000", "5")));
        tap(dialog().getWindow().getDecorView(), R.id.img_dialog_close);

        reply("clott/gettopaccount", rows("clott/gettopaccount", 10));
        scrollForPage2(awaitList(R.id.btn_top, 10), "clott/gettopaccount", 10);
        // Reopening after a close must ask for page 1 again.
        awaitList(R.id.btn_top, 10);
        List<String> asked = sent("clott/gettopaccount");
        assertEquals("closing starts again at page 1", "{\"page\":1,\"pageSize\":10}", asked.get(asked.size() - 1));
    }

    @Test
    public void pastSessionsLeaveOutTheUnfinishedOneAndPage() throws Exception {
        start();
        // Nine rows, because the unfinished session 110 is left out.
        Dialog past = awaitList(R.id.more, 9);
        List<String> texts = Phone.texts(past.getWindow().getDecorView());
        assertEquals("Kỳ #109 \n 18:00:00 \n 09/05/2024", texts.get(3));
        assertFalse(texts.toString().contains("#110"));
        scrollForPage2(past, "clott/getlistsession", 9);
    }

    @Test
    public void guideOpensAndCloses() throws Exception {
        tap(start(), R.id.btn_guide);
        Dialog guide = awaitDialog(string(R.string.guide_clott_title));
        assertTrue(Phone.texts(guide.getWindow().getDecorView()).contains(string(R.string.guide_clott)));
        tap(guide.getWindow().getDecorView(), R.id.img_dialog_close);
        assertFalse(guide.isShowing());
    }

    @Test
    public void listsClosedWithBackPageFromPage2Again() throws Exception {
        start();
        reply("clott/gettopaccount", rows("clott/gettopaccount", 10));
        // Two rounds each for the top list and the session list. Each closes with back, so the
        // next opening starts over and scrolling again asks for page 2.
        for (int i = 0; i < 4; i++) {
            String path = i < 2 ? "clott/gettopaccount" : "clott/getlistsession";
            final int rows = i < 2 ? 10 : 9;
            Dialog list = awaitList(i < 2 ? R.id.btn_top : R.id.more, rows);
            final RecyclerView view = list.findViewById(R.id.list_top);
            Phone.idle();
            view.scrollBy(0, 100000);
            Phone.waitFor("the next page", () -> view.getAdapter().getItemCount() > rows);
            List<String> asked = sent(path);
            assertTrue(asked.get(asked.size() - 1), asked.get(asked.size() - 1).contains("\"page\":2"));
            list.onBackPressed();
            Phone.idle();
        }
    }

    @Test
    public void aTicketRowAddedAtTheTopShowsFirst() throws Exception {
        start();
        RecyclerView list = awaitList(R.id.btn_static, 3).findViewById(R.id.list_top);
        HistoryBuyTicketClottAdapter adapter = (HistoryBuyTicketClottAdapter) list.getAdapter();
        // A copy of the third row is added at position 0; it must show first, with its own STT of
        // 3.
        adapter.addItem(adapter.getItemPosition(2), 0);
        list.scrollToPosition(0);
        Phone.idle();
        assertEquals("3", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.STT));
    }

    @Test
    @Config(qualifiers = "h1200dp")
    public void everyTicketReplyIsCountedAndLeavingBeforeOneIsSafe() throws Exception {
        tap(start(), R.id.btn_buy_ticket);
        Fragment buy = fragment(child);
        pick(board(buy, "A"), 1, 2, 3, 4, 5, 6);
        pick(board(buy, "C"), 7, 8, 9, 10, 11, 12);
        // A's ticket gets a null reply and C's fails; the summary must still count both replies
        // and list both sets under failure.
        reply("clott/buyticket", "1-2-3-4-5-6", "null");
        fail("clott/buyticket");
        tap(buy.getView(), R.id.btn_buy_clott);
        Phone.waitFor("the summary", () -> dialog() != null && notice().startsWith("Mua vé thất bại"));
        assertTrue(notice(), notice().contains("1-2-3-4-5-6") && notice().contains("7-8-9-10-11-12"));

        // The user goes back before the replies come.
        reply("clott/buyticket", "null");
        // Back is pressed right after the buy, and real time lets the null replies arrive after
        // the buy screen is gone; the host must return to the overview without an error.
        buy.getView().findViewById(R.id.btn_buy_clott).performClick();
        child.onBackPressed();
        Thread.sleep(500);
        Phone.idle();
        assertTrue(fragment(child) instanceof ClottFragment);
    }

    private ActivityController<ChildActivity> controller;

    /** Opens the screen as start() does, and keeps the activity's controller to send it to the background. */
    private View open() {
        signIn();
        // Same extras as start(), but the controller is kept for pause, stop and restart.
        controller = Robolectric.buildActivity(ChildActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.KEY_OPTION, R.id.rv_other).putExtra(Constants.KEY_TITLE, "Clott").putExtra(Constants.KEY_TYPE, Constants.CLOTT)).setup();
        child = controller.get();
        Phone.idle();
        return fragment(child).getView();
    }

    @Test
    public void sessionsLoadOnceAndTheDrawOpensWithTheAppInTheBackground() throws Exception {
        reply("clott/getlistsession", "{\"ResponseCode\":-1,\"Description\":\"Hệ thống bảo trì\"}");
        open();
        awaitDialog("Hệ thống bảo trì");
        Thread.sleep(500);
        Phone.idle();
        // Only one refusal dialog may have been shown, so create, start and resume together load
        // the sessions once.
        assertEquals("one load on first display", 1, ShadowDialog.getShownDialogs().stream()
                .filter(shown -> Phone.texts(shown.getWindow().getDecorView()).contains("Hệ thống bảo trì")).count());

        reply("clott/getlistsession", sessions.replace("2030-01-01 18:00:00.000", at(30000)));
        // A resume loads the list again, now with a session 30 s ahead.
        controller.pause().resume();
        View root = fragment(child).getView();
        Phone.waitFor("the prizes", () -> root.findViewById(R.id.prize_layout4).getVisibility() == View.VISIBLE);
        ValueAnimator.setDurationScale(0);
        // State is saved and the activity stopped, as in the background; the countdown must still
        // push the draw screen.
        controller.pause().saveInstanceState(new Bundle()).stop();
        Phone.waitFor("the draw time", () -> {
            advance(1000);
            return fragment(child) instanceof RotateClottFragment;
        });
        // Back in front, the draw screen shows the session.
        controller.restart().resume();
        Phone.waitFor("the draw", () -> text(fragment(child).getView(), R.id.tv_session_info).equals("Kỳ quay thường 110"));
    }

    @Test
    public void leavingBeforeThePrizesArriveIsSafe() throws Exception {
        View root = open();
        Phone.waitFor("the prizes", () -> root.findViewById(R.id.prize_layout4).getVisibility() == View.VISIBLE);
        // Asks for the previous prizes and destroys the activity before the reply; nothing may
        // throw when the reply arrives.
        root.findViewById(R.id.btn_pre).performClick();
        controller.pause().stop().destroy();
        Thread.sleep(500);
        Phone.idle();
    }

    @Test
    public void aNewManualSessionStartsAtTheFirstBallAndLeavingBeforeAReplyIsSafe() throws Exception {
        // As the drawing account's last session left it.
        RotateClottFragment.Currentnumber = 6;
        View root = draw(UPCOMING, UPCOMING.replace("1000", "1001"));
        tap(root, R.id.btn_quay);
        // Even with 6 left over, the new session's first tap asks for number 0.
        awaitSent("clott/getresultmanual", "{\"number\":0,\"sessionID\":110");
        Phone.waitFor("the first ball", () -> RotateClottFragment.Currentnumber == 1);
        advance(2000);
        assertEquals("11 _ _ _ _ _", balls(root));

        // The user goes back before the second ball's reply comes.
        root.findViewById(R.id.btn_quay).performClick();
        child.onBackPressed();
        Thread.sleep(500);
        Phone.idle();
        assertTrue(fragment(child) instanceof ClottFragment);
    }

    @Test
    public void leavingBeforeTheDrawnBallShowsIsSafe() throws Exception {
        View root = draw(UPCOMING, UPCOMING.replace("1000", "1001"));
        tap(root, R.id.btn_quay);
        Phone.waitFor("the first ball", () -> RotateClottFragment.Currentnumber == 1);
        // Leaves while the first ball's 2 s reveal is pending; the timer firing afterwards must
        // not fail.
        tap(root, R.id.btn_back);
        advance(2000);
        assertTrue(fragment(child) instanceof ClottFragment);
    }

    @Test
    public void leavingDuringTheRevealIsSafe() throws Exception {
        View root = draw(UPCOMING, "\"ResultNumb\":\"05-06-07-08-09-10\",\"SessionType\":0,\"UpdateUser\":\"1000\"");
        advance(2000);
        assertEquals("05 _ _ _ _ _", balls(root));
        // Leaves after the first ball of a known result, while the other five reveals are still
        // pending.
        tap(root, R.id.btn_back);
        advance(10000);
        assertTrue(fragment(child) instanceof ClottFragment);
    }
}
