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
        row(codes, 1, R.id.layout_main);
        awaitSent("account/updatenotifybyaccount", "{\"appNotiID\":\"12\",\"status\":2,\"os\":\"android\",");
        awaitDialog("Mã quà tặng của bạn: QUA2024");

        row(codes, 0, R.id.layout_del);
        awaitSent("account/updatenotifybyaccount", "{\"appNotiID\":\"11\",\"status\":3,");
        Phone.waitFor("the row to go", () -> codes.getAdapter().getItemCount() == 2);
        row(codes, 0, R.id.layout_del);
        awaitSent("account/updatenotifybyaccount", "{\"appNotiID\":\"12\",\"status\":3,");
        Phone.waitFor("the row to go", () -> codes.getAdapter().getItemCount() == 1);
        assertEquals("Sự kiện nạp điểm nhận quà đã bắt đầu", text(cell(codes, 0), R.id.txt_content));
    }
}
