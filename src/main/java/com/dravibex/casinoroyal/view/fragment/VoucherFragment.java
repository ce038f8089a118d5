/*
 * Shows a two-column grid of vouchers, which are listed only after the server accepts a voucher
 * code. When no code is held, onActivityCreated opens a modal dialog whose Ok button sends the
 * typed code to the check request. A response code of 1 stores the code in voucherCode, and
 * getItemVoucher then fetches page 1. Later pages are fetched from the scroll listener, which adds
 * a null footer row; that row is removed when the page arrives or fails. page, loadMore and
 * isFisrt are shared by the scroll listener, refresh, reset, retryPage and the request callbacks.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.model.body.ItemVoucher;
import com.dravibex.casinoroyal.model.request.CheckVoucherRequest;
import com.dravibex.casinoroyal.model.request.GetListVoucherRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.VoucherResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.GridSpacingItemDecoration;
import com.dravibex.casinoroyal.view.adapter.VoucherAdapter;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Built through newInstance, so the tab title travels in the arguments bundle that
 * onActivityCreated reads back.
 */
public class VoucherFragment extends BaseFragment {

    /**
     * Bundle key
     */

    private static final String KEY_TABTITLE = "KEY_TABTITLE";

    /**
     * Grid of vouchers; page 1 replaces its adapter each time, so the click listener is attached
     * again in createNewAdapter.
     */
    @BindView(R.id.rv_other)
    RecyclerView rvOther;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Adapter load voucher items
     */
    private VoucherAdapter adapter;

    /**
     * Call request voucher items
     */
    private Call<VoucherResponse> call;

    /**
     * List voucher items
     */
    private ArrayList<ItemVoucher> mList;
    /**
     * Master scroll control
     */
    private HidingScrollListener mSrolling;

    /**
     * Make result calling getItemVoucher is first
     */
    private boolean isFisrt = true;

    /**
     * Page number of record
     */
    private int page = 1;

    /**
     * State is load more or not
     */
    private boolean loadMore = true;

    /**
     * page size
     */
    private int pageSize = 6;

    /**
     * request check voucher
     */
    private Call<BaseResponse> call_check_voucher;

    /**
     * Dialog asking for the voucher code
     */
    private Dialog dialog_voucher;

    /**
     * Tab item tittle
     */
    private String tabTitle = "";

