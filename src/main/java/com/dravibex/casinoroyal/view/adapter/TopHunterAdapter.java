/*
 * Lists ItemTopHunter entries as ranked rows, each showing a 1-based rank, a masked account name
 * and the VIP item count. The caller's list is kept as given, and both the row count and each row
 * are read from it directly.
 */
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
import com.dravibex.casinoroyal.model.body.ItemTopHunter;

import java.util.ArrayList;

public class TopHunterAdapter extends RecyclerView.Adapter<TopHunterAdapter.UserViewHolder> {
    private ArrayList<ItemTopHunter> mDataset;
    private final Activity mActivity;
    /**
     * Overwritten on each bind, so it refers to the last row bound.
     */
    private UserViewHolder userViewHolder;

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_stt)
        TextView tvStt;
        @BindView(R.id.tv_Account_Name)
        TextView tvAccountName;
        @BindView(R.id.tv_vipitem)
        TextView tvVipitem;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public TopHunterAdapter(Activity mActivity, ArrayList<ItemTopHunter> myDataset) {
        mDataset = myDataset;
        this.mActivity = mActivity;
    }


    // Create new views
    @Override
    public TopHunterAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_tophunter, whatever viewType is.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_tophunter, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, final int position) {
        userViewHolder = holder;
        // The rank is the position plus one, so the first row shows 1.
        holder.tvStt.setText((position + 1) + "");
        String outPut = "";
        String account = mDataset.get(position).getAccountName();
        // Masks the last three characters, so "player01" becomes "playe***". A missing or shorter
        // name shows the mask alone.
        outPut = (account != null && account.length() >= 3 ? account.substring(0, account.length() - 3) : "") + "***";
        holder.tvAccountName.setText(outPut);
        // Concatenating "" passes the count as text rather than as a resource id.
        holder.tvVipitem.setText(mDataset.get(position).getCountVipItem() + "");

    }


    @Override
    public int getItemCount() {
        return mDataset.size();
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View v) {
            super(v);

        }
    }


}
