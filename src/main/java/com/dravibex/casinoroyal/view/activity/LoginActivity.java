/*
 * Drives sign-in: each of the four buttons disables all four and asks the server for the current
 * Android version. An older installed versionCode offers the store page or exits the app;
 * otherwise the SDK sign-in screen opens. A successful sign-in result runs emulator detection,
 * then the SDK account details are encrypted and saved, and two server calls follow in order,
 * login and then registering the OneSignal player id, before MainActivity starts. Failure paths
 * re-enable the buttons for a retry, and onDestroy cancels pending calls.
 */
package com.dravibex.casinoroyal.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.onesignal.OneSignal;
import com.dorbetor.intecom.vtc.tracking.SDKManager;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.TribleDes;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.dectect.EmulatorDetector;
import com.dravibex.casinoroyal.dectect.accelerometer.AccelerometerDetector;
import com.dravibex.casinoroyal.model.body.AccountInfo;
import com.dravibex.casinoroyal.model.body.Version;
import com.dravibex.casinoroyal.model.request.BaseRequest;
import com.dravibex.casinoroyal.model.request.OneSignalRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.VersionResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.img_login)
    ImageView imgLogin;
    @BindView(R.id.layout_event)
    LinearLayout layoutEvent;
    @BindView(R.id.layout_giftcode)
    LinearLayout layoutGiftcode;
    @BindView(R.id.layout_shop)
    LinearLayout layoutShop;
    /**
     * Static field hiding the inherited BaseActivity.activity; set in onCreate and used by the
     * callbacks and dialogs below.
     */
    public static FragmentActivity activity;
    /**
     * Shared by login and getOneSignal, so it holds whichever call started last, and onDestroy
     * cancels only that one.
     */
    private Call<BaseResponse> call;
    /**
     * Passed to SDKManager.SignIn and matched in onActivityResult to recognise the sign-in result.
     */
    private int requestCodeLogin = 100;
    /**
     * Only compared in onActivityResult; a result of 1 for this code restarts sign-in.
     */
    private int requestCodePayment = 200;
    private Call<VersionResponse> versionCall;

    @Override
    protected int getIdLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The SDK environment is set and the SDK started here, before any button can call SignIn.
        SDKManager.setEnviroment(1);
        SDKManager.initStartSDK(this);
        // Sign-out notices go through Utils.showDialogNoti, not the local showDialogNoti, so this
        // activity is not finished by dismissing them.
        SDKManager.setOnSignOutCallBack(new SDKManager.onSignOutCallBack() {
            @Override
            public void onSignout() {
                Utils.showDialogNoti(activity, getResources().getString(R.string.signout_sucess));
            }
        });
    }


    @OnClick({R.id.img_login, R.id.layout_event, R.id.layout_giftcode, R.id.layout_shop})
    public void onClick(View view) {
        // Every button starts the same version check; disabling clicks first stops repeated taps
        // from queueing duplicate requests until a callback re-enables them.
        switch (view.getId()) {

            case R.id.img_login:
                enableClick(false);
                requestVersion();
                break;
            case R.id.layout_event:
                enableClick(false);
                requestVersion();
                break;
            case R.id.layout_shop:
                enableClick(false);
                requestVersion();
                break;
            case R.id.layout_giftcode:
                enableClick(false);
                requestVersion();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the sign-in request continues the chain, and the emulator check runs
        // before any account data is read.
        if (resultCode == RESULT_OK && requestCode == requestCodeLogin) {
            // Builds the accelerometer check with delay 1000 and event count 5; EmulatorDetector's
            // callback decides whether login continues.
            AccelerometerDetector accelerometerDetector = AccelerometerDetector.builder()
                    .setDelay(1000)
                    .setEventCount(5)
                    .build();
            EmulatorDetector emulatorDetector = new EmulatorDetector(accelerometerDetector);

            emulatorDetector.detect(activity, new com.dravibex.casinoroyal.dectect.Callback() {
                @Override
                public void onDetect(boolean isEmulator) {
                    if (isEmulator) {
                        // Buttons stay disabled; the local dialog finishes this activity once
                        // dismissed.
                        showDialogNoti(getResources().getString(R.string.error_emulator));
                    } else {
                        String accountName = SDKManager.userModel.getAccountName();
                        // The SDK gives the id as a string; a non-numeric value makes parseInt
                        // throw inside this callback.
                        int id = Integer.parseInt(SDKManager.userModel.getAccountId());
                        String token = SDKManager.userModel.getAccessToken();
                        String tokenBilling = SDKManager.userModel.getBillingAccessToken();
                        AccountInfo account = new AccountInfo();
                        account.setAccountId(id);

                        // Fields are encrypted in order; an exception skips the remaining setters,
                        // and the account is still saved below with only the fields set so far.
                        try {
                            account.setAccountName(TribleDes.doEncryption(accountName, "ENCRYPTION_KEY"));
                            account.setAccesToken(TribleDes.doEncryption(token, "ENCRYPTION_KEY"));
                            account.setBillingAccessToken(TribleDes.doEncryption(tokenBilling, "ENCRYPTION_KEY"));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Saved before login() starts the server chain.
                        Utils.saveAccounttoGson(LoginActivity.this, account);
                        SDKManager.updateGameInfo("1", "1,2,3");

                        login();
                    }
                }

                @Override
                public void onError(Exception error) {
                    // A detection error only re-enables the buttons, with no message.
                    enableClick(true);
                }
            });
        } else if (resultCode == 1 && requestCode == requestCodePayment) {
            SDKManager.SignIn(LoginActivity.this, requestCodeLogin);
        } else {
            // Any other result, such as a cancelled sign-in, ends the chain and makes the buttons
            // clickable again.
            enableClick(true);
        }
    }

    public void login() {
        // Hidden again in onResponse, and in onFailure only while the activity is not finishing.
        Utils.showLoading(viewActivity, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(LoginActivity.this).getCasinoRoyalService(Constants.baseURL);
        call = service.requestLogin(request);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(viewActivity, false);
                BaseResponse data = response.body();
                // Retrofit gives a null body for non-2xx responses or an empty body; both are
                // reported as a busy server.
                if (data == null) {
                    enableClick(true);
                    Utils.showDialogNoti(LoginActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    // Reads the player id from OneSignal's preference file, named after the class;
                    // an absent id sends an empty string. Buttons stay disabled because
                    // getOneSignal continues the chain.
                    SharedPreferences gt = getSharedPreferences(OneSignal.class.getSimpleName(), Activity.MODE_PRIVATE);
                    String playerId = gt.getString("GT_PLAYER_ID", "");
                    getOneSignal(playerId);
                }
                else {
                    enableClick(true);
                    Utils.showDialogNoti(LoginActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // No message on this failure path; the user only sees the buttons re-enabled.
                if (!activity.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    enableClick(true);
                }
            }
        });
    }

    public void getOneSignal(String deviceID) {
        Utils.showLoading(viewActivity, true);
        OneSignalRequest request = new OneSignalRequest(deviceID);
        CasinoRoyalService service = CasinoRoyalApplication.get(LoginActivity.this).getCasinoRoyalService(Constants.baseURL);
        // Overwrites call, so onDestroy now cancels this request rather than the login request.
        call = service.requestOneSignal(request);
        call.enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(viewActivity, false);
                BaseResponse data = response.body();
                if (data == null) {
                    enableClick(true);
                    Utils.showDialogNoti(LoginActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    // LoginActivity is not finished, so it stays beneath MainActivity in the back
                    // stack.
                    enableClick(true);
                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                } else {
                    enableClick(true);
                    Utils.showDialogNoti(LoginActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!activity.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    enableClick(true);
                    Utils.showDialogNoti(LoginActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only enqueued calls are cancelled; a null field means that step never started.
        if (call != null) {
            if (call.isExecuted()) {
                call.cancel();
            }
        }
        if (versionCall != null) {
            if (versionCall.isExecuted()) {
                versionCall.cancel();
            }
        }
    }

    public void requestVersion() {
        Utils.showLoading(viewActivity, true);
        CasinoRoyalService service = CasinoRoyalApplication.get(LoginActivity.this).getCasinoRoyalService(Constants.baseURL);
        // Kept in its own field so onDestroy can cancel it apart from call.
        versionCall = service.requestVersion();
        versionCall.enqueue(new retrofit2.Callback<VersionResponse>() {
            @Override
            public void onResponse(Call<VersionResponse> call, Response<VersionResponse> response) {
                Utils.showLoading(viewActivity, false);
                VersionResponse data = response.body();
                if (data == null) {
                    enableClick(true);
                    Utils.showDialogNoti(LoginActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    ArrayList<Version> mListData = data.getListData();
                    if (mListData != null && mListData.size() > 0) {
                        // Stays -1 if no entry has os "Android", so any installed version passes.
                        // The last matching entry wins: for [iOS 12, Android 30], installed 28
                        // gives 28 < 30 and prompts an update, while installed 30 goes straight to
                        // sign-in.
                        int versionCodeServer = -1;
                        for (int i = 0; i < mListData.size(); i++) {
                            Version version = mListData.get(i);
                            if (version.getOs().equals("Android")) {
                                versionCodeServer = version.getVersion();
                            }
                        }
                        // If the package lookup fails the value stays -1, below any non-negative
                        // server version, so the update prompt appears.
                        int versionCode = -1;
                        try {
                            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                            versionCode = pInfo.versionCode;
                        } catch (PackageManager.NameNotFoundException e) {
                            e.printStackTrace();
                        }
                        Log.e("VERSION CODE", "" + versionCodeServer);
                        if (versionCode < versionCodeServer) {
                            // Buttons remain disabled here: accepting opens the store listing in a
                            // new task, and cancelling finishes the activity and ends the process.
                            Utils.getDialogChooseAnswer(LoginActivity.this, getResources().getString(R.string.version),
                                    R.drawable.btn_dialog_cancel,
                                    R.drawable.btn_dialog_accept, new IDialogChoose() {
                                        @Override
                                        public void Accept() {
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            intent.setData(Uri.parse("market://details?id=com.dravibex.casinoroyal"));
                                            startActivity(intent);
                                        }

                                        @Override
                                        public void Cancel() {
                                            finish();
                                            System.exit(0);
                                        }
                                    });
                        } else {
                            // The result returns to onActivityResult under requestCodeLogin.
                            SDKManager.SignIn(LoginActivity.this, requestCodeLogin);
                        }
                    } else {
                        // A success code with an empty or missing list is treated as a busy
                        // server.
                        Utils.showDialogNoti(LoginActivity.this, getResources().getString(R.string.sever_busy));
                        enableClick(true);
                    }
                }
                else {
                    Utils.showDialogNoti(LoginActivity.this, data.getDescription());
                    enableClick(true);
                }
            }

            @Override
            public void onFailure(Call<VersionResponse> call, Throwable t) {
                // Callbacks after the activity starts finishing skip UI updates.
                if (!activity.isFinishing()) {
                    enableClick(true);
                    Utils.showLoading(viewActivity, false);
                    Utils.showDialogNoti(LoginActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Full-width, centred notice; dismissing it by the close button, back or an outside tap
     * finishes LoginActivity, unlike Utils.showDialogNoti.
     */
    public void showDialogNoti(String noti) {
        try {
            final Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_noti);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            // Copies the dialog's current attributes, then widens it to the screen width and
            // centres it.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            TextView text = dialog.findViewById(R.id.txt_dialog_noti);
            text.setText(noti);
            ImageView imgClose = dialog.findViewById(R.id.img_dialog_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            // Set after show, yet it still fires on the later dismiss.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    finish();
                }
            });
        } catch (WindowManager.BadTokenException er) {
        }
    }

    public void enableClick(boolean enable) {
        imgLogin.setClickable(enable);
        layoutEvent.setClickable(enable);
        layoutGiftcode.setClickable(enable);
        layoutShop.setClickable(enable);
    }
}
