package com.dravibex.casinoroyal.view.adapter;

import android.app.Activity;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.model.body.ItemDaoBauVat;
import com.dravibex.casinoroyal.view.fragment.DaoBauVatFragment;

import java.util.ArrayList;

/**
 * The Dao Bau Vat board: one cell per map entry, with the player's token on the cell at
 * DaoBauVatFragment.curentPosition. A move goes one cell per step: each changed cell runs
 * AnimationCustom.animateChange, which calls DaoBauVatFragment.EndAnimation, which calls
 * notifyItem for the next cell or repeat at the end.
 */
public class DBVAdapter extends RecyclerView.Adapter<DBVAdapter.UserViewHolder> {
    /**
     * Time each step takes, the length of R.anim.move.
     */
    private static final long STEP_DELAY = 300;
    private final Activity mActivity;
    private final ArrayList<ItemDaoBauVat> mDataset;
    private final Handler mHandler = new Handler();
    private RecyclerView mRecyclerView;
    /**
     * The holder whose token is showing. The token leaves a cell without a change notification
     * for that cell: every change advances the move, so a step may change one cell only.
     */
    private UserViewHolder tokenHolder;
    /**
     * The cell the last step went to. Its token hops in once when the cell is drawn.
     */
    private int stepPosition = -1;

    public DBVAdapter(Activity activity, ArrayList<ItemDaoBauVat> myDataset) {
        mActivity = activity;
        mDataset = myDataset;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        mRecyclerView = null;
    }

    /**
     * Moves the token to position, the next cell of the move. EndAnimation calls this from inside
     * a layout pass, where RecyclerView refuses notifications and drops scroll requests, so both
     * are posted. The grid first scrolls the cell into view, because a cell that is not laid out
     * gets no change animation and the move would stop there. One step later the cell is changed,
     * which animates it and so calls EndAnimation for the next step.
     */
    public void notifyItem(final int position) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mRecyclerView != null) {
                    mRecyclerView.scrollToPosition(position);
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        stepPosition = position;
                        notifyItemChanged(position);
                    }
                }, STEP_DELAY);
            }
        });
    }

    /**
     * Redraws the whole board when the move has ended, so that only the cell at curentPosition
     * shows the token. It is posted for the same reason as notifyItem. A data set change runs no
     * change animation, so no further step starts.
     */
    public void repeat() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                stepPosition = -1;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_dbv_cell, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        ItemDaoBauVat data = mDataset.get(position);
        holder.imgCell.setImageResource(data.getImage());
        // Step cells carry their number; every other cell has an empty name.
        holder.txtStep.setText(data.getName());
        if (position == DaoBauVatFragment.curentPosition) {
            // The cell the token left loses it here.
            if (tokenHolder != null && tokenHolder != holder) {
                tokenHolder.imgToken.clearAnimation();
                tokenHolder.imgToken.setVisibility(View.GONE);
            }
            tokenHolder = holder;
            holder.imgToken.setVisibility(View.VISIBLE);
            if (position == stepPosition) {
                holder.imgToken.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.move));
            }
        } else {
            holder.imgToken.clearAnimation();
            holder.imgToken.setVisibility(View.GONE);
            if (tokenHolder == holder) {
                tokenHolder = null;
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    /**
     * Every holder of this adapter is one, as AnimationCustom casts to it.
     */
    public static class UserViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_cell)
        ImageView imgCell;
        @BindView(R.id.txt_step)
        TextView txtStep;
        @BindView(R.id.img_token)
        ImageView imgToken;

        public UserViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