    /**
     * Code accepted by the check request, empty until a check succeeds; every list request sends
     * it.
     */
    private String voucherCode = "";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_other;
    }

    /**
     * Construction
     **/
    public static VoucherFragment newInstance(String tabTitle) {
        // The same key is used to read the title in onActivityCreated, which needs these arguments
        // to be set.
        Bundle args = new Bundle();
        args.putString(KEY_TABTITLE, tabTitle);
        VoucherFragment fragment = new VoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the list request and a pending voucher check, and closes the code dialog.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
        if (call_check_voucher != null && call_check_voucher.isExecuted()) {
            call_check_voucher.cancel();
        }
        // The field holds only the most recent dialog built by showDialogBuyVoucher.
        if (dialog_voucher != null) {
            dialog_voucher.dismiss();
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each pass starts at page 1 with the first-load spinner; voucherCode is left as it is, so
        // a code accepted earlier by this instance loads the list without asking again.
        isFisrt = true;
        loadMore = true;
        page = 1;
        tabTitle = getArguments().getString(KEY_TABTITLE);
        txtTitle.setText(tabTitle);
        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.barColor));
        mList = new ArrayList<>();
        rvOther.setHasFixedSize(true);
        int spanCount = 2; // 2 columns
        // 20 dp in pixels: on a display with density 2.0 the spacing is 40 px.
        int spacing = Math.round(20 * getResources().getDisplayMetrics().density);
        boolean includeEdge = true;
        rvOther.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        rvOther.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        // The adapter starts on the empty mList; the first page then replaces it through
        // createNewAdapter.
        createNewAdapter(mList);
        // Scroll loading
        mSrolling = new HidingScrollListener() {
            @Override
            public void onHide() {
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onLoadMore() {
                if (loadMore) {
                    page++;
                    // page moves ahead before the request, so retryPage can step it back; from
                    // page 1, a scroll to the end asks for page 2.
                    mList.add(null);
                    adapter.notifyItemInserted(mList.size() - 1);
                    // Blocks further page requests until this page's response arrives and sets
                    // loadMore again, or until the page fails and may be asked again.
                    loadMore = false;
                    getItemVoucher();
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
        // With no accepted code nothing is requested yet; checkVoucher starts the list once the
        // server accepts a code.
        if (voucherCode.equals("")) {
            showDialogBuyVoucher();
        } else {
            getItemVoucher();
        }
        mSrolling.setLoading(false);
        rvOther.addOnScrollListener(mSrolling);
    }

    public void showDialogBuyVoucher() {
        final Dialog dialog = new Dialog(getActivity());
        dialog_voucher = dialog;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        // Back presses and outside touches are ignored, so the dialog closes only through an
        // accepted code or the cancel and close icons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_buy_voucher);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Five sixths of the screen width: a 1080 px wide screen gives a 900 px dialog.
        dialog.getWindow().setLayout(width * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ImageView imgCancel = dialog.findViewById(R.id.img_dialog_cancel);
        ImageView imgOk = dialog.findViewById(R.id.img_dialog_ok);
        ImageView imgClose = dialog.findViewById(R.id.img_dialog_close);
        final EditText txtVoucher = dialog.findViewById(R.id.txt_voucher);
        final TextView txtDesc = dialog.findViewById(R.id.txt_desc);
        final CircleProgressBar loading = dialog.findViewById(R.id.progress_loading);

        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends the field's current text, together with the dialog and its
                // message and spinner views, so the callback can update them.
                checkVoucher(txtVoucher.getText().toString(), dialog,txtDesc,loading);
            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing leaves voucherCode empty, so no list request is made from this
                // dialog.
                dialog.dismiss();
            }
        });
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    private void checkVoucher(final String voucher, final Dialog dialog, final TextView textView, final CircleProgressBar loading) {
        // Two spinners run during the check: the fragment-wide one and the one inside the dialog.
        // A response hides both. A failure hides them only while the activity is attached.
        Utils.showLoading(view, true);
        loading.setVisibility(View.VISIBLE);
        CheckVoucherRequest request = new CheckVoucherRequest(voucher);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_check_voucher = service.requestCheckVoucher(request);
        call_check_voucher.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                loading.setVisibility(View.GONE);
                BaseResponse data = response.body();
                if (data == null) {
                    autoVisibleTxt(textView, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() == 1) {
                    voucherCode = voucher;
                    dialog.dismiss();
                    getItemVoucher();
                } else {
                    // A rejection shows the server's own description under the input.
                    autoVisibleTxt(textView, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Skips the UI updates once the fragment has no activity, for example after
                // onDestroy cancelled this call.
                if (getActivity() != null && dialog != null) {
                    Utils.showLoading(view, false);
                    loading.setVisibility(View.GONE);
                    autoVisibleTxt(textView, getResources().getString(R.string.failure));
                }
            }
        });
    }

    private void autoVisibleTxt(final TextView textView, String desc) {
        textView.setText(desc);
        // The message clears itself 2000 ms later, leaving the dialog ready for another attempt.
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText("");
            }
        }, 2000);
    }

    /**
     * Create new Adapter
     *
     * @param list
     */
    public void createNewAdapter(ArrayList<ItemVoucher> list) {
        // Each call builds a new adapter and click listener around the given list. Page 1
        // responses pass the new page's list here.
        adapter = new VoucherAdapter(getActivity(), list);
        rvOther.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                int id = view.getId();
                // The position must index into mList; with an empty list or a position past its
                // end, the tap does nothing.
                if (mList != null && mList.size() > 0 && mList.size() > position) {
                    ItemVoucher item = mList.get(position);
                    Intent browserIntent;
                    switch (id) {
                        case R.id.layout_item:
                            Utils.changeFragmentBackStack(R.id.frameLayout, ItemVoucherFragment.newInstance(item), getActivity());
                            break;
                        case R.id.txt_detail:
                            String url = item.getLink();
                            if (!TextUtils.isEmpty(url)) {
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                }
                                browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(browserIntent);
                            } else {
                                // A null or empty link shows an error dialog instead of opening a
                                // browser.
                                Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_url));
                            }
                            break;
                    }
                }

            }
        });
    }

    /**
     * Refresh item
     */
    private void onRefreshItem() {
        // reset drops the pending page request and empties the grid before page 1 is asked for
        // again.
        reset();
        getItemVoucher();
        // The pull spinner stops at once; the fragment-wide spinner shows progress instead,
        // because reset set isFisrt.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Get all vourcher item
     */
    public void getItemVoucher() {
        // Only the first load after creation or reset shows the fragment-wide spinner; later pages
        // use the footer row.
        if (isFisrt)
            Utils.showLoading(view, true);
        GetListVoucherRequest request = new GetListVoucherRequest(page, pageSize, voucherCode);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        // Each request overwrites call, so reset and onDestroy can cancel only the latest one.
        call = service.requestVoucher(request);
        call.enqueue(new Callback<VoucherResponse>() {
            @Override
            public void onResponse(Call<VoucherResponse> call, Response<VoucherResponse> response) {
                Utils.showLoading(view, false);
                // Cleared on any response, so later pages never show the fragment-wide spinner.
                isFisrt = false;
                VoucherResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    // Page 1 has no footer row, so there retryPage leaves page and loadMore as
                    // they are.
                    retryPage();
                } else if (data.getResponseCode() >= 0) {
                    int total = data.getTotalRow();
                    if (data.getListData() != null) {
                        ArrayList<ItemVoucher> mNewList = data.getListData();
                        // A short page ends paging. With pageSize 6, a page of 4 items leaves
                        // loadMore false, so a scroll to the end asks for nothing. A full page of
                        // 6 turns paging back on.
                        if (mNewList.size() < pageSize) {
                            loadMore = false;
                        } else {
                            loadMore = true;
                            mSrolling.setLoading(false);
                        }
                        // The footer comes off before new items are added, so it does not sit
                        // between pages; page 1 has no footer, hence the check.
                        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
                            mList.remove(mList.size() - 1);
                            adapter.notifyItemRemoved(mList.size());
                        }

                        // Page 1 swaps in a new adapter that holds the new list; later pages go
                        // into the existing adapter through updateData.
                        if (page == 1) {
                            createNewAdapter(mNewList);
                        } else {
                            adapter.updateData(mNewList);
                        }
                        // mList follows the adapter's own list, so later footer rows and click
                        // positions match what the grid shows.
                        mList = adapter.getList();
                    } else if (mList.size() > 0 && mList.get(mList.size() - 1) == null && mList.size() >= total) {
                        mList.remove(mList.size() - 1);
                        adapter.notifyItemRemoved(mList.size());
                    } else if (data.getListData() == null) {

                    }
                } else {
                    // The server's description is shown, and a later page is rolled back so it can
                    // be asked for again.
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                    retryPage();
                }
            }

            @Override
            public void onFailure(Call<VoucherResponse> call, Throwable t) {
                // Same guard as in checkVoucher: skip UI work once the fragment has no activity.
                // A cancelled call was dropped by a refresh.
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                    retryPage();
                }
            }
        });
    }

    /**
     * Reset list voucher
     */
    public void reset() {
        // Cancels the pending page request; call is null only before the first list request.
        if (call != null) call.cancel();
        mSrolling.setLoading(false);
        // loadMore stays false until the page 1 response sets it from the page size, so scrolling
        // during the reload requests nothing.
        loadMore = false;
        isFisrt = true;
        page = 1;
        mList.clear();
        // The grid empties now, not when page 1 arrives.
        adapter.resetData();
    }

    /**
     * A later page that did not come is asked again at the next scroll to the end: its footer row
     * goes, the page steps back and the scroll listener is re-armed.
     */
    private void retryPage() {
        // A footer at the end marks a later page in flight. For example, a failed page 3 drops the
        // footer and sets page back to 2, so the next scroll to the end asks for page 3 again.
        if (mList.size() > 0 && mList.get(mList.size() - 1) == null) {
            mList.remove(mList.size() - 1);
            adapter.notifyItemRemoved(mList.size());
            page = page - 1;
            loadMore = true;
            mSrolling.setLoading(false);
        }
    }
}
