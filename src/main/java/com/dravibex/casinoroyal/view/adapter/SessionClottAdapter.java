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
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ClottSession;

import java.text.ParseException;
import java.util.ArrayList;

/**
 * Adapter that lists drawing sessions. Each row shows a three-line header and six result numbers.
 */
public class SessionClottAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final Activity mActivity;
    private ArrayList<ClottSession> mDataset;
    private MyItemClickListener myItemClickListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public SessionClottAdapter(Activity activity, ArrayList<ClottSession> myDataset) {
        mDataset = myDataset;
        this.mActivity = activity;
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

    public void addAllItem(ArrayList<ClottSession> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public ClottSession getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ClottSession> getList() {
        return mDataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches yield VIEW_TYPE_ITEM, so every position, a null element included, uses the
        // session row layout.
        return mDataset.get(position) == null ? VIEW_TYPE_ITEM : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // create a new view
        View view;

        // Only VIEW_TYPE_ITEM is inflated.
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_session_clott, parent, false);
            viewHolder = new UserViewHolder(view);
        }
        return viewHolder;
    }

    /**
     * Splits on "-", so "01-02-03-04-05-06" gives six strings. Input without "-" gives a single
     * element.
     */
    private ArrayList<String> convertNumberResult(String resultNumb) {
        ArrayList<String> result = new ArrayList<>();
        for (String retval : resultNumb.split("-")) {
            result.add(retval);
        }
        return result;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if (holder instanceof UserViewHolder) {
            final ClottSession data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            try {
                // The header has three lines. The first is "Kỳ #" plus the session id. The second
                // is the prize time as HH:mm:ss, and the third is the date as dd/MM/yyyy, both
                // parsed from "yyyy-MM-dd HH:mm:ss.SSS". If parsing fails, the header is cleared,
                // so a recycled row does not keep its earlier one.
                String session = String.format("Kỳ #%s \n %s \n %s", data.getCLOTT_SessionID(), Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm:ss", data.getPrizeTime()), Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "dd/MM/yyyy", data.getPrizeTime()));
                userViewHolder.STT.setText(session);
            } catch (ParseException e) {
                e.printStackTrace();
                userViewHolder.STT.setText("");
            }

            ArrayList<String> result = convertNumberResult(data.getResultNumb());
            // The numbers are written only for a six-part result. Otherwise they are cleared, so a
            // recycled row does not keep the numbers it showed before.
            if (result.size() == 6) {
                userViewHolder.number1.setText(result.get(0));
                userViewHolder.number2.setText(result.get(1));
                userViewHolder.number3.setText(result.get(2));
                userViewHolder.number4.setText(result.get(3));
                userViewHolder.number5.setText(result.get(4));
                userViewHolder.number6.setText(result.get(5));
            } else {
                userViewHolder.number1.setText("");
                userViewHolder.number2.setText("");
                userViewHolder.number3.setText("");
                userViewHolder.number4.setText("");
                userViewHolder.number5.setText("");
                userViewHolder.number6.setText("");
            }

        } else if (holder instanceof LoadingViewHolder) {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * The element is inserted at index, which may be 0 to the list's size; the elements from
     * index on move down by one.
     */
    public void addItem(ClottSession dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be inside the list. The elements after it move down by one.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void updateDataPosition(ClottSession list, int pos) {
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * A null list is ignored. Otherwise the new items are appended and only their range is
     * announced. For example, 20 existing items plus 10 new ones notify positions 20 to 29.
     */
    public void updateData(ArrayList<ClottSession> mList) {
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

    public class UserViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.STT)
        MyTextViewUTM STT;

        @BindView(R.id.number1)
        TextView number1;

        @BindView(R.id.number2)
        TextView number2;

        @BindView(R.id.number3)
        TextView number3;

        @BindView(R.id.number4)
        TextView number4;

        @BindView(R.id.number5)
        TextView number5;

        @BindView(R.id.number6)
        TextView number6;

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
