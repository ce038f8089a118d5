/*
 * Shows a row of result images in a RecyclerView, one image per TaixiuSession, chosen by the
 * session's getLocationIDWin value of 1 or 2. The constructor keeps the caller's list itself, so
 * getList and the caller see the same list. Each mutator edits that list and then sends the
 * matching RecyclerView notification. Position 0 gets the "_on" variant of each drawable, which is
 * why a change at the head of the list must also refresh row 0. Rows are inflated from
 * item_tx_soicau_home and bound through UserViewHolder.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.TaixiuSession;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class TaixiuSoiCauHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shared with the caller; updateData replaces it only when it is null.
     */
    private ArrayList<TaixiuSession> mDataset;
    private final Activity mActivity;
    /**
     * Every position reports this type, so onCreateViewHolder builds a UserViewHolder for each
     * row.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private MyItemClickListener myItemClickListener;

    public TaixiuSoiCauHomeAdapter(Activity activity, ArrayList<TaixiuSession> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    /**
     * Empties the shared list in place, so the caller's reference is emptied too, then redraws
     * every row.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Appends at the end, then redraws all rows rather than only the new range as updateData does.
     */
    public void addAllItem(ArrayList<TaixiuSession> mListTmp) {
        mDataset.addAll(mListTmp);

        notifyDataSetChanged();
    }

    public TaixiuSession getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<TaixiuSession> getList() {
        return mDataset;
    }

    /**
     * Returns the same type for every position, null items included; the lookup still throws
     * IndexOutOfBoundsException for an out-of-range position.
     */
    @Override
    public int getItemViewType(int position) {
        TaixiuSession item = mDataset.get(position);
        if (item == null) {
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View rowView = LayoutInflater.from(mActivity).inflate(R.layout.item_tx_soicau_home, parent, false);
            viewHolder = new UserViewHolder(rowView);
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            final TaixiuSession data = mDataset.get(position);
            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Row 0 takes the "_on" drawables and every other row the plain ones. A location id
            // other than 1 or 2 sets no image, so the view keeps what it already showed.
            if (position == 0) {
                switch (data.getLocationIDWin()) {
                    case 1:
                        userViewHolder.imgCau.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_den_on));
                        break;
                    case 2:
                        userViewHolder.imgCau.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_do_on));
                        break;
                }
            } else {
                switch (data.getLocationIDWin()) {
                    case 1:
                        userViewHolder.imgCau.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_den));
                        break;
                    case 2:
                        userViewHolder.imgCau.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_soicau_do));
                        break;
                }
            }
        }
        else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Formats with US grouping, then swaps commas for dots, e.g. 1234567 becomes "1,234,567" and
     * then "1.234.567".
     */
    private String formatMoney(int money) {
        NumberFormat formatter = NumberFormat.getIntegerInstance(Locale.US);
        String moneyString = formatter.format(money);
        return moneyString.replace(",", ".");
    }

    /**
     * Parses num as an int and shows the matching drawable tx_xucxac1 to tx_xucxac6. Other values
     * leave the image unchanged, and a non-numeric string throws NumberFormatException.
     */
    private void setImageResult(ImageView img_xx, String num) {

        switch (Integer.parseInt(num)) {
            case 1:
                img_xx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac1));
                break;

            case 2:
                img_xx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac2));

                break;

            case 3:

                img_xx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac3));

                break;

            case 4:

                img_xx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac4));

                break;

            case 5:

                img_xx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac5));

                break;

            case 6:

                img_xx.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.tx_xucxac6));

                break;
        }


    }

    /**
     * index may range from 0 to the list size; ArrayList.add throws beyond that.
     */
    public void addItem(TaixiuSession dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
        // The item that moves up to position 0 takes the first row's "_on" drawable.
        if (index == 0 && mDataset.size() > 0) notifyItemChanged(0);
    }

    @Override
    public int getItemCount() {

        return mDataset.size();

    }

    /**
     * pos must already exist. Only that row is redrawn, and row 0 still gets its "_on" drawable
     * because position is checked again at bind time.
     */
    public void updateDataPosition(TaixiuSession list, int pos) {
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * A null mList is ignored. When no list is held, the given list is adopted as is. Otherwise
     * its items are appended and only the new range is announced, e.g. 10 held plus 4 new notifies
     * positions 10 to 13.
     */
    public void updateData(ArrayList<TaixiuSession> mList) {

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
     * Splits on "-" and keeps every piece in order, so "3-5-6" gives ["3","5","6"]; String.split
     * keeps empty pieces between dashes but drops trailing ones.
     */
    private ArrayList<String> convertNumberResult(String str_number) {
        ArrayList<String> result = new ArrayList<>();
        String[] numStrig = str_number.split("-");

        for (String retval : numStrig) {
            result.add(retval);
        }
        return result;
    }

    /**
     * Holds the single image of a row; ButterKnife.bind fills imgCau from R.id.img_cau when the
     * holder is built.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cau)
        ImageView imgCau;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


    }

    /**
     * Finds its bar by R.id.loadding directly instead of through annotation binding.
     */
    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }

}
