/*
 * Tests the lucky-wheel tab of the event screen: a spin that turns the wheel to the prize and
 * updates the turns, refused and failed spins that leave the wheel where it is, and buying turns
 * through confirm dialogs. Every test begins with openWheel, which waits until the turns read 2/5
 * with half a second gone and exactly one checkspin sent, so later counts and assertions start
 * from that state.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LuckyWheelFragmentTest extends AppTest {

    /** The event screen as the drawer opens it, on its lucky-wheel tab, once the turns show. */
    private View openWheel() throws Exception {
        final View root = startChild(R.id.viewPager, string(R.string.ev_game), 1).getWindow().getDecorView();
        ((ViewGroup) root.findViewById(R.id.tabLayout)).getChildAt(2).performClick();
        // The screen asks for its winners on create and again on resume. The second ask cancels
        // the first, so no reply comes for it, even after the screen is gone.
        Phone.waitFor("the turn count", () -> sent("spin/checkspin").size() == 1);
        // Holding off for 500 ms gives a late second checkspin time to show up, so that the count
        // of 1 below means something.
        final long settled = System.currentTimeMillis() + 500;
        Phone.waitFor("the turns", () -> System.currentTimeMillis() > settled && "2/5".equals(text(root, R.id.txt_turns)));
        assertEquals(1, sent("spin/checkspin").size());
        return root;
    }

    @Test
    public void spinTurnsTheWheelToThePrizeAndShowsItWhenItStops() throws Exception {
        final View root = openWheel();
        // The wheel fills its border inside its margins, under the pointer.
        View wheel = root.findViewById(R.id.lucky_wheel);
        // The wheel's height must equal the border's height less twice the top margin, which is
        // used for both the top and the bottom.
        int margin = ((ViewGroup.MarginLayoutParams) wheel.getLayoutParams()).topMargin;
        assertEquals(root.findViewById(R.id.img_wheel_border).getHeight() - 2 * margin, wheel.getHeight());
        assertEquals(wheel.getHeight(), wheel.getWidth());
        // The marquee starts with the congratulation text, a winner's name, the spin_at text and a
        // prize.
        assertTrue(text(root, R.id.txt_marquee).startsWith(string(R.string.congratulation) + " nguoichoi02 "
                + string(R.string.spin_at) + " Kiếm rồng"));
        View rotate = root.findViewById(R.id.img_rotate);
        rotate.performClick();
        // The button stops being clickable as soon as it is tapped, before the spin reply, and
        // comes back once the prize dialog shows.
        assertFalse(rotate.isClickable());
        awaitSent("spin/spin", "\"accountID\":1001");
        awaitDialog(string(R.string.you_have_spin_at) + " 500 điểm");
        assertEquals("3/5", text(root, R.id.txt_turns));
        // Turning back three 30-degree segments gives −90, which is 270 modulo 360.
        assertTrue(rotate.isClickable());
        // Position 4 stops under the pointer at the top: three segments of 30 degrees turned back.
        assertEquals(270f, wheel.getRotation() % 360f, 0.01f);
    }

    @Test
    public void aRefusedOrFailedSpinGivesTheButtonBackWithoutTurning() throws Exception {
        View root = openWheel();
        // A negative ResponseCode shows its Description, and the button is given back.
        reply("spin/spin", "{\"ResponseCode\":-2,\"Description\":\"Bạn đã hết lượt quay\"}");
        tap(root, R.id.img_rotate);
        awaitDialog("Bạn đã hết lượt quay").dismiss();
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());
        // A failed request shows the failure string instead.
        fail("spin/spin");
        tap(root, R.id.img_rotate);
        awaitDialog(string(R.string.failure));
        assertTrue(root.findViewById(R.id.img_rotate).isClickable());
        // After both taps the wheel has never turned and the turns still read 2/5.
        assertEquals(0f, root.findViewById(R.id.lucky_wheel).getRotation(), 0f);
        assertEquals("2/5", text(root, R.id.txt_turns));
    }

    @Test
    public void buyingTurnsAsksFirstThenSendsTheChosenType() throws Exception {
        View root = openWheel();
        tap(root, R.id.img_buy);
        tap(dialog().getWindow().getDecorView(), R.id.img_buy_one);
        // Cancelling the one-turn confirm sends nothing, which the buyspin count of 1 below
        // checks.
        tap(awaitDialog(string(R.string.buy_one_spin_confirm)).getWindow().getDecorView(), R.id.img_dialog_cancel);
        tap(root, R.id.img_buy);
        tap(dialog().getWindow().getDecorView(), R.id.img_buy_five);
        tap(awaitDialog(string(R.string.buy_five_spin_confirm)).getWindow().getDecorView(), R.id.img_dialog_ok);
        // Buying five turns sends type 2, and afterwards the turns read 3/10 instead of 2/5.
        awaitSent("spin/buyspin", "\"type\":2");
        awaitDialog("Mua lượt quay thành công");
        assertEquals(1, sent("spin/buyspin").size());
        assertEquals("3/10", text(root, R.id.txt_turns));

        reply("spin/buyspin", "{\"ResponseCode\":-3,\"Description\":\"Bạn không đủ điểm\"}");
        // The preference dialog offers the hundred-turn buy, sent as type 4; its refusal leaves
        // the turns at 3/10.
        tap(root, R.id.img_preference);
        tap(dialog().getWindow().getDecorView(), R.id.img_dialog_buy);
        tap(awaitDialog(string(R.string.buy_hundred_spin_confirm)).getWindow().getDecorView(), R.id.img_dialog_ok);
        awaitDialog("Bạn không đủ điểm");
        assertTrue(sent("spin/buyspin").get(1).contains("\"type\":4"));
        assertEquals("3/10", text(root, R.id.txt_turns));
    }
}
