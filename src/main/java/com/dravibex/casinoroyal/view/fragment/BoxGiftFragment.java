/*
 * Shows a paged two-column grid of gift boxes from the service under a title taken from the
 * arguments, with pull-to-refresh and loading of further pages on scroll. The scroll listener, the
 * Retrofit callback, reset and retryPage share page, loadMore, isFisrt and mList. A scroll to the
 * end advances page and appends a null footer, and getItemBox then requests that page. Page 1
 * builds a new adapter, later pages are appended, and mList is read back from the adapter. A short
 * page stops loading, and a failed later page is rolled back so it can be asked for again. Tapping
 * an item opens its detail fragment or its link.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemGiftBox;
import com.dravibex.casinoroyal.model.request.GiftBoxRequest;
import com.dravibex.casinoroyal.model.response.GiftBoxResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.GridSpacingItemDecoration;
import com.dravibex.casinoroyal.view.adapter.ItemGiftBoxAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxGiftFragment extends BaseFragment {
    /**
     * Argument key written by newInstance and read in onActivityCreated.
     */
    private static final String KEY_TABTITLE = "KEY_TABTITLE";
    @BindView(R.id.rv_other)
    RecyclerView rvGift;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    /**
     * Rows behind the grid, used by the click handler and footer handling. A trailing null is the
     * loading row. After each list response this is set to adapter.getList().
     */
    private ArrayList<ItemGiftBox> mList;
    private ItemGiftBoxAdapter adapter;

    /**
     * Only the latest request is kept. Each getItemBox replaces it, and reset and onDestroy cancel
     * through it.
     */
    private Call<GiftBoxResponse> call;

    private HidingScrollListener mSrolling;
    /**
     * True when the next page may be requested. It is false while a page is in flight and after a
     * short page.
     */
    private boolean loadMore;
    /**
     * 1-based page sent with each request. onLoadMore increments it, and retryPage decrements it.
     */
    private int page;
    /**
     * True until a response arrives. While it is true, getItemBox shows the full-view loading
     * indicator.
     */
    private boolean isFisrt;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_other;
    }

    /**
     * The tab title goes into the argument Bundle, which Android restores when it recreates the
     * fragment.
     */
    static public BoxGiftFragment newInstance(String tabTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_TABTITLE, tabTitle);
        BoxGiftFragment fragment = new BoxGiftFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Items per page. For example, a response of 4 items with pageSize 6 is taken as the last
     * page.
     */
    private int pageSize = 6;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null) {
            // A cancelled call still reaches onFailure, where the isCanceled check suppresses the
            // error dialog.
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFisrt = true;
        loadMore = true;
        page = 1;
        // Requires the arguments set by newInstance. Without them getArguments returns null.
        String title = getArguments().getString(KEY_TABTITLE);
        txtTitle.setText(title);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        mList = new ArrayList<>();
        rvGift.setHasFixedSize(true);
        int spanCount = 2; // 2 columns
        // Converts 20 dp to pixels. At density 3.0, round(20 * 3.0) gives 60 px.
        int spacing = Math.round(20 * getResources().getDisplayMetrics().density);
        boolean includeEdge = true;
        rvGift.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        rvGift.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        createNewAdapter(mList);
        mSrolling = new HidingScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onLoadMore() {
                // loadMore allows one request per page. The appended null is the loading row,
                // removed when the response or a failure arrives.
                if (loadMore) {
                    page++;
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    getItemBox(0);
                    Log.e("PAGE", page + "");
                }
            }
        };
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshItem();
            }
        });
        mSrolling.setLoading(false);
        rvGift.addOnScrollListener(mSrolling);
        // First request, for page 1, with the loading indicator shown because isFisrt is true.
        getItemBox(0);
    }

    /**
     * Replaces the adapter on each call. The click handler reads mList rather than list, so mList
     * must track the adapter's rows.
     */
    public void createNewAdapter(ArrayList<ItemGiftBox> list) {
        adapter = new ItemGiftBoxAdapter(getActivity(), list);
        rvGift.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = view.getId();
                if (mList != null) {
                    // Skips taps on positions past the end of mList, for example after reset has
                    // emptied it.
                    if (mList.size() > 0 && mList.size() > position) {
                        ItemGiftBox itemBox = mList.get(position);
                        switch (id) {
                            case R.id.layout_item:
                                Utils.changeFragmentBackStack(R.id.frameLayout, ItemGiftBoxFragment.newInstance(itemBox), getActivity());
                                break;
                            case R.id.txt_detail:
                                String url = itemBox.getLink();
                                if (!TextUtils.isEmpty(url)) {
                                    if (!url.startsWith("http://") && !url.startsWith("https://"))
                                        url = "http://" + url;
                                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(browserIntent);
                                } else {
                                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_url));
                                }
                                break;
                        }
                    }
                }
            }
        });
    }

    /**
     * The swipe spinner stops at once, and the loading indicator covers the wait because reset
     * sets isFisrt.
     */
    private void onRefreshItem() {
        reset();
        getItemBox(0);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The parameter is not used, since GiftBoxRequest carries only page and pageSize. The caller
     * must set page before calling.
     */
    public void getItemBox(int type) {
        if (isFisrt) {
            Utils.showLoading(view, true);
        }
        GiftBoxRequest request = new GiftBoxRequest(page, pageSize);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call = service.requestItemGiftBox(request);
        call.enqueue(new Callback<GiftBoxResponse>() {
            @Override
            public void onResponse(Call<GiftBoxResponse> call, Response<GiftBoxResponse> response) {
                Utils.showLoading(view, false);
                // Any response, including an error, ends the first load.
                isFisrt = false;
                GiftBoxResponse data = response.body();
                // Retrofit gives a null body for a non-2xx status or an empty body.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    retryPage();
                } else {
                    if (data.getResponseCode() >= 0) {
                        int total = data.getTotalRow();
                        if (data.getListData() != null) {
                            ArrayList<ItemGiftBox> mNewList = data.getListData();
                            // With pageSize 6, six items keep loading on, and fewer end it.
                            if (mNewList.size() < pageSize) {
                                loadMore = false;
                            } else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }
                            // The footer goes before new rows are added, so the null never lands
                            // mid-list.
                            if (mList.size() > 0) {
                                if (mList.get(mList.size() - 1) == null) {
                                    mList.remove(mList.size() - 1);
                                    adapter.notifyItemRemoved(mList.size());
                                }
                            }
                            // Page 1 builds a fresh adapter on the new list, dropping old rows,
                            // while later pages append through updateData.
                            if (page == 1) {
                                createNewAdapter(mNewList);
                            } else {
                                adapter.updateData(mNewList);
                            }
                            // Re-links mList to the adapter's rows after page 1 has replaced the
                            // list.
                            mList = adapter.getList();
                        } else {
                            // With no list in the response, the footer is dropped only if the
                            // rows, footer included, already reach totalRow. For example, total 10
                            // with 10 items plus the footer gives 11, so it is removed.
                            if (mList.size() > 0) {
                                if (mList.get(mList.size() - 1) == null) {
                                    if (mList.size() >= total) {
                                        mList.remove(mList.size() - 1);
                                        adapter.notifyItemRemoved(mList.size());
                                    }
                                }
                            }
                            if (data.getListData() == null) {
                            }
                        }
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                        retryPage();
                    }
                }
            }

            @Override
            public void onFailure(Call<GiftBoxResponse> call, Throwable t) {
                // Skipped once detached, or when a refresh dropped the call. A failed later page
                // takes its loading row away and may be asked again.
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                    retryPage();
                }
            }
        });
    }

    /**
     * Returns to the first-load state without sending anything; onRefreshItem sends page 1
     * afterwards. Clearing loadMore stops scrolling from requesting until that response arrives.
     */
    public void reset() {
        if (call != null) call.cancel();
        mSrolling.setLoading(false);
        loadMore = false;
        isFisrt = true;
        page = 1;
        mList.clear();
        adapter.resetData();
    }

    /**
     * A later page that did not come is asked again at the next scroll to the end: its footer row
     * goes, the page steps back and the scroll listener is re-armed.
     */
    private void retryPage() {
        // Only a later page has a footer, so a failed page-1 load changes nothing. For example, if
        // page 2 fails, page returns to 1 and the next scroll to the end asks for 2 again.
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
