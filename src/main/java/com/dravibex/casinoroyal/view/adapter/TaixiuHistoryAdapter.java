/*
 * Shows TaixiuHistoryAccount records in a RecyclerView, one row each. A row holds a number, a
 * date, a session, a bet with its side, the winning side and the payout, on alternating background
 * colors. The constructor keeps the caller's list by reference, and the edit methods change it in
 * place and send the matching change notice. updateData appends to the existing list instead of
 * replacing it, so repeated calls grow the list page by page.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.TaixiuHistoryAccount;

import java.text.ParseException;
import java.util.ArrayList;

public class TaixiuHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    /**
     * This is the caller's list, not a copy, so edits here and by the caller affect the same list.
     */
    private ArrayList<TaixiuHistoryAccount> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;

    public TaixiuHistoryAdapter(Activity activity, ArrayList<TaixiuHistoryAccount> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    /**
     * Empties the shared list in place, which the caller also sees.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Appends every element, then redraws the whole list instead of notifying a range.
     */
    public void addAllItem(ArrayList<TaixiuHistoryAccount> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public TaixiuHistoryAccount getItemPosition(int position) {
        return mDataset.get(position);
    }

    /**
     * Returns the live list, so changes made through it send no change notice.
     */
    public ArrayList<TaixiuHistoryAccount> getList() {
        return mDataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row, null or not, uses the item layout
        mDataset.get(position);
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UserViewHolder vh = null;

        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_tx_history, parent, false);
            vh = new UserViewHolder(v);

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            final TaixiuHistoryAccount data = mDataset.get(position);

            UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.STT.setText(data.getSTT() + "");
            // Both branches set a color so a recycled row never keeps its old one. Position 0 gets
            // #01244a, and position 1 gets #020f2b.
            if(position%2 == 1){
                userViewHolder.itemHis.setBackgroundColor(Color.parseColor("#020f2b"));
            }else {
                userViewHolder.itemHis.setBackgroundColor(Color.parseColor("#01244a"));
            }
            try {
                // The create time is passed to Utils.formatDate with an input pattern and an
                // output pattern. On ParseException only the stack trace is printed, and tvTime
                // keeps whatever text the holder had.
                userViewHolder.tvTime.setText(String.format("%s",  Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "dd/MM/yyyy", data.getCreateTime() )));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // The session ID is shown with a leading '#', so 1234 shows as "#1234".
            userViewHolder.tvSession.setText("#"+data.getSessionID());
            String location = "";
            // Only IDs 1 and 2 map to a side name. With any other ID, location stays blank, so a
            // bet of 5000 shows as "5000-".
            switch (data.getLocationID()) {
                case 1: //Xỉu
                    location = "Xỉu";
                    break;
                case 2: //Tài
                    location = "Tài";
                    break;
            }
            // For example, bet value 5000 with location ID 2 shows as "5000-Tài".
            userViewHolder.tvBet.setText(data.getBetValue() + "-" + location);
            String locationWin = "";
            switch (data.getLocationIDWin()){
                case 1: //Xỉu
                    locationWin = "Xỉu";
                    break;
                case 2: //Tài
                    locationWin = "Tài";
                    break;
            }
            userViewHolder.tvResult.setText(locationWin);
            // The inner parentheses add the two numbers before the string concatenation. A prize
            // of 9800 with a refund of 200 shows "+10000", whereas without them the digits would
            // be joined as "+9800200".
            userViewHolder.tvPrize.setText("+"+ (data.getPrizeValue()+data.getRefundValue()));

        } else if (holder instanceof TaixiuHistoryAdapter.LoadingViewHolder) {
            TaixiuHistoryAdapter.LoadingViewHolder loadingViewHolder = (TaixiuHistoryAdapter.LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }


    public void addItem(TaixiuHistoryAccount dataObj, int index) {
        // index may range from 0 to the list's size. notifyItemInserted redraws only the new row
        // and shifts the rows after it.
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // remove(int) takes an index and throws if it is outside 0 to size minus one.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.STT)
        TextView STT;

        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_session)
        TextView tvSession;
        @BindView(R.id.tv_bet)
        TextView tvBet;
        @BindView(R.id.tv_result)
        TextView tvResult;
        @BindView(R.id.tv_prize)
        TextView tvPrize;
        @BindView(R.id.item_his)
        LinearLayout itemHis;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void updateDataPosition(TaixiuHistoryAccount list, int pos) {
        // pos must point to an existing entry. Only that row is redrawn.
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    public void updateData(ArrayList<TaixiuHistoryAccount> mList) {
        // A null argument is ignored. If the adapter has no list yet, it takes mList by reference.
        // Otherwise mList's elements are copied onto the end of the current list.
        if (mList != null) {
            if (mDataset == null) {
                mDataset = mList;
                notifyDataSetChanged();
            } else {
                // With 20 existing rows and 10 new ones, the notification covers 10 rows inserted
                // at position 20.
                int size = mList.size();
                // currentSize must be read before addAll, so that it marks the old end where the
                // new rows begin.
                int currentSize = mDataset.size();
                mDataset.addAll(mList);
                notifyItemRangeInserted(currentSize, size);
            }
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The ProgressBar is found by id in the item view without ButterKnife.
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }
}
