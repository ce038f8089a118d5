/*
 * Shows one tab of market items as a paged two-column grid, filled from the remote service six
 * items at a time. The tab id, title and gift flag come from the arguments bundle;
 * onActivityCreated reads them, builds the grid and asks for page 1. Scrolling to the end asks for
 * the next page, and swipe-to-refresh calls reset and starts again from page 1. The fields page,
 * loadMore, mList and adapter are shared between the scroll listener, the response callback and
 * retryPage, and must stay in step. Tapping an item asks for its detail and opens a detail
 * fragment; tapping its detail link opens the browser.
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

public class OtherFragment extends BaseFragment {

    private static final String KEY_TABID = "KEY_TABID";
    private static final String KEY_TABTITLE = "KEY_TABTITLE";
    private static final String KEY_ISGIFT = "KEY_ISGIFT";
    /**
     * True only for the first request after creation or reset; while it is true, getItemBox shows
     * the full loading overlay. The first response clears it.
     */
    private boolean isFisrt = true;
    private ItemMarketAdapter adapter;
    private HidingScrollListener mSrolling;
    private ArrayList<ItemMarket> mList;
    /**
     * 1-based page number sent to the service; onLoadMore raises it and retryPage lowers it again.
     */
    private int page = 1;
    private boolean loadMore = true;
    /**
     * Also the last-page test: a response with fewer than pageSize items ends paging.
     */
    private int pageSize = 6;
    private int tabId = 1;
    private String tabTitle = "";
    /**
     * Held so the latest page request can be cancelled by reset or onDestroy.
     */
    private Call<ItemMarketResponse> call;
    private Call<ItemMarketResponse> callDetail;
    private Boolean isGift = false;

    /**
     * The values go into the arguments bundle rather than fields, so the platform can restore them
     * when it re-creates the fragment.
     */
    public static OtherFragment newInstance(int tabId, String tabTitle, boolean isGift) {
        Bundle args = new Bundle();
        args.putInt(KEY_TABID, tabId);
        args.putString(KEY_TABTITLE, tabTitle);
        args.putBoolean(KEY_ISGIFT, isGift);
        OtherFragment fragment = new OtherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.rv_other)
    RecyclerView rvOther;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_other;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The page load is held in call and the detail lookup in callDetail.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        if (callDetail != null && callDetail.isExecuted()) {
            callDetail.cancel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment object can outlive its view, so paging state is set back to the first page
        // each time the activity is created.
        isFisrt = true;
        loadMore = true;
        page = 1;
        tabId = getArguments().getInt(KEY_TABID);
        tabTitle = getArguments().getString(KEY_TABTITLE);
        isGift = getArguments().getBoolean(KEY_ISGIFT);
        txtTitle.setText(tabTitle);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        mList = new ArrayList<>();
        rvOther.setHasFixedSize(true);

        int column = 2;
        // 20 dp turned into pixels; at density 2.0 this gives 40 px between and around the cells.
        int spacing = Math.round(20 * getResources().getDisplayMetrics().density);
        boolean includeEdge = true;
        rvOther.addItemDecoration(new GridSpacingItemDecoration(column, spacing, includeEdge));
        rvOther.setLayoutManager(new GridLayoutManager(getActivity(), column));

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
                // loadMore is cleared before the request so repeated scroll callbacks cannot fetch
                // the same page twice. A full page in the response sets it again, and so does a
                // failed later page, to be asked again.
                if (loadMore) {
                    page++;
                    // null entry shows the loading row until the next page arrives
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

        // The first page is asked for before the scroll listener is attached, so the end-of-list
        // callback cannot run until the grid exists.
        getItemBox();
        mSrolling.setLoading(false);
        rvOther.addOnScrollListener(mSrolling);
    }

    public void createNewAdapter(ArrayList<ItemMarket> list) {
        // The third adapter argument is 1 for the GIFT_ID tab, 2 for any other tab opened with the
        // gift flag, and 0 otherwise.
        if (tabId == Constants.GIFT_ID) {
            adapter = new ItemMarketAdapter(getActivity(), list, 1);
        } else {
            if (isGift) {
                adapter = new ItemMarketAdapter(getActivity(), list, 2);
            } else {
                adapter = new ItemMarketAdapter(getActivity(), list, 0);
            }

        }
        rvOther.setAdapter(adapter);

        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int viewId = view.getId();
                // The position is checked against mList, the field that the response callback
                // points at the adapter's list, not the list passed in.
                if (mList != null && mList.size() > 0 && mList.size() > position) {
                    ItemMarket item = mList.get(position);
                    switch (viewId) {
                        case R.id.layout_item:
                            int id = item.getItemId();
                            getDetailItem(id);
                            break;
                        case R.id.txt_detail:
                            String url = item.getLink();
                            if (!TextUtils.isEmpty(url)) {
                                if (!url.startsWith("http://") && !url.startsWith("https://"))
                                    url = "http://" + url;

                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                            } else {
                                Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_url));
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    private void onRefreshItem() {
        reset();
        getItemBox();
        // The swipe spinner is hidden at once; while the new page 1 loads, the overlay turned on
        // by isFisrt shows instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    public void getItemBox() {
        if (isFisrt) {
            Utils.showLoading(view, true);
        }
        // The second argument is 0 here, where getDetailItem passes an item id.
        ItemMarketRequest request = new ItemMarketRequest(tabId, 0, page, pageSize);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).
                getCasinoRoyalService(Constants.baseURL);
        call = service.requestItemMarket(request);
        call.enqueue(new Callback<ItemMarketResponse>() {
            @Override
            public void onResponse(Call<ItemMarketResponse> call, Response<ItemMarketResponse> response) {
                Utils.showLoading(view, false);
                isFisrt = false;
                ItemMarketResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    retryPage();
                } else {
                    if (data.getResponseCode() >= 0) {
                        int total = data.getTotalRow();
                        if (data.getListData() != null) {
                            ArrayList<ItemMarket> mNewList = data.getListData();
                            // With pageSize 6, a page of 4 items ends paging and loadMore stays
                            // false; a page of 6 leaves it on and re-arms the listener.
                            if (mNewList.size() < pageSize) {
                                loadMore = false;
                            } else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }

                            // The null footer added by onLoadMore is taken out before the new
                            // items go in, so it never sits between two pages.
                            if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                                mList.remove(mList.size() - 1);
                                adapter.notifyItemRemoved(mList.size());
                            }
                            if (page == 1) {
                                // Page 1 after a refresh gets a fresh adapter on the new list.
                                // Later pages go to the existing adapter, and mList then follows
                                // the adapter's list.
                                createNewAdapter(mNewList);
                            } else {
                                adapter.updateData(mNewList);
                            }
                            mList = adapter.getList();

                        } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null
                                && mList.size() >= total) {
                            mList.remove(mList.size() - 1);
                            adapter.notifyItemRemoved(mList.size());
                        } else if (data.getListData() == null) {
                        }

                    } else {
                        // A negative response code is an error; the server's description is shown,
                        // and a pending later page is rolled back.
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                        retryPage();
                    }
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

    /**
     * Asks the same endpoint for page 1 with the item id, then uses the first item returned as the
     * detail.
     */
    public void getDetailItem(int id) {
        Utils.showLoading(view, true);
        ItemMarketRequest request = new ItemMarketRequest(tabId, id, 1, pageSize);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).
                getCasinoRoyalService(Constants.baseURL);
        callDetail = service.requestItemMarket(request);
        callDetail.enqueue(new Callback<ItemMarketResponse>() {
            @Override
            public void onResponse(Call<ItemMarketResponse> call, Response<ItemMarketResponse> response) {
                Utils.showLoading(view, false);
                ItemMarketResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        ArrayList<ItemMarket> mListdata = data.getListData();
                        if (mListdata != null && mListdata.size() > 0) {
                            ItemMarket itemMarket = mListdata.get(0);
                            String title = getResources().getString(R.string.item_info);
                            // GIFT_ID tabs open ItemGiveFragment; every other tab opens
                            // ItemMarketFragment with the tab id. Both are added to the back stack
                            // in frameLayout.
                            if (tabId != Constants.GIFT_ID) {
                                Utils.changeFragmentBackStack(R.id.frameLayout,
                                        ItemMarketFragment.newInstance(itemMarket, tabId), getActivity());
                            } else {
                                Utils.changeFragmentBackStack(R.id.frameLayout,
                                        ItemGiveFragment.newInstance(itemMarket), getActivity());
                            }

                        } else {
                            Utils.showDialogNoti(getActivity(),
                                    getResources().getString(R.string.sever_busy));
                        }

                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<ItemMarketResponse> call, Throwable t) {
                // A failure is reported only while the fragment is still attached, since a
                // detached fragment has no activity to show the dialog.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(),
                            getResources().getString(R.string.failure));
                }

            }
        });
    }

    public void reset() {
        // Cancelling first means a page request from before the refresh cannot arrive later and
        // write into the cleared list; its onFailure skips cancelled calls.
        if (call != null) call.cancel();
        mSrolling.setLoading(false);
        // Paging stays off until the page 1 response shows a full page.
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
        // The footer is the last row only while a later page is pending, so a failed first page
        // leaves page and loadMore as they are.
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
