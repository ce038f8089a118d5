/*
 * Feeds a RecyclerView with TabMenu entries, one row per list element. Each non-null entry shows
 * its tab name and an icon picked from its tab ID, and a null entry shows a loading row with a
 * spinner. The list given to the constructor is kept by reference and changed in place by the add,
 * delete, update and reset methods, each of which sends the matching change notice. A click on a
 * row's layout goes to the listener set with setMyItemClickListener, along with the row's
 * position. That listener must be set before any row is clicked, since the click handler calls it
 * with no null check.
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
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.TabMenu;

import java.util.ArrayList;

public class TabMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These two values are the only ones getItemViewType returns and the only ones
     * onCreateViewHolder handles.
     */
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * This is the caller's list, not a copy, so changes on either side show in both. updateData
     * can swap it for another list.
     */
    private ArrayList<TabMenu> mDataset;
    private final Activity mActivity;
    private MyItemClickListener myItemClickListener;

    public TabMenuAdapter(Activity activity, ArrayList<TabMenu> myDataset) {
        mDataset = myDataset;
        mActivity = activity;
    }

    /**
     * Clears the shared list in place, so the caller's list is emptied too.
     */
    public void resetData() {
        mDataset.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends every element and then redraws the whole list, rather than sending a range notice.
     */
    public void addAllItem(ArrayList<TabMenu> mListTmp) {
        mDataset.addAll(mListTmp);
        notifyDataSetChanged();
    }

    public TabMenu getItemPosition(int position) {
        return mDataset.get(position);
    }

    /**
     * Returns the live list, so changes made through it skip the change notices.
     */
    public ArrayList<TabMenu> getList() {
        return mDataset;
    }

    public void setMyItemClickListener(MyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry gives VIEW_TYPE_LOADING (1) and any other entry gives VIEW_TYPE_ITEM (0).
        // This is how the loading row is chosen.
        return mDataset.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        if (viewType == VIEW_TYPE_ITEM) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.item_navigation, parent, false);
            vh = new UserViewHolder(v);

        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(mActivity).inflate(R.layout.layout_loading_item, parent, false);
            vh = new LoadingViewHolder(v);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabMenuAdapter.UserViewHolder) {
            // data is non-null here, because a UserViewHolder is only created for positions whose
            // entry was non-null.
            final TabMenu data = mDataset.get(position);

            UserViewHolder userViewHolder = (UserViewHolder) holder;
            String nav = data.getTabName();
            userViewHolder.txtNav.setText(nav);
            int tabID = data.getTabID();
            // Several IDs share an icon. For example, 1, 25, 26 and 96 all get ic_nav_box. An ID
            // not listed, such as 24, falls to the default ic_nav_ev.
            switch (tabID) {
                case 0: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 1:
                case 26:
                case 25:
                case 96: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_box)); break;
                case 2: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_hotnew)); break;
                case 3: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_weapon)); break;
                case 4: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 5:
                    userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_equip)); break;
                case 6: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_buyvip)); break;
                case 7: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_giftvip)); break;
                case 8: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_salevip)); break;
                case 9: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_saleday)); break;
                case 10: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_supersale)); break;
                case 11: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_itempackage)); break;
                case 12: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_weaponpackage)); break;
                case 13: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_equippackage)); break;
                case 14: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_saleitem)); break;
                case 15: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_salevip)); break;
                case 16: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_boxgift)); break;
                case 17: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_luckyball)); break;
                case 18: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 19: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 20: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 21:userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 22:userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;
                case 23: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev)); break;

                case 97: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_pointovcoin)); break;
                case 98: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_vcointopoint)); break;
                case 99: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_history)); break;
                default: userViewHolder.imgNav.setImageDrawable(mActivity.getResources().getDrawable(R.drawable.ic_nav_ev));
            }
        } else
        if (holder instanceof TabMenuAdapter.LoadingViewHolder) {
            TabMenuAdapter.LoadingViewHolder loadingViewHolder = (TabMenuAdapter.LoadingViewHolder) holder;
            // The spinner is made indeterminate so it animates with no progress value.
            loadingViewHolder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * The item is inserted at index, which may be 0 to the list's size.
     */
    public void addItem(TabMenu dataObj, int index) {
        // notifyItemInserted redraws only the new row and shifts the ones after it, instead of
        // rebuilding the whole list.
        mDataset.add(index, dataObj);
        notifyItemInserted(index);
    }

    /**
     * remove(int) takes an index and throws if it is outside 0 to size minus one.
     */
    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_nav)
        ImageView imgNav;
        @BindView(R.id.txt_nav)
        TextView txtNav;
        @BindView(R.id.layout_item_nav)
        LinearLayout layoutNav;

        public UserViewHolder(View itemView) {
            super(itemView);
            // The bind must come before the listener is set, because layoutNav is null until
            // ButterKnife fills it.
            ButterKnife.bind(this, itemView);
            layoutNav.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the position is current even
                    // after inserts or deletes shifted the row.
                    myItemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }

    /**
     * Replaces the entry at pos, which must already exist. Passing null turns the row into a
     * loading row, since getItemViewType checks for null.
     */
    public void updateDataPosition(TabMenu list, int pos) {
        mDataset.set(pos, list);
        notifyItemChanged(pos);
    }

    /**
     * A null argument is ignored. Otherwise the adapter drops its old list and holds the new one
     * by reference, so later edits change that list.
     */
    public void updateData(ArrayList<TabMenu> mList) {
        if (mList != null) {
            mDataset = mList;
            notifyDataSetChanged();
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            // The ProgressBar is looked up by id in the loading layout without ButterKnife.
            progressBar = itemView.findViewById(R.id.loadding);
        }
    }
}
