/*
 * Shows one market item and lets the user give it to another account by name. newInstance stores
 * the item as a Serializable argument, and onActivityCreated reads it back to fill the title and
 * price and load the image. Tapping the gift button first checks that the receiver field is not
 * blank, then asks for confirmation in a dialog. Only on Accept does it call giftItem, which sends
 * the receiver name and item ID to the server. The in-flight request is kept so onDestroy can
 * cancel it.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.model.body.ItemMarket;
import com.dravibex.casinoroyal.model.request.GiftRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemGiveFragment extends BaseFragment {

    /**
     * Shared by newInstance, which writes the item, and onActivityCreated, which reads it back.
     */
    private static final String KEY_ITEMMARKET = "KEY_ITEM_MARKET";

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.layout_back)
    FrameLayout layoutBack;

    @BindView(R.id.img_item)
    ImageView imgItem;

    @BindView(R.id.txt_point)
    TextView txtPoint;

    @BindView(R.id.txt_receiver)
    EditText txtReceiver;


    @BindView(R.id.img_gift)
    ImageView imgGift;

    /**
     * Set in onActivityCreated and read by onClick, so taps rely on onActivityCreated having run.
     */
    private ItemMarket itemMarket;

    /**
     * Latest gift request, overwritten by each giftItem call and cancelled in onDestroy.
     */
    private Call<BaseResponse> call;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_item_gift;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted is true only after enqueue, so a fragment closed without sending anything
        // skips the cancel.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public static ItemGiveFragment newInstance(ItemMarket itemMarket) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMMARKET, itemMarket);
        ItemGiveFragment fragment = new ItemGiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        txtTitle.setText(R.string.item_info);
        itemMarket = (ItemMarket) getArguments().getSerializable(KEY_ITEMMARKET);
        // For example, a price of 1200 gives "1200 " followed by the localized point word.
        String point = itemMarket.getPricePoint() + " " + getResources().getString(R.string.point);
        txtPoint.setText(point);
        txtTitle.setText(getResources().getString(R.string.item_info));
        String link = itemMarket.getImagePath();
        if (!TextUtils.isEmpty(link)) {
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            // A path ending in ".gif" is loaded as an animation and every other path as a still
            // image. Failures show dra_empty.
            if (link.endsWith(".gif"))
                Glide.with(getActivity()).load("http://images.example/images/" + link).asGif().error(R.drawable.dra_empty).into(imgItem);
            else
                Glide.with(getActivity()).load("http://images.example/images/" + link).error(R.drawable.dra_empty).into(imgItem);

        } else {
            // Zero size collapses the image view when the item has no image path.
            imgItem.getLayoutParams().width = 0;
            imgItem.getLayoutParams().height = 0;
        }

    }


    /**
     * Builds a request from the receiver name and item ID, sends it asynchronously and reports the
     * outcome in a notification dialog.
     */
    public void giftItem(String receiverName, int itemId) {
        Utils.showLoading(view, true);
        GiftRequest request = new GiftRequest(receiverName, itemId);
        CasinoRoyalService sever = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call = sever.requestGift(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse rs = response.body();
                // Retrofit gives a null body for non-2xx or empty replies; that case is shown as a
                // busy server and the screen stays open.
                if (null == rs) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    // The server's description is shown for every parsed reply. A code of zero or
                    // above then also closes the screen, while a negative code leaves it open for
                    // another try.
                    Utils.showDialogNoti(getActivity(), rs.getDescription());
                    if (rs.getResponseCode() >= 0)
                        Utils.onBack(getActivity());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // A cancelled request or a detached fragment leaves getActivity() null, so no
                // dialog or view update is attempted.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    @OnClick(R.id.img_gift)
    public void onClick() {
        // Trimming makes a receiver of only spaces count as empty, so it is rejected below.
        final String receiver = txtReceiver.getText().toString().trim();
        final int itemId = itemMarket.getItemId();
        final String itemName = itemMarket.getItemName();
        if (TextUtils.isEmpty(receiver)) {
            Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_receiver));
        } else {
            // The prompt joins the confirmation text, the item name, a fixed phrase and the
            // receiver. Both values are captured as finals, so Accept sends the receiver read at
            // tap time even if the field changes while the dialog is open.
            Utils.getDialogChooseAnswer(getActivity(),
                    getResources().getString(R.string.gift_comfirm) + " " + itemName + " cho tài khoản " + receiver,
                    R.drawable.btn_dialog_cancel,
                    R.drawable.btn_dialog_gift,
                    new IDialogChoose() {
                        @Override
                        public void Accept() {
                            giftItem(receiver, itemId);
                        }

                        @Override
                        public void Cancel() {

                        }
                    });
        }

    }

}
