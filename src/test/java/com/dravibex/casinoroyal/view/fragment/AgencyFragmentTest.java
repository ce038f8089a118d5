/*
 * Hosts AgencyFragment in a ChildActivity and checks the agency flow against stubbed replies: two
 * item lists on start, an account check, giving an item, and a search that fills a picker. The
 * second test checks that a reply arriving after the fragment's view is taken shows no dialog, and
 * that coming back loads the lists again.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.view.activity.ChildActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class AgencyFragmentTest extends FragmentTest {

    @Test
    public void agencyChecksAnAccountAndGivesThePickedItem() throws Exception {
        ChildActivity host = startChild(0, "", 0);
        Utils.changeFragment(R.id.frameLayout, AgencyFragment.newInstance(1, "Đại lý"), host);
        Phone.idle();
        // Both item types are asked at once, and the first child page is the one whose give
        // request carries itemType 1.
        awaitSent("agency/listitem", "{\"itemType\":1,\"itemName\":\"\",\"os\":\"android\",");
        awaitSent("agency/listitem", "{\"itemType\":2,\"itemName\":\"\",");
        final View vip = fragment(host).getChildFragmentManager().getFragments().get(0).getView();
        ((EditText) vip.findViewById(R.id.txt_check)).setText("bob");
        tap(vip, R.id.btn_check);
        awaitSent("agency/checkaccount", "[{\"accountName\":\"bob\"}]");
        Phone.waitFor("the check", () -> text(vip, R.id.txt_description).equals("Tài khoản hợp lệ"));
        tap(vip, R.id.btn_buy);
        // Before any pick, the give request carries itemID 0.
        awaitSent("agency/giveitem", "{\"itemType\":1,\"itemID\":0,\"reciveAccountName\":\"bob\",\"os\":\"android\",");

        ((EditText) vip.findViewById(R.id.txt_search)).setText("Giáp");
        tap(vip, R.id.btn_search);
        awaitSent("agency/listitem", "{\"itemType\":1,\"itemName\":\"Giáp\",");
        Phone.waitFor("the picker", () -> dialog() != null && dialog().findViewById(R.id.listView) != null);
        ListView picker = (ListView) dialog().findViewById(R.id.listView);
        assertEquals(3, picker.getCount());
        // The third row is picked; its name lands on the select button and its ID goes into the
        // next give request.
        shadowOf(picker).performItemClick(2);
        assertEquals("Giáp vàng", text(vip, R.id.btn_select));
        tap(vip, R.id.btn_buy);
        awaitSent("agency/giveitem", "\"itemID\":13,\"reciveAccountName\":\"bob\",");
        Phone.waitFor("the answer", () -> text(vip, R.id.txt_description).equals("Tặng vật phẩm thành công"));
    }

    @Test
    public void aReplyAfterTheViewIsGoneIsDropped() throws Exception {
        ChildActivity host = startChild(0, "", 0);
        Utils.changeFragment(R.id.frameLayout, AgencyFragment.newInstance(1, "Đại lý"), host);
        Phone.waitFor("the lists", () -> sent("agency/listitem").size() == 2);
        View vip = fragment(host).getChildFragmentManager().getFragments().get(0).getView();
        // The check is sent, and then the view is taken away before its reply can be handled.
        vip.findViewById(R.id.btn_check).performClick();
        // A screen over the agency keeps its fragments on the back stack but takes their views.
        Utils.changeFragmentBackStack(R.id.frameLayout, ContentEventFragment.newInstance(""), host);
        host.getSupportFragmentManager().executePendingTransactions();
        // Real time lets the reply come back, and idle then runs whatever it posted to the main
        // thread.
        Thread.sleep(300);
        Phone.idle();
        assertNull(dialog());

        host.onBackPressed();
        // Going back re-creates the child views, which ask for both lists again, four requests in
        // all.
        Phone.waitFor("the lists again", () -> sent("agency/listitem").size() == 4);
    }
}
