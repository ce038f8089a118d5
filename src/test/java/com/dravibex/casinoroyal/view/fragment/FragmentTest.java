package com.dravibex.casinoroyal.view.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dravibex.casinoroyal.AppTest;
import com.dravibex.casinoroyal.Phone;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.view.activity.ChildActivity;
import com.dravibex.casinoroyal.view.activity.MainActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;

import static org.robolectric.Shadows.shadowOf;

/** The lists, the drawer and the pull of the shop's screens. */
public abstract class FragmentTest extends AppTest {

    /** Taps OK on the dialog that asks question. */
    protected static void accept(String question) throws Exception {
        tap(awaitDialog(question).getWindow().getDecorView(), R.id.img_dialog_ok);
    }

    /** A reply of n rows made from row, where # is the row's number. */
    protected static String rows(String row, int n) {
        String json = "{\"ResponseCode\":0,\"TotalRow\":99,\"result-set\":[";
        for (int i = 1; i <= n; i++) {
            json += (i > 1 ? "," : "") + row.replace("#", "" + i);
        }
        return json + "]}";
    }

    /** The list under root, once it holds n rows. */
    protected static RecyclerView list(View root, int id, final int n) throws Exception {
        final RecyclerView list = (RecyclerView) root.findViewById(id);
        Phone.waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    protected static View cell(RecyclerView list, int position) {
        list.scrollToPosition(position);
        Phone.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void row(RecyclerView list, int position, int id) {
        tap(cell(list, position), id);
    }

    /** Page i of the home screen's tabs. */
    protected static View page(MainActivity main, int i) {
        return fragment(main).getChildFragmentManager().getFragments().get(i).getView();
    }

    /** The screen the last tap started. */
    protected static ChildActivity child(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        ChildActivity child = Robolectric.buildActivity(ChildActivity.class, intent).setup().get();
        Phone.idle();
        return child;
    }

    /** Opens the drawer and taps the tab whose name starts with name. */
    protected static ChildActivity drawer(MainActivity main, String name) {
        tap(main.getWindow().getDecorView(), R.id.img_menu);
        RecyclerView nav = (RecyclerView) main.findViewById(R.id.rv_nav);
        for (int i = 0; i < nav.getAdapter().getItemCount(); i++) {
            if (text(cell(nav, i), R.id.txt_nav).startsWith(name)) {
                row(nav, i, R.id.layout_item_nav);
                return child(main);
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /** A finger pulls the list down from its top and lets go. */
    protected static void pull(SwipeRefreshLayout layout) throws Exception {
        Phone.idle();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 600; y += 20) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 600, 0));
        // Robolectric draws no frames, so the spinner's last frame is given by hand.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i).getAnimation() != null) {
                end.invoke(layout.getChildAt(i));
            }
        }
        Phone.idle();
    }
}
