/*
 * Shows ticket history rows in a RecyclerView, backed by a list of ItemHistoryClott that is held
 * by reference. onCreateViewHolder inflates item_history_buyticket_clott into a UserViewHolder.
 * onBindViewHolder fills that holder with the order number, the number set, the creation day and
 * time with the session id, and a prize line. The add, delete, update and reset methods first
 * change the backing list and then send the matching RecyclerView notification, so the shown rows
 * follow the list.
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

public class HistoryBuyTicketClottAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    /**
     * Holds the four text views of one row; ButterKnife.bind fills them from itemView through the
     * matching _ViewBinding class.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.STT)
        MyTextViewUTM STT;
        @BindView(R.id.tv_number_set)
        MyTextViewUTM tvNumberSet;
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
     * This is the same list object the caller passed in, and getList hands it back out, so changes
     * made through that reference skip the notify calls below.
     */
    private ArrayList<ItemHistoryClott> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;


    public HistoryBuyTicketClottAdapter(Activity mActivity, ArrayList<ItemHistoryClott> myDataset) {
        this.mDataset = myDataset;
        this.mActivity = mActivity;
    }

    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    /**
     * Appends all of mListTmp, then refreshes every row rather than only the new range.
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
            // attachToRoot is false because RecyclerView adds the row to parent itself.
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_history_buyticket_clott, parent, false);
            vh = new UserViewHolder(view);

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            final ItemHistoryClott data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Concatenating with an empty string turns the number into text before it reaches
            // setText.
            userViewHolder.STT.setText(""+data.getSTT());
            userViewHolder.tvNumberSet.setText(data.getNumberSet());

            try{
                // Both parts parse createDate with the same input pattern. The first line shows
                // day/month/year, the second shows hours:minutes:seconds, then comes the label
                // with the session id as an integer and a trailing newline.
                userViewHolder.tvTime.setText(String.format("%s\n%s\nPhiên #%d\n",
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "dd/MM/yyyy", data.getCreateDate()),
                        Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm:ss", data.getCreateDate()),
                        data.getCLOTT_SessionID()
                ));
            }catch (ParseException e){
                // A createDate not matching yyyy-MM-dd HH:mm:ss.SSS still lets the row bind; only
                // the time text is cleared, so a reused holder does not keep an earlier row's.
                e.printStackTrace();
                userViewHolder.tvTime.setText("");
            }


            // The prize text appears only when status is 2 and the prize point is above 0. Every
            // other row clears it, because holders are reused.
            if(data.getStatus() == 2 && data.getPrizePoint()>0){
                userViewHolder.tvStatus.setText("Trúng " + data.getPrizeName());
            }else {
                userViewHolder.tvStatus.setText("");
            }

        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * index may run from 0 to the current size; later rows shift down by one.
     */
    public void addItem(ItemHistoryClott dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must name an existing row; an int argument selects ArrayList's positional remove.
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
     * A null mList is ignored. For example, with 10 rows already present and 5 in mList,
     * currentSize is read before addAll, so positions 10 to 14 are announced as inserted.
     */
    public void updateData(ArrayList<ItemHistoryClott> mList){
        if(mList != null){
            if(mDataset == null){
                // Adopts mList itself as the backing list, not a copy.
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
