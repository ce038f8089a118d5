package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;

import java.util.ArrayList;

/**
 * Two-column grid of text cells for the lucky-ball screen: the treasure and ball selectors, the
 * turns left and the buy button. The caller acts on the position of the tapped cell.
 */
public class ItemLuckyWheelBallAdapter extends RecyclerView.Adapter<ItemLuckyWheelBallAdapter.UserViewHolder> {
    private final Activity mActivity;
    /**
     * This is the caller's own list, not a copy. LuckWheelBallFragment reads its size and rows
     * after each change made here.
     */
    private ArrayList<String> mDataset;
    private MyItemClickListener myItemClickListener;

    public ItemLuckyWheelBallAdapter(Activity activity, ArrayList<String> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_lucky_ball_option, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        holder.txtOption.setText(mDataset.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * The text is inserted at index, which may be 0 to the list's size.
     */
    public void addItem(String dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be inside the list. The cells after it move down by one.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    public void updateDataPosition(String data, int pos) {
        mDataset.set(pos, data);
        notifyItemChanged(pos);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_option)
        TextView txtOption;

        /**
         * The click is wired once per holder, so getLayoutPosition reports the cell shown at
         * click time.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            txtOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
