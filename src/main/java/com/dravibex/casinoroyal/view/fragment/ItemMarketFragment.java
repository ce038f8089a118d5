/*
 * Shows one market item's price and image and lets the player buy it, or gift it to another
 * account, through server requests. newInstance stores the item and a tab id in the arguments, and
 * onActivityCreated reads them back to fill the views and to hide the gift button for some tabs
 * and items. Buying goes through a confirm dialog and then buyItem. Gifting opens a dialog where
 * the receiver account must first pass checkReciveAccount, whose result in isReciveAccountOK and
 * receiveAcc gates the dialog's OK button before giftItem runs. All three requests are stored in
 * the single call field, which onDestroy cancels.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.config.i.IDialogGiveGift;
import com.dravibex.casinoroyal.model.body.ItemMarket;
import com.dravibex.casinoroyal.model.request.BuyRequest;
import com.dravibex.casinoroyal.model.request.CheckReceiveAccGiftRequest;
import com.dravibex.casinoroyal.model.request.GiftRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.activity.MainActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ItemMarketFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onActivityCreated and in the buy
     * confirmation.
     */
    private static final String KEY_ITEMMARKET = "KEY_ITEMMARKET";
    private static final String KEY_TABID = "KEY_TABID";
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
    @BindView(R.id.img_gift)
    ImageView imgGift;
    /**
     * Set in onCreateView and released in onDestroyView, so the bound view fields are only valid
     * between those two calls.
     */
    Unbinder unbinder;

    /**
     * Read from the arguments in onActivityCreated, so it is null before that point.
     */
    private ItemMarket itemMarket;
    /**
     * Holds the most recently started request, whether buy, gift or account check, so that
     * onDestroy can cancel it.
     */
    private Call<BaseResponse> call;

    /**
     * Set in onAttach only when the host is a MainActivity; otherwise it stays null and the buy
     * callback skips the account refresh.
     */
    private MainActivity mainActivity;
    /**
     * Set to true only when the server accepts an account in checkReciveAccount. The gift dialog's
     * OK button refuses to send until this is true and receiveAcc is the non-empty name in the
     * field.
     */
    private boolean isReciveAccountOK = false;
    /**
     * Last description returned by an account check.
     */
    private String desc = "";
    /**
     * Account name the server last accepted; it is compared with the dialog field before a gift is
     * sent.
     */
    private String receiveAcc = "";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_item_market;
    }

    /**
     * Use this instead of the constructor, because onActivityCreated and the buy confirmation read
     * both values from the arguments. ItemMarket must be Serializable for putSerializable.
     */
    public static ItemMarketFragment newInstance(ItemMarket itemMarket, int tabId) {

        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEMMARKET, itemMarket);
        args.putInt(KEY_TABID, tabId);
        ItemMarketFragment fragment = new ItemMarketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        itemMarket = (ItemMarket) getArguments().getSerializable(KEY_ITEMMARKET);
        // The price text is the price followed by the point label, e.g. a price of 500 shows as
        // "500 " plus that label.
        String point = itemMarket.getPricePoint() + " " + getResources().getString(R.string.point);
        txtPoint.setText(point);
        txtTitle.setText(getResources().getString(R.string.item_info));
        String link = itemMarket.getImagePath();
        // A null or empty path skips loading and collapses the image to zero size, so it takes no
        // room in the layout.
        if (!TextUtils.isEmpty(link)) {
            imgItem.setScaleType(ImageView.ScaleType.FIT_XY);
            // A path ending in ".gif" is loaded as an animated GIF.
            if (link.endsWith(".gif")) {
                // The image URL is a fixed host prefix plus the item's path; if loading fails,
                // dra_empty is shown instead.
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

        // The gift button is GONE on the VIP tab or tab 25, freeing its space, and INVISIBLE for
        // item 25, which keeps its space. Because the item check runs second, item 25 on the VIP
        // tab ends up INVISIBLE.
        int tabId = getArguments().getInt(KEY_TABID);
        if (tabId == Constants.BUY_VIP_ID || tabId == 25) {
            imgGift.setVisibility(View.GONE);
        }
        if (itemMarket.getItemId() == 25) {
            imgGift.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the request stored in call is cancelled, and only if it has been started.
        if (call != null && call.isExecuted()) {
            call.cancel();
        }

    }

    /**
     * Sends a purchase for the item in the given tab. Any response code of zero or more counts as
     * success: it shows the server's description, goes back, and asks MainActivity to refresh the
     * account. A negative code only shows the description.
     */
    public void buyItem(int tabId, int itemid) {

        Utils.showLoading(view, true);

        BuyRequest request = new BuyRequest(tabId, itemid);

        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call = service.requestBuyItem(request);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);

                BaseResponse data = response.body();
                // Retrofit returns a null body for an unsuccessful HTTP status, and that case
                // shows the server-busy message.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                    if (data.getResponseCode() >= 0) {
                        Utils.onBack(getActivity());
                        if (mainActivity != null) {
                            mainActivity.onUpdateAccountInfo();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // Failure handling is skipped once the fragment has no activity, so it never reads
                // resources from a detached fragment.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Sends a gift of the item to the named account. Responses are handled as in buyItem, except
     * that success does not refresh the account info.
     */
    public void giftItem(String accountName, int itemId) {

        Utils.showLoading(view, true);

        GiftRequest request = new GiftRequest(accountName, itemId);

        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call = service.requestGift(request);

        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);

                BaseResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                    if (data.getResponseCode() >= 0) {
                        Utils.onBack(getActivity());
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @OnClick({R.id.img_gift, R.id.img_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_gift:
                // Accept receives the account name the dialog has already confirmed with the
                // server.
                getDialogGiveGift(getActivity(), R.drawable.btn_dialog_cancel, R.drawable.btn_buy, new IDialogGiveGift() {
                    @Override
                    public void Accept(String reciveAccount) {

                        int itemId = itemMarket.getItemId();
                        giftItem(reciveAccount, itemId);
                    }

                    @Override
                    public void Cancel() {

                    }
                });
                break;
            case R.id.img_buy:
                Utils.getDialogChooseAnswer(getActivity(), getResources().getString(R.string.buy_confirm), R.drawable.btn_dialog_cancel, R.drawable.btn_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        // The tab id is read from the arguments again at confirm time rather than
                        // kept in a field.
                        int tabId = getArguments().getInt(KEY_TABID);
                        int itemId = itemMarket.getItemId();
                        buyItem(tabId, itemId);
                    }

                    @Override
                    public void Cancel() {

                    }
                });

                break;
        }
    }


    /**
     * Builds the gift dialog. Resetting isReciveAccountOK first means a check passed in an earlier
     * dialog does not unlock this one. receiveAcc is not reset, but the OK button also requires it
     * to match the field.
     */
    private void getDialogGiveGift(Activity activity, int resCancel, int resOk, IDialogGiveGift callback) {
        isReciveAccountOK = false;
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(false);
        // Neither an outside touch nor the back key closes the dialog, so only the three image
        // buttons can end it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_givegift);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // The dialog is 5/6 of the screen width, e.g. 900 px on a 1080 px wide screen, and as tall
        // as its content.
        dialog.getWindow().setLayout(width * 5 / 6, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
        final EditText edt_account = dialog.findViewById(R.id.txt_account);
        final TextView txt_description = dialog.findViewById(R.id.txt_description);
        txt_description.setText("");
        TextView txt_check_account = dialog.findViewById(R.id.txt_check_account);


        SpannableString content = new SpannableString("Kiểm tra");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        txt_check_account.setText(content);

        txt_check_account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field shows a fixed message without contacting the server.
                if (edt_account.getText().toString().isEmpty()) {
                    txt_description.setText("(*)Tài khoản không tồn tại");
                    txt_description.setVisibility(View.VISIBLE);
                } else {
                    // The server's verdict is written later into txt_description by the async
                    // callback.
                    checkReciveAccount(edt_account.getText().toString(), txt_description);
                }
            }
        });
        ImageView imgCancel = dialog.findViewById(R.id.img_dialog_cancel);
        imgCancel.setImageResource(resCancel);
        ImageView imgOk = dialog.findViewById(R.id.img_dialog_ok);
        ImageView imgClose = dialog.findViewById(R.id.img_dialog_close);

        imgOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // receiveAcc is the last account the server accepted; it counts only while the
                // field still holds it.
                if (isReciveAccountOK && !receiveAcc.isEmpty() && receiveAcc.equals(edt_account.getText().toString())) {//kiem tra tai khoan OK
                    // receiveAcc equals the field text here, so the checked name is what gets
                    // passed to giftItem.
                    callback.Accept(receiveAcc);
                    dialog.dismiss();
                } else {
                    txt_description.setText("(*)Bạn phải kiểm tra tài khoản trước khi tặng");
                    txt_description.setVisibility(View.VISIBLE);
                }
            }
        });
        // Cancel notifies the callback, while Close below dismisses the dialog without any
        // callback.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.Cancel();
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


    /**
     * Asks the server whether the account can receive a gift. A code of zero or more sets
     * isReciveAccountOK and records the name. A negative code leaves any earlier accepted name in
     * place, and that name still passes the OK check only if the field text matches it. A null
     * body just hides the loading indicator.
     */
    public void checkReciveAccount(final String reciveAccount, final TextView txt_description) {

        Utils.showLoading(view, true);
        CheckReceiveAccGiftRequest request = new CheckReceiveAccGiftRequest(reciveAccount);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);

        call = service.requestCheckReceiveAccGift(request);
        call.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();


                if (data != null) {
                    if (data.getResponseCode() >= 0) {
                        isReciveAccountOK = true;
                        receiveAcc = reciveAccount;
                    }
                    desc = data.getDescription();
                    txt_description.setText(desc);
                    txt_description.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

}
