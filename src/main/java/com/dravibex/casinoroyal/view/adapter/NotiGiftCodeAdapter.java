/*
 * Feeds a RecyclerView with gift-code notifications, showing each non-null entry as a row with
 * sender, time, message and a read or unread look, and each null entry as a spinning progress row.
 * The adapter keeps the very list passed to its constructor, not a copy, so the add, delete, set
 * and clear methods change the caller's list, and each one then sends the matching RecyclerView
 * change notice. Row taps and delete taps both go to the one listener given to
 * setMyItemClickListener, which has to be set before any row is tapped.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.NotiGiftCode;

import java.util.ArrayList;

public class NotiGiftCodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; a null list
     * entry maps to VIEW_TYPE_LOADING.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    private final Activity mActivity;
    private ArrayList<NotiGiftCode> mDataset;
    private MyItemClickListener myItemClickListener;

    // Provide a suitable constructor (depends on the kind of dataset)
    public NotiGiftCodeAdapter(Activity activity, ArrayList<NotiGiftCode> myDataset) {
        mDataset = myDataset;
        this.mActivity = activity;
    }

    /**
     * Empties the shared list itself, so the caller's list is cleared too.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * Appends and redraws every row; updateData appends with a narrower range notice instead.
     */
    public void addAllItem(ArrayList<NotiGiftCode> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public NotiGiftCode getItemPosition(int position) {
        return mDataset.get(position);
    }

    public ArrayList<NotiGiftCode> getList() {
        return mDataset;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: addItem(null, getItemCount()) makes the last row a loading row, and deleteItem
        // on that index removes it again.
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // create a new view
        View view;

        // Any view type other than these two leaves viewHolder null; getItemViewType only produces
        // 0 or 1.
        if (viewType == VIEW_TYPE_ITEM) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_noti_giftcode, parent, false);
            viewHolder = new UserViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_item, parent, false);
            viewHolder = new LoadingViewHolder(view);
        }

        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element

        if (holder instanceof UserViewHolder) {
            final NotiGiftCode data = mDataset.get(position);
            UserViewHolder userViewHolder = (UserViewHolder) holder;

            // The creation date is turned into milliseconds and then into display text by the
            // shared Utils helpers.
            long timeInMilis = Utils.getMiliDate(data.getCreateDate());
            String time = Utils.getStringDate(timeInMilis);
            userViewHolder.txtTime.setText(time);
            String from = data.getCreateUser();
            userViewHolder.txtFrom.setText(from);
            String mes = data.getMessage();
            String accountName = data.getAccountName();
            userViewHolder.txtContent.setText(mes);

            // status 1: chua doc
            // status 2: da doc
            switch (data.getStatus()) {
                case 1:
                    userViewHolder.layoutMain.setBackgroundResource(R.drawable.bg_noti_unread);
                    userViewHolder.imgLine.setImageResource(R.color.lineUnread);
                    userViewHolder.layoutMain.setAlpha(1);
                    break;

                case 2:
                    userViewHolder.layoutMain.setBackgroundResource(R.drawable.bg_noti_read);
                    userViewHolder.imgLine.setImageResource(R.color.lineRead);
                    userViewHolder.layoutMain.setAlpha(0.5f);
                    break;
            }

            // The tap reports getLayoutPosition, not the bound position, so the index stays right
            // after rows are inserted or removed above. If the entry has an account name, the row
            // then gets the read background and 50% alpha at once, while the line image keeps its
            // colour until the row is bound again.
            userViewHolder.layoutMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myItemClickListener.onItemClick(v, userViewHolder.getLayoutPosition());
                    if (accountName != null) {
                        userViewHolder.layoutMain.setBackgroundResource(R.drawable.bg_noti_read);
                        userViewHolder.layoutMain.setAlpha(0.5f);
                    }
                }
            });

            // Delete taps go to the same listener as row taps, so the clicked view passed along is
            // the only thing that tells the two apart.
            userViewHolder.layoutDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myItemClickListener.onItemClick(v, userViewHolder.getLayoutPosition());
                }
            });

        } else if (holder instanceof LoadingViewHolder) {
            final LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * The element is inserted at index, which may be 0 to the list's size.
     */
    public void addItem(NotiGiftCode dataObj, int index) {
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        // ArrayList.remove throws IndexOutOfBoundsException for an index outside 0 to size minus
        // 1, before any notice is sent.
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void updateDataPosition(NotiGiftCode list, int pos) {
        // Replaces the entry in place; passing null turns the row into a loading row on rebind.
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    public void updateData(ArrayList<NotiGiftCode> mList) {
        // A null argument is ignored. With no list yet, the given list is adopted as it is;
        // otherwise its items are appended and only the new range is announced, e.g. 10 rows plus
        // 5 gives notifyItemRangeInserted(10, 5).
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
     * Holds one notification row; its fields are filled by ButterKnife.bind through the matching
     * _ViewBinding class.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {

        // from
        @BindView(R.id.txt_from)
        TextView txtFrom;

        // time
        @BindView(R.id.txt_time)
        TextView txtTime;

        // line
        @BindView(R.id.img_line)
        ImageView imgLine;

        // content
        @BindView(R.id.txt_content)
        TextView txtContent;

        @BindView(R.id.layout_main)
        LinearLayout layoutMain;

        @BindView(R.id.layout_del)
        LinearLayout layoutDel;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View view) {
            super(view);
            // Found directly by id rather than through ButterKnife; the loading layout must
            // contain a ProgressBar with this id.
            progressBar = view.findViewById(R.id.loadding);
        }
    }
}
