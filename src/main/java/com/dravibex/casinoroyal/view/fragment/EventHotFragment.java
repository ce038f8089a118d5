/*
 * Shows a pull-to-refresh list of hot events that loads ten at a time as the user scrolls, and
 * opens an item's content when it is tapped. onActivityCreated wires the list, the scroll listener
 * and the refresh listener, then asks for page 1 through showEventHot. Scrolling to the end runs
 * onLoadMore, which advances page and appends a null footer row. The response callback removes
 * that footer and either replaces the adapter for page 1 or appends rows; retryPage steps back
 * when a later page fails. page, loadMore, isFisrt, mList, adapter and call are shared by all
 * these paths.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.EventHot;
import com.dravibex.casinoroyal.model.request.EventHotRequest;
import com.dravibex.casinoroyal.model.response.EventHotResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.EventHotAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventHotFragment extends BaseFragment{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_event_hot)
    RecyclerView rvEventHot;

    /**
     * Rows on screen; a trailing null entry is the loading footer while a later page is in flight.
     */
    private ArrayList<EventHot> mList;

    private EventHotAdapter adapter;
    private HidingScrollListener mSrolling;
    /**
     * Latest list request, kept so reset and onDestroy can cancel it.
     */
    private Call<EventHotResponse> call;

    /**** biến khởi tạo ****/
    private int page = 1;
    /**
     * loadMore lets onLoadMore start only one request at a time and none after a short page; size
     * is both the page length sent and the short-page threshold; isFisrt makes showEventHot show
     * the full loading view only on the first load after creation or reset.
     */
    private boolean loadMore = true;
    private int size = 10;
    private boolean isFisrt = true;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_event_hot;
    }

    public static EventHotFragment newInstance() {
        Bundle args = new Bundle();

        EventHotFragment fragment = new EventHotFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // enqueue marks the call executed, so this cancels a request started by showEventHot; its
        // onFailure then skips UI work because the call is cancelled.
        if(call!=null && call.isExecuted())
        {
            call.cancel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Config Color SwipeRefresh
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));

        mList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvEventHot.setLayoutManager(llm);
        // khởi tạo adapter
        createNewAdapter(mList);

        // Xử lý lazyload
        mSrolling = new HidingScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onLoadMore() {
                // Example: page 1 returned 10 rows, so loadMore is true; reaching the end sets
                // page to 2, puts the footer at index 10 and clears loadMore so more scroll events
                // do nothing until the reply.
                if (loadMore) {
                    page = page + 1;
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    showEventHot();
                    Log.e("PAGE",""+ page);
                }
            }
        };

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onRefreshItem();
            }
        });

        // The listener starts with its loading flag cleared so the first scroll to the end can
        // reach onLoadMore.
        mSrolling.setLoading(false);
        rvEventHot.addOnScrollListener(mSrolling);

        showEventHot();
    }

    /**
     * Reset paging state and list data
     */
    public void reset() {
        if (call != null) call.cancel();
        mSrolling.setLoading(false);
        // loadMore stays false until a page-1 reply with size rows sets it again; if that reply
        // fails, only another refresh loads.
        loadMore = false;
        isFisrt = true;
        page = 1;
        mList.clear();
        adapter.resetData();
    }

    public void showEventHot(){
        if(isFisrt){
            Utils.showLoading(view, true);
        }
        EventHotRequest request = new EventHotRequest(page, size);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call = service.requestEventHot(request);
        call.enqueue(new Callback<EventHotResponse>() {
            @Override
            public void onResponse(Call<EventHotResponse> call, Response<EventHotResponse> response) {
                Utils.showLoading(view, false);
                // Cleared on any reply, so later pages show just the footer row, not the full
                // loading view.
                isFisrt = false;
                EventHotResponse data = response.body();
                // A null body is handled like a failure: retryPage undoes a later page's step,
                // then a dialog is shown.
                if(data == null){
                    retryPage();
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        int total = data.getTotalRecord();
                        if (data.getListData() != null) {
                            ArrayList<EventHot> mNewList = data.getListData();
                            // A short page means no more rows: 4 rows with size 10 stop paging,
                            // while 10 rows re-arm both the flag and the listener.
                            if (mNewList.size() < size) {
                                loadMore = false;
                            } else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }

                            // The footer goes before new rows are added so they follow the real
                            // rows rather than the null.
                            if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                                mList.remove(mList.size() - 1);
                                adapter.notifyItemRemoved(mList.size());
                            }
                            // Page 1 replaces the adapter so a refresh starts from the fresh rows;
                            // later pages go through updateData.
                            if (page == 1) {
                                createNewAdapter(mNewList);
                            } else {
                                adapter.updateData(mNewList);
                            }
                            // mList takes the list the adapter reports, so later footers, clicks
                            // and retryPage act on the rows shown.
                            mList = adapter.getList();
                        } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null
                                && mList.size() >= total) {
                            // Null data with a footer and at least total entries counted, footer
                            // included, means the end: total 10 with 10 rows plus the footer gives
                            // 11 >= 10, so only the footer goes. With fewer rows the next branch
                            // retries the page.
                            mList.remove(mList.size() - 1);
                            adapter.notifyItemRemoved(mList.size());
                        } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                            retryPage();
                        } else if (data.getListData() == null) {
                        }
                    } else {
                        retryPage();
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<EventHotResponse> call, Throwable t) {
                // Cancelled calls, as after reset, and replies after the activity is gone leave
                // the list untouched.
                if(getActivity() != null && !call.isCanceled()){
                    Utils.showLoading(view, false);
                    retryPage();
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * hàm khởi tạo Adapter
     * @param list là danh sách dữ liệu cần show
     */
    public void createNewAdapter(ArrayList<EventHot> list){
        adapter = new EventHotAdapter(getActivity(), list);
        rvEventHot.setAdapter(adapter);
        /**** Click view item ****/
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = view.getId();
                // Only positions inside mList are handled.
                if(mList!=null && mList.size()>0 && mList.size()>position){
                    EventHot eventHot = mList.get(position);
                    switch (id){
                        case R.id.layout_item:
                            Utils.changeFragmentBackStackAdd(R.id.frameLayout,
                                    ContentEventFragment.newInstance(eventHot.getContent()), getActivity());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The swipe spinner stops at once; progress shows through the full loading view because reset
     * set isFisrt.
     */
    private void onRefreshItem() {
        reset();
        showEventHot();
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * A later page that did not come is asked again at the next scroll to the end: its footer row
     * goes, the page steps back and the scroll listener is re-armed.
     */
    private void retryPage() {
        // With no footer, as on page 1, nothing changes: page stays put and loadMore keeps its
        // value.
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
