/*
 * Shows a dialog holding a paged list fetched from the server, ten entries per page. A caller
 * starts it with getTop(1, activity). The first successful reply builds the dialog, its adapter
 * and a scroll listener, and each scroll to the end asks for the next page, whose entries are
 * appended to the same adapter. All state is static, so only one dialog is tracked at a time and a
 * new one replaces the adapter and listener. A failed or rejected page shows a notice and, past
 * page one, steps the page back for a retry.
 */
package com.dravibex.casinoroyal.config.i;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.ItemTopClott;
import com.dravibex.casinoroyal.model.request.GetTopClottRequest;
import com.dravibex.casinoroyal.model.response.TopClottResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.TopClottAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClottTop {
    /**
     * Next page to request. Each new dialog starts it again at 1, however the last one was closed.
     */
    private static int page = 1;
    /**
     * Gates onLoadMore: it is cleared when a request starts and when a reply holds fewer than 10
     * entries, and set again by a full page or a retry.
     */
    private static boolean loadMore = true;

    private static TopClottAdapter adapter;

    private static Call<TopClottResponse> call_top_clott;

    static RecyclerView list_top;

    private static ArrayList<ItemTopClott> mList;
    private static ArrayList<ItemTopClott> mNewListTop;

    private static HidingScrollListener mSrolling;

    /**
     * Must first be called with page 1. Pages above 1 append to adapter and use mSrolling, and
     * only the dialog built for page 1 creates them.
     */
    public static void getTop(int page, Activity activity) {
        // The size 10 here and the < 10 checks in the reply must match, or paging would stop or
        // continue at the wrong point.
        GetTopClottRequest mGetTopRequest = new GetTopClottRequest(page, 10);

        CasinoRoyalService service = CasinoRoyalApplication
                .get(activity)
                .getCasinoRoyalService(Constants.baseURL);

        call_top_clott = service.requestTopClott(mGetTopRequest);
        call_top_clott.enqueue(new Callback<TopClottResponse>() {
            @Override
            public void onResponse(Call<TopClottResponse> call, Response<TopClottResponse> response) {
                TopClottResponse mTopResponse = response.body();
                if (mTopResponse == null) {
                    Utils.showDialogNoti(activity, activity.getResources().getString(R.string.sever_busy));
                    // A null body counts as a failed page; on page 1 retryPage does nothing, so no
                    // dialog opens.
                    retryPage(page);
                } else {
                    if (mTopResponse.getResponseCode() >= 0) {
                        //Nếu mList size < 10 thì loadMore = false
                        if (mTopResponse.getListData().size() < 10) {
                            // A short page is the last one: with 7 entries loadMore stays false,
                            // so later scrolls request nothing.
                            loadMore = false;
                        } else {
                            //không set loadmore = false
                            loadMore = true;
                            //set Loading = false
                            if (page > 1) {
                                // Page 1 skips this because its listener is created, already not
                                // loading, inside getTopDialog just below.
                                mSrolling.setLoading(false);
                            }
                        }

                        //get new list
                        if (page == 1) {
                            mNewListTop = mTopResponse.getListData();
                            // The dialog appears only after a successful page-1 reply, and that
                            // reply's list becomes the adapter's starting data.
                            getTopDialog(activity, mNewListTop);

                        } else {
                            //addAll Item vao trong adapter
                            adapter.addAllItem(mTopResponse.getListData());
                        }

                    } else {
                        // A negative response code shows the server's description and is handled
                        // like a failed page.
                        Utils.showDialogNoti(activity, mTopResponse.getDescription());
                        retryPage(page);
                    }
                }
            }

            @Override
            public void onFailure(Call<TopClottResponse> call, Throwable t) {
                if (activity != null) {
                    Utils.showDialogNoti(activity, activity.getResources().getString(R.string.failure));
                    retryPage(page);
                }
            }
        });
    }

    /**
     * A later page that failed is asked again at the next scroll to the end: the page steps back
     * and the scroll listener is re-armed.
     */
    private static void retryPage(int failedPage) {
        if (failedPage > 1) {
            // Example: page 3 fails, page becomes 2, and the next onLoadMore increments it back to
            // 3.
            page = failedPage - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }

    private static void getTopDialog(Activity activity, ArrayList<ItemTopClott> list) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(false);
        // Back dismisses the dialog but outside touches do not; unlike the close button, Back
        // leaves page unchanged.
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_clott_top);

        //Init Item
        list_top = dialog.findViewById(R.id.list_top);

        //Dialog rộng bằng màn hình, cao full
        int width;

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        width = displaymetrics.widthPixels;
        // Sized from the activity's default display, so the dialog spans the full screen width in
        // pixels.
        dialog.getWindow().setLayout(width, WindowManager.LayoutParams.MATCH_PARENT);

        dialog.show();

        //0. Init Adapter

        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        list_top.setLayoutManager(llm);

        adapter = new TopClottAdapter(activity, list);
        list_top.setAdapter(adapter);

        mList = adapter.getList();
        page = 1;

        mSrolling = new HidingScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onLoadMore() {
                // Example: after a full page 1, reaching the end sets page 2 and blocks further
                // loads until that reply arrives.
                if (loadMore) {
                    page++;
                    loadMore = false;
                    getTop(page, activity);
                    // Logged at error level under tag PAGE with the page just requested.
                    Log.e("PAGE", page + "");
                }
            }
        };

        // The new listener starts not loading, before it is attached to the list.
        mSrolling.setLoading(false);

        list_top.addOnScrollListener(mSrolling);

        ImageView close_ticket = dialog.findViewById(R.id.img_dialog_close);
        close_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                dialog.dismiss();
            }
        });
    }

}
