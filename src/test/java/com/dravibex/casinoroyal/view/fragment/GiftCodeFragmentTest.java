/*
 * Checks the gift-code list that opens from the main screen's gift-code image, going by the
 * request bodies sent to the notification endpoints and by the rows left on screen. The first test
 * opens a row, which sends status 2 and shows that row's code in a dialog, then deletes rows with
 * status 3 until one is left. The second test serves five rows for page 1 and makes the page-2
 * fetch fail, then checks that scrolling to the end again asks for page 2 a second time.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.view.activity.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GiftCodeFragmentTest extends FragmentTest {

    @Test
    public void giftCodesAreReadAndDeleted() throws Exception {
        MainActivity main = startMain();
        tap(main.getWindow().getDecorView(), R.id.img_giftcode);
        View root = child(main).getWindow().getDecorView();
        awaitSent("account/getnotifybyaccount", "{\"pageSize\":5,\"page\":1,\"type\":2,");
        final RecyclerView codes = list(root, R.id.rv_giftcode, 3);
        // Tapping row 1 sends notification 12 with status 2 and then shows its code; the deletes
        // below send status 3 instead.
        row(codes, 1, R.id.layout_main);
        awaitSent("account/updatenotifybyaccount", "{\"appNotiID\":\"12\",\"status\":2,\"os\":\"android\",");
        awaitDialog("Mã quà tặng của bạn: QUA2024");

        // The first delete removes notification 11 at position 0, and the count has to drop from 3
        // to 2 before the next tap.
        row(codes, 0, R.id.layout_del);
        awaitSent("account/updatenotifybyaccount", "{\"appNotiID\":\"11\",\"status\":3,");
        Phone.waitFor("the row to go", () -> codes.getAdapter().getItemCount() == 2);
        // After that delete the former row 1 sits at position 0, so the same tap now sends
        // notification 12.
        row(codes, 0, R.id.layout_del);
        awaitSent("account/updatenotifybyaccount", "{\"appNotiID\":\"12\",\"status\":3,");
        Phone.waitFor("the row to go", () -> codes.getAdapter().getItemCount() == 1);
        // The one row left is the third one, which was never opened or deleted.
        assertEquals("Sự kiện nạp điểm nhận quà đã bắt đầu", text(cell(codes, 0), R.id.txt_content));
    }

    @Test
    public void aFailedLaterPageIsAskedAgain() throws Exception {
        String row = "{\"AppNotiID\":\"#\",\"Message\":\"Tin #\",\"Status\":1,\"CreateDate\":\"2024-05-01 09:00:00.000\"}";
        MainActivity main = startMain();
        // Every other fetch of this endpoint fails, while the page-1 body gets its own reply of
        // five rows, so only later pages fail.
        fail("account/getnotifybyaccount");
        reply("account/getnotifybyaccount", "\"page\":1,", rows(row, 5));
        tap(main.getWindow().getDecorView(), R.id.img_giftcode);
        View root = child(main).getWindow().getDecorView();
        final RecyclerView codes = list(root, R.id.rv_giftcode, 5);
        // Scrolling past the fifth row asks for page 2, and its failure has to take the loading
        // row away again, leaving 5.
        codes.scrollBy(0, 5000);
        awaitSent("account/getnotifybyaccount", "{\"pageSize\":5,\"page\":2,");
        Phone.waitFor("the loading row to go", () -> codes.getAdapter().getItemCount() == 5);

        reply("account/getnotifybyaccount", rows(row, 5));
        // Scrolling back up and then down again reaches the end of the list once more, which is
        // what sends page 2 again.
        codes.scrollBy(0, -300);
        codes.scrollBy(0, 5000);
        list(root, R.id.rv_giftcode, 10);
        // Exactly two page-2 bodies are expected: the failed ask and the retry.
        assertEquals(2, sent("account/getnotifybyaccount").stream().filter(b -> b.contains("\"page\":2,")).count());
    }
}
