/*
 * Shows gift-box items in a RecyclerView as fixed-size cards sized from the screen width, and
 * shows a null list entry as a loading spinner row. The adapter keeps the caller's list by
 * reference, and getList returns that same list. Each add, delete, set or clear goes through that
 * list and is followed by the matching notify call. onCreateViewHolder picks the row layout from
 * getItemViewType, and onBindViewHolder sizes the card, the buy image and the item image before
 * loading the picture with Glide. Clicks on a row or on its detail text go to the listener with
 * the row's current layout position.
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
import com.dravibex.casinoroyal.model.body.ItemGiftBox;

import java.util.ArrayList;

public class ItemGiftBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Held by reference, not copied, so the caller's list and this adapter change together.
     */
    private ArrayList<ItemGiftBox> mDataset;
    private final Activity mActivity;
    /**
     * Set by setMyItemClickListener. Row click handlers call it directly, so it must be set before
     * any row is tapped.
     */
    private MyItemClickListener myItemClickListener;

    public ItemGiftBoxAdapter(Activity mActivity, ArrayList<ItemGiftBox> myDataset) {
        this.mDataset = myDataset;
        this.mActivity = mActivity;
    }

    /**
     * Empties the shared list in place and redraws everything, so a list obtained from getList is
     * emptied too.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void addAllItem(ArrayList<ItemGiftBox> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public ItemGiftBox getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ItemGiftBox> getList() {
        return mDataset;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // a null entry stands for the loading row
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_item_box, parent, false);
            viewHolder = new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_item_grid, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof UserViewHolder) {
            ItemGiftBox data = mDataset.get(position);
            String link = data.getImagePath();
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Card width is half of what is left after three 20 dp gaps. For a width of 1080 px at
            // density 3 this is (1080 - 60*3) / 2 = 450 px, and the height is 450*120/190 = 284
            // px.
            int wwidth = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - (Math.round(20 * mActivity.getResources().getDisplayMetrics().density) * 3)) / 2;
            int height = wwidth * 120 / 190;
            ViewGroup.LayoutParams llp = userViewHolder.layoutMain.getLayoutParams();
            llp.height = height;
            llp.width = wwidth;
            userViewHolder.layoutMain.setLayoutParams(llp);
            ViewGroup.LayoutParams llp1 = userViewHolder.imgBuy.getLayoutParams();
            llp1.width = wwidth * 4 / 10;
            // The buy image is 40% of the card width, with a height of width*328/2830 in integer
            // steps. For 450 px this gives 180 px by 14760/283 = 52 px.
            llp1.height = ((wwidth * 328) / 10) / 283;
            userViewHolder.imgBuy.setLayoutParams(llp1);

            if (!TextUtils.isEmpty(link)) {
                userViewHolder.imgItem.getLayoutParams().width = wwidth;
                userViewHolder.imgItem.getLayoutParams().height = height;
                userViewHolder.imgItem.setScaleType(ImageView.ScaleType.FIT_XY);

                // A path ending in ".gif" is decoded as an animated GIF.
                if (link.endsWith(".gif")) {
                    Glide.with(mActivity)
                            .load("http://cdn.example/images/" + link)
                            .asGif()
                            .error(R.drawable.dra_empty)
                            .into(userViewHolder.imgItem);
                } else {
                    Glide.with(mActivity)
                            .load("http://cdn.example/images/" + link)
                            .error(R.drawable.dra_empty)
                            .into(userViewHolder.imgItem);
                }
            } else {
                // Without an image path the item image collapses to zero size, so a reused holder
                // does not keep the size set by an earlier row.
                userViewHolder.imgItem.getLayoutParams().width = 0;
                userViewHolder.imgItem.getLayoutParams().height = 0;
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * The index must lie in 0..size. Inserting null here adds a loading row.
     */
    public void addItem(ItemGiftBox dataObj, int index) {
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


    public void updateDataPosition(ItemGiftBox list, int pos) {
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * A null argument is ignored. With no current list the given one is adopted as is. Otherwise
     * its items are appended and only the new range, starting at the old size, is announced: 10
     * existing items plus 5 new ones notifies 5 items from position 10.
     */
    public void updateData(ArrayList<ItemGiftBox> mList) {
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
     * Row holder for real items. Its views are filled by ButterKnife.bind before the listeners are
     * attached, because the listeners need layoutItem and txtDetail to be non-null.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        @BindView(R.id.layout_main)
        FrameLayout layoutMain;
        @BindView(R.id.img_item)
        ImageView imgItem;
        @BindView(R.id.img_buy)
        ImageView imgBuy;
        @BindView(R.id.txt_detail)
        TextView txtDetail;


        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read at click time, not at creation, so a recycled holder
                    // reports the row it shows now.
                    myItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });

            txtDetail.setOnClickListener(new View.OnClickListener() {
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
            // Looks the spinner up with plain findViewById, which returns null if the loading
            // layout has no view with that id.
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }

}
