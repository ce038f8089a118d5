package com.dravibex.casinoroyal.view.fragment;

import android.view.View;
import android.widget.EditText;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.view.activity.ChildActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VoucherFragmentTest extends FragmentTest {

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
        reply("market/checkvoucher", "{\"ResponseCode\":0,\"Description\":\"Mã đã dùng\"}");
        tap(code, R.id.img_dialog_ok);
        Phone.waitFor("the answer", () -> text(code, R.id.txt_desc).equals("Mã đã dùng"));
        fail("market/checkvoucher");
        tap(code, R.id.img_dialog_ok);
        Phone.waitFor("the failure", () -> text(code, R.id.txt_desc).equals(string(R.string.failure)));
        assertTrue(sent("market/listitemvoucher").isEmpty());

        reply("market/checkvoucher", "{\"ResponseCode\":1,\"Description\":\"Mã hợp lệ\"}");
        tap(code, R.id.img_dialog_ok);
        awaitSent("market/listitemvoucher", "{\"page\":1,\"size\":6,\"voucherCode\":\"ABC\",\"os\":\"android\",");
        assertFalse(dialog().isShowing());
        row(list(root, R.id.rv_other, 3), 1, R.id.layout_item);
        reply("market/buyitemvoucher", "{\"ResponseCode\":0,\"Description\":\"Voucher hết lượt\"}");
        buy(root);
        awaitDialog("Voucher hết lượt");
        assertTrue(fragment(voucher) instanceof ItemVoucherFragment);
        reply("market/buyitemvoucher", "{\"ResponseCode\":1,\"Description\":\"Đã mua\"}");
        buy(root);
        awaitSent("market/buyitemvoucher", "{\"itemID\":2,\"os\":\"android\",");
        awaitDialog("Đã mua");
        Phone.waitFor("the list", () -> fragment(voucher) instanceof VoucherFragment);
    }
}
