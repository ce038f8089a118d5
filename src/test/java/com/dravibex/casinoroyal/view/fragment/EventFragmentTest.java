/*
 * Checks the screen opened from the drawer's "Sự kiện" entry: its three tabs, the news list and
 * its delete rules, the hot-events list opening HTML in a web view, and the wheel tab's fragment.
 * Each step waits for a request-body prefix or a list size before asserting, using FragmentTest's
 * drawer, list and row helpers.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.View;
import android.webkit.WebView;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.view.activity.ChildActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EventFragmentTest extends FragmentTest {

    @Test
    public void eventTabsShowNewsHotEventsAndTheWheel() throws Exception {
        ChildActivity events = drawer(startMain(), "Sự kiện");
        View root = events.getWindow().getDecorView();
        ViewGroup tabs = (ViewGroup) root.findViewById(R.id.tabLayout);
        assertEquals(Arrays.asList(string(R.string.event_news), string(R.string.event_hot), string(R.string.lucky_wheel)), Phone.texts(tabs));
        // awaitSent matches the start of the news request body: page 1, size 5, type 1.
        awaitSent("account/getnotifybyaccount", "{\"pageSize\":5,\"page\":1,\"type\":1,");
        list(root, R.id.rv_event_news, 3);

        ViewPager pages = (ViewPager) root.findViewById(R.id.viewPager);
        tabs.getChildAt(2).performClick();
        Phone.idle();
        // The pager's current item indexes the child fragment list, and after the third tab is
        // tapped that entry is the wheel fragment.
        assertTrue(fragment(events).getChildFragmentManager().getFragments().get(pages.getCurrentItem()) instanceof LuckyWheelFragment);
        tabs.getChildAt(1).performClick();
        Phone.idle();
        awaitSent("general/listevent", "{\"page\":1,\"size\":10,\"os\":\"android\",");
        // Tapping the first hot event loads its HTML into the web view, which is checked through
        // the shadow's last loadDataWithBaseURL data.
        row(list(root, R.id.rv_event_hot, 3), 0, R.id.layout_item);
        WebView web = (WebView) fragment(events).getView().findViewById(R.id.web);
        assertEquals("<b>Nạp điểm nhận quà</b><p>Nhận thêm 10% điểm.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void newsRefusesToDeleteSystemMessagesAndShowsTheServersRefusal() throws Exception {
        // rows numbers each row, so the two notifications get IDs 1 and 2, both with Status 1.
        reply("account/getnotifybyaccount", rows("{\"AppNotiID\":\"#\",\"Message\":\"Tin #\",\"Status\":1,\"CreateDate\":\"2024-05-01 09:00:00.000\"}", 2));
        View root = drawer(startMain(), "Sự kiện").getWindow().getDecorView();
        RecyclerView news = list(root, R.id.rv_event_news, 2);
        // Deleting the second row is refused on the phone with the system-notice error, so no
        // update request is sent.
        row(news, 1, R.id.layout_del);
        awaitDialog(string(R.string.error_noti_system));
        assertTrue(sent("account/updatenotifybyaccount").isEmpty());
        // Tapping the first row's body sends an update that the server refuses, and its
        // Description is shown.
        reply("account/updatenotifybyaccount", "{\"ResponseCode\":-1,\"Description\":\"Tin không còn\"}");
        row(news, 0, R.id.layout_main);
        awaitDialog("Tin không còn");
    }
}
