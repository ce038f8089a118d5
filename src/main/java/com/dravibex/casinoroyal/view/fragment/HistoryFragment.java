/*
 * Shows the user's history as a paged, pull-to-refresh list, twenty rows per request. showHistory
 * sends the current page; the scroll listener appends a null footer row and moves the page forward
 * before each later request. The callback removes the footer, then either builds a new adapter for
 * page 1 or appends the rows. mList, page, loadMore and isFisrt are shared by the listener, the
 * callback, reset and retryPage, so a refresh cancels the running call in reset before clearing
 * them.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.model.body.History;
import com.dravibex.casinoroyal.model.request.HistoryRequest;
import com.dravibex.casinoroyal.model.response.HistoryResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.HistoryAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HistoryFragment extends BaseFragment {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;

    /**
     * The same list the adapter holds after every loaded page; a trailing null marks the loading
     * footer.
     */
    private ArrayList<History> mList;
    private HistoryAdapter adapter;
    /**
     * 1-based; moved forward in onLoadMore and back in retryPage.
     */
    private int page = 1;
    /**
     * Lets onLoadMore fire; false while a page is pending and after a short page.
     */
    private boolean loadMore = true;
    private HidingScrollListener mSrolling;
    private Call<HistoryResponse> call;
    /**
     * Page size; a page with fewer rows than this ends paging.
     */
    private int size = 20;
    /**
     * Shows the full-screen indicator only until a response arrives.
     */
    private boolean isFisrt = true;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_history;
    }

    /**
     * Takes no arguments; the title comes from resources.
     */
    public static HistoryFragment newInstance() {

        Bundle args = new Bundle();

        HistoryFragment fragment = new HistoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        txtTitle.setText(getResources().getString(R.string.history));


        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        mList = new ArrayList<>();
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvHistory.setLayoutManager(llm);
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
                // Example: after page 1 returns 20 rows, page goes to 2, a null footer is added at
                // index 20, and loadMore is cleared so repeated scroll events send nothing until
                // the response.
                if (loadMore) {
                    page = page + 1;
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    showHistory();
                    Log.e("PAGE", "" + page);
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
        rvHistory.addOnScrollListener(mSrolling);
        showHistory();

    }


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
     * isFisrt is cleared only in onResponse, so after a failed first request the next request
     * shows the full-screen indicator again.
     */
    public void showHistory() {
        if (isFisrt)
            Utils.showLoading(view, true);
        HistoryRequest request = new HistoryRequest(page, size);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call = service.requestHistory(request);
        call.enqueue(new Callback<HistoryResponse>() {
            @Override
            public void onResponse(Call<HistoryResponse> call, Response<HistoryResponse> response) {
                Utils.showLoading(view, false);
                isFisrt = false;
                HistoryResponse data = response.body();
                if (data != null) {
                    if (data.getResponseCode() >= 0) {
                        // The server's record count, used only below to tell a finished list from
                        // a later page that did not come.
                        int total = data.getTotalRecord();
                        if (data.getListData() != null) {
                            ArrayList<History> mNewList = data.getListData();
                            // Example: 12 rows with size 20 stop paging; exactly 20 rows allow
                            // another page, which may then come back with no list.
                            if (mNewList.size() < size)
                                loadMore = false;
                            else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }
                            // The footer goes before the new rows are added, so no null is left
                            // inside the list.
                            if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                                mList.remove(mList.size() - 1);
                                adapter.notifyItemRemoved(mList.size());
                            }
                            if (page == 1) {
                                createNewAdapter(mNewList);
                            } else {
                                adapter.updateData(mNewList);
                            }
                            mList = adapter.getList();
                        } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null && mList.size() >= total) {
                            mList.remove(mList.size() - 1);
                            adapter.notifyItemRemoved(mList.size());
                        } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                            retryPage();
                        } else if (data.getListData() == null) {
                            String mes = getResources().getString(R.string.non_history);
                            Utils.showDialogNoti(getActivity(), mes);
                        }
                    } else {
                        // A negative response code rolls back any pending page and shows the
                        // server's description.
                        retryPage();
                        String s = data.getDescription();
                        Utils.showDialogNoti(getActivity(), s);
                    }

                } else {
                    retryPage();
                    String mes = getResources().getString(R.string.sever_busy);
                    Utils.showDialogNoti(getActivity(), mes);
                }
            }

            @Override
            public void onFailure(Call<HistoryResponse> call, Throwable t) {
                // Skips UI work when the fragment is detached, which includes the cancel made in
                // onDestroy, and for a call that a refresh cancelled.
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    retryPage();
                    String s = getResources().getString(R.string.failure);
                    Utils.showDialogNoti(getActivity(), s);
                }
            }
        });
    }

    /**
     * Rows in this list have no click handling.
     */
    public void createNewAdapter(ArrayList<History> list) {
        adapter = new HistoryAdapter(getActivity(), list);
        rvHistory.setAdapter(adapter);
    }

    /**
     * reset runs first so that the request starts again from page 1 with an empty list.
     */
    private void onRefreshItem() {
        reset();
        showHistory();
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cancelled call's onFailure is then skipped by its getActivity check.
        if (call != null && call.isExecuted())
            call.cancel();
    }

    /**
     * A later page that did not come is asked again at the next scroll to the end: its footer row
     * goes, the page steps back and the scroll listener is re-armed.
     */
    private void retryPage() {
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
