/*
 * Fills cards for a list of ItemBox held by reference, and turns a null entry into a loading row
 * with an indeterminate progress bar. Each non-null entry binds into a card sized from the screen
 * width for two columns, with a buy badge scaled from the card and an image loaded by Glide from
 * the item's image path. A tap on the card or on its detail text goes to the MyItemClickListener
 * with the row's current position, so setMyItemClickListener has to be called before rows can be
 * tapped. The list-changing methods update the backing list first and then send the matching
 * notification.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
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
import com.dravibex.casinoroyal.model.body.ItemBox;

import java.util.ArrayList;

public class ItemBoxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    public class UserViewHolder extends RecyclerView.ViewHolder{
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

        /**
         * The listeners are attached after bind, because layoutItem and txtDetail stay null until
         * bind runs.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so a row moved by addItem or
                    // deleteItem reports where it sits now. The passed view lets the listener tell
                    // which of the two views was tapped.
                    myItemClickListener.onItemClick(v,getLayoutPosition());
                }
            });
            txtDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myItemClickListener.onItemClick(v,getLayoutPosition());
                }
            });
        }
    }


    /**
     * This is the caller's own list, also returned by getList; edits made through it outside this
     * adapter are not announced.
     */
    private ArrayList<ItemBox> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;

    public ItemBoxAdapter(Activity mActivity, ArrayList<ItemBox> myDataset) {
        this.mDataset = myDataset;
        this.mActivity = mActivity;

    }

    public void resetData() {
        mDataset.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends all of mListTmp and refreshes every row.
     */
    public void addAllItem(ArrayList<ItemBox> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }


    public ItemBox getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<ItemBox> getList() {
        return mDataset;
    }

    public void setMyItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry selects the loading layout, so a caller can add null at the end with
        // addItem to show a spinner there.
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_item_box, parent, false);
            vh = new UserViewHolder(view);

        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_item_grid, parent, false);
            // This holder fills its progressBar field from the view with id loadding.
            vh = new LoadingViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof UserViewHolder) {
            ItemBox data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;
            String name = data.getItemName();
            String link = data.getImagePath();

            // The display width in pixels, read again on every bind.
            Display display = mActivity.getWindowManager().getDefaultDisplay();

            int wwidth = display.getWidth();
            float density = mActivity.getResources().getDisplayMetrics().density;
            // margin is in dp; multiplying it by density and rounding gives pixels.
            int margin = 20;
            // two columns with three margins around them
            int w = (wwidth - Math.round(margin * density) * 3) / 2;
            // Keeps a 190:120 width-to-height ratio using integer division, so for w = 450 the
            // height is 54000 / 190 = 284.
            int h = 120*w/190;

            // The changed params are set back on the view so the card takes its new size.
            ViewGroup.LayoutParams llp = userViewHolder.layoutMain.getLayoutParams();
            llp.height = h ;
            llp.width = w;
            userViewHolder.layoutMain.setLayoutParams(llp);

            llp = userViewHolder.imgBuy.getLayoutParams();
            // The badge is 40% of the card width. Its height divides left to right, so for w = 450
            // it is 450 × 328 / 10 / 283 = 14760 / 283 = 52.
            llp.width = w*4/10 ;
            llp.height = w*328/10/283;
            userViewHolder.imgBuy.setLayoutParams(llp);

            // TextUtils.isEmpty is true for both null and "", so either one skips loading and
            // collapses the image.
            if(!TextUtils.isEmpty(link)) {

                userViewHolder.imgItem.getLayoutParams().width = w;
                userViewHolder.imgItem.getLayoutParams().height = h;
                // FIT_XY stretches the picture to exactly w by h, ignoring the picture's own
                // aspect ratio.
                userViewHolder.imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
                // A path ending in ".gif" loads as an animated GIF; any failed load shows
                // dra_empty.
                if(link.endsWith(".gif")){
                    Glide.with(mActivity)
                            .load("http://cdn.example/images/" + link)
                            .asGif()
                            .error(R.drawable.dra_empty)
                            .into(userViewHolder.imgItem);
                }else {
                    Glide.with(mActivity)
                            .load("http://cdn.example/images/" + link)
                            .error(R.drawable.dra_empty)
                            .into(userViewHolder.imgItem);
                }
            }else{
                // Zero size keeps a reused card from showing the picture of an earlier item.
                userViewHolder.imgItem.getLayoutParams().width = 0;
                userViewHolder.imgItem.getLayoutParams().height = 0;
            }



        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * index may be 0 through size; passing null here adds a loading row.
     */
    public void addItem(ItemBox dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * index must be an existing position, and an int argument picks the positional remove.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Replaces the entry at pos and rebinds only that row; setting null turns it into a loading
     * row.
     */
    public void updateDataPosition(ItemBox list, int pos){
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * A null mList is ignored. With 6 items present and 4 in mList, currentSize is taken before
     * addAll, so positions 6 to 9 are announced as inserted.
     */
    public void updateData(ArrayList<ItemBox> mList){
        if(mList != null){
            if(mDataset == null){
                // The adapter adopts mList itself as its dataset, not a copy.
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
