/*
 * These Robolectric tests drive the voucher screen, which opens with a dialog for a voucher code.
 * Each test scripts the server's answer per API path and taps views. It then waits on the text
 * shown, the request bodies sent and the fragment in front. The checks cover three things: a code
 * or purchase goes ahead only on ResponseCode 1, a failed list page is asked for again, and an
 * answer that lands after the screen is destroyed starts nothing.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.view.activity.ChildActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VoucherFragmentTest extends FragmentTest {

    /**
     * Buying takes two steps: a tap on the buy image, then accepting the dialog that shows the
     * buy_confirm text.
     */
    private void buy(View root) throws Exception {
        tap(root, R.id.img_buy);
        accept(string(R.string.buy_confirm));
    }

    @Test
    public void onlyCodeOneOpensTheVoucherListAndOnlyCodeOneBuys() throws Exception {
        final ChildActivity voucher = drawer(startMain(), "Voucher");
        View root = voucher.getWindow().getDecorView();
        final View code = dialog().getWindow().getDecorView();
        ((EditText) code.findViewById(R.id.txt_voucher)).setText("ABC");
        // A ResponseCode of 0 is a refusal, so the dialog stays open and shows the server's
        // Description in txt_desc.
        reply("market/checkvoucher", "{\"ResponseCode\":0,\"Description\":\"Mã đã dùng\"}");
        tap(code, R.id.img_dialog_ok);
        Phone.waitFor("the answer", () -> text(code, R.id.txt_desc).equals("Mã đã dùng"));
        // A failed request shows the generic failure string instead. Neither case may ask for the
        // voucher list, which the assertion below checks.
        fail("market/checkvoucher");
        tap(code, R.id.img_dialog_ok);
        Phone.waitFor("the failure", () -> text(code, R.id.txt_desc).equals(string(R.string.failure)));
        assertTrue(sent("market/listitemvoucher").isEmpty());

        reply("market/checkvoucher", "{\"ResponseCode\":1,\"Description\":\"Mã hợp lệ\"}");
        tap(code, R.id.img_dialog_ok);
        // Only the start of the body is matched: page 1, size 6, the typed code and the os field.
        awaitSent("market/listitemvoucher", "{\"page\":1,\"size\":6,\"voucherCode\":\"ABC\",\"os\":\"android\",");
        assertFalse(dialog().isShowing());
        row(list(root, R.id.rv_other, 3), 1, R.id.layout_item);
        reply("market/buyitemvoucher", "{\"ResponseCode\":0,\"Description\":\"Voucher hết lượt\"}");
        buy(root);
        // After a refused purchase the message is shown, but the item screen stays in front.
        awaitDialog("Voucher hết lượt");
        assertTrue(fragment(voucher) instanceof ItemVoucherFragment);
        reply("market/buyitemvoucher", "{\"ResponseCode\":1,\"Description\":\"Đã mua\"}");
        buy(root);
        awaitSent("market/buyitemvoucher", "{\"itemID\":2,\"os\":\"android\",");
        awaitDialog("Đã mua");
        // The switch back to VoucherFragment can come after the dialog, so it is polled.
        Phone.waitFor("the list", () -> fragment(voucher) instanceof VoucherFragment);
    }

    @Test
    public void aFailedPageIsAskedAgain() throws Exception {
        // Both answers are set before the screen opens, so page 1 and the code check are answered
        // at once, each page with 6 rows.
        reply("market/listitemvoucher", rows("{\"ItemID\":#,\"PricePoint\":#000}", 6));
        reply("market/checkvoucher", "{\"ResponseCode\":1,\"Description\":\"Mã hợp lệ\"}");
        ChildActivity voucher = drawer(startMain(), "Voucher");
        View code = dialog().getWindow().getDecorView();
        ((EditText) code.findViewById(R.id.txt_voucher)).setText("ABC");
        tap(code, R.id.img_dialog_ok);
        // The screen holds 6 rows, so page 2 loads at once.
        final RecyclerView grid = list(voucher.getWindow().getDecorView(), R.id.rv_other, 12);

        // From here the list request fails. Scrolling to the end asks for page 3, and after the
        // failure the loading row goes, which leaves 12 items.
        fail("market/listitemvoucher");
        grid.scrollBy(0, 5000);
        awaitSent("market/listitemvoucher", "{\"page\":3,");
        Phone.waitFor("the loading row to go", () -> grid.getAdapter().getItemCount() == 12);
        reply("market/listitemvoucher", rows("{\"ItemID\":#,\"PricePoint\":#000}", 6));
        // Scrolling up and down again starts a new load. With a good answer the count reaches 18,
        // which is 3 pages of 6. The last body still asks for page 3, so the failed page was asked
        // for again, not skipped.
        grid.scrollBy(0, -300);
        grid.scrollBy(0, 5000);
        Phone.waitFor("the page again", () -> grid.getAdapter().getItemCount() == 18);
        List<String> bodies = sent("market/listitemvoucher");
        assertTrue(bodies.get(bodies.size() - 1).startsWith("{\"page\":3,"));
    }

    @Test
    public void leavingWhileTheCodeIsCheckedIsQuiet() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChildActivity.class)
                .putExtra(Constants.KEY_OPTION, R.id.rv_other)
                .putExtra(Constants.KEY_TITLE, "Voucher")
                .putExtra(Constants.KEY_TYPE, 21);
        // The activity is built from an explicit Intent rather than from the drawer, so the test
        // holds a controller it can pause, stop and destroy.
        ActivityController<ChildActivity> voucher = Robolectric.buildActivity(ChildActivity.class, intent).setup();
        View code = dialog().getWindow().getDecorView();
        ((EditText) code.findViewById(R.id.txt_voucher)).setText("ABC");
        reply("market/checkvoucher", "{\"ResponseCode\":1,\"Description\":\"Mã hợp lệ\"}");
        // The latch holds back the checkvoucher answer for code ABC until it is counted down.
        CountDownLatch late = Held.replies(server, "market/checkvoucher", "ABC");
        tap(code, R.id.img_dialog_ok);
        awaitSent("market/checkvoucher");
        // The screen is destroyed while the check is still waiting, and only then is the answer
        // let through.
        voucher.pause().stop().destroy();
        late.countDown();
        // The sleep gives the late answer time to arrive, and idle runs any main-thread work it
        // posted before the check that no list was asked for.
        Thread.sleep(300);
        Phone.idle();
        assertTrue(sent("market/listitemvoucher").isEmpty());
    }
}
