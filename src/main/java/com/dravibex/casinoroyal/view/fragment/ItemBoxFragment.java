/*
 * Shows one item box passed in the arguments, with its image, point price and a button to obtain
 * it, and sends an obtain request when the button is tapped. newInstance serializes the ItemBox
 * into the arguments and onActivityCreated reads it back to fill the views. onClick builds the
 * request from the same object. The obtain button is disabled while the request runs and
 * re-enabled when it ends, and a positive response code closes the screen.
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
import com.dravibex.casinoroyal.model.body.ItemBox;
import com.dravibex.casinoroyal.model.request.ObtainRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemBoxFragment extends BaseFragment {

    private static final String KEY_ITEMBOX = "KEY_ITEMBOX";
    @BindView(R.id.img_item)
    ImageView imgItem;
    @BindView(R.id.txt_point)
    TextView txtPoint;
    @BindView(R.id.img_obtain)
    ImageView imgObtain;
    /**
     * Read back from the arguments in onActivityCreated and used again by onClick to build the
     * request.
     */
    private ItemBox itemBox;
    @BindView(R.id.txt_title)
    TextView txtTitle;


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_item_box;
    }


    public static ItemBoxFragment newInstance(ItemBox itemBox) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMBOX, itemBox);
        ItemBoxFragment fragment = new ItemBoxFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemBox = (ItemBox) getArguments().getSerializable(KEY_ITEMBOX);
        // Example: a price of 100 shows as "100", a space, then the point string from resources.
        String point = itemBox.getPricePoint() + " " + getResources().getString(R.string.point);
        txtPoint.setText(point);
        txtTitle.setText(getResources().getString(R.string.item_info));
        // The stored path is relative; it is appended to a fixed image base address below.
        String link = itemBox.getImagePath();
        if (!TextUtils.isEmpty(link)) {
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            // A path ending in ".gif" is loaded as an animated GIF. Both branches fall back to
            // dra_empty on error.
            if (link.endsWith(".gif")) {
                Glide.with(getActivity())
                        .load("http://img.example/images/" + link)
                        .asGif()
                        .error(R.drawable.dra_empty)
                        .into(imgItem);
            } else {
                Glide.with(getActivity())
                        .load("http://img.example/images/" + link)
                        .error(R.drawable.dra_empty)
                        .into(imgItem);
            }
        } else {
            // With no image path the image view is shrunk to zero size so it takes no space.
            imgItem.getLayoutParams().width = 0;
            imgItem.getLayoutParams().height = 0;
        }

    }

    @OnClick(R.id.img_obtain)
    public void onClick() {
        // The box's ID goes through Utils.format to become the log id string, while the item id is
        // sent as is.
        String logId = Utils.format(itemBox.getID());
        int itemId = itemBox.getItemId();
        obtainItem(logId, itemId);
    }

    /**
     * Kept so onDestroy can cancel a request that is still running.
     */
    private Call<BaseResponse> call;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call != null && call.isExecuted())
            call.cancel();
    }


    public void obtainItem(String logId, int itemId) {
        Utils.showLoading(view, true);
        // Disabled so a second tap cannot send another obtain while one is pending; both callbacks
        // enable it again.
        imgObtain.setEnabled(false);
        // The request also carries the billing access token that Utils returns for this activity.
        ObtainRequest request = new ObtainRequest(logId, itemId, Utils.getBillingAccessToken(getActivity()));
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call = service.requestObtainItem(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                imgObtain.setEnabled(true);
                BaseResponse data = response.body();
                if (data != null) {
                    // Only a positive code counts as success; zero or negative shows the server's
                    // description and keeps the screen open.
                    if (data.getResponseCode() > 0) {
                        String mes = getResources().getString(R.string.obtain_success);
                        Utils.showDialogNoti(getActivity(), mes);
                        // The success dialog is shown first, then the screen goes back.
                        Utils.onBack(getActivity());

                    } else {
                        String mes = data.getDescription();
                        Utils.showDialogNoti(getActivity(), mes);
                    }
                } else {
                    String mes = getResources().getString(R.string.sever_busy);
                    Utils.showDialogNoti(getActivity(), mes);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Skips UI work once the fragment has lost its activity, as after onDestroy
                // cancels the call.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    imgObtain.setEnabled(true);
                    String s = getResources().getString(R.string.failure);
                    Utils.showDialogNoti(getActivity(), s);
                }
            }
        });
    }

}
