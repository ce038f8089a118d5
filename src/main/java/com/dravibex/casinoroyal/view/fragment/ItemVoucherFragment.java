/*
 * Shows one voucher's price and image using the market item layout, and lets the player buy it
 * after a confirmation. newInstance stores the voucher in the arguments, and onActivityCreated
 * fills the views from it. A tap on buy opens a confirm dialog; accepting calls buyItem, which
 * sends the request. Only a response code of exactly 1 counts as success: it refreshes the account
 * through MainActivity, shows the description, and goes back.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.model.body.ItemVoucher;
import com.dravibex.casinoroyal.model.request.BuyVoucherRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemVoucherFragment extends BaseFragment {

    private static final String KEY_ITEMVOUCHER = "KEY_ITEMVOUCHER";
    @BindView(R.id.img_item)
    ImageView imgItem;
    @BindView(R.id.txt_point)
    TextView txtPoint;
    @BindView(R.id.img_buy)
    ImageView imgBuy;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.layout_item)
    LinearLayout layoutItem;
    /**
     * Read from the arguments in onActivityCreated and used again when a purchase is confirmed.
     */
    private ItemVoucher itemVoucher;
    /**
     * Holds the purchase request so that onDestroy can cancel it.
     */
    private Call<BaseResponse> call;
    /**
     * Set only when the host is a MainActivity; while it is null, a successful purchase skips the
     * account refresh.
     */
    private MainActivity mainActivity;

    @Override
    protected int getFragmentLayout() {
        // Reuses the market item layout, so the same view ids are bound here.
        return R.layout.fragment_item_market;
    }

    /**
     * Use this instead of the constructor, because onActivityCreated reads the voucher from the
     * arguments; ItemVoucher must be Serializable.
     */
    public static ItemVoucherFragment newInstance(ItemVoucher itemVoucher) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMVOUCHER, itemVoucher);
        ItemVoucherFragment fragment = new ItemVoucherFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemVoucher = (ItemVoucher) getArguments().getSerializable(KEY_ITEMVOUCHER);
        // The price text is built as in the market fragment, e.g. 200 becomes "200 " plus the
        // point label.
        String point = itemVoucher.getPricePoint() + " " + getResources().getString(R.string.point);
        txtPoint.setText(point);
        txtTitle.setText(getResources().getString(R.string.item_info));
        String link = itemVoucher.getImagePath();
        // A null or empty path collapses the image to zero size instead of loading anything.
        if (!TextUtils.isEmpty(link)) {
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            // Same ".gif" extension check as in ItemMarketFragment, so such a path loads as an
            // animation.
            if (link.endsWith(".gif")) {
                Glide
                        .with(getActivity())
                        .load("http://media.example/images/"
                                + link)
                        .asGif()
                        .error(R.drawable.dra_empty)
                        .into(imgItem);
            } else {
                Glide
                        .with(getActivity())
                        .load("http://media.example/images/"
                                + link)
                        .error(R.drawable.dra_empty)
                        .into(imgItem);
            }
        } else {
            imgItem.getLayoutParams().width = 0;
            imgItem.getLayoutParams().height = 0;

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // The request is cancelled only if one was created and started.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Asks for confirmation before buying, and does nothing on cancel.
     */
    @OnClick(R.id.img_buy)
    public void onClick() {
        Utils.getDialogChooseAnswer(getActivity(), getResources().getString(R.string.buy_confirm), R.drawable.btn_dialog_cancel, R.drawable.btn_buy, new IDialogChoose() {
            @Override
            public void Accept() {
                buyItem(itemVoucher.getItemID());
            }

            @Override
            public void Cancel() {

            }
        });
    }

    /**
     * Sends the purchase. Unlike the market fragment, a code of 0 is not success here: any code
     * other than 1 only shows the server's description.
     */
    private void buyItem(int itemId) {
        Utils.showLoading(view, true);

        BuyVoucherRequest request = new BuyVoucherRequest(itemId);

        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call = service.requestBuyVoucher(request);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                // A null body, which Retrofit returns for an unsuccessful HTTP status, shows the
                // server-busy message.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() == 1) {//thanh cong
                        // The account refresh runs before the notice and the back navigation.
                        if (mainActivity != null) {
                            mainActivity.onUpdateAccountInfo();
                        }
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                        Utils.onBack(getActivity());
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Skipped once the fragment is detached, so resources are never read without an
                // activity.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            mainActivity = (MainActivity) context;
        }
    }

}
