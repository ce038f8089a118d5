package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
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
import com.dravibex.casinoroyal.model.body.EventHot;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adapter for the hot events list. A null element in the list is drawn as the loading row, and
 * any other element as an event row whose layout_item opens the event.
 */
public class EventHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final Activity mActivity;
    /**
     * This is the caller's own list, not a copy. EventHotFragment adds and removes the loading
     * row in it directly.
     */
    private ArrayList<EventHot> mDataset;
    private MyItemClickListener myItemClickListener;

    public EventHotAdapter(Activity activity, ArrayList<EventHot> myDataset) {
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

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public ArrayList<EventHot> getList() {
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
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_event_hot, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            EventHot data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            userViewHolder.txtCategory.setText(data.getTitleMenuLeft());
            userViewHolder.txtTitle.setText(data.getTitleRight());
            try {
                userViewHolder.txtTime.setText(Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm dd/MM/yyyy",
                        data.getPublicTime()));
            } catch (ParseException e) {
                // The raw text is shown, so a recycled row never keeps another event's time.
                userViewHolder.txtTime.setText(data.getPublicTime());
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
     * announced. For example, 10 existing items plus 10 new ones notify positions 10 to 19.
     */
    public void updateData(ArrayList<EventHot> mList) {
        if (mList != null) {
            int currentSize = mDataset.size();
            mDataset.addAll(mList);
            notifyItemRangeInserted(currentSize, mList.size());
        }
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        @BindView(R.id.txt_category)
        TextView txtCategory;
        @BindView(R.id.txt_title)
        TextView txtTitle;
        @BindView(R.id.txt_time)
        TextView txtTime;

        /**
         * The click is wired once per holder, so getLayoutPosition reports the row shown at click
         * time; the receiver tells the row apart by the view id R.id.layout_item.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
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
