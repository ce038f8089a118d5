/*
 * Shows one tab's market items in a two-column grid, loads them from the service one page at a
 * time and extends the grid as the user scrolls to the end. The tab id comes from the arguments
 * set by newInstance and goes into every request. onActivityCreated sets up the grid and the
 * scroll listener and asks for page 1. onLoadMore adds a null footer row and asks for the next
 * page; onResponse removes that footer, then builds a new adapter for page 1 or appends to the
 * current one, and takes the adapter's list as mList. Pull to refresh resets to page 1. Tapping an
 * item fetches its details and shows ItemMarketFragment in frameLayout.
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
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemMarket;
import com.dravibex.casinoroyal.model.request.ItemMarketRequest;
import com.dravibex.casinoroyal.model.response.ItemMarketResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.GridSpacingItemDecoration;
import com.dravibex.casinoroyal.view.adapter.ItemMarketAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MarketFragment extends BaseFragment {
    private static final String KEY_TABID="KEY_TABID";
    /**
     * Items shown in the grid. While a later page is loading it ends with a null footer row. After
     * each response that carries a list, it is the adapter's own list.
     */
    private ArrayList<ItemMarket> mList;
    @BindView(R.id.rv_box)
    RecyclerView rvBox;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    private ItemMarketAdapter adapter;
    /**
     * 1-based number of the latest page requested. onLoadMore raises it before the request, and
     * retryPage lowers it again when that page fails.
     */
    private int page;
    /**
     * Makes the full loading view show only for the first request after creation or after reset.
     */
    private boolean isFisrt;
    private boolean loadMore = true;
    /**
     * A page shorter than this ends paging: with 6 requested, getting 4 back leaves loadMore
     * false.
     */
    private int pageSize = 6;
    /**
     * Holds the latest list request. A detail request is held apart in callDetail, and onDestroy
     * cancels both.
     */
    private Call<ItemMarketResponse> call;
    private Call<ItemMarketResponse> callDetail;
    private HidingScrollListener mSrolling;
    /**
     * Replaced in onActivityCreated by the value newInstance stored.
     */
    private int tabId=1;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_box;
    }

    public static MarketFragment newInstance(int tabId) {
        Bundle args = new Bundle();
        args.putInt(KEY_TABID,tabId);
        MarketFragment fragment = new MarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        page = 1;
        isFisrt = true;
        loadMore = true;
        // Relies on creation through newInstance; without it getArguments would be null here.
        tabId=getArguments().getInt(KEY_TABID);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        mList = new ArrayList<>();
        rvBox.setHasFixedSize(true);
        int spanCount = 2;
        // Converts 20dp to pixels. At density 2.0 this gives 40 px; at density 1.5, Math.round
        // gives 30.
        int spacing = Math.round(20 * getResources().getDisplayMetrics().density);
        boolean includeEdge = true;
        rvBox.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        rvBox.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // Attaches an adapter over the empty mList, so the grid has one before any data arrives.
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
                // loadMore allows only one page request at a time. It turns true again when
                // onResponse gets a full page, or when a later page fails and is asked again.
                if (loadMore) {
                    page++;
                    // The null entry is the footer row shown while the page loads. onResponse or
                    // retryPage removes it.
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    getItemBox();
                    Log.e("PAGE1", "" + page);
                }
            }
        };
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshItem();
            }
        });

        getItemBox();
        mSrolling.setLoading(false);
        rvBox.addOnScrollListener(mSrolling);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted is true once the call has been enqueued. Cancelling sends onFailure a
        // cancelled call, which that callback ignores.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        if (callDetail != null && callDetail.isExecuted()) {
            callDetail.cancel();
        }
    }

    public void createNewAdapter(ArrayList<ItemMarket> list) {
        adapter = new ItemMarketAdapter(getActivity(), list, 2);
        rvBox.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the gift image or the whole item both open its details; tapping the
                // detail text opens its link instead.
                int id = view.getId();
                // position is checked against mList, which onResponse points at the adapter's list.
                if (mList != null && mList.size() > 0 && mList.size() > position) {
                    ItemMarket item = mList.get(position);
                    switch (id) {
                        case R.id.img_gift:
                            int itemIDGift = item.getItemId();
                            getDetailItem(itemIDGift);
                            break;
                        case R.id.layout_item:
                            int itemId = item.getItemId();
                            getDetailItem(itemId);
                            break;
                        case R.id.txt_detail:
                            String url = item.getLink();
                            if (!TextUtils.isEmpty(url)) {
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                }
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                            }else {
                                // A null or empty link shows an error dialog instead of opening a
                                // browser.
                                Utils.showDialogNoti(getActivity(),
                                        getResources().getString(R.string.error_url));
                            }

                            break;
                    }
                }
            }
        });
    }

    private void onRefreshItem() {
        reset();
        getItemBox();
        // The pull spinner is hidden at once; since reset set isFisrt, the loading view shows
        // progress for the new page 1 instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void getItemBox() {
        if (isFisrt) {
            Utils.showLoading(view, true);
        }
        // List requests send 0 in the position where getDetailItem sends the item id.
        ItemMarketRequest request = new ItemMarketRequest(tabId, 0, page, pageSize);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        // Each request overwrites call, so onDestroy and reset can cancel only the latest one.
        call = service.requestItemMarket(request);
        call.enqueue(new Callback<ItemMarketResponse>() {
            @Override
            public void onResponse(Call<ItemMarketResponse> call, Response<ItemMarketResponse> response) {
                Utils.showLoading(view, false);
                // Cleared after any response, so later pages show only the footer row and not the
                // full loading view.
                isFisrt = false;
                ItemMarketResponse data = response.body();
                // A null body, such as from an HTTP error status, shows the busy message and
                // undoes the page advance.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(),
                            getResources().getString(R.string.sever_busy));
                    retryPage();
                    return;
                }
                // A negative response code counts as an error, and the server's description is
                // shown.
                if (data.getResponseCode() >= 0) {
                    int total = data.getTotalRow();
                    if (data.getListData() != null) {
                        ArrayList<ItemMarket> mNewList = data.getListData();
                        // Example with pageSize 6: getting 6 items back keeps paging on and
                        // re-arms the scroll listener; getting 3 back stops it.
                        if (mNewList.size() < pageSize) {
                            loadMore = false;
                        } else {
                            loadMore = true;
                            mSrolling.setLoading(false);
                        }
                        // The footer is removed before new items arrive so it does not end up
                        // among them. notifyItemRemoved uses the size after removal, which is the
                        // footer's old index.
                        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                            mList.remove(mList.size() - 1);
                            adapter.notifyItemRemoved(mList.size());
                        }
                        // Page 1 replaces the adapter, dropping any old rows; later pages append
                        // to the current one.
                        if (page == 1) {
                            createNewAdapter(mNewList);
                        } else {
                            adapter.updateData(mNewList);
                        }
                        // Rebinding mList keeps onItemClick indexing the rows actually shown.
                        mList = adapter.getList();
                    } else {
                        // With no list returned, the footer is removed only once mList's size,
                        // counting the footer, reaches total. For example, 12 items plus the
                        // footer is 13, which is at least a total of 12.
                        if (mList.size() > 0 && mList.get(mList.size() - 1) == null && mList.size() >= total) {
                            mList.remove(mList.size() - 1);
                            adapter.notifyItemRemoved(mList.size());
                        }
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                    retryPage();
                }
            }

            @Override
            public void onFailure(Call<ItemMarketResponse> call, Throwable t) {
                // A cancelled call was dropped by a refresh or by leaving the screen.
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(),
                            getResources().getString(R.string.failure));
                    retryPage();
                }
            }
        });
    }

    public void getDetailItem(int itemId) {
        Utils.showLoading(view, true);
        // A detail request asks page 1 for a single item id, and the first item in the result is
        // taken as that item's details.
        ItemMarketRequest request = new ItemMarketRequest(tabId, itemId, 1, pageSize);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        callDetail = service.requestItemMarket(request);
        callDetail.enqueue(new Callback<ItemMarketResponse>() {
            @Override
            public void onResponse(Call<ItemMarketResponse> call, Response<ItemMarketResponse> response) {
                Utils.showLoading(view, false);
                ItemMarketResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(),
                            getResources().getString(R.string.sever_busy));
                    return;
                }
                if (data.getResponseCode() >= 0) {
                    ArrayList<ItemMarket> mListdata = data.getListData();
                    if (mListdata != null && mListdata.size() > 0) {
                        ItemMarket itemMarket = mListdata.get(0);
                        getResources().getString(R.string.item_info);
                        // Shows the returned item, with this tab's id, in ItemMarketFragment
                        // inside this fragment's frameLayout.
                        Utils.changeFragmentBackStack(R.id.frameLayout, ItemMarketFragment.newInstance(itemMarket, tabId),
                                getActivity());
                    } else {
                        Utils.showDialogNoti(getActivity(),
                                getResources().getString(R.string.sever_busy));
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<ItemMarketResponse> call, Throwable t) {
                // Skipped once the fragment has no activity. Unlike list failures, a detail
                // failure sets no retry.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(),
                            getResources().getString(R.string.failure));
                }
            }
        });
    }

    public void reset() {
        // Cancelling stops a late page response from appending to the list that is cleared below.
        // That call's onFailure then sees it was cancelled and stays silent.
        if (call != null) call.cancel();
        mSrolling.setLoading(false);
        // loadMore stays false until the page-1 response returns a full page and sets it true.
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
        // Acts only when a footer is present, which means a later page started by onLoadMore. A
        // failed page 1 leaves page at 1.
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            // Example: if page 3 fails, page goes back to 2, and the next onLoadMore raises it to
            // 3 and asks for it again.
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
