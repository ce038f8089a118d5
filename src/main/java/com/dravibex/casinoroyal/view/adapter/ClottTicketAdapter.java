package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClottClickListener;
import com.dravibex.casinoroyal.view.fragment.BuyTicketClottFragment;

import java.util.ArrayList;

/**
 * Grid of the numbers 1 to 44 of one ticket board; cell n - 1 holds number n. A cell shows as
 * selected exactly when its number is in the board's list in BuyTicketClottFragment, so picks,
 * random picks and clearing show what the purchase sends.
 */
public class ClottTicketAdapter extends RecyclerView.Adapter<ClottTicketAdapter.UserViewHolder> {
    private static final int NUMBER_COUNT = 44;
    private static final int MAX_SELECTED = 6;
    private final Activity mActivity;
    /**
     * 0 to 4, the board A to E whose list this grid shows.
     */
    private final int ticketPosition;
    private MyItemClottClickListener myItemClottClickListener;

    public ClottTicketAdapter(Activity activity, int ticketPosition) {
        mActivity = activity;
        this.ticketPosition = ticketPosition;
    }

    public void setMyItemClickListener(MyItemClottClickListener myItemClottClickListener) {
        this.myItemClottClickListener = myItemClottClickListener;
    }

    /**
     * Empties the board's list and redraws every cell.
     */
    public void resetData() {
        ArrayList<Integer> ticket = getTicket();
        if (ticket != null) {
            ticket.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Looked up on every use, because a random pick replaces the board's list with a new one.
     * A position outside 0 to 4 has no list.
     */
    private ArrayList<Integer> getTicket() {
        switch (ticketPosition) {
            case 0:
                return BuyTicketClottFragment.ticket1;
            case 1:
                return BuyTicketClottFragment.ticket2;
            case 2:
                return BuyTicketClottFragment.ticket3;
            case 3:
                return BuyTicketClottFragment.ticket4;
            case 4:
                return BuyTicketClottFragment.ticket5;
            default:
                return null;
        }
    }

    private boolean isSelected(int position) {
        ArrayList<Integer> ticket = getTicket();
        return ticket != null && ticket.contains(position + 1);
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_clott_number, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.txtNumber.setText(String.valueOf(position + 1));
        holder.txtNumber.setSelected(isSelected(position));
    }

    @Override
    public int getItemCount() {
        return NUMBER_COUNT;
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_number)
        TextView txtNumber;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    // Taps are ignored while a random pick is being drawn.
                    if (!TicketSlidePageFragment.isClickableItem || position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    boolean wasSelected = isSelected(position);
                    ArrayList<Integer> ticket = getTicket();
                    // A seventh number is refused, and so is any pick without a board.
                    if (!wasSelected && (ticket == null || ticket.size() >= MAX_SELECTED)) {
                        return;
                    }
                    // true tells the listener the number was selected and is now removed.
                    myItemClottClickListener.onItemClick(v, position, wasSelected);
                    // The listener has changed the list, so the redraw shows its new state.
                    notifyItemChanged(position);
                }
            });
        }
    }
}
