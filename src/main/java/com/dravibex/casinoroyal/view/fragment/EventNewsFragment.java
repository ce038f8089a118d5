/*
 * Shows a pull-to-refresh list of notices of one type, five per page, that loads more as the user
 * scrolls; tapping a row marks it read and shows its message, and the delete control removes it.
 * onActivityCreated reads the type, wires the list and listeners and asks for page 1 through
 * getNotiGiftCode. Scrolling to the end advances page and appends a null footer, which the reply
 * removes before replacing the adapter on page 1 or appending rows; retryPage undoes a failed
 * later page. Read and delete go through updateStatusNotiGiftCode, which changes the list only
 * after the server accepts.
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
import com.dravibex.casinoroyal.model.body.NotiGiftCode;
import com.dravibex.casinoroyal.model.request.ItemBoxRequest;
import com.dravibex.casinoroyal.model.request.StatusNotiGiftCodeRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.NotiGiftCodeResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.NotiGiftCodeAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventNewsFragment extends BaseFragment{

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.rv_event_news)
    RecyclerView rvEventNews;

    /**
     * Rows on screen; a trailing null entry is the loading footer while a later page is in flight.
     */
    private ArrayList<NotiGiftCode> mList;

    private NotiGiftCodeAdapter adapter;
    private String title;
    /**
     * Notice type from the arguments, sent with every list request, including refreshes and later
     * pages.
     */
    private int type;
    private HidingScrollListener mSrolling;

    /**** biến khởi tạo ****/
    private int page = 1;
    /**
     * loadMore lets onLoadMore start one request at a time and none after a short page; size is
     * both the page length sent and the short-page threshold; isFisrt limits the full loading view
     * to the first load after creation or reset.
     */
    private boolean loadMore = true;
    private int size = 5;
    private boolean isFisrt = true;

    private static final String KEY_TYPE_GIFTCODE = "KEY_TYPE_GIFTCODE";
    /**
     * call is the list request and callStatus the latest read or delete request; onDestroy cancels
     * both.
     */
    private Call<NotiGiftCodeResponse> call;
    private Call<BaseResponse> callStatus;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_event_news;
    }

    public static EventNewsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_GIFTCODE, type);

        EventNewsFragment fragment = new EventNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Read before the first request; onLoadMore and refresh use this field rather than the
        // arguments.
        type = getArguments().getInt(KEY_TYPE_GIFTCODE);

        // Config Color SwipeRefresh
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));

        mList = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvEventNews.setLayoutManager(llm);
        // khởi tạo adapte sử lý gifcode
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
                // Example: page 1 returned 5 rows, so loadMore is true; reaching the end sets page
                // to 2, puts the footer at index 5 and clears loadMore until the reply.
                if (loadMore) {
                    page = page + 1;
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    getNotiGiftCode(type);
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
        rvEventNews.addOnScrollListener(mSrolling);

        getNotiGiftCode(type);
    }

    public void getNotiGiftCode(int type){
        if(isFisrt){
            Utils.showLoading(view, true);
        }
        // page and size here are the same values the paging logic below uses to judge a short
        // page.
        ItemBoxRequest request = new ItemBoxRequest(type, page, size);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call = service.requestNotiGiftCode(request);
        call.enqueue(new Callback<NotiGiftCodeResponse>() {
            @Override
            public void onResponse(Call<NotiGiftCodeResponse> call, Response<NotiGiftCodeResponse> response) {
                // Cleared on any reply, so later pages show just the footer row.
                isFisrt = false;
                Utils.showLoading(view, false);
                NotiGiftCodeResponse data = response.body();
                // A null body is handled like a failure: retryPage undoes a later page's step,
                // then a dialog is shown.
                if(data == null){
                    retryPage();
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        int total = data.getTotalRow();
                        if (data.getListData() != null) {
                            ArrayList<NotiGiftCode> mNewList = data.getListData();
                            // With size 5, a page of 3 rows ends paging; 5 rows re-arm both the
                            // flag and the listener.
                            if (mNewList.size() < size) {
                                loadMore = false;
                            } else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }

                            // The footer goes before new rows are added so they follow the real
                            // rows.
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
                            // mList takes the list the adapter reports, so footers, clicks,
                            // deletes and retryPage act on the rows shown.
                            mList = adapter.getList();
                        } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null
                                && mList.size() >= total) {
                            // Null data with a footer and at least getTotalRow entries counted,
                            // footer included, means the end: total 5 with 5 rows plus the footer
                            // gives 6 >= 5, so only the footer goes; with fewer rows the next
                            // branch retries.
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
            public void onFailure(Call<NotiGiftCodeResponse> call, Throwable t) {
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
     * Reset paging state and list data
     */
    public void reset() {
        if (call != null) call.cancel();
        mSrolling.setLoading(false);
        // loadMore stays false until a page-1 reply with size rows sets it again.
        loadMore = false;
        isFisrt = true;
        page = 1;
        mList.clear();
        adapter.resetData();
    }

    /**
     * hàm khởi tạo Adapter
     * @param list là danh sách dữ liệu cần show
     */
    public void createNewAdapter(ArrayList<NotiGiftCode> list){
        adapter = new NotiGiftCodeAdapter(getActivity(), list);
        rvEventNews.setAdapter(adapter);
        /**** Click view item ****/
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = view.getId();
                // Clicks are ignored while the list is empty; position is the adapter position
                // passed to the listener.
                if(mList!=null && mList.size()>0){
                    NotiGiftCode notiGiftCode = mList.get(position);
                    // Id, message and position are captured for the status request and its
                    // callback.
                    String notiId = notiGiftCode.getAppNotiID();
                    String mes = notiGiftCode.getMessage();
                    String accountName = notiGiftCode.getAccountName();
                    switch (id){
                        case R.id.layout_main:
                            // Marks the row read; the message dialog appears only after the server
                            // accepts.
                            updateStatusNotiGiftCode(Constants.READ_NOTI_STATUS, notiId, mes, position);
                            break;
                        case R.id.layout_del:
                            // Rows without an account name get an error dialog instead of a delete
                            // request.
                            if(accountName!=null) {
                                updateStatusNotiGiftCode(Constants.DELETE_NOTI_STATUS, notiId, mes, position);
                            } else {
                                Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_noti_system));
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
        getNotiGiftCode(type);
        // The swipe spinner stops at once; progress shows through the full loading view because
        // reset set isFisrt.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // enqueue marks a call executed, so each started request is cancelled here.
        if(call!=null && call.isExecuted())
        {
            call.cancel();
        }
        if(callStatus!=null && callStatus.isExecuted())
        {
            callStatus.cancel();
        }
    }

    /**
     * updateStatusNotiGiftCode
     *
     * @param status : 2 chuyển trạng thái đã đọc tin nhắn, 3 xóa không cần đọc mess
     */
    public void updateStatusNotiGiftCode(final int status, String notiId, final String mes, final int position) {
        // Every status change shows the loading view, unlike list loads after the first page.
        Utils.showLoading(view, true);
        StatusNotiGiftCodeRequest request = new StatusNotiGiftCodeRequest(status, notiId);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        callStatus = service.requestStatusNotiGiftCode(request);
        callStatus.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if(data == null){
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    // Only a non-negative response code applies the change: READ shows the
                    // captured message, DELETE removes the captured position through the adapter,
                    // and any other status only clears the loading view.
                    if (data.getResponseCode() >= 0) {
                        switch (status){
                            case Constants.READ_NOTI_STATUS:
                                Utils.showDialogNoti(getActivity(), mes);
                                break;
                            case Constants.DELETE_NOTI_STATUS:
                                adapter.deleteItem(position);
                                break;
                            default:break;
                        }
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Skipped once the activity is gone; otherwise the loading view clears and a
                // failure dialog shows, with the list unchanged.
                if(getActivity() != null){
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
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
