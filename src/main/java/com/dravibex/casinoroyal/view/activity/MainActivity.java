/*
 * Runs the main screen: a header with nickname, points and vcoin, a scrolling notice ticker, a
 * right-side drawer of server-supplied menu tabs, and a frame that gets a MainFragment once the
 * first balance arrives. Every resume starts a chain of Retrofit calls, where each step starts the
 * next only on success: account info, marquee notices, unread count, tab menu, then balance.
 * Drawer taps either switch MainFragment's tab or open ChildActivity with KEY_OPTION, KEY_TITLE
 * and KEY_TYPE extras. Two tabs open a conversion dialog that posts a vcoin/point exchange and
 * then reloads the header. Each request is kept in a field so onDestroy can cancel it, and a
 * ticket check runs at creation and from the ticket button.
 */
package com.dravibex.casinoroyal.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.dorbetor.intecom.vtc.tracking.SDKManager;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.FullDrawerLayout;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogTicket;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.config.i.OnUpdateAccountInfo;
import com.dravibex.casinoroyal.model.body.AccountInfo;
import com.dravibex.casinoroyal.model.body.NotiGiftCode;
import com.dravibex.casinoroyal.model.body.TabMenu;
import com.dravibex.casinoroyal.model.request.BaseRequest;
import com.dravibex.casinoroyal.model.request.BuyTicketRequest;
import com.dravibex.casinoroyal.model.request.ChangeRequest;
import com.dravibex.casinoroyal.model.request.ItemBoxRequest;
import com.dravibex.casinoroyal.model.request.TabMenuRequest;
import com.dravibex.casinoroyal.model.response.AccountInfoResponse;
import com.dravibex.casinoroyal.model.response.BalanceResponse;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.CheckAccountTicketResponse;
import com.dravibex.casinoroyal.model.response.NotiGiftCodeResponse;
import com.dravibex.casinoroyal.model.response.ReceiveTicketResponse;
import com.dravibex.casinoroyal.model.response.TabMenuResponse;
import com.dravibex.casinoroyal.model.response.UnReadNotiResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.TabMenuAdapter;
import com.dravibex.casinoroyal.view.fragment.MainFragment;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements OnUpdateAccountInfo so a holder of this activity can ask it to reload points,
 * nickname and vcoin through updateAccountInfo, without the loading overlay and without rerunning
 * the marquee and menu steps.
 */
