/*
 * Shows a list of ItemVoucher entries as grid cells in a RecyclerView, where a null entry stands
 * for a loading-spinner row. The constructor keeps the caller's list itself, not a copy. Each
 * mutating method edits that list and then sends the matching notify call, so callers can append
 * pages, insert, replace or remove single rows, or reset everything. onBindViewHolder sizes each
 * cell from the screen width, loads the item image with Glide and shows the price in points. Taps
 * on a cell or on its detail text go to the listener from setMyItemClickListener, with the row's
 * layout position.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemVoucher;

import java.util.ArrayList;

public class VoucherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Null only if the constructor was given null, in which case updateData adopts the first
     * non-null list it receives. Every other method uses this field without a null check.
     */
    private ArrayList<ItemVoucher> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;
    /**
     * getItemViewType returns this for a real item and VIEW_TYPE_LOADING for a null entry.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;

    public void resetData() {
        // The list is shared with the caller, so clearing it here empties the caller's list as
        // well.
        this.mDataset.clear();
        this.notifyDataSetChanged();
    }


    public void addAllItem(ArrayList<ItemVoucher> mList) {
        // Unlike updateData, this refreshes the whole set instead of notifying only the inserted
        // range.
        this.mDataset.addAll(mList);
        this.notifyDataSetChanged();
    }

    public ItemVoucher getItemPosition(int position) {
        // Returns null for a loading placeholder, and throws for an index outside 0..size-1.
        return this.mDataset.get(position);
    }

    public ArrayList<ItemVoucher> getList() {
        // This is the live list: edits made through it bypass the notify calls, so the
        // RecyclerView is not told about them.
        return mDataset;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public VoucherAdapter(Activity activity, ArrayList<ItemVoucher> myDataset) {
        this.mDataset = myDataset;
        this.mActivity = activity;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, appending a null while the next page loads puts a spinner row at the end of
        // the list.
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any viewType other than the two that getItemViewType produces.
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(this.mActivity).inflate(R.layout.item_item_market, parent, false);
            viewHolder = new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(this.mActivity).inflate(R.layout.layout_loading_item_grid, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof UserViewHolder) {
            final ItemVoucher data = this.mDataset.get(position);
            String link = data.getImagePath();

            final UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Two columns sharing the screen width minus three 20dp margins
            int width = this.mActivity.getWindowManager().getDefaultDisplay().getWidth() - Math.round(20 * this.mActivity.getResources().getDisplayMetrics().density) * 3;
            // Worked example: a 1080px-wide screen at density 3 has margins of 60px, times 3 gives
            // 180, so width is 900 and each cell is 450px wide.
            final int wwidth = width / 2;
            // Keeps a 190:120 aspect. With a width of 450, the height is 54000/190, which is 284
            // after integer division.
            final int height = (wwidth * 120) / 190;

            ViewGroup.LayoutParams llp = userViewHolder.layoutMain.getLayoutParams();
            llp.height = height;
            llp.width = wwidth;
            userViewHolder.layoutMain.setLayoutParams(llp);

            userViewHolder.imgBuy.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.btn_buy));
            // The buy button takes 40% of the cell width and a fixed fraction of it as height,
            // with weight 1. For a 450px cell that is 180 by (328*450)/2830 = 52.
            LinearLayout.LayoutParams llp2 = new LinearLayout.LayoutParams((int) (0.4 * wwidth), 4 * 82 * wwidth / 2830, 1);
            userViewHolder.imgBuy.setLayoutParams(llp2);

            // The point text gets the same size as the buy button, so the two sit evenly side by
            // side.
            LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams((int) (0.4 * wwidth), 4 * 82 * wwidth / 2830, 1);
            userViewHolder.txtPoint.setLayoutParams(llp3);

            // For example, a price of 500 shows as "500 " followed by the localized point word.
            String point = data.getPricePoint() + " " + mActivity.getResources().getString(R.string.point);
            userViewHolder.txtPoint.setText(point);

            // Both branches set the image size, so a recycled holder never keeps the size from the
            // row it showed before.
            if (!TextUtils.isEmpty(link)) {

                userViewHolder.imgItem.getLayoutParams().width = wwidth;
                userViewHolder.imgItem.getLayoutParams().height = height;
                userViewHolder.imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
                // A link ending in ".gif" is loaded as an animated GIF; other links load as still
                // images. A failed load shows dra_empty.
                if (link.endsWith(".gif")) {
                    Glide.with(mActivity)
                            .load("http://images.example/images/" + link)
                            .asGif()
                            .error(R.drawable.dra_empty)
                            .into(userViewHolder.imgItem);
                } else {
                    Glide.with(mActivity)
                            .load("http://images.example/images/" + link)
                            .error(R.drawable.dra_empty)
                            .into(userViewHolder.imgItem);
                }
            } else {

                // With no image path the picture collapses to 0x0 and the cell shows only the
                // price and the buy row.
                userViewHolder.imgItem.getLayoutParams().width = 0;
                userViewHolder.imgItem.getLayoutParams().height = 0;
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // Set again on each bind, so every loading row shows an endless spinner.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * The item goes in at index, where the insert is notified.
     */
    public void addItem(ItemVoucher dataObj, int index) {
        // index may range from 0 to size. For example, addItem(null, getItemCount()) appends a
        // loading row.
        this.mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // remove(int) removes by position, and the notify call lets the rows below shift up with
        // animation.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return this.mDataset.size();
    }

    public void updateDataPosition(ItemVoucher list, int pos) {
        // Replacing a null with a real item turns that spinner row into a cell, because
        // getItemViewType is asked again for pos.
        this.mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    public void updateData(ArrayList<ItemVoucher> mList) {

        // A null mList is ignored, with no notify call.
        if (mList != null) {
            if (mDataset == null) {
                mDataset = mList;
                this.notifyDataSetChanged();
            } else {
                int size = mList.size();
                // currentSize is read before addAll. For example, 10 items plus 5 new ones notify
                // an insert of 5 rows starting at 10, which are positions 10 to 14.
                int currentSize = mDataset.size();
                mDataset.addAll(mList);
                notifyItemRangeInserted(currentSize, size);
            }
        }

    }


    /**
     * An inner, non-static class, so its click handlers can reach the adapter's
     * myItemClickListener.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item)
        ImageView imgItem;
        @BindView(R.id.txt_point)
        TextView txtPoint;
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        @BindView(R.id.layout_main)
        FrameLayout layoutMain;
        @BindView(R.id.img_buy)
        ImageView imgBuy;
        @BindView(R.id.layout_buy)
        LinearLayout layoutBuy;
        @BindView(R.id.txt_detail)
        TextView txtDetail;

        public UserViewHolder(View itemView) {
            super(itemView);
            // The @BindView fields are filled here, before the listeners below use layoutItem and
            // txtDetail.
            ButterKnife.bind(this, itemView);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at click time without a null check, so
                    // setMyItemClickListener must have been called before the first tap.
                    myItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
            txtDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The spinner view has the id loadding in layout_loading_item_grid.
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }

}
