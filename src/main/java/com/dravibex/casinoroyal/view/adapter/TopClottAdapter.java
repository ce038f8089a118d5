/*
 * Lists ItemTopClott entries in a RecyclerView, each row showing the item's STT, account name,
 * total prize and prize count as text. The constructor keeps the caller's list itself, and every
 * mutator edits that list and then sends the matching RecyclerView notification. Any change made
 * to the list outside these methods therefore needs its own notification. Rows are inflated from
 * item_top_clott and bound through UserViewHolder.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemTopClott;

import java.util.ArrayList;

public class TopClottAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; updateData replaces it only when it is null.
     */
    private ArrayList<ItemTopClott> mDataset;
    private final Activity mActivity;
    private final int VIEW_TYPE_ITEM = 0;
    private MyItemClickListener myItemClickListener;

    public TopClottAdapter(Activity activity, ArrayList<ItemTopClott> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    /**
     * Empties the list in place, which also empties the caller's list.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Appends at the end and redraws all rows.
     */
    public void addAllItem(ArrayList<ItemTopClott> mListTmp) {
        mDataset.addAll(mListTmp);

        notifyDataSetChanged();
    }

    public ItemTopClott getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ItemTopClott> getList() {
        return mDataset;
    }

    /**
     * Returns the single item type for every position; the lookup throws for an out-of-range
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        ItemTopClott item = mDataset.get(position);
        if (item == null) {
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A view type other than VIEW_TYPE_ITEM gets no holder.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View rowView = LayoutInflater.from(mActivity).inflate(R.layout.item_top_clott, parent, false);
            viewHolder = new UserViewHolder(rowView);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            final ItemTopClott data = mDataset.get(position);
            final UserViewHolder userViewHolder = (UserViewHolder) holder;

            // Prefixing "" turns each value into a string, so setText never takes a number as a
            // resource id.
            userViewHolder.STT.setText("" + data.getSTT());
            userViewHolder.tvAccountName.setText(data.getAccountName());
            userViewHolder.tvMoney.setText("" + data.getTotalPrize());
            userViewHolder.tvCount.setText("" + data.getCountPrize());
        }
        else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }



    /**
     * The item is inserted at index, which may be 0 to the list's size.
     */
    public void addItem(ItemTopClott dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * Removes by int index, so the entry at that position goes, and only that row is announced.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {

        return mDataset.size();

    }

    /**
     * pos must already exist; only that row is refreshed.
     */
    public void updateDataPosition(ItemTopClott list, int pos) {
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * A null mList is ignored. When no list is held, the given one is adopted. Otherwise its items
     * are appended and only the added range is announced, e.g. 20 held plus 5 new notifies
     * positions 20 to 24.
     */
    public void updateData(ArrayList<ItemTopClott> mList) {

        if (mList != null) {
            if (mDataset == null) {
                mDataset = mList;
                notifyDataSetChanged();
            } else {
                int size = mList.size();
                int currentSize = mDataset.size();
                mDataset.addAll(mList);
                notifyItemRangeInserted(currentSize, size);
            }

        }


    }


    /**
     * Holds the four text views of a row, filled by ButterKnife.bind from the row layout.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.STT)
        MyTextViewUTM STT;
        @BindView(R.id.tv_Account_Name)
        MyTextViewUTM tvAccountName;
        @BindView(R.id.tv_money)
        MyTextViewUTM tvMoney;
        @BindView(R.id.tv_count)
        MyTextViewUTM tvCount;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }
    /**
     * Finds its progress bar by R.id.loadding directly instead of through annotation binding.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }

}
