/*
 * Shows market items in a RecyclerView as cards sized from the screen width, each with an image, a
 * price in points and a button image chosen by the adapter's type. A null list entry is shown as a
 * loading spinner row. The caller's list is kept by reference, and each add, delete, set or clear
 * on it is followed by the matching notify call. onCreateViewHolder picks the layout from
 * getItemViewType, and onBindViewHolder sizes and fills the card and loads the picture with Glide.
 * Clicks on a row or its detail text go to the listener with the row's layout position.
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
import com.dravibex.casinoroyal.model.body.ItemMarket;

import java.util.ArrayList;

public class ItemMarketAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private ArrayList<ItemMarket> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;
    /**
     * Fixed at construction and applied to every row. A value of 0 shows the buy button, 1 the
     * gift button, and 2 the buy button plus the gift icon. Any other value leaves both views as
     * they are.
     */
    private int type;

    /**
     * The list is not copied, so changes made through this adapter are seen by whoever passed it
     * in.
     */
    public ItemMarketAdapter(Activity mActivity, ArrayList<ItemMarket> myDataset, int type) {
        this.mDataset = myDataset;
        this.mActivity = mActivity;
        this.type = type;
    }

    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends and then redraws the whole list. updateData also appends, but announces only the new
     * range.
     */
    public void addAllItem(ArrayList<ItemMarket> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public ItemMarket getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ItemMarket> getList() {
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
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_item_market, parent, false);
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
            ItemMarket data = mDataset.get(position);
            String link = data.getImagePath();
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            // Same sizing as the gift-box grid: display width less three 20 dp gaps, halved. A
            // width of 1080 px at density 3 gives a card 450 px wide and 450*120/190 = 284 px
            // high.
            int wwidth = (mActivity.getWindowManager().getDefaultDisplay().getWidth() - (Math.round(20 * mActivity.getResources().getDisplayMetrics().density) * 3)) / 2;
            int height = wwidth * 120 / 190;
            ViewGroup.LayoutParams llp = userViewHolder.layoutMain.getLayoutParams();
            llp.height = height;
            llp.width = wwidth;
            userViewHolder.layoutMain.setLayoutParams(llp);

            // For type 0, 1 or 2, each case sets both the button image and the gift icon
            // visibility, so a recycled holder does not keep the look of an earlier row.
            switch (type) {
                case 0:
                    userViewHolder.imgBuy.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.btn_buy));
                    userViewHolder.imgGift.setVisibility(View.GONE);
                    break;
                case 1:
                    userViewHolder.imgBuy.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.btn_gift));
                    userViewHolder.imgGift.setVisibility(View.GONE);
                    break;
                case 2:
                    userViewHolder.imgBuy.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.btn_buy));
                    userViewHolder.imgGift.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Runs after the switch, so it overrides case 2: an item whose id is 25 never shows
            // the gift icon.
            if (data.getItemId() == 25) {
                userViewHolder.imgGift.setVisibility(View.GONE);
            }
            // The button image and the point text get the same size, 40% of the card width by
            // width*328/2830, with weight 1. For 450 px that is 180 px by 147600/2830 = 52 px.
            LinearLayout.LayoutParams llp3 = new LinearLayout.LayoutParams((int) (wwidth * 0.4), wwidth * 82 * 4 / 2830, 1);
            userViewHolder.imgBuy.setLayoutParams(llp3);
            LinearLayout.LayoutParams llp4 = new LinearLayout.LayoutParams((int) (wwidth * 0.4), wwidth * 82 * 4 / 2830, 1);
            userViewHolder.txtPoint.setLayoutParams(llp4);

            // The price is shown as the point value, a space, then the localized point label.
            String point = data.getPricePoint() + " " + mActivity.getResources().getString(R.string.point);
            userViewHolder.txtPoint.setText(point);

            if (!TextUtils.isEmpty(link)) {
                userViewHolder.imgItem.getLayoutParams().width = wwidth;
                userViewHolder.imgItem.getLayoutParams().height = height;
                userViewHolder.imgItem.setScaleType(ImageView.ScaleType.FIT_XY);

                // A path ending in ".gif" is loaded as an animated GIF. A failed load shows the
                // empty placeholder.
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
                // With no image path the image collapses to zero size, which overrides the size
                // set by an earlier bind of the same holder.
                userViewHolder.imgItem.getLayoutParams().width = 0;
                userViewHolder.imgItem.getLayoutParams().height = 0;
            }
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    public void addItem(ItemMarket dataObj, int index) {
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


    public void updateDataPosition(ItemMarket list, int pos) {
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * Null input does nothing. If no list is held, the given one becomes the dataset. Otherwise it
     * is appended and only the new range is announced: 8 held items plus 4 new ones notifies 4
     * items from position 8.
     */
    public void updateData(ArrayList<ItemMarket> mList) {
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
        @BindView(R.id.layout_item)
        LinearLayout layoutItem;
        @BindView(R.id.layout_main)
        FrameLayout layoutMain;
        @BindView(R.id.img_item)
        ImageView imgItem;
        @BindView(R.id.img_buy)
        ImageView imgBuy;
        @BindView(R.id.img_gift)
        ImageView imgGift;
        @BindView(R.id.layout_buy)
        LinearLayout layoutBuy;
        @BindView(R.id.txt_detail)
        TextView txtDetail;
        @BindView(R.id.txt_point)
        TextView txtPoint;


        /**
         * Views are bound first so that layoutItem and txtDetail exist when the click listeners
         * are attached. Both listeners report through the adapter's listener, which
         * setMyItemClickListener must have set before any click.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // The position is read when the click happens, so it reflects the row this
                    // recycled holder currently shows.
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
            // The spinner is looked up directly by id. The setIndeterminate call in
            // onBindViewHolder relies on that id being present in the loading layout.
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }

}
