package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.History;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adapter for the account history list. A null element in the list is drawn as the loading row,
 * and any other element as a history row. Rows are not clickable.
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final Activity mActivity;
    /**
     * This is the caller's own list, not a copy. HistoryFragment adds and removes the loading row
     * in it directly.
     */
    private ArrayList<History> mDataset;

    public HistoryAdapter(Activity activity, ArrayList<History> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    /**
     * This also empties the caller's list, because the instance is shared.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public ArrayList<History> getList() {
        return mDataset;
    }

    @Override
    public int getItemViewType(int position) {
        // A null element marks the loading row at the end of the list while the next page loads.
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_history, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            History data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // String conversion keeps setText on its text overload for the row number.
            userViewHolder.txtRoNum.setText("" + data.getRoNum());
            userViewHolder.txtDetail.setText(data.getDetail());
            userViewHolder.txtState.setText(data.getState());
            try {
                userViewHolder.txtTime.setText(Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm dd/MM/yyyy",
                        data.getCreateDate()));
            } catch (ParseException e) {
                // The raw text is shown, so a recycled row never keeps another row's date.
                userViewHolder.txtTime.setText(data.getCreateDate());
            }
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * A null list is ignored. Otherwise the new items are appended and only their range is
     * announced. For example, 20 existing items plus 20 new ones notify positions 20 to 39.
     */
    public void updateData(ArrayList<History> mList) {
        if (mList != null) {
            int currentSize = mDataset.size();
            mDataset.addAll(mList);
            notifyItemRangeInserted(currentSize, mList.size());
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_ronum)
        TextView txtRoNum;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.txt_time)
        TextView txtTime;
        @BindView(R.id.txt_state)
        TextView txtState;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            progressBar = view.findViewById(R.id.loadding);
        }
    }
}
