/*
 * Feeds a RecyclerView one row per TaixiuSession, showing the winning side as text and the three
 * dice of the result as images. The adapter holds the caller's list itself. Each mutator (reset,
 * append, insert, delete, replace) changes that list and then sends a notify call so the
 * RecyclerView redraws. onCreateViewHolder inflates the row, and UserViewHolder binds its views
 * through ButterKnife. onBindViewHolder then reads the session at that position, picks the label,
 * alternates the label background and splits the result string into dice faces for setImageResult.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.TaixiuSession;

import java.util.ArrayList;

public class TaixiuSessionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * The caller's list, held by reference. The RecyclerView sees edits to it only after one of
     * the notify calls below.
     */
    private ArrayList<TaixiuSession> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public TaixiuSessionHistoryAdapter(Activity activity, ArrayList<TaixiuSession> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    /**
     * Empties the caller's list as well, since it is the same object, then redraws all rows.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public void addAllItem(ArrayList<TaixiuSession> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
     */
    public TaixiuSession getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<TaixiuSession> getList() {
        return mDataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Yields VIEW_TYPE_ITEM for every position. The get still runs, so position has to be in
        // range.
        return mDataset.get(position) == null ? VIEW_TYPE_ITEM : VIEW_TYPE_ITEM;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder result = null;
        // Only view type 0 gets a holder. Inflating with attach set to false leaves attaching the
        // row to the RecyclerView.
        if (viewType == VIEW_TYPE_ITEM) {
            // create a new view
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tx_session_history, parent, false);
            result = new UserViewHolder(view);
        }
        return result;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserViewHolder) {
            TaixiuSession data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            String locationIDWin = "";
            // 1 gives "Xỉu" and 2 gives "Tài". Any other value leaves the label empty, which also
            // wipes text left by a reused holder.
            switch (data.getLocationIDWin()) {
                case 1:
                    locationIDWin = "Xỉu";

                    break;
                case 2:
                    locationIDWin = "Tài";
                    break;
            }


            userViewHolder.location.setText(locationIDWin);

            // Both branches set a color because holders are reused. Odd positions such as 3 get
            // the first color, and even ones such as 4 get the second.
            if(position % 2 == 1){
                userViewHolder.location.setBackgroundColor(Color.parseColor("#020f2b"));
            }else{
                userViewHolder.location.setBackgroundColor(Color.parseColor("#01244a"));
            }


            // For "2-5-6" this gives "2", "5" and "6" for the three dice images. A string with
            // fewer than three parts makes get(2) throw.
            ArrayList<String> numberSet = convertNumberResult(data.getResultNumb());

            setImageResult(userViewHolder.imgXx1, numberSet.get(0));
            setImageResult(userViewHolder.imgXx2, numberSet.get(1));
            setImageResult(userViewHolder.imgXx3, numberSet.get(2));



        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolderLoadMore = (LoadingViewHolder) holder;
            loadingViewHolderLoadMore.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-numeric piece. A number outside 1 to
     * 6 leaves the image's current drawable, which on a reused holder is the previous row's die.
     */
    private void setImageResult(ImageView imgXx, String result) {
        switch (Integer.parseInt(result)) {
            case 1:
                imgXx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac1));
                break;
            case 2:
                imgXx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac2));
                break;
            case 3:
                imgXx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac3));
                break;
            case 4:
                imgXx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac4));
                break;
            case 5:
                imgXx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac5));
                break;
            case 6:
                imgXx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac6));
                break;
        }
    }

    /**
     * index may run from 0 to the current size. notifyItemInserted lets the list animate just that
     * row.
     */
    public void addItem(TaixiuSession dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the session at pos, which must already exist, and rebinds only that row.
     */
    public void updateDataPosition(TaixiuSession list, int pos) {
        mDataset.set(pos, list);
        this.notifyItemChanged(pos);

    }

    public void updateData(ArrayList<TaixiuSession> mList) {
        if (mList != null) {
            // A null dataset is replaced by mList itself and everything redraws. A null mList
            // changes nothing.
            if (mDataset == null) {
                mDataset = mList;
                notifyDataSetChanged();
            } else {
                // Sizes are read before addAll, so with 10 rows and 5 new ones the notify covers
                // positions 10 to 14.
                int size = mList.size();
                int currentSize = mDataset.size();
                mDataset.addAll(mList);
                notifyItemRangeInserted(currentSize, size);
            }
        }
    }

    private ArrayList<String> convertNumberResult(String resultNumb) {
        ArrayList<String> result = new ArrayList<>();
        for (String retval : resultNumb.split("-")) {
            result.add(retval);
        }
        return result;
    }

    // Provide a reference to the views for each data item
    // Complex data items may need more than one view per item, and
    // you provide access to all the views for a data item in a view holder
    public class UserViewHolder extends RecyclerView.ViewHolder {
        /**
         * Fields stay package-visible so the ViewBinding class can assign them when
         * ButterKnife.bind runs in the constructor.
         */
        @BindView(R.id.item_his)
        LinearLayout itemHis;
        @BindView(R.id.location)
        TextView location;
        @BindView(R.id.img_xx1)
        ImageView imgXx1;
        @BindView(R.id.img_xx2)
        ImageView imgXx2;
        @BindView(R.id.img_xx3)
        ImageView imgXx3;


        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


    }

    /**
     * Holds a progress bar found by id. onBindViewHolder sets it indeterminate when this holder is
     * bound.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }
}
