/*
 * Shows one ticket page, labelled A to E by the position passed to newInstance, with a five-column
 * grid of numbers driven by ClottTicketAdapter. Picks are not stored here but in the static lists
 * ticket1 to ticket5 of BuyTicketClottFragment, and every change goes to the list that matches
 * this page's position. Taps in the grid add or remove a number through changeTicket. The random
 * button clears the page and half a second later fills it with six distinct numbers, and the
 * cancel button clears it. The public static flags isRandom and isClickableItem are set during
 * these steps and are visible to other classes.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClottClickListener;
import com.dravibex.casinoroyal.view.fragment.BuyTicketClottFragment;
import com.dravibex.casinoroyal.view.fragment.CustomGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;

public class TicketSlidePageFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the ticket position that onActivityCreated reads
     * back.
     */
    private static final String KEY_ITEM = "KEY_ITEM";
    private int ticket_position;
    Unbinder unbinder;
    /**
     * Column count of the grid.
     */
    private int NUMBER_CO = 5;
    private ClottTicketAdapter myAdapter = null;
    /**
     * Set when a random pick fills the page and cleared by CancelTicket.
     */
    public static boolean isRandom = false;
    /**
     * False during the 500 ms between clearing and refilling in the random flow.
     */
    public static boolean isClickableItem = true;
    @BindView(R.id.simpleGridView)
    RecyclerView simpleGridView;
    @BindView(R.id.ticketid)
    TextView ticketid;

    /**
     * Passes the position through arguments rather than a field, so it survives when the framework
     * recreates the fragment.
     */
    public static TicketSlidePageFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt(KEY_ITEM, position);
        TicketSlidePageFragment fragment = new TicketSlidePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout resource that'll be returned
        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.item_clott_ticket, container, false);
        // Keeps the Unbinder so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read here, after the view exists, because the label and grid below depend on it; a
        // position outside 0 to 4 leaves the label unchanged.
        ticket_position = getArguments().getInt(KEY_ITEM);

        switch (ticket_position) {
            case 0:
                ticketid.setText("A");
                break;
            case 1:
                ticketid.setText("B");
                break;
            case 2:
                ticketid.setText("C");
                break;
            case 3:
                ticketid.setText("D");
                break;
            case 4:
                ticketid.setText("E");
                break;
        }
        final CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(getActivity(), NUMBER_CO, GridLayoutManager.VERTICAL, false);
        simpleGridView.setLayoutManager(customGridLayoutManager);

        myAdapter = new ClottTicketAdapter(getActivity(), ticket_position);
        myAdapter.setMyItemClickListener(new MyItemClottClickListener() {
            @Override
            public void onItemClick(View view, int position, boolean isRemoveItem) {

                // Each tap edits the static list of this page's own ticket; grid position p stands
                // for number p + 1.
                switch (ticket_position) {
                    case 0:
                        BuyTicketClottFragment.ticket1 = changeTicket(BuyTicketClottFragment.ticket1, isRemoveItem, position);
                        break;
                    case 1:
                        BuyTicketClottFragment.ticket2 = changeTicket(BuyTicketClottFragment.ticket2, isRemoveItem, position);
                        break;
                    case 2:
                        BuyTicketClottFragment.ticket3 = changeTicket(BuyTicketClottFragment.ticket3, isRemoveItem, position);
                        break;
                    case 3:
                        BuyTicketClottFragment.ticket4 = changeTicket(BuyTicketClottFragment.ticket4, isRemoveItem, position);
                        break;
                    case 4:
                        BuyTicketClottFragment.ticket5 = changeTicket(BuyTicketClottFragment.ticket5, isRemoveItem, position);
                        break;
                }

            }
        });
        simpleGridView.setAdapter(myAdapter);
    }

    /**
     * Removing deletes entries equal to position + 1. Adding appends position + 1 only while fewer
     * than six numbers are held, so a seventh tap is ignored. The list is edited in place and also
     * returned.
     */
    private ArrayList<Integer> changeTicket(ArrayList<Integer> ticket, boolean isRemoveItem, int position) {
        if (isRemoveItem) {
            for (int i = 0; i < ticket.size(); i++) {
                // The Integer is unboxed against an int, so values are compared, not references.
                if (ticket.get(i) == position + 1) {
                    ticket.remove(i);
                }
            }
        } else {
            if (ticket.size() < 6) {
                ticket.add(position + 1);
                Log.e("TICKET", ticket.toString());
            }

        }

        return ticket;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the fields bound in onCreateView so they are not used after the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.btn_ticket_random, R.id.btn_ticket_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ticket_random:
                // Blocks taps and sets the init flag before clearing. The delayed task then
                // restores taps and draws new numbers. The Handler uses the calling thread's
                // looper, so on a click it runs on the UI thread.
                isClickableItem = false;
                BuyTicketClottFragment.isInit = true;
                CancelTicket(ticket_position);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isClickableItem = true;
                        RandomTicket(ticket_position);
                    }
                }, 500);


                break;
            case R.id.btn_ticket_cancel:

                CancelTicket(ticket_position);
                break;
        }
    }

    /**
     * Draws until six distinct numbers in 1 to 44 are held, since nextInt(44) + 1 yields 1 to 44
     * and the set drops repeats. Each chosen number n refreshes grid row n - 1. The new list
     * replaces the page's static ticket list instead of editing it, and its order follows HashSet
     * iteration, not draw order.
     */
    private void RandomTicket(int ticket_position) {
        isRandom = true;
        BuyTicketClottFragment.isInit = false;
        Random random = new Random();
        Set<Integer> intSet = new HashSet<Integer>();
        while (intSet.size() < 6) {
            intSet.add(random.nextInt(44) + 1);
        }

        int[] randoms = new int[intSet.size()];
        Iterator<Integer> iter = intSet.iterator();
        for (int i = 0; iter.hasNext(); ++i) {
            randoms[i] = iter.next();
        }
        ArrayList<Integer> newList = new ArrayList<Integer>();
        for (int item : randoms) {
            newList.add(item);
            myAdapter.notifyItemChanged(item - 1);
        }

        switch (ticket_position) {
            case 0:
                BuyTicketClottFragment.ticket1 = newList;
                break;
            case 1:
                BuyTicketClottFragment.ticket2 = newList;
                break;
            case 2:
                BuyTicketClottFragment.ticket3 = newList;
                break;
            case 3:
                BuyTicketClottFragment.ticket4 = newList;
                break;
            case 4:
                BuyTicketClottFragment.ticket5 = newList;
                break;
        }

    }


    /**
     * Clears the adapter and empties the page's ticket list in place, so any other holder of that
     * list sees it empty. A position outside 0 to 4 clears only the adapter.
     */
    private void CancelTicket(int ticket_position) {
        isRandom = false;

        myAdapter.resetData();
        switch (ticket_position) {
            case 0:
                BuyTicketClottFragment.ticket1.clear();
                break;
            case 1:
                BuyTicketClottFragment.ticket2.clear();
                break;
            case 2:
                BuyTicketClottFragment.ticket3.clear();
                break;
            case 3:
                BuyTicketClottFragment.ticket4.clear();
                break;
            case 4:
                BuyTicketClottFragment.ticket5.clear();
                break;
        }
    }
}
