/*
 * Shows rows of five TaixiuSession results each, drawn as five images whose order snakes from row
 * to row, with row 0 highlighted and an arrow background on every row. Each element of the dataset
 * is one row and must hold at least five sessions, of which only getLocationIDWin is read.
 * onBindViewHolder fills the images left to right on odd rows and right to left on even rows
 * through addLine, then picks the arrow drawable by position. The mutators change the caller's
 * list in place and then send a notify call.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.TaixiuSession;

import java.util.ArrayList;

public class TaixiuSoiCauAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Each inner list is one row of sessions. The outer list is the caller's object, so resetData
     * and the add methods change it for the caller too.
     */
    private ArrayList<ArrayList<TaixiuSession>> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public TaixiuSoiCauAdapter(Activity activity, ArrayList<ArrayList<TaixiuSession>> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public void addAllItem(ArrayList<ArrayList<TaixiuSession>> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public ArrayList<TaixiuSession> getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ArrayList<TaixiuSession>> getList() {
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
        // Only view type 0 gets a holder, inflated from the trend row layout without attaching it
        // to parent.
        if (viewType == VIEW_TYPE_ITEM) {
            // create a new view
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tx_soicau, parent, false);
            result = new UserViewHolder(view);
        }
        return result;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof UserViewHolder) {
            ArrayList<TaixiuSession> data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            // Odd positions map sessions 0 to 4 onto imgCau1 to imgCau5, and even positions
            // reverse that. At position 2, session 0 lands on imgCau5 and session 4 on imgCau1. An
            // inner list with fewer than five entries makes get throw.
            if (position % 2 == 1){
                addLine(userViewHolder.imgCau1, data.get(0).getLocationIDWin());
                addLine(userViewHolder.imgCau2, data.get(1).getLocationIDWin());
                addLine(userViewHolder.imgCau3, data.get(2).getLocationIDWin());
                addLine(userViewHolder.imgCau4, data.get(3).getLocationIDWin());
                addLine(userViewHolder.imgCau5, data.get(4).getLocationIDWin());
            }else{
                addLine(userViewHolder.imgCau5, data.get(0).getLocationIDWin());
                addLine(userViewHolder.imgCau4, data.get(1).getLocationIDWin());
                addLine(userViewHolder.imgCau3, data.get(2).getLocationIDWin());
                addLine(userViewHolder.imgCau2, data.get(3).getLocationIDWin());
                addLine(userViewHolder.imgCau1, data.get(4).getLocationIDWin());
            }
            

            // Row 0 is even, so its session 0 already sits in imgCau5. This overwrites that image
            // with the _on variant for the same value, and a value other than 1 or 2 keeps the
            // plain image.
            if(position == 0){
                switch (data.get(0).getLocationIDWin()) {
                case 1:
                    userViewHolder.imgCau5.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_den_on));
                    break;
                case 2:
                    userViewHolder.imgCau5.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_do_on));
                    break;
                }

                userViewHolder.layoutItemNav.setBackground(mActivity.getResources().getDrawable(R.drawable.tx_arrow1));
            }else if(position > 0 && position % 2 == 1){
                userViewHolder.layoutItemNav.setBackground(mActivity.getResources().getDrawable(R.drawable.tx_arrow2));
                
            }else if(position > 0 && position % 2 == 0){
                userViewHolder.layoutItemNav.setBackground(mActivity.getResources().getDrawable(R.drawable.tx_arrow3));
            }


        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolderLoadMore = (LoadingViewHolder) holder;
            loadingViewHolderLoadMore.progressBar.setIndeterminate(true);
        }
    }

    /**
     * 1 sets tx_soicau_den and 2 sets tx_soicau_do. Other values leave whatever the image showed,
     * possibly from a reused row.
     */
    private void addLine(ImageView img, int locationIDWin) {
        switch (locationIDWin) {
            case 1:
                img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_den));
                break;
            case 2:
                img.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_do));
                break;
        }
    }

    /**
     * index must be within range for the list operation, or it throws before any notify is sent.
     * The same holds for deleteItem below.
     */
    public void addItem(ArrayList<TaixiuSession> dataObj, int index) {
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

    public void updateDataPosition(ArrayList<TaixiuSession> list, int pos) {
        mDataset.set(pos, list);
        this.notifyItemChanged(pos);

    }

    /**
     * Appends mList after the current rows and notifies that range, so 4 rows plus 3 new ones
     * gives positions 4 to 6. A null dataset adopts mList whole, and a null mList is ignored.
     */
    public void updateData(ArrayList<ArrayList<TaixiuSession>> mList) {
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
     * Splits on "-" into its pieces in order, so "1-4-6" gives three strings and a string without
     * "-" gives one. A null argument throws NullPointerException.
     */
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
         * Package-visible so the ViewBinding class can assign these when ButterKnife.bind runs in
         * the constructor.
         */
        @BindView(R.id.layout_item_nav)
        LinearLayout layoutItemNav;
        @BindView(R.id.img_cau1)
        ImageView imgCau1;
        @BindView(R.id.img_cau2)
        ImageView imgCau2;
        @BindView(R.id.img_cau3)
        ImageView imgCau3;
        @BindView(R.id.img_cau4)
        ImageView imgCau4;
        @BindView(R.id.img_cau5)
        ImageView imgCau5;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Holds a progress bar found by id. onBindViewHolder makes it indeterminate when this holder
     * is bound.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }
}
