/*
 * Shows lottery sessions in a dialog, fetched ten per request through requestClottSession, with
 * scroll-driven paging. getTop(1, activity) loads the first page, drops a leading session with an
 * empty result number, and opens the dialog. Its scroll listener then requests each next page and
 * appends the sessions to the adapter. Page counter, loadMore flag, adapter and listener are
 * static and shared across dialogs, so page 1 must succeed before later pages, whose handling
 * relies on the adapter and listener built for the dialog, can run.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.ClottSession;
import com.dravibex.casinoroyal.model.request.ClottSessionRequest;
import com.dravibex.casinoroyal.model.response.ClottSessionResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.SessionClottAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClottSessions {
    static RecyclerView list_top;

    private static SessionClottAdapter adapter;
    private static ArrayList<ClottSession> mList;
    private static ArrayList<ClottSession> mNewListTop;
    private static Call<ClottSessionResponse> call_session_info;

    private static HidingScrollListener mSrolling;
    private static boolean loadMore = true;
    private static int page = 1;

    /**
     * The page parameter hides the static field, so the callback uses the requested page even if
     * the counter has moved since.
     */
    public static void getTop(int page, final Activity activity) {
        // Asks for the given page with 10 rows; the third argument is always 0.
        ClottSessionRequest request = new ClottSessionRequest(page,10,0);
        CasinoRoyalService service = CasinoRoyalApplication.get(activity).getCasinoRoyalService(Constants.baseURL);
        call_session_info = service.requestClottSession(request);
        call_session_info.enqueue(new Callback<ClottSessionResponse>() {
            @Override
            public void onResponse(Call<ClottSessionResponse> call, Response<ClottSessionResponse> response) {
                ClottSessionResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(activity, activity.getResources().getString(R.string.sever_busy));
                    retryPage(page);
                } else {
                    // A negative response code is an error whose description is shown in place of
                    // data.
                    if (data.getResponseCode() >= 0) {
                        // Rows are counted before the leading entry may be removed below, so 10
                        // rows with an empty first result keep loadMore true while the dialog
                        // shows 9.
                        if (data.getListData().size() < 10) {
                            loadMore = false;
                        } else {
                            loadMore = true;
                            // Page 1 is skipped here since getTopDialog creates a new armed
                            // listener for it.
                            if (page > 1) {
                                mSrolling.setLoading(false);
                            }
                        }
                        if (page == 1) {
                            mNewListTop = data.getListData();
                            // Skip a leading session that has no result yet
                            if (!mNewListTop.isEmpty() && mNewListTop.get(0).getResultNumb().equals("")){
                                mNewListTop.remove(0);
                            }
                            getTopDialog(activity, mNewListTop);

                        } else {
                            // Only the first page is checked for an empty leading result; later
                            // pages are appended exactly as received.
                            adapter.addAllItem(data.getListData());
                        }

                    } else {
                        Utils.showDialogNoti(activity, data.getDescription());
                        retryPage(page);
                    }
                }
            }


            @Override
            public void onFailure(Call<ClottSessionResponse> call, Throwable t) {
                // Failures of the call itself share the retry handling of error replies.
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
        // Example: page 4 fails, page drops to 3, and the next scroll to the end raises it to 4
        // and requests it again. For page 1 there is no listener yet, so only the message shows.
        if (failedPage > 1) {
            page = failedPage - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }

    private static void getTopDialog(final Activity activity, ArrayList<ClottSession> list) {
        final Dialog dialog = new Dialog(activity);
        // Window features have to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        // Back key closes the dialog, while a tap outside it does not.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_clott_session);
        list_top = dialog.findViewById(R.id.list_top);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Width is the full display width in pixels, and height fills the screen.
        dialog.getWindow().setLayout(width, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.show();
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        list_top.setLayoutManager(llm);
        adapter = new SessionClottAdapter(activity, list);
        list_top.setAdapter(adapter);
        mList = adapter.getList();
        // A new dialog pages from the start, however the last one was closed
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
                // The flag is cleared before the request so that extra scroll events send nothing
                // until a reply re-enables it; the first scroll after opening asks for page 2.
                if (loadMore) {
                    page = page + 1;
                    loadMore = false;
                    getTop(page, activity);
                    Log.e("PAGE", page + "");
                }
            }
        };
        mSrolling.setLoading(false);
        list_top.addOnScrollListener(mSrolling);

        ImageView close_ticket = dialog.findViewById(R.id.img_dialog_close);
        close_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resetting here and in getTopDialog means a reopened dialog pages from 1.
                page = 1;
                dialog.dismiss();
            }
        });
    }

}
