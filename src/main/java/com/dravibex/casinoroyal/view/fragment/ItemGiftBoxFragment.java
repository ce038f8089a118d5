/*
 * Shows one gift-box item and lets the user claim it. The item arrives as a Serializable argument
 * through newInstance and is read back in onActivityCreated to fill the price text and load the
 * image. Tapping the obtain button sends an obtain request built from the item's ID and item ID
 * plus a billing access token. The pending request is kept in a field so onDestroy can cancel it,
 * and the button stays disabled while that request is in flight.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.ItemGiftBox;
import com.dravibex.casinoroyal.model.request.ObtainRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemGiftBoxFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance, which writes the item, and onActivityCreated, which reads
     * it; both must use the same key or the item comes back null.
     */
    private static final String KEY_ITEMBOX = "KEY_ITEMBOX";

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.img_item)
    ImageView imgItem;

    @BindView(R.id.txt_point)
    TextView txtPoint;

    @BindView(R.id.img_obtain)
    ImageView imgObtain;

    /**
     * Set in onActivityCreated and read by onClick, so the click handler depends on
     * onActivityCreated having run first.
     */
    private ItemGiftBox itemBox;

    /**
     * Holds the latest obtain request so onDestroy can cancel it; each new request overwrites it.
     */
    private Call<BaseResponse> call;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_item_box;
    }

    /**
     * Passing the item through arguments rather than a constructor keeps it available when the
     * system recreates the fragment from its saved arguments.
     */
    public static ItemGiftBoxFragment newInstance(ItemGiftBox itemBot) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMBOX, itemBot);
        ItemGiftBoxFragment fragment = new ItemGiftBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getArguments() is only set when the fragment was built through newInstance, so creating
        // it any other way fails here.
        itemBox = (ItemGiftBox) getArguments().getSerializable(KEY_ITEMBOX);
        // For example, a price of 500 gives "500 " followed by the localized point word.
        String point = itemBox.getPricePoint() + " " + getResources().getString(R.string.point);
        txtPoint.setText(point);
        txtTitle.setText(getResources().getString(R.string.item_info));

        String link = itemBox.getImagePath();
        if (!TextUtils.isEmpty(link)) {
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            // A path ending in ".gif" is loaded as an animation and every other path as a still
            // image. Both use dra_empty when loading fails.
            if (link.endsWith(".gif"))
                Glide.with(getActivity()).load("http://images.example/images/" + link).asGif().error(R.drawable.dra_empty).into(imgItem);
            else
                Glide.with(getActivity()).load("http://images.example/images/" + link).error(R.drawable.dra_empty).into(imgItem);

        } else {

            // With no image path the view is given zero width and height, so it takes no space
            // instead of showing an empty box.
            imgItem.getLayoutParams().width = 0;
            imgItem.getLayoutParams().height = 0;
        }

    }

    @OnClick(R.id.img_obtain)
    public void onClick() {
        String mailId = Utils.format(itemBox.getID());
        int itemId = itemBox.getItemId();
        obtainItem(mailId, itemId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted becomes true once enqueue has run, so a fragment destroyed before any tap
        // skips the cancel.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    public void obtainItem(String mailId, int itemId) {
        Utils.showLoading(view, true);
        // The button stays disabled until a reply or failure arrives, so a second tap cannot send
        // another claim for the same item meanwhile.
        imgObtain.setEnabled(false);
        ObtainRequest request = new ObtainRequest(mailId, itemId, Utils.getBillingAccessToken(getActivity()));
        CasinoRoyalService sever = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call = sever.requestObtainGifItem(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                imgObtain.setEnabled(true);
                // Retrofit returns a null body for non-2xx replies or an empty body, which is
                // reported as a busy server.
                BaseResponse body = response.body();
                if (null == body) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                // Only a positive code counts as success and closes the screen; zero or a negative
                // code shows the server's description and keeps the screen open.
                if (body.getResponseCode() > 0) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.obtain_success));
                    Utils.onBack(getActivity());
                } else {
                    Utils.showDialogNoti(getActivity(), body.getDescription());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // After the request is cancelled or the fragment is detached, getActivity()
                // returns null and all UI work is skipped.
                if (getActivity()!= null) {
                    Utils.showLoading(view, false);
                    imgObtain.setEnabled(true);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }
}