public class MainActivity extends BaseActivity implements OnUpdateAccountInfo {
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.txt_marquee)
    TextView txtMarquee;

    @BindView(R.id.txt_account)
    TextView txtAccount;
    @BindView(R.id.txt_point)
    TextView txtPoint;
    @BindView(R.id.txt_vcoin)
    TextView txtVcoin;
    @BindView(R.id.layout_nav)
    FullDrawerLayout layoutNav;

    @BindView(R.id.rv_nav)
    RecyclerView rvNav;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.img_giftcode)
    ImageView imgGiftcode;
    @BindView(R.id.img_logout)
    ImageView imgLogout;
    @BindView(R.id.btn_ticket)
    ImageView btnTicket;
    /**
     * Stays null until the first successful getBalance response creates it, which is why each tab
     * switch below checks for null before selecting a tab.
     */
    private MainFragment mainFragment;

    /**
     * Read by position in the drawer click listener. showTabMenu replaces it with the server list
     * and passes that same list to the adapter, so a clicked position matches the row the drawer
     * shows.
     */
    private ArrayList<TabMenu> mListTabMenu;
    private TabMenuAdapter adapter;

    /**
     * Each Call field holds only the latest request of its kind: starting a new one overwrites the
     * reference, and onDestroy cancels whatever each field last held.
     */
    private Call<TabMenuResponse> tabMenuCall;
    private Call<BaseResponse> changeCall;
    private Call<AccountInfoResponse> accountInfoCall;
    private Call<NotiGiftCodeResponse> notiGiftCodeCall;


    /**
     * Paging sent with every notice request. Nothing in this class reassigns these fields, so it
     * is always the first page of ten items.
     */
    private int page = 1;
    private int size = 10;

    private Call<BalanceResponse> balanceCall;
    private Call<UnReadNotiResponse> unreadNotiCall;
    private Call<ReceiveTicketResponse> receiveTicketCall;
    private Call<CheckAccountTicketResponse> checkAccountTicketCall;
    /**
     * Guards MainFragment creation, so later balance loads (after a resume or a conversion) only
     * refresh the vcoin text and never add another fragment.
     */
    private boolean isFisrt = true;

    @Override
    protected int getIdLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // A marquee TextView scrolls only while it is selected, so this starts the ticker without
        // giving it focus.
        txtMarquee.setSelected(true);

        // Starts empty, so the drawer shows nothing until showTabMenu delivers the server list.
        mListTabMenu = new ArrayList<>();
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        rvNav.setLayoutManager(llm);
        adapter = new TabMenuAdapter(this, mListTabMenu);
        rvNav.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.layout_item_nav:
                        // Only a tap on the whole row (layout_item_nav) acts. The tab is read from
                        // mListTabMenu at click time, so it reflects the latest list that
                        // showTabMenu loaded.
                        int tabID = mListTabMenu.get(position).getTabID();
                        boolean isGift = mListTabMenu.get(position).isGift();
                        String tabTitle = mListTabMenu.get(position).getTabName();

                        // The chain is tested top to bottom and the first match wins, so tab IDs
                        // 1, 2, 3 and 5 take priority over any Constants value equal to them. Each
                        // of these four pops one back-stack entry and selects MainFragment tab 0
                        // to 3; for example, tabID 5 selects index 3.
                        if (tabID == 1) {
                            onBackFragment();
                            if (mainFragment != null)
                                mainFragment.changeBackgroundTab(0);
                        } else if (tabID == 2) {
                            onBackFragment();
                            if (mainFragment != null)
                                mainFragment.changeBackgroundTab(1);
                        } else if (tabID == 3) {
                            onBackFragment();
                            if (mainFragment != null)
                                mainFragment.changeBackgroundTab(2);
                        } else if (tabID == 5) {
                            onBackFragment();
                            if (mainFragment != null)
                                mainFragment.changeBackgroundTab(3);
                        } else if (tabID == Constants.HISTORY_ID) {
                            // History and lucky-box tabs use fixed localized titles; the voucher,
                            // rotation and generic branches below use the server tab name instead.
                            Intent i = new Intent(MainActivity.this, ChildActivity.class);
                            i.putExtra("KEY_OPTION", R.id.rv_history);
                            i.putExtra("KEY_TITLE", getResources().getString(R.string.history));
                            startActivity(i);
                        } else if (tabID == Constants.BOX_LUCKY_BALL_ID) {
                            Intent i = new Intent(MainActivity.this, ChildActivity.class);
                            i.putExtra("KEY_OPTION", R.id.rv_box);
                            i.putExtra("KEY_TITLE", getResources().getString(R.string.ball_lucky_box));
                            i.putExtra("KEY_TYPE", Constants.BOX_LUCKY_BALL_TYPE);
                            startActivity(i);
                        } else if (tabID == Constants.VCOIN_TO_POINT_ID) {
                            // Type 1 opens the dialog in vcoin-to-point mode; the next branch
                            // passes type 2 for point-to-vcoin.
                            getChangeDialog(MainActivity.this, 1);
                        } else if (tabID == Constants.POINT_TO_VCOIN_ID) {
                            getChangeDialog(MainActivity.this, 2);
                        } else if (tabID == 0) {
                            // Tab 0 is the tab whose name showTabMenu suffixes with the unread
                            // count; it opens a pager screen typed TYPE_MES_ID.
                            Intent i = new Intent(MainActivity.this, ChildActivity.class);
                            i.putExtra("KEY_OPTION", R.id.viewPager);
                            i.putExtra("KEY_TITLE", getResources().getString(R.string.ev_game));
                            i.putExtra("KEY_TYPE", Constants.TYPE_MES_ID);
                            startActivity(i);

                        } else if (tabID == Constants.VOUCHER) {
                            Intent i = new Intent(MainActivity.this, ChildActivity.class);
                            i.putExtra("KEY_OPTION", R.id.rv_other);
                            i.putExtra("KEY_TITLE", tabTitle);
                            i.putExtra("KEY_TYPE", Constants.VOUCHER);
                            startActivity(i);
                        } else if (tabID == Constants.ROTATION_LUCKY_ID) {
                            Intent i = new Intent(MainActivity.this, ChildActivity.class);
                            // KEY_OPTION here is the tab ID itself, not a view ID like the other
                            // branches, so ChildActivity must recognise this value.
                            i.putExtra("KEY_OPTION", Constants.ROTATION_LUCKY_ID);
                            i.putExtra("KEY_TITLE", tabTitle);
                            i.putExtra("KEY_TYPE", Constants.ROTATION_LUCKY_ID);
                            startActivity(i);
                        } else {
                            // Any tab not matched above opens the generic list screen with its own
                            // ID as KEY_TYPE plus its gift flag, so a tab the server adds needs no
                            // branch here.
                            Intent i = new Intent(MainActivity.this, ChildActivity.class);
                            i.putExtra("KEY_OPTION", R.id.rv_other);
                            i.putExtra("KEY_TITLE", tabTitle);
                            i.putExtra("KEY_TYPE", tabID);
                            i.putExtra("KEY_GIFT", isGift);
                            startActivity(i);
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every click, matched or not, so the drawer closes after each tap.
                layoutNav.closeDrawer(Gravity.RIGHT);
            }
        });
        // Passes false so a code-1 result at startup does not open the ticket dialog; only the
        // ticket button passes true.
        checkAccountBuyTicket(false);
    }

    /**
     * Fourth step of the resume chain, called by unreadNoti with the unread count. On success it
     * rebuilds the drawer and moves on to getBalance.
     */
    public void showTabMenu(final int unread) {
        Utils.showLoading(viewActivity, true);
        TabMenuRequest request = new TabMenuRequest();
        CasinoRoyalService casinoRoyalService = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        tabMenuCall = casinoRoyalService.requestTabMenu(request);
        tabMenuCall.enqueue(new Callback<TabMenuResponse>() {
            @Override
            public void onResponse(Call<TabMenuResponse> call, Response<TabMenuResponse> response) {
                Utils.showLoading(viewActivity, false);
                TabMenuResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    ArrayList<TabMenu> mList = data.getmListData();
                    // This local size is the list length and hides the page-size field inside this
                    // callback.
                    int size = mList.size();
                    for (int i = 0; i < size; i++) {
                        TabMenu tab = mList.get(i);
                        // Only the first tab with ID 0 gets the suffix; for example, a name "Name"
                        // with unread 3 becomes "Name (3)". Each response brings a fresh list, so
                        // repeated resumes do not stack suffixes.
                        if (tab.getTabID() == 0) {
                            tab.setTabName(tab.getTabName() + " (" + unread + ")");
                            mList.set(i, tab);
                            break;
                        }
                    }

                    mListTabMenu = data.getmListData();
                    adapter.updateData(mListTabMenu);
                    // Balance is fetched only after a successful menu load. A negative response
                    // code ends the chain here with no message beyond hiding the overlay.
                    getBalance();
                }
            }

            @Override
            public void onFailure(Call<TabMenuResponse> call, Throwable t) {
                // Cancelling in onDestroy makes Retrofit report the call here as a failure. The
                // isFinishing check stops that, or any late failure, from opening a dialog on a
                // closing screen.
                if (!MainActivity.this.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Fields that were never assigned stay null and are skipped; only calls that were enqueued
        // are cancelled.
        if (tabMenuCall != null && tabMenuCall.isExecuted())
            tabMenuCall.cancel();
        if (changeCall != null && changeCall.isExecuted())
            changeCall.cancel();
        if (accountInfoCall != null && accountInfoCall.isExecuted())
            accountInfoCall.cancel();
        if (notiGiftCodeCall != null && notiGiftCodeCall.isExecuted())
            notiGiftCodeCall.cancel();
        if (balanceCall != null && balanceCall.isExecuted())
            balanceCall.cancel();
        if (unreadNotiCall != null && unreadNotiCall.isExecuted())
            unreadNotiCall.cancel();
        if (receiveTicketCall != null && receiveTicketCall.isExecuted())
            receiveTicketCall.cancel();
        if (checkAccountTicketCall != null && checkAccountTicketCall.isExecuted())
            checkAccountTicketCall.cancel();
    }

    @OnClick({R.id.img_shop, R.id.img_giftcode, R.id.img_menu, R.id.img_logout, R.id.avatar})
    public void onClick(View view) {
        // One handler for five header and drawer views. Most branches close an open drawer first,
        // and the menu icon toggles it.
        switch (view.getId()) {
            case R.id.img_logout:
                if (layoutNav.isDrawerOpen(Gravity.RIGHT)) {
                    layoutNav.closeDrawer(Gravity.RIGHT);
                }
                // Signs out of the tracking SDK, then wipes every key in pref_common_app with
                // commit, which writes synchronously before the screen finishes.
                SDKManager.Signout();
                SharedPreferences preferences = getSharedPreferences("pref_common_app", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.clear();
                editor.commit();
                finish();
                break;
            // An avatar tap only closes the drawer.
            case R.id.avatar:
                if (layoutNav.isDrawerOpen(Gravity.RIGHT)) {
                    layoutNav.closeDrawer(Gravity.RIGHT);
                }
                break;
            case R.id.img_shop:
                if (layoutNav.isDrawerOpen(Gravity.RIGHT)) {
                    layoutNav.closeDrawer(Gravity.RIGHT);
                }
                // Acts only when MainFragment has been created but is not currently added to the
                // activity; Utils.onBack then handles the navigation.
                if (mainFragment != null && !mainFragment.isAdded()) {
                    Utils.onBack(this);
                }
                break;
            case R.id.img_giftcode:
                if (layoutNav.isDrawerOpen(Gravity.RIGHT)) {
                    layoutNav.closeDrawer(Gravity.RIGHT);
                }
                Intent i = new Intent(this, ChildActivity.class);
                i.putExtra("KEY_OPTION", R.id.rv_giftcode);
                i.putExtra("KEY_TITLE", getResources().getString(R.string.giftcode));
                i.putExtra("KEY_TYPE", Constants.TYPE_GIFTCODE_ID);
                startActivity(i);
                break;
            case R.id.img_menu:
                if (layoutNav.isDrawerOpen(Gravity.RIGHT)) {
                    layoutNav.closeDrawer(Gravity.RIGHT);
                } else {
                    layoutNav.openDrawer(Gravity.RIGHT);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds a modal conversion dialog. Type 1 converts typed vcoin to points at 1:5, and type 2
     * converts typed points to vcoin at 5:1. Any other type sets no titles and no watcher. The
     * amount is typed into txtChange1, the computed result appears in txtChange2, and messages go
     * to txtError.
     */
    public void getChangeDialog(final Activity activity, final int type) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        // Back presses and outside taps are ignored; only imgClose dismisses the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_change);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Width is five sixths of the screen: a 1080 px wide display gives 900 px. Height wraps
        // the content.
        dialog.getWindow().setLayout(5 * width / 6, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // The dialog window's root view: it hides the keyboard on touch and hosts the loading
        // indicator that change shows.
        final View view = dialog.findViewById(android.R.id.content).getRootView();
        Utils.setOnTouchHideKeyboard(activity, view);

        final TextView txtTitle = dialog.findViewById(R.id.txt_title);
        final TextView txtGuide1 = dialog.findViewById(R.id.txt_guide_1);
        final TextView txtGuide2 = dialog.findViewById(R.id.txt_guide_2);
        final EditText txtChange1 = dialog.findViewById(R.id.txt_change_1);
        final TextView txtChange2 = dialog.findViewById(R.id.txt_change_2);
        final TextView txtChange3 = dialog.findViewById(R.id.txt_change_3);
        final ImageView imgChange = dialog.findViewById(R.id.img_change);
        final ImageView imgClose = dialog.findViewById(R.id.img_dialog_close);
        final CircleProgressBar bar = dialog.findViewById(R.id.progress_loading);
        final TextView txtError = dialog.findViewById(R.id.txt_error);

        switch (type) {
            case 1:
                txtTitle.setText(getResources().getString(R.string.change_point));
                txtGuide1.setText(getResources().getString(R.string.type_vcoin));
                txtGuide2.setText(getResources().getString(R.string.change_point_1));
                txtChange3.setText(getResources().getString(R.string.point));

                txtChange1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() == 0) {
                            txtChange2.setText("");
                        } else {
                            try {
                                // Parsing fails on non-digit text or on values past the int range,
                                // such as "3000000000". The catch below then shows an error and
                                // clears the result.
                                int change1 = Integer.parseInt(s.toString());
                                int change2 = change1 * 5;
                                // The bound keeps the product inside int: 429496729 × 5 =
                                // 2147483645, just under Integer.MAX_VALUE 2147483647, while
                                // 429496730 would overflow. Above the bound the result is cleared,
                                // so the convert button reports error_result.
                                if (change1 <= 429496729) {
                                    txtChange2.setText(change2 + "");
                                } else {
                                    autoVisibleTxt(txtError,getResources().getString(R.string.error_limit_number_1));
                                    txtChange2.setText("");
                                }
                            } catch (NumberFormatException nFE) {
                                autoVisibleTxt(txtError,getResources().getString(R.string.error_limit_number));
                                txtChange2.setText("");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                break;
            case 2:
                txtChange1.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (s.length() == 0) {
                            txtChange2.setText("");
                        } else {
                            try {
                                int change1 = Integer.parseInt(s.toString());
                                // Only multiples of 5 convert: 25 points gives 5 vcoin, while 27
                                // shows error_change and clears the result.
                                if (change1 % 5 != 0) {
                                    autoVisibleTxt(txtError, getResources().getString(R.string.error_change));
                                    txtChange2.setText("");
                                } else {
                                    int change2 = change1 / 5;
                                    txtChange2.setText(change2 + "");
                                }
                            } catch (NumberFormatException nFE) {
                                autoVisibleTxt(txtError,getResources().getString(R.string.error_limit_number));
                                txtChange2.setText("");
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                txtTitle.setText(getResources().getString(R.string.change_vcoin));
                txtGuide1.setText(getResources().getString(R.string.type_point));
                txtGuide2.setText(getResources().getString(R.string.change_vcoin_1));
                txtChange3.setText(getResources().getString(R.string.vcoin));
                break;
            default:
                break;
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        imgChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks in order: empty input shows error_empty, and an empty result (left blank
                // by the watcher after bad input) shows error_result. Only then are both values
                // parsed and sent.
                String change1 = txtChange1.getText().toString();
                String change2 = txtChange2.getText().toString();
                if (TextUtils.isEmpty(change1)) {
                    autoVisibleTxt(txtError,getResources().getString(R.string.error_empty));
                } else if (TextUtils.isEmpty(change2)) {
                    autoVisibleTxt(txtError,getResources().getString(R.string.error_result));
                } else {
                    try {
                        int value1 = Integer.parseInt(change1);
                        int value2 = Integer.parseInt(change2);
                        // change always takes (vcoin, point) in that order. For type 1 the typed
                        // vcoin is value1; for type 2 the typed points are value1, so the
                        // arguments swap. For example, type 2 with 25 typed sends vcoin 5 and
                        // point 25.
                        switch (type) {
                            case 1:
                                change(view, value1, value2, type, txtChange1, txtChange2, txtError);
                                break;
                            case 2:
                                change(view, value2, value1, type, txtChange1, txtChange2, txtError);
                                break;
                            default:
                                break;
                        }

                    } catch (NumberFormatException nFE) {
                        autoVisibleTxt(txtError,getResources().getString(R.string.error_limit_number));
                    }

                }
            }
        });
    }

    /**
     * Posts the exchange. txt1 and txt2 are the input and result fields and txt3 is the message
     * line. Loading shows on the dialog's root view passed as view, not on the activity.
     */
    public void change(final View view, int vcoin, int point, final int type,
                       final TextView txt1, final TextView txt2, final TextView txt3) {
        Utils.showLoading(view, true);
        ChangeRequest request = new ChangeRequest(vcoin, point, type);
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        changeCall = service.requestChange(request);
        changeCall.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if (data == null) {
                    autoVisibleTxt(txt3,getResources().getString(R.string.sever_busy));
                } else {
                    // On success the fields are cleared and updateAccountInfo reloads points and
                    // vcoin. The server description is flashed whether or not the code succeeded.
                    if (data.getResponseCode() >= 0) {
                        txt1.setText("");
                        txt2.setText("");
                        updateAccountInfo();
                    }
                    autoVisibleTxt(txt3,data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showLoading(view, false);
                    autoVisibleTxt(txt3,getResources().getString(R.string.failure));
                }
            }
        });
    }


    /**
     * Shows a message for one second, then blanks the view. Each call posts its own clear, so a
     * pending clear from an earlier call can blank a newer message before its full second.
     */
    public void autoVisibleTxt(final TextView textView, String desc) {
        textView.setText(desc);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setText("");
            }
        }, 1000);
    }

    /**
     * First step of the resume chain: it shows the activity overlay, fills nickname and points,
     * then starts the marquee request. updateAccountInfo differs by skipping the overlay and going
     * straight to getBalance.
     */
    public void getAccountInfo() {
        Utils.showLoading(viewActivity, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        accountInfoCall = service.requestAccountInfo(request);
        accountInfoCall.enqueue(new Callback<AccountInfoResponse>() {
            @Override
            public void onResponse(Call<AccountInfoResponse> call, Response<AccountInfoResponse> response) {
                Utils.showLoading(viewActivity, false);
                AccountInfoResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    ArrayList<AccountInfo> mList = data.getListData();
                    // Missing or empty data is treated as a busy server and ends the chain, so
                    // marquee, menu and balance are not loaded on this pass.
                    if (mList == null || mList.size() <= 0) {
                        Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                        return;
                    }
                    // Only the first entry of the list is used.
                    AccountInfo accountInfo = mList.get(0);
                    long point = accountInfo.getCurrentPoint();
                    String formatPoint = Utils.formatPoint(point);
                    txtPoint.setText(getResources().getString(R.string.point) + ": " + formatPoint);
                    String nickName = accountInfo.getNickName();
                    txtAccount.setText(nickName);

                    getNotiGiftCode(Constants.TYPE_MARQUEE_ID);

                } else {
                    Utils.showDialogNoti(MainActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<AccountInfoResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Second step: it asks for the first page of ten notices of the given type. On any
     * non-negative code it moves on to unreadNoti, whatever the type.
     */
    public void getNotiGiftCode(final int type) {
        Utils.showLoading(viewActivity, true);
        ItemBoxRequest request = new ItemBoxRequest(type, page, size);
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        notiGiftCodeCall = service.requestNotiGiftCode(request);
        notiGiftCodeCall.enqueue(new Callback<NotiGiftCodeResponse>() {
            @Override
            public void onResponse(Call<NotiGiftCodeResponse> call, Response<NotiGiftCodeResponse> response) {
                Utils.showLoading(viewActivity, false);
                NotiGiftCodeResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    ArrayList<NotiGiftCode> mList = data.getListData();
                    if (type == Constants.TYPE_MARQUEE_ID) {
                        // For the marquee type, messages are joined, each followed by a long run
                        // of spaces so notices stay apart while scrolling. An empty list leaves
                        // the ticker blank.
                        String mes = "";
                        for (int i = 0; i < mList.size(); i++) {
                            NotiGiftCode noti = mList.get(i);
                            mes += noti.getMessage() + "                                           ";
                        }
                        txtMarquee.setText(mes);
                    }
                    unreadNoti();
                }
            }

            @Override
            public void onFailure(Call<NotiGiftCodeResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Delegates to updateAccountInfo, the lighter refresh with no overlay.
     */
    @Override
    public void onUpdateAccountInfo() {
        updateAccountInfo();
    }

    /**
     * Reruns the whole chain on every return to this screen, such as after ChildActivity closes,
     * so the unread count, menu and balances are reloaded.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getAccountInfo();
    }

    /**
     * Last step of both the resume chain and updateAccountInfo, with no overlay of its own. It
     * updates the vcoin text, and on its first success it installs MainFragment into frameLayout.
     */
    public void getBalance() {
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        balanceCall = service.requestGetBalance(request);
        balanceCall.enqueue(new Callback<BalanceResponse>() {
            @Override
            public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
                BalanceResponse data = response.body();
                // A failed or empty balance response skips fragment creation, so the frame stays
                // empty until a later balance load succeeds.
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    String vcoin = Utils.formatVcoin(data.getVcoinBalance());

                    txtVcoin.setText(getResources().getString(R.string.vcoin) + ": " + vcoin);
                    if (isFisrt) {
                        mainFragment = MainFragment.newInstance();
                        Utils.changeFragment(R.id.frameLayout, mainFragment, MainActivity.this);
                        isFisrt = false;
                    }
                } else {
                    Utils.showDialogNoti(MainActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<BalanceResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Light refresh used after a conversion or an OnUpdateAccountInfo call. It shares
     * accountInfoCall with getAccountInfo, so whichever started last is the one onDestroy can
     * cancel.
     */
    public void updateAccountInfo() {
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        accountInfoCall = service.requestAccountInfo(request);
        accountInfoCall.enqueue(new Callback<AccountInfoResponse>() {
            @Override
            public void onResponse(Call<AccountInfoResponse> call, Response<AccountInfoResponse> response) {
                AccountInfoResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    ArrayList<AccountInfo> mList = data.getListData();
                    if (mList == null || mList.size() <= 0) {
                        Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                        return;
                    }
                    AccountInfo accountInfo = mList.get(0);
                    String formatPoint = Utils.formatPoint(accountInfo.getCurrentPoint());
                    txtPoint.setText(getResources().getString(R.string.point) + ": " + formatPoint);
                    String nickName = accountInfo.getNickName();
                    txtAccount.setText(nickName);

                    getBalance();
                } else {
                    Utils.showDialogNoti(MainActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<AccountInfoResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Third step: it passes the unread count to showTabMenu. An error code shows the server
     * description and stops the chain.
     */
    public void unreadNoti() {
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        unreadNotiCall = service.requestUnReadNoti(request);
        unreadNotiCall.enqueue(new Callback<UnReadNotiResponse>() {
            @Override
            public void onResponse(Call<UnReadNotiResponse> call, Response<UnReadNotiResponse> response) {
                UnReadNotiResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    int unread = data.getUnreadMessage();
                    showTabMenu(unread);
                } else {
                    Utils.showDialogNoti(MainActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<UnReadNotiResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });

    }

    /**
     * Asks the server for the account's ticket state. isShowDialog decides whether an already-held
     * ticket (code 1) is shown.
     */
    public void checkAccountBuyTicket(final boolean isShowDialog) {
        Utils.showLoading(viewActivity, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        checkAccountTicketCall = service.requestCheckAccountTicket(request);
        checkAccountTicketCall.enqueue(new Callback<CheckAccountTicketResponse>() {
            @Override
            public void onResponse(Call<CheckAccountTicketResponse> call, Response<CheckAccountTicketResponse> response) {
                Utils.showLoading(viewActivity, false);
                CheckAccountTicketResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() == 0) {
                    btnTicket.setVisibility(View.VISIBLE);
                    showTicketDialog();
                } else if (data.getResponseCode() == 1) {
                    if (isShowDialog) {
                        btnTicket.setVisibility(View.VISIBLE);
                        Utils.showDialogTicket(MainActivity.this, data.getTicketCode());
                    }
                } else if (data.getResponseCode() == 2){
                    btnTicket.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<CheckAccountTicketResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Opens the ticket dialog through Utils. Buy does nothing here, and Receive sends a receive
     * request with type 2 plus the chosen location, phone and address.
     */
    public void showTicketDialog() {
        Utils.getDialogTicket(activity, new IDialogTicket() {
            @Override
            public void Buy() {

            }

            @Override
            public void Receive(int locationId, String phone, String address) {
                int type = 2;
                ReceiveTicket(type, locationId, phone, address);
            }
        });
    }

    /**
     * On success the issued ticket code is shown in the ticket dialog; otherwise the server
     * description appears.
     */
    public void ReceiveTicket(int type, int locationId, String phone, String address) {
        BuyTicketRequest request = new BuyTicketRequest(type, locationId, phone, address);
        CasinoRoyalService service = CasinoRoyalApplication.get(this).getCasinoRoyalService(Constants.baseURL);
        receiveTicketCall = service.requestReceiveTicket(request);
        receiveTicketCall.enqueue(new Callback<ReceiveTicketResponse>() {
            @Override
            public void onResponse(Call<ReceiveTicketResponse> call, Response<ReceiveTicketResponse> response) {
                Utils.showLoading(viewActivity, false);
                ReceiveTicketResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    Utils.showDialogTicket(MainActivity.this, data.getTicketCode());
                } else {
                    Utils.showDialogNoti(MainActivity.this, data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<ReceiveTicketResponse> call, Throwable t) {
                if (!MainActivity.this.isFinishing()) {
                    Utils.showLoading(viewActivity, false);
                    Utils.showDialogNoti(MainActivity.this, getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Pops one back-stack entry when there is one; with an empty back stack it does nothing.
     */
    public void onBackFragment() {
        int backstack = getSupportFragmentManager().getBackStackEntryCount();
        if (backstack > 0) {
            getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * The ticket button passes true so a held ticket (code 1) is shown, unlike the silent check in
     * onCreate.
     */
    @OnClick(R.id.btn_ticket)
    public void onViewClicked() {
        checkAccountBuyTicket(true);
    }
}
