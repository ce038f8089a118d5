/*
 * Shows a paged, pull-to-refresh list of notices of one type, fetched five rows at a time, and
 * lets a row be marked read or deleted. onActivityCreated reads the type and title from the
 * arguments, builds the list and scroll listener, and asks for page 1. Each later scroll to the
 * end appends a null footer row and asks for the next page. The response removes that footer and
 * either replaces the adapter (page 1) or appends to it. mList, page and loadMore are shared by
 * the scroll listener, the response handler, reset and retryPage, all driven through Retrofit
 * enqueue callbacks, which on Android arrive on the main thread.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class GiftCodeFragment extends BaseFragment {

    /**
     * Argument keys that newInstance writes and onActivityCreated reads back.
     */
    private static final String KEY_TYPE_GIFTCODE = "KEY_TYPE_GIFTCODE";
    private static final String KEY_TYPE_NOTI_TITLE = "KEY_TYPE_NOTI_TITLE";
    @BindView(R.id.rv_giftcode)
    RecyclerView rvGiftCode;
    /**
     * Tracks the adapter's rows: after each loaded page it is set to adapter.getList(), so clicks
     * and footer checks read the same list the adapter shows. A trailing null is the loading
     * footer.
     */
    private ArrayList<NotiGiftCode> mList;

    private NotiGiftCodeAdapter adapter;
    /**
     * Notice type taken from the arguments and sent in every ItemBoxRequest.
     */
    private int type;
    /**
     * 1-based page number, moved forward by onLoadMore before a request and back by retryPage when
     * that request does not deliver.
     */
    private int page = 1;
    /**
     * Gate for onLoadMore: cleared while a page is in flight or once a page comes back shorter
     * than size, and set again when a full page arrives.
     */
    private boolean loadMore = true;
    private Call<NotiGiftCodeResponse> call;
    private Call<BaseResponse> callStatus;

    /**
     * Page size; a page with fewer rows than this is taken as the last one.
     */
    private int size = 5;
    /**
     * True until a response arrives, so the full-screen loading indicator shows only for the first
     * request after creation or a refresh.
     */
    private boolean isFisrt = true;
    private String title;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    private HidingScrollListener mSrolling;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_giftcode;
    }

    /**
     * Puts the type and title in the arguments rather than in fields, so they are still there when
     * the system recreates the fragment.
     */
    public static GiftCodeFragment newInstance(int type, String title) {

        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_GIFTCODE, type);
        args.putString(KEY_TYPE_NOTI_TITLE, title);
        GiftCodeFragment fragment = new GiftCodeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        type = getArguments().getInt(KEY_TYPE_GIFTCODE);
        title = getArguments().getString(KEY_TYPE_NOTI_TITLE);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        txtTitle.setText(title);

        mList = new ArrayList<>();
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvGiftCode.setLayoutManager(llm);
        // Binds an empty adapter so the RecyclerView has one before the first response; the page 1
        // response replaces it.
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
                // Example: after page 1 returns a full 5 rows, loadMore is true, so page becomes
                // 2, a null footer is appended and shown, and loadMore goes false so further
                // scroll events send nothing until that response comes back.
                if (loadMore) {
                    page = page + 1;
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    loadMore = false;
                    getNotiGiftCode(type);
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

        // The same setLoading(false) call is made with each full page and in retryPage, the points
        // where paging is allowed again.
        mSrolling.setLoading(false);
        rvGiftCode.addOnScrollListener(mSrolling);
        getNotiGiftCode(type);
    }

    /**
     * Sends one request for the current type, page and size; the callback decides whether more
     * pages may follow and merges the rows into the adapter.
     */
    public void getNotiGiftCode(int type) {
        if (isFisrt)
            Utils.showLoading(view, true);
        ItemBoxRequest request = new ItemBoxRequest(type, page, size);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call = service.requestNotiGiftCode(request);
        call.enqueue(new Callback<NotiGiftCodeResponse>() {
            @Override
            public void onResponse(Call<NotiGiftCodeResponse> call, Response<NotiGiftCodeResponse> response) {
                // Cleared before the body is checked, so even an error on the first response keeps
                // the full-screen indicator off for later pages.
                isFisrt = false;
                Utils.showLoading(view, false);
                NotiGiftCodeResponse data = response.body();
                if (data != null) {
                    if (data.getResponseCode() >= 0) {
                        int total = data.getTotalRow();
                        if (data.getListData() != null) {
                            ArrayList<NotiGiftCode> mNewList = data.getListData();
                            // Example with size 5: a page of 3 rows sets loadMore false and paging
                            // stops; a page of 5 sets it true and re-arms the listener, so the
                            // next scroll to the end asks for page + 1.
                            if (mNewList.size() < size)
                                loadMore = false;
                            else {
                                loadMore = true;
                                mSrolling.setLoading(false);
                            }
                            // Drops the footer that onLoadMore added before the new rows go in, so
                            // the null never sits between two pages.
                            if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                                mList.remove(mList.size() - 1);
                                adapter.notifyItemRemoved(mList.size());
                            }
                            // Page 1 builds a new adapter on the returned list; later pages go
                            // through updateData. Either way mList then follows the adapter's
                            // list.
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
                        // A negative response code rolls back any pending page before the server's
                        // description is shown.
                        retryPage();
                        String mes = data.getDescription();
                        Utils.showDialogNoti(getActivity(), mes);
                    }


                } else {
                    // A response without a body is reported as the server being busy, after
                    // rolling back any pending page.
                    retryPage();
                    String mes = getResources().getString(R.string.sever_busy);
                    Utils.showDialogNoti(getActivity(), mes);
                }
            }

            @Override
            public void onFailure(Call<NotiGiftCodeResponse> call, Throwable t) {
                // Skips UI work once the fragment has no activity, or when reset cancelled this
                // call for a refresh.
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
     * Cancels any running page request and returns to the state before the first load: page 1, an
     * empty list and the full-screen indicator for the next request. loadMore stays false until a
     * full page comes back.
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
     * Each new adapter gets its own click listener. A click on layout_main marks the notice read.
     * A click on layout_del deletes it only when the notice has an account name; otherwise an
     * error message is shown instead.
     */
    public void createNewAdapter(ArrayList<NotiGiftCode> list) {
        adapter = new NotiGiftCodeAdapter(getActivity(), list);
        rvGiftCode.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                final int id = view.getId();
                // The bounds check ignores a click whose position is outside the current list.
                if (mList != null && mList.size() > 0 && mList.size() > position) {
                    NotiGiftCode notiGiftCode = mList.get(position);
                    String notiId = notiGiftCode.getAppNotiID();
                    String mes = notiGiftCode.getMessage();
                    String accountName = notiGiftCode.getAccountName();
                    switch (id) {
                        case R.id.layout_main:
                            updateStatusNotiGiftCode(Constants.READ_NOTI_STATUS, notiId, mes, position);
                            break;
                        case R.id.layout_del:
                            if (accountName != null) {
                                updateStatusNotiGiftCode(Constants.DELETE_NOTI_STATUS, notiId, mes, position);
                            } else {
                                String m = getResources().getString(R.string.error_noti_system);
                                Utils.showDialogNoti(getActivity(), m);
                            }

                            break;
                        default:
                            break;
                    }
                }

            }
        });
    }

    /**
     * The swipe spinner is turned off at once; reset sets isFisrt, so the reload shows the
     * full-screen indicator instead.
     */
    private void onRefreshItem() {
        reset();
        getNotiGiftCode(type);
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Cancelling still reaches each call's onFailure, whose getActivity check keeps it away from
     * the UI.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null && call.isExecuted())
            call.cancel();

        if (callStatus != null && callStatus.isExecuted())
            callStatus.cancel();
    }

    /**
     * Sends a new status for one notice. On success a read shows the notice's message in a dialog,
     * and a delete removes the row at the position the click reported; any other status changes
     * nothing on screen.
     */
    public void updateStatusNotiGiftCode(final int status, final String notiId, final String mes, final int position) {
        Utils.showLoading(view, true);
        StatusNotiGiftCodeRequest request = new StatusNotiGiftCodeRequest(status, notiId);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        callStatus = service.requestStatusNotiGiftCode(request);
        callStatus.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if (data != null) {
                    // Any non-negative response code counts as success here, while obtaining an
                    // item in ItemBoxFragment needs a positive one.
                    if (data.getResponseCode() >= 0) {
                        switch (status) {
                            case Constants.READ_NOTI_STATUS:
                                Utils.showDialogNoti(getActivity(), mes);
                                break;
                            case Constants.DELETE_NOTI_STATUS:
                                adapter.deleteItem(position);
                                break;
                        }

                    } else {
                        String s = data.getDescription();
                        Utils.showDialogNoti(getActivity(), s);
                    }


                } else {
                    String mes = getResources().getString(R.string.sever_busy);
                    Utils.showDialogNoti(getActivity(), mes);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    String s = getResources().getString(R.string.failure);
                    Utils.showDialogNoti(getActivity(), s);
                }
            }
        });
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
