/*
 * Lists reward history rows in a RecyclerView from a caller-owned list of ItemHistoryClott.
 * onCreateViewHolder inflates item_history_clott into a UserViewHolder. onBindViewHolder writes
 * the order number, the prize point, the creation day and time with the session id, and a
 * claimed-prize label into it. Each mutator changes the backing list before it notifies
 * RecyclerView, and that order keeps the counts the adapter reports in step with the list.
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
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemHistoryClott;

import java.text.ParseException;
import java.util.ArrayList;

public class HistoryClottAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Holds one row's four text views, which ButterKnife.bind fills from itemView.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.STT)
        MyTextViewUTM STT;
        @BindView(R.id.tv_prize_point)
        MyTextViewUTM tvPrizePoint;
        @BindView(R.id.tv_time)
        MyTextViewUTM tvTime;
        @BindView(R.id.tv_status)
        MyTextViewUTM tvStatus;


        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Shares its object with the constructor argument and with getList callers; edits made through
     * those references are not announced to RecyclerView.
     */
    private ArrayList<ItemHistoryClott> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;


    public HistoryClottAdapter(Activity mActivity, ArrayList<ItemHistoryClott> myDataset) {
        this.mDataset = myDataset;
        this.mActivity = mActivity;
    }

    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Adds every element of mListTmp and redraws the whole list.
     */
    public void addAllItem(ArrayList<ItemHistoryClott> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }


    public ItemHistoryClott getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ItemHistoryClott> getList() {
        return mDataset;
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataset.get(position) == null) {

        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            // Inflated without attaching, since RecyclerView attaches the row to parent on its
            // own.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_history_clott, parent, false);
            vh = new UserViewHolder(view);

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            final ItemHistoryClott data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Both numbers are concatenated with an empty string so setText receives text.
            userViewHolder.STT.setText(""+data.getSTT());
            userViewHolder.tvPrizePoint.setText(""+data.getPrizePoint());

            try{
                // createDate is parsed twice with one input pattern: day/month/year goes on the
                // first line, hours:minutes:seconds on the second, and the label with the integer
                // session id on the third.
                userViewHolder.tvTime.setText(String.format("%s\n%s\nPhiên #%d",
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "dd/MM/yyyy", data.getCreateDate()),
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm:ss", data.getCreateDate()),
                        data.getCLOTT_SessionID()
                ));

            }catch (ParseException e){
                // If createDate does not parse, binding continues; only the time text is cleared,
                // so a reused holder does not keep an earlier row's.
                e.printStackTrace();
                userViewHolder.tvTime.setText("");
            }

            // The label shows only when status equals 2 and the prize point is positive. Otherwise
            // it is set to empty, so a reused holder drops the text of its earlier row.
            if(data.getStatus() == 2 && data.getPrizePoint()>0){
                userViewHolder.tvStatus.setText("Đã nhận thưởng");
            }else {
                userViewHolder.tvStatus.setText("");
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Valid indexes are 0 through size; rows at and after index move down one place.
     */
    public void addItem(ItemHistoryClott dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be an existing position; passing an int picks the positional remove overload.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    public void resetData() {
        mDataset.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void updateDataPosition(ItemHistoryClott list, int pos){
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * Nothing happens for a null mList. If 8 rows exist and mList has 3, then size = 3 and
     * currentSize = 8, the latter read before addAll, and positions 8 to 10 are announced.
     */
    public void updateData(ArrayList<ItemHistoryClott> mList){
        if(mList != null){
            if(mDataset == null){
                // The argument list itself becomes the dataset.
                mDataset = mList;
                notifyDataSetChanged();
            }else{
                int size = mList.size();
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
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }
}
