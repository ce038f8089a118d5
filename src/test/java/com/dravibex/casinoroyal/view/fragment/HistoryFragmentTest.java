/*
 * Checks the history list opened from the drawer: the first page of 20 rows and their formatted
 * times, paging when scrolled to the end, a pull-to-refresh that ends on the empty-history dialog,
 * and a retry of a later page whose request failed. Each test queues a reply or a failure for
 * account/history before the action that sends the request, then counts the bodies that were sent.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HistoryFragmentTest extends FragmentTest {

    @Test
    public void historyPagesOnScrollAndSaysWhenEmpty() throws Exception {
        reply("account/history", rows("{\"RoNum\":#,\"CreateDate\":\"2024-05-0# 10:15:00.000\",\"Detail\":\"Mua #\",\"State\":\"OK\"}", 20));
        View root = drawer(startMain(), "Lịch sử").getWindow().getDecorView();
        final RecyclerView history = list(root, R.id.rv_history, 20);
        View first = cell(history, 0);
        assertEquals("Mua 1", text(first, R.id.txt_detail));
        // The stored time is shown as hour:minute followed by day/month/year.
        assertEquals("10:15 01/05/2024", text(first, R.id.txt_time));

        // A reply of code 0 with no result-set serves both the page-2 ask and the refresh, so
        // neither of them adds rows.
        reply("account/history", "{\"ResponseCode\":0}");
        history.scrollBy(0, 5000);
        awaitSent("account/history", "{\"page\":2,\"size\":20,\"os\":\"android\",");
        Phone.waitFor("the loading row to go", () -> history.getAdapter().getItemCount() == 20);
        // SwipeRefreshLayout refreshes only while its child cannot scroll up, so the list goes
        // back to the top before the pull.
        history.scrollToPosition(0);
        pull((SwipeRefreshLayout) root.findViewById(R.id.swipeRefreshLayout));
        awaitDialog(string(R.string.non_history));
        // Three requests in all: page 1, page 2 and the refresh.
        assertEquals(3, sent("account/history").size());
    }

    @Test
    public void aFailedLaterPageIsAskedAgain() throws Exception {
        String row = "{\"RoNum\":#,\"CreateDate\":\"2024-05-0# 10:15:00.000\",\"Detail\":\"Mua #\",\"State\":\"OK\"}";
        reply("account/history", rows(row, 20));
        View root = drawer(startMain(), "Lịch sử").getWindow().getDecorView();
        final RecyclerView history = list(root, R.id.rv_history, 20);
        // The failure is set only after page 1 has shown, so it hits the page-2 ask.
        fail("account/history");
        history.scrollBy(0, 5000);
        awaitSent("account/history", "{\"page\":2,");
        Phone.waitFor("the loading row to go", () -> history.getAdapter().getItemCount() == 20);

        reply("account/history", rows(row, 20));
        history.scrollBy(0, -300);
        history.scrollBy(0, 5000);
        list(root, R.id.rv_history, 40);
        // The failed page-2 ask and its retry make two bodies that start with page 2.
        assertEquals(2, sent("account/history").stream().filter(b -> b.contains("{\"page\":2,")).count());
    }
}
