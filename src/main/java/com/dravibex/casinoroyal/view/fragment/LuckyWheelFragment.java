/*
 * Drives a lucky-wheel screen: it sizes the wheel widgets to the screen width, talks to the server
 * through four Retrofit calls and turns the wheel to the result the server returns. getTextRun()
 * runs when the activity is created and again on each resume. It fills a scrolling marquee with
 * recent winners and, on success, chains into checkSpin(), which shows the used/total turn count.
 * Tapping the rotate button runs spin(), which disables the button, requests a result, turns the
 * wheel and stores prizeName; the wheel's stop callback then shows the prize and re-enables the
 * button. The buy buttons open dialogs whose confirmed choices set a package code from 1 to 4 and
 * call buySpin(), which updates the turn count.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.MyTextViewRoboto;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.config.i.OnLuckyWheelReachTheTarget;
import com.dravibex.casinoroyal.model.body.SpinTextRun;
import com.dravibex.casinoroyal.model.request.BaseRequest;
import com.dravibex.casinoroyal.model.request.BuySpinWheelRequest;
import com.dravibex.casinoroyal.model.response.BuySpinWheelResponse;
import com.dravibex.casinoroyal.model.response.CheckSpinResponse;
import com.dravibex.casinoroyal.model.response.LuckyWheelSpinResponse;
import com.dravibex.casinoroyal.model.response.SpinTextRunResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.wheel.LuckyWheelLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LuckyWheelFragment extends BaseFragment {
    @BindView(R.id.img_wheel_border)
    ImageView imgWheelBorder;
    @BindView(R.id.lucky_wheel)
    LuckyWheelLayout luckyWheel;
    @BindView(R.id.img_pointer)
    ImageView imgPointer;
    @BindView(R.id.img_rotate)
    ImageView imgRotate;
    @BindView(R.id.img_preference)
    ImageView imgPreference;
    @BindView(R.id.img_buy)
    ImageView imgBuy;
    @BindView(R.id.txt_turns)
    MyTextViewUTM txtTurns;
    @BindView(R.id.txt_marquee)
    MyTextViewRoboto txtMarquee;
    /**
     * Purchase package code: 1, 2 and 3 come from the img_buy_one, img_buy_five and img_buy_ten
     * buttons of the normal dialog, and 4 from the preference dialog. It stays 0 until a purchase
     * is confirmed.
     */
    private int type = 0;
    /**
     * Each field holds only the latest request of its kind, because a new request overwrites it.
     * So onDestroy() can cancel only that one, and getTextRun() cancels the one it replaces.
     */
    private Call<CheckSpinResponse> call_check_spin;
    private Call<LuckyWheelSpinResponse> call_spin;
    private Call<BuySpinWheelResponse> call_buy_spin;
    private Call<SpinTextRunResponse> call_text_run;
    /**
     * Set by a successful spin() response and read only when the wheel stops; it is empty before
     * the first spin.
     */
    private String prizeName = "";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_lucky_wheel;
    }

    /**
     * The argument bundle is empty, so the fragment gets no arguments.
     */
    public static LuckyWheelFragment newInstance() {
        Bundle args = new Bundle();
        LuckyWheelFragment fragment = new LuckyWheelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isExecuted() is true once enqueue() has run. A cancelled call reports through
        // onFailure(), whose getActivity() check skips UI work once the fragment is detached.
        if (call_check_spin != null && call_check_spin.isExecuted()) call_check_spin.cancel();
        if (call_spin != null && call_spin.isExecuted()) call_spin.cancel();
        if (call_buy_spin != null && call_buy_spin.isExecuted()) call_buy_spin.cancel();
        if (call_text_run != null && call_text_run.isExecuted()) call_text_run.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the marquee and, through its chain, the turn count every time the screen comes
        // back.
        getTextRun();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setSelected(true) is what makes a marquee-style TextView start scrolling.
        txtMarquee.setSelected(true);
        // getWidth() gives the display width in pixels; each size below is a fraction of it, so
        // the layout scales with the device.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams llpBgBorder = imgWheelBorder.getLayoutParams();
        // The border is a square exactly as wide as the screen.
        llpBgBorder.width = width;
        llpBgBorder.height = width;
        imgWheelBorder.setLayoutParams(llpBgBorder);

        ViewGroup.LayoutParams llpImgPointer = imgPointer.getLayoutParams();
        // The pointer is 130/538 of the width: on a 1080 px screen, 1080*130 = 140400, and
        // 140400/538 truncates to 260 px.
        llpImgPointer.width = width * 130 / 538;
        llpImgPointer.height = width * 130 / 538;
        imgPointer.setLayoutParams(llpImgPointer);

        ViewGroup.LayoutParams llpImgRotate = imgRotate.getLayoutParams();
        // The button is 166/538 of the width: 1080*166/538 = 179280/538, which truncates to 333
        // px. The height goes through float math and is cast back to the same 333, so the button
        // stays square.
        llpImgRotate.width = width * 166 / 538;
        llpImgRotate.height = (int) (width * 166 * 1f / 538);
        imgRotate.setLayoutParams(llpImgRotate);

        // Fires when the wheel stops. It shows the prize stored in prizeName and re-enables the spin
        // button that spin() disabled.
        luckyWheel.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget() {
                // The wheel keeps turning after the screen is left, and stops with no screen.
                if (getActivity() == null) return;
                Utils.showDialogNoti(getActivity(), getResources().getString(R.string.you_have_spin_at) + " " + prizeName);
                imgRotate.setClickable(true);
            }
        });
        // This runs before onResume(), whose own getTextRun() cancels and replaces this request on
        // first start.
        getTextRun();
    }

    @OnClick({R.id.img_rotate, R.id.img_buy, R.id.img_preference})
    public void onViewClicked(View view) {
        // Each bound id maps to one action; any other id does nothing.
        switch (view.getId()) {
            case R.id.img_rotate:
                spin();
                break;
            case R.id.img_buy:
                showDialogBuyNormal();
                break;
            case R.id.img_preference:
                showDialogBuyPreference();
                break;
        }
    }
    public void showDialogBuyNormal() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy_normal);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The normal buy dialog spans the full screen width.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // copyFrom() keeps the window's other attributes, such as the fade animation set above,
        // while width, height and gravity are overridden.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        // Height keeps a 402:381 ratio to width: a 1080 px wide dialog is 1080*402/381 =
        // 434160/381, which truncates to 1139 px tall.
        lp.height = lp.width * 402 / 381;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        ImageView imgBuyOne = dialog.findViewById(R.id.img_buy_one);
        ImageView imgBuyFive = dialog.findViewById(R.id.img_buy_five);
        ImageView imgBuyTen = dialog.findViewById(R.id.img_buy_ten);
        imgBuyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mess = getResources().getString(R.string.buy_one_spin_confirm);
                // Only Accept() starts a purchase; Cancel() does nothing.
                Utils.getDialogChooseAnswer(getActivity(), mess, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        // The code is stored in the field and also passed on, but buySpin() reads
                        // only its parameter.
                        type = 1;
                        buySpin(type);
                    }

                    @Override
                    public void Cancel() {

                    }
                });
            }
        });
        imgBuyFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mess = getResources().getString(R.string.buy_five_spin_confirm);
                Utils.getDialogChooseAnswer(getActivity(), mess, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        type = 2;
                        buySpin(type);
                    }

                    @Override
                    public void Cancel() {

                    }
                });
            }
        });

        imgBuyTen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mess = getResources().getString(R.string.buy_ten_spin_confirm);
                Utils.getDialogChooseAnswer(getActivity(), mess, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        type = 3;
                        buySpin(type);
                    }

                    @Override
                    public void Cancel() {

                    }
                });
            }
        });
        dialog.show();
    }

    public void showDialogBuyPreference() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy_preference);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        // Unlike the normal dialog, this one sizes itself to its content.
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        ImageView imgBuy = dialog.findViewById(R.id.img_dialog_buy);
        imgBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mess = getResources().getString(R.string.buy_hundred_spin_confirm);
                Utils.getDialogChooseAnswer(getActivity(), mess, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        // Code 4 is the only package this dialog offers.
                        type = 4;
                        buySpin(type);
                    }

                    @Override
                    public void Cancel() {

                    }
                });
            }
        });

        dialog.show();
    }

    /**
     * Shows the loading indicator, then fetches the turn counts. The indicator is hidden on every
     * response, and on a failure while attached.
     */
    public void checkSpin() {
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_check_spin = service.requestCheckSpin(request);
        call_check_spin.enqueue(new Callback<CheckSpinResponse>() {
            @Override
            public void onResponse(Call<CheckSpinResponse> call, Response<CheckSpinResponse> response) {
                Utils.showLoading(view, false);
                CheckSpinResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    // Any non-negative responseCode counts as success; a negative one shows the
                    // server's own description instead.
                    if (data.getResponseCode() >= 0) {
                        int currentSpin = data.getCurrentSpin();
                        int usedSpin = data.getUsedSpin();
                        // The total is currentSpin plus usedSpin: 3 and 2 make the label show
                        // "2/5".
                        int totalSpin = currentSpin + usedSpin;
                        txtTurns.setText(usedSpin + "/" + totalSpin);
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<CheckSpinResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    public void spin() {
        // Disabled at once so a second tap cannot start another spin while one is pending or the
        // wheel is turning. Each error path below that reaches the UI re-enables the button; on
        // success only onReachTarget() does.
        imgRotate.setClickable(false);
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_spin = service.requestSpin(request);
        call_spin.enqueue(new Callback<LuckyWheelSpinResponse>() {
            @Override
            public void onResponse(Call<LuckyWheelSpinResponse> call, Response<LuckyWheelSpinResponse> response) {
                Utils.showLoading(view, false);
                LuckyWheelSpinResponse data = response.body();
                if (data == null) {
                    imgRotate.setClickable(true);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        // The position from the response goes straight to rotateWheelTo(), so the
                        // outcome comes from the server, not from the animation.
                        int position = data.getPosition();
                        int totalSpin = data.getTotalSpin();
                        int usedSpin = data.getUsedSpin();
                        luckyWheel.rotateWheelTo(position);
                        // Here the server sends the total directly, unlike checkSpin(), which adds
                        // the two counts.
                        txtTurns.setText(usedSpin + "/" + totalSpin);
                        // Stored while the wheel is still turning, so that onReachTarget() can
                        // show it when the wheel stops.
                        prizeName = data.getItemName();
                    } else {
                        imgRotate.setClickable(true);
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<LuckyWheelSpinResponse> call, Throwable t) {
                if (getActivity() != null) {
                    imgRotate.setClickable(true);
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    public void buySpin(int type) {
        Utils.showLoading(view, true);
        // The request carries the package code 1 to 4 chosen in one of the dialogs.
        BuySpinWheelRequest request = new BuySpinWheelRequest(type);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_buy_spin = service.requestBuySpin(request);
        call_buy_spin.enqueue(new Callback<BuySpinWheelResponse>() {
            @Override
            public void onResponse(Call<BuySpinWheelResponse> call, Response<BuySpinWheelResponse> response) {
                Utils.showLoading(view, false);
                BuySpinWheelResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    // On success the new counts and the server's description are both shown; on
                    // error only the description.
                    if (data.getResponseCode() >= 0) {
                        int totalSpin = data.getTotalSpin();
                        int usedSpin = data.getUsedSpin();
                        txtTurns.setText(usedSpin + "/" + totalSpin);
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<BuySpinWheelResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    public void getTextRun() {
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        // Cancelling the previous request keeps two in-flight calls from both writing the marquee
        // and both chaining into checkSpin().
        if (call_text_run != null) call_text_run.cancel();
        call_text_run = service.requestTextRun(request);
        call_text_run.enqueue(new Callback<SpinTextRunResponse>() {
            @Override
            public void onResponse(Call<SpinTextRunResponse> call, Response<SpinTextRunResponse> response) {
                Utils.showLoading(view, false);
                SpinTextRunResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        ArrayList<SpinTextRun> mList = data.getListData();
                        // Each entry adds one sentence followed by a long run of spaces that
                        // separates entries as they scroll. A null or empty list leaves the
                        // marquee blank.
                        String text = "";
                        if (mList != null && mList.size() > 0) {
                            for (int i = 0; i < mList.size(); i++) {
                                SpinTextRun spinTextRun = mList.get(i);
                                String userName = spinTextRun.getUsername();
                                String itemName = spinTextRun.getItemName();
                                text +=getResources().getString(R.string.congratulation) + " " +userName + " " + getResources().getString(R.string.spin_at) + " " + itemName+"                               ";
                            }
                        }
                        txtMarquee.setText(text);
                        // checkSpin() runs only after a successful marquee load, so if that load
                        // fails the turn count is not refreshed.
                        checkSpin();
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }
            }

            @Override
            public void onFailure(Call<SpinTextRunResponse> call, Throwable t) {
                // A call cancelled by getTextRun() or onDestroy() also lands here, and
                // isCanceled() keeps that from showing a failure dialog.
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }
}
