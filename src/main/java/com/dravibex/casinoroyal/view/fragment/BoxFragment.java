/*
 * Shows a paged two-column grid of boxes fetched from the service, with pull-to-refresh and
 * loading of further pages on scroll. The scroll listener, the Retrofit callback, reset and
 * retryPage share page, loadMore, isFisrt and mList. The listener advances page and appends a null
 * footer row. getItemBox then requests the current page. Its response either builds a new adapter
 * for page 1 or appends to the current one, and mList is then read back from the adapter. A page
 * shorter than pageSize stops further loading, and a failed later page removes its footer and
 * steps page back. Tapping an item opens its detail fragment or its link in a browser.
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
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemBox;
import com.dravibex.casinoroyal.model.request.ItemBoxRequest;
import com.dravibex.casinoroyal.model.response.ItemBoxResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.GridSpacingItemDecoration;
import com.dravibex.casinoroyal.view.adapter.ItemBoxAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BoxFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onActivityCreated.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_TYPE = "KEY_TYPE";
    @BindView(R.id.rv_box)
    RecyclerView rvBox;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.txt_title)
    MyTextViewUTM txtTitle;
    @BindView(R.id.layout_back)
    FrameLayout layoutBack;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * Rows behind the grid, used by the click handler and the footer handling. A trailing null is
     * the loading row. After each list response this is set to adapter.getList().
     */
    private ArrayList<ItemBox> mList;
    private ItemBoxAdapter adapter;

    /**
     * Only the latest request is kept. Each getItemBox overwrites it, and reset, onResume and
     * onDestroy cancel through it.
     */
    private Call<ItemBoxResponse> call;

    private HidingScrollListener mSrolling;
    /**
     * True when the next page may be requested. It is false while a page is in flight, and it
     * stays false after a response shorter than pageSize.
     */
    private boolean loadMore;
    /**
     * 1-based page sent with each request. onLoadMore increments it before asking, and retryPage
     * decrements it after a failure.
     */
    private int page;
    /**
     * True until a response arrives. While it is true, getItemBox shows the full-view loading
     * indicator.
     */
    private boolean isFisrt;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_box;
    }

    @Override
    public void onResume() {
        super.onResume();
        // isFisrt is cleared only by a response, so the first resume after onActivityCreated sends
        // no second request. Later resumes drop a page still in flight and fetch page 1 again,
        // and that response replaces the adapter. As in reset, scrolling asks for no later page
        // until then.
        if (!isFisrt) {
            if (call != null) call.cancel();
            page = 1;
            isFisrt = true;
            loadMore = false;
            getItemBox(type);
        }
    }

    /**
     * Item level from the arguments, sent with every request. It is 0 until onActivityCreated
     * reads it.
     */
    private int type = 0;
    /**
     * Items per page. A shorter response is taken as the last page.
     */
    private int pageSize = 6;

    /**
     * Type and title go into the argument Bundle, which Android restores when it recreates the
     * fragment.
     */
    public static BoxFragment newInstance(int itemLevel, String title) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, itemLevel);
        args.putString(KEY_TITLE, title);
        BoxFragment fragment = new BoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This requires the arguments set by newInstance. Without them getArguments returns null
        // and this line throws.
        type = getArguments().getInt(KEY_TYPE);
        String title = getArguments().getString(KEY_TITLE);
        // BOX_TYPE hides the back control, and BOX_LUCKY_BALL_TYPE shows it with the given title.
        // Any other type leaves both as the layout defines them.
        switch (type) {
            case Constants.BOX_TYPE:
                layoutBack.setVisibility(View.GONE);
                break;
            case Constants.BOX_LUCKY_BALL_TYPE:
                txtTitle.setText(title);
                layoutBack.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        page = 1;
        isFisrt = true;
        loadMore = true;
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        mList = new ArrayList<>();
        rvBox.setHasFixedSize(true);
        int spanCount = 2; // 2 columns
        // Converts 20 dp to pixels. On a screen with density 2.0, round(20 * 2.0) gives 40 px
        // between cells.
        int spacing = Math.round(20 * getResources().getDisplayMetrics().density);
        boolean includeEdge = true;
        rvBox.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        rvBox.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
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
                // loadMore is false while a page is in flight, so repeated scroll callbacks
                // request each page only once. The appended null is the loading row that the
                // response, or a failure, removes.
                if (loadMore) {
                    page++;
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    getItemBox(type);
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
        rvBox.addOnScrollListener(mSrolling);
        // First request, for page 1. isFisrt is true here, so the loading indicator shows.
        getItemBox(type);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled Retrofit call still reaches onFailure, where the isCanceled check suppresses
        // the error dialog.
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
    }

    /**
     * Builds a new adapter on every call. The click handler reads mList, not list, so mList must
     * point at the adapter's rows, and the response handler keeps it that way.
     */
    public void createNewAdapter(ArrayList<ItemBox> list) {
        adapter = new ItemBoxAdapter(getActivity(), list);
        rvBox.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = view.getId();
                if (mList != null) {
                    // Ignores taps on positions past the end of mList, for example after reset has
                    // cleared it.
                    if (mList.size() > 0 && mList.size() > position) {
                        ItemBox itemBox = mList.get(position);
                        switch (id) {
                            case R.id.layout_item:
                                Utils.changeFragmentBackStack(R.id.frameLayout, ItemBoxFragment.newInstance(itemBox), getActivity());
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
     * The swipe spinner is hidden at once rather than when data arrives. Because reset sets
     * isFisrt, the loading indicator covers the wait instead.
     */
    private void onRefreshItem() {
        reset();
        getItemBox(type);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The parameter shadows the field, and every caller passes the field. The request uses the
     * current page, so callers set page first.
     */
    public void getItemBox(int type) {
        if (isFisrt) {
            Utils.showLoading(view, true);
        }
        ItemBoxRequest request = new ItemBoxRequest(type, page, pageSize);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        // Stored so that a later refresh, resume or destroy can cancel it.
        call = service.requestItemBox(request);
        call.enqueue(new Callback<ItemBoxResponse>() {
            @Override
            public void onResponse(Call<ItemBoxResponse> call, Response<ItemBoxResponse> response) {
                // Any response, including an error, ends the first load.
                Utils.showLoading(view, false);
                isFisrt = false;
                ItemBoxResponse data = response.body();
                // Retrofit gives a null body for a non-2xx status or an empty body.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    retryPage();
                } else {
                    // A negative code is an error, and the server's description is shown.
                    if (data.getResponseCode() >= 0) {
                        int total = data.getTotalRow();
                        if (data.getListData() != null) {
                            ArrayList<ItemBox> mNewList = data.getListData();
                            // With pageSize 6, a page of 6 items keeps loading on, and 5 or fewer
                            // ends it.
                            if (mNewList.size() < pageSize) {
                                loadMore = false;
                            } else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }
                            // The footer is removed before the new rows are added, so the null
                            // never ends up in the middle of the list.
                            if (mList.size() > 0) {
                                if (mList.get(mList.size() - 1) == null) {
                                    mList.remove(mList.size() - 1);
                                    adapter.notifyItemRemoved(mList.size());
                                }
                            }
                            // Page 1 replaces whatever was shown with a fresh adapter, and later
                            // pages append through updateData.
                            if (page == 1) {
                                createNewAdapter(mNewList);
                            } else {
                                adapter.updateData(mNewList);
                            }
                            // Re-links mList to the adapter's rows, since page 1 has swapped the
                            // list.
                            mList = adapter.getList();
                        } else {
                            // With no list in the response, the footer goes only if the rows
                            // already reach totalRow. For example, with total 12, 12 items plus
                            // the footer makes 13, so it is removed; 6 items plus the footer makes
                            // 7, so it stays.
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
            public void onFailure(Call<ItemBoxResponse> call, Throwable t) {
                // Skipped once detached, or when a refresh or resume dropped the call. A failed
                // later page takes its loading row away and may be asked again.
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
     * afterwards. While loadMore is false, scrolling requests nothing until that response arrives.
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
        // Only a later page has a footer, so a failed page-1 load leaves everything unchanged. For
        // example, if page 3 fails, page drops to 2 and the next scroll to the end asks for 3
        // again.
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
