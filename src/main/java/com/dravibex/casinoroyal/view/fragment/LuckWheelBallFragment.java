/*
 * Runs the lucky-ball wheel screen: a two-column list of choice rows drives a chain of Retrofit
 * requests, and a spinning wheel shows the prizes that a spin returns. The user picks a treasure
 * type in row 0 and then a ball in row 1, which loads that ball's prizes and its turn count;
 * checkSpin then adds rows 2 and 3, and row 3 fetches four prices and offers a purchase. Tapping
 * the rotate image calls spin, which starts the wheel and stores the prize links and names; when
 * the wheel stops, updateLuckyBallItem loads those images into the first three wheel slots and
 * shows the result. The rotate image's clickable flag is the shared busy flag: it is cleared when
 * a spin starts and set again on a spin failure or once slot 2's image is handled. Each request is
 * kept in a field so onDestroy can cancel it.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.config.i.IDialogDismiss;
import com.dravibex.casinoroyal.config.i.MyItemClickListener;
import com.dravibex.casinoroyal.config.i.OnLuckyWheelReachTheTarget;
import com.dravibex.casinoroyal.model.body.ItemPrices;
import com.dravibex.casinoroyal.model.body.LuckyBallItem;
import com.dravibex.casinoroyal.model.body.LuckyBallPrize;
import com.dravibex.casinoroyal.model.body.LuckyBallType;
import com.dravibex.casinoroyal.model.body.WheelItem;
import com.dravibex.casinoroyal.model.request.BaseRequest;
import com.dravibex.casinoroyal.model.request.BuySpinLuckyBallRequest;
import com.dravibex.casinoroyal.model.request.CheckSpinRequest;
import com.dravibex.casinoroyal.model.request.LuckyBallListItemRequest;
import com.dravibex.casinoroyal.model.request.LuckyBallListPricesRequest;
import com.dravibex.casinoroyal.model.request.LuckyBallListPrizeRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.CheckSpinResponse;
import com.dravibex.casinoroyal.model.response.GetListPricesResponse;
import com.dravibex.casinoroyal.model.response.LuckyBallListItemResponse;
import com.dravibex.casinoroyal.model.response.LuckyBallListPrizeResponse;
import com.dravibex.casinoroyal.model.response.LuckyBallListTypeResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.GridSpacingItemDecoration;
import com.dravibex.casinoroyal.view.adapter.ItemLuckyWheelBallAdapter;
import com.dravibex.casinoroyal.view.wheel.LuckyWheelBallLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each request method below follows one pattern: show the loading view, build a request, enqueue
 * it on the service taken from the application, and hide the loading view on reply; a null body
 * shows the busy notice and a negative response code shows the server's description.
 */
public class LuckWheelBallFragment extends BaseFragment {
    @BindView(R.id.txt_title)
    MyTextViewUTM txtTitle;
    @BindView(R.id.rv_choose)
    RecyclerView rvChoose;
    @BindView(R.id.btn_auto_rotate)
    ToggleButton btnAutoRotate;
    @BindView(R.id.luckyWheelBallLayout)
    LuckyWheelBallLayout luckyWheelBallLayout;
    @BindView(R.id.bg)
    ImageView bg;
    @BindView(R.id.imgRotate)
    ImageView imgRotate;
    @BindView(R.id.imgLine)
    ImageView imgLine;
    @BindView(R.id.layoutOther)
    LinearLayout layoutOther;
    /**
     * Three prize image and name pairs, filled by loadContentPrize from getListPrize and again
     * after each spin finishes.
     */
    @BindView(R.id.img_prize1)
    ImageView imgPrize1;
    @BindView(R.id.txt_name_prize1)
    TextView txtNamePrize1;
    @BindView(R.id.img_prize2)
    ImageView imgPrize2;
    @BindView(R.id.txt_name_prize2)
    TextView txtNamePrize2;
    @BindView(R.id.img_prize3)
    ImageView imgPrize3;
    @BindView(R.id.txt_name_prize3)
    TextView txtNamePrize3;
    /**
     * Bundle key under which newInstance stores the title that onActivityCreated reads back into
     * txtTitle.
     */
    private static final String TITLE = "TITLE";
    private ItemLuckyWheelBallAdapter adapter;
    /**
     * Row labels passed to the adapter; its size tells which stage the screen is in, 2 rows before
     * a ball's turn count is known and more after checkSpin.
     */
    private ArrayList<String> mList;
    private CharSequence listTypeArray[];
    private CharSequence listItemArray[];
    /**
     * Type id chosen in the treasure dialog; 0 means none is chosen yet, and row 1 refuses to open
     * while it is 0.
     */
    private int luckyBallType = 0;
    /**
     * Count of price replies in the current buy round that carried data; row 3 resets it to 0, and
     * it is compared with 4 before the buy dialog opens.
     */
    private int pricesLoaded = 0;
    /**
     * One label per buy option, written by GetListPrices at the index of its request, so slot i
     * matches quantity[i].
     */
    private String buyLuckBallArray[] = {"", "", "", ""};
    /**
     * Ball counts offered for purchase; the buy dialog's switch maps choices 0 to 3 to these same
     * values.
     */
    private int quantity[] = {1, 3, 5, 10};
    /**
     * Id of the ball chosen in the item dialog. It is sent with the price, buy, prize, check-spin
     * and spin requests, and it is 0 until a ball is chosen.
     */
    private int luckyBallId = 0;
    /**
     * Twelve wheel slots built by initLuckyBallItem; only slots 0 to 2 are replaced later, by
     * restoreDefaultLuckyBall and by the prize images.
     */
    private List<WheelItem> wheelItems = new ArrayList<>();
    /**
     * Image links and names of the last spin's prizes, filled by index in spin and read after the
     * wheel stops, to fill the wheel slots and the three prize views.
     */
    private String arrayPrizeLink[] = new String[3];
    private String arrayPrizeName[] = new String[3];
    /**
     * Latest Picasso target created by updateLuckyBallItem.
     */
    private Target loadtarget;
    /**
     * Requests held so onDestroy can cancel any that are still running; a new request of the same
     * kind replaces the one stored before.
     */
    private Call<LuckyBallListTypeResponse> call_list_type;
    private Call<LuckyBallListItemResponse> call_list_item;
    private Call<CheckSpinResponse> call_check_spin;
    private Call<BaseResponse> call_buy_spin;
    private Call<LuckyBallListPrizeResponse> call_list_prize;
    private Call<LuckyBallListPrizeResponse> call_spin;
    /**
     * The four price calls of a buy round, one per entry in quantity.
     */
    private Call<GetListPricesResponse>[] call_list_prices = new Call[4];

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_lucky_wheel_ball;
    }

    /**
     * Only calls that were started are cancelled; a null field means that kind of request was
     * never made on this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (call_list_type != null && call_list_type.isExecuted()) call_list_type.cancel();
        if (call_list_item != null && call_list_item.isExecuted()) call_list_item.cancel();
        if (call_check_spin != null && call_check_spin.isExecuted()) call_check_spin.cancel();
        if (call_buy_spin != null && call_buy_spin.isExecuted()) call_buy_spin.cancel();
        if (call_list_prize != null && call_list_prize.isExecuted()) call_list_prize.cancel();
        if (call_spin != null && call_spin.isExecuted()) call_spin.cancel();
        for (Call<GetListPricesResponse> call_prices : call_list_prices) {
            if (call_prices != null && call_prices.isExecuted()) call_prices.cancel();
        }
    }

    /**
     * Carries the title through the fragment arguments; onActivityCreated reads them without a
     * null check, so this factory is the expected way to build the fragment.
     */
    public static LuckWheelBallFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        LuckWheelBallFragment fragment = new LuckWheelBallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Sizes the wheel area from the screen width, builds the choice list and wires the two
     * listeners. initLuckyBallItem runs first, so wheelItems holds all twelve slots before any
     * spin reuses the first three.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        String title = getArguments().getString(TITLE);
        txtTitle.setText(title);
        initLuckyBallItem();
        // Sizes are display pixels, and each wheel part below is scaled from the width alone, so
        // the background and the wheel stay square.
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        //bg
        ViewGroup.LayoutParams llpBg = bg.getLayoutParams();
        llpBg.width = width;
        llpBg.height = width;
        bg.setLayoutParams(llpBg);
        //luckywheel
        ViewGroup.LayoutParams llpLuckyWheelBall = luckyWheelBallLayout.getLayoutParams();
        llpLuckyWheelBall.width = width;
        llpLuckyWheelBall.height = width;
        luckyWheelBallLayout.setLayoutParams(llpLuckyWheelBall);
        //line
        FrameLayout.LayoutParams llpLine = (FrameLayout.LayoutParams) imgLine.getLayoutParams();
        llpLine.width = width;
        // The line strip is 55/904 of the width with integer division: a width of 1080 gives
        // 59400/904 = 65, and topMargin is 540 - 16 = 524, which puts a quarter of the strip above
        // the wheel's middle.
        llpLine.height = width * 55 / 904;
        llpLine.topMargin = width / 2 - llpLine.height / 4;
        imgLine.setLayoutParams(llpLine);
        //rotate
        FrameLayout.LayoutParams llpImgRotate = (FrameLayout.LayoutParams) imgRotate.getLayoutParams();
        // The rotate image is 318/904 of the width, so a width of 1080 gives 379 pixels.
        llpImgRotate.width = (width * 318) / 904;
        // Multiplying by 318 and dividing by it again leaves about width*239/904: for 1080,
        // 82082160/904 = 90798, then 90798/318 = 285.
        llpImgRotate.height = (width * 318 * 239 / 904) / 318;
        // Places the image so its bottom sits three quarters of the strip below the centre: for
        // width 1080 the top is 540 - 285 + 48 = 303 and the bottom is 588.
        llpImgRotate.topMargin = width / 2 - llpImgRotate.height + llpLine.height * 3 / 4;
        imgRotate.setLayoutParams(llpImgRotate);
        //layouyOther
        FrameLayout.LayoutParams llpLayoutOther = (FrameLayout.LayoutParams) layoutOther.getLayoutParams();
        llpLayoutOther.width = width;
        // layoutOther starts on the same line as the rotate image's bottom (588 for width 1080)
        // and takes the screen height minus half the wheel.
        llpLayoutOther.height = height - llpLuckyWheelBall.height / 2;
        llpLayoutOther.topMargin = width / 2 + llpLine.height * 3 / 4;
        layoutOther.setLayoutParams(llpLayoutOther);
        // Rows 0 and 1 start as the two prompts; rows 2 and 3 appear only after checkSpin.
        mList = new ArrayList<>();
        mList.add(getResources().getString(R.string.select_treasure));
        mList.add(getResources().getString(R.string.select_lucky_ball));
        //reclcycelview
        rvChoose.setHasFixedSize(true);
        int spanCount = 2; // 2 columns
        // Ten density-independent pixels, for example 30 pixels at density 3.
        int spacing = Math.round(10 * getResources().getDisplayMetrics().density);
        boolean includeEdge = true;
        rvChoose.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        rvChoose.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
        //adapter recycleview
        adapter = new ItemLuckyWheelBallAdapter(getActivity(), mList);
        rvChoose.setAdapter(adapter);
        adapter.setMyItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Rows react only while the rotate image is clickable, that is, while no spin is
                // running. Row 2, the turn count, has no case and does nothing when tapped.
                if (imgRotate.isClickable()) {
                    if (mList != null && position < mList.size()) {
                        switch (position) {
                            case 0:
                                getListType();
                                break;
                            case 1:
                                if (luckyBallType == 0) {
                                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_not_choose_treasure));
                                } else
                                    getListItem(luckyBallType);
                                break;
                            // Row 3 is the buy row. pricesLoaded is reset and the four price
                            // requests for 1, 3, 5 and 10 balls go out together. Each reply writes
                            // its own slot, so replies may arrive in any order.
                            case 3:
                                pricesLoaded = 0;
                                for (int i = 0; i < 4; i++) {
                                    buyLuckBallArray[i] = "";
                                    GetListPrices(quantity[i], luckyBallId, i);
                                }
                                break;
                        }
                    }
                } else
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_wheel_is_spinning));
            }
        });
        // The wheel layout calls this when a rotation ends; a successful reply in spin starts that
        // rotation.
        luckyWheelBallLayout.setLuckyWheelReachTheTarget(new OnLuckyWheelReachTheTarget() {
            @Override
            public void onReachTarget() {
                // Runs when the wheel stops. Only then are the prize images from the last spin
                // loaded into the wheel slots. The wheel keeps turning after the screen is left,
                // and stops with no screen.
                if (getActivity() == null) return;
                updateLuckyBallItem(arrayPrizeLink, arrayPrizeName, imgRotate);
            }
        });
    }

    /**
     * Fills twelve slots with two alternating drawables, img_qcmm_1 at even indexes and img_qcmm_2
     * at odd ones. It clears old slots first so a second call doesn't grow the list, then hands
     * the full list to the wheel.
     */
    public void initLuckyBallItem() {
        if (wheelItems.size() > 0) wheelItems.clear();
        for (int i = 0; i < 12; i++) {
            WheelItem wheelItem = null;
            switch (i % 2) {
                case 0:
                    wheelItem = new WheelItem(BitmapFactory.decodeResource(getResources(), R.drawable.img_qcmm_1));
                    break;
                case 1:
                    wheelItem = new WheelItem(BitmapFactory.decodeResource(getResources(), R.drawable.img_qcmm_2));
                    break;
            }
            wheelItems.add(wheelItem);
        }
        luckyWheelBallLayout.addWheelItems(wheelItems);
    }

    /**
     * Needs more than two rows, which exist only once checkSpin has run for a chosen ball.
     * Clearing clickable blocks the rows and further taps until the spin ends or fails, and the
     * first three slots go back to their defaults so old prize images don't show while the wheel
     * turns.
     */
    @OnClick(R.id.imgRotate)
    public void onViewClicked() {
        if (mList != null && mList.size() > 2) {
            imgRotate.setClickable(false);
            restoreDefaultLuckyBall();
            spin(luckyBallId);
        } else
            Utils.showDialogNoti(getActivity(), getResources().getString(R.string.error_not_choose_treasure));
    }

    /**
     * Fetches the treasure types and shows their names in a list dialog; picking one sets
     * luckyBallType and takes the rows back to the stage before a ball is chosen.
     */
    public void getListType() {
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_list_type = service.requestListType(request);
        call_list_type.enqueue(new Callback<LuckyBallListTypeResponse>() {
            @Override
            public void onResponse(Call<LuckyBallListTypeResponse> call, Response<LuckyBallListTypeResponse> response) {
                Utils.showLoading(view, false);
                LuckyBallListTypeResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    final ArrayList<LuckyBallType> listType = data.getListData();
                    if (listType != null && listType.size() > 0) {
                        listTypeArray = new CharSequence[listType.size()];
                        for (int i = 0; i < listType.size(); i++) {
                            LuckyBallType type = listType.get(i);
                            listTypeArray[i] = type.getTypeName();
                        }
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.select_treasure)
                                .items(listTypeArray)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        // Types are matched by name with no break, so if two types
                                        // share a name the last one's type wins.
                                        String typeName = text.toString();
                                        for (int i = 0; i < listType.size(); i++) {
                                            LuckyBallType type = listType.get(i);
                                            if (typeName.equals(type.getTypeName())) {
                                                luckyBallType = type.getLuckyBallType();
                                            }
                                        }
                                        adapter.updateDataPosition(text.toString(), 0);

                                        // Drops the turn and buy rows; with four rows, row 3 goes
                                        // first, so index 2 still points at the turn row when it
                                        // is deleted.
                                        if (mList.size() == 3) {
                                            if (mList.get(2) != null) adapter.deleteItem(2);
                                        } else if (mList.size() == 4) {
                                            if (mList.get(3) != null) adapter.deleteItem(3);
                                            if (mList.get(2) != null) adapter.deleteItem(2);
                                        }
                                        // Row 1 goes back to its prompt, so a ball must be chosen
                                        // again for the new type before rows 2 and 3 return.
                                        adapter.updateDataPosition(getResources().getString(R.string.select_lucky_ball), 1);
                                    }
                                }).show();
                    } else {
                        Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<LuckyBallListTypeResponse> call, Throwable t) {
                // A failure is reported only while the fragment is attached; otherwise the
                // callback does nothing.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Fetches the price for one quantity of the chosen ball and stores its label at index STT. STT
     * also picks the slot in call_list_prices, so it must be 0 to 3. Whichever reply brings
     * pricesLoaded to 4 opens the buy dialog.
     */
    public void GetListPrices(int Quantity, int luckyBallID, int STT) {
        Utils.showLoading(view, true);
        LuckyBallListPricesRequest request = new LuckyBallListPricesRequest(Quantity, luckyBallID);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_list_prices[STT] = service.requestListPrices(request);
        call_list_prices[STT].enqueue(new Callback<GetListPricesResponse>() {
            @Override
            public void onResponse(Call<GetListPricesResponse> call, Response<GetListPricesResponse> response) {
                // Each of the four replies hides the loading view, so the first reply to arrive
                // hides it while the others may still be pending.
                Utils.showLoading(view, false);
                GetListPricesResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    final ArrayList<ItemPrices> listPrices = data.getListData();
                    if (listPrices != null && listPrices.size() > 0) {
                        // Only the first entry of the reply is used; the label is built from its
                        // quantity and its price point.
                        buyLuckBallArray[STT] = String.format("%d quả cầu giá %d điểm",
                                listPrices.get(0).getQuantity(),
                                listPrices.get(0).getPricePoint());
                        pricesLoaded++;
                    } else {
                        Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    }
                    // The buy dialog appears only when all four price replies have carried data
                    // and pricesLoaded has reached 4. A reply with no data shows the busy
                    // notice and leaves pricesLoaded below 4, so no dialog follows.
                    if (pricesLoaded == 4) {
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.buy_lucky_ball)
                                .items(buyLuckBallArray)
                                .itemsCallbackSingleChoice(0, new MaterialDialog.ListCallbackSingleChoice() {
                                    @Override
                                    public boolean onSelection(MaterialDialog dialog, View itemView, final int which, final CharSequence text) {
                                        // Choices 0 to 3 map to 1, 3, 5 and 10, the same values as
                                        // the quantity field, which this local quantity shadows.
                                        if (which <= buyLuckBallArray.length) {
                                            int quantity = 0;
                                            switch (which) {
                                                case 0:
                                                    quantity = 1;
                                                    break;
                                                case 1:
                                                    quantity = 3;
                                                    break;
                                                case 2:
                                                    quantity = 5;
                                                    break;
                                                case 3:
                                                    quantity = 10;
                                                    break;
                                            }
                                            final int finalQuantity = quantity;
                                            // The confirm text ends with the chosen label; the
                                            // purchase runs only on Accept, and Cancel does
                                            // nothing.
                                            Utils.getDialogChooseAnswer(getActivity(), getResources().getString(R.string.buy_lucky_ball_confirm) + " " + text + "?",
                                                    R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                                                        @Override
                                                        public void Accept() {
                                                            // luckyBallId is read when Accept runs, not when the
                                                            // prices were requested.
                                                            buySpin(finalQuantity, luckyBallId);
                                                        }

                                                        @Override
                                                        public void Cancel() {

                                                        }
                                                    });
                                        }
                                        // Returning true tells the dialog to accept the tapped
                                        // choice.
                                        return true;
                                    }
                                }).positiveText(R.string.buy)
                                .show();
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<GetListPricesResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Fetches the balls of the given type and shows their names; picking one stores its id, writes
     * the name into row 1 and loads that ball's prizes with prize type 0.
     */
    public void getListItem(int type) {
        Utils.showLoading(view, true);
        LuckyBallListItemRequest request = new LuckyBallListItemRequest(type);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_list_item = service.requestListItem(request);
        call_list_item.enqueue(new Callback<LuckyBallListItemResponse>() {
            @Override
            public void onResponse(Call<LuckyBallListItemResponse> call, Response<LuckyBallListItemResponse> response) {
                Utils.showLoading(view, false);
                LuckyBallListItemResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    final ArrayList<LuckyBallItem> listItem = data.getListData();
                    if (listItem != null && listItem.size() > 0) {
                        listItemArray = new CharSequence[listItem.size()];
                        for (int i = 0; i < listItem.size(); i++) {
                            LuckyBallItem item = listItem.get(i);
                            listItemArray[i] = item.getLuckyBallName();
                        }
                        new MaterialDialog.Builder(getActivity())
                                .title(R.string.select_lucky_ball)
                                .items(listItemArray)
                                .itemsCallback(new MaterialDialog.ListCallback() {
                                    @Override
                                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                        String luckyBallName = text.toString();
                                        // Unlike the type dialog, this loop stops at the first
                                        // matching name; if no name matches, luckyBallId keeps its
                                        // previous value.
                                        for (int i = 0; i < listItem.size(); i++) {
                                            LuckyBallItem item = listItem.get(i);
                                            if (item.getLuckyBallName().equals(luckyBallName)) {
                                                luckyBallId = item.getLuckyBallID();
                                                break;
                                            }
                                        }
                                        adapter.updateDataPosition(luckyBallName, 1);
                                        getListPrize(0, luckyBallId);
                                    }
                                }).show();
                    } else {
                        Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<LuckyBallListItemResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Asks how many turns remain for the ball and shows the count in row 2. With two rows it
     * appends the turn row and the buy row; with more rows it only rewrites row 2. It runs after
     * the prizes load and again after each spin.
     */
    public void checkSpin(int luckyBallId) {
        Utils.showLoading(view, true);
        CheckSpinRequest request = new CheckSpinRequest(luckyBallId);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_check_spin = service.requestCheckSpin(request);
        call_check_spin.enqueue(new Callback<CheckSpinResponse>() {
            @Override
            public void onResponse(Call<CheckSpinResponse> call, Response<CheckSpinResponse> response) {
                Utils.showLoading(view, false);
                CheckSpinResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    int spin = data.getSpin();
                    if (mList.size() == 2) {
                        adapter.addItem(getResources().getString(R.string.you_have) + " " + spin + " " + getResources().getString(R.string.turn), 2);
                        adapter.addItem(getResources().getString(R.string.buy_lucky_ball), 3);
                    } else if (mList.size() > 2) {
                        adapter.updateDataPosition(getResources().getString(R.string.you_have) + " " + spin + " " + getResources().getString(R.string.turn), 2);
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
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

    /**
     * Buys the given number of balls for the ball id; on success it rewrites row 2 and shows the
     * server's description.
     */
    public void buySpin(int quantity, int luckyBallId) {
        Utils.showLoading(view, true);
        BuySpinLuckyBallRequest request = new BuySpinLuckyBallRequest(quantity, luckyBallId);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_buy_spin = service.requestBuySpin(request);
        call_buy_spin.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    // The count shown in row 2 is taken from the reply's response code.
                    int spin = data.getResponseCode();
                    adapter.updateDataPosition(getResources().getString(R.string.you_have) + " " + spin + " " + getResources().getString(R.string.turn), 2);
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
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

    /**
     * Loads the prize list for a ball. A non-empty list first triggers checkSpin, which adds or
     * refreshes the turn and buy rows, and then fills the three prize views.
     */
    public void getListPrize(int prizeType, int luckyBallId) {
        Utils.showLoading(view, true);
        LuckyBallListPrizeRequest request = new LuckyBallListPrizeRequest(prizeType, luckyBallId);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_list_prize = service.requestListPrize(request);
        call_list_prize.enqueue(new Callback<LuckyBallListPrizeResponse>() {
            @Override
            public void onResponse(Call<LuckyBallListPrizeResponse> call, Response<LuckyBallListPrizeResponse> response) {
                Utils.showLoading(view, false);
                LuckyBallListPrizeResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    ArrayList<LuckyBallPrize> listPrize = data.getListData();
                    if (listPrize != null && listPrize.size() > 0) {
                        checkSpin(luckyBallId);
                        ArrayList<LuckyBallPrize> listPrizeNew = new ArrayList<>();
                        for (int i = 0; i < listPrize.size(); i++) {
                            LuckyBallPrize prize = listPrize.get(i);
                            //image path qucmm images
                            String link = prize.getImagePath().replaceAll("VQ", "TT");
                            String name = prize.getPrizeName();
                            //show prizes of type 1 in the prize slots
                            if (prize.getPrizeType() == 1) {
                                switch (i) {
                                    case 0:
                                        loadContentPrize(name, link, txtNamePrize1, imgPrize1);
                                        break;
                                    case 1:
                                        loadContentPrize(name, link, txtNamePrize2, imgPrize2);
                                        break;
                                    case 2:
                                        loadContentPrize(name, link, txtNamePrize3, imgPrize3);
                                        break;
                                }
                            } else {
                                listPrizeNew.add(prize);
                            }
                        }

                    } else {
                        Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    }
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<LuckyBallListPrizeResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Sets the name at once and lets Glide load the image from Constants.urlImageQCMM plus the
     * link, scaled with fitCenter.
     */
    public void loadContentPrize(String name, String link, TextView tv, ImageView image) {
        tv.setText(name);
        // A link ending in .gif is loaded as an animated GIF. Both branches fall back to dra_empty
        // on error, as does a missing link.
        if (link != null && link.endsWith(".gif")) {
            Glide.with(getActivity()).load(Constants.urlImageQCMM + link).asGif().fitCenter().error(R.drawable.dra_empty).into(image);
        } else
            Glide.with(getActivity()).load(Constants.urlImageQCMM + link).fitCenter().error(R.drawable.dra_empty).into(image);
    }

    /**
     * Puts slots 0 to 2 back to the defaults initLuckyBallItem used, img_qcmm_1 at 0 and 2 and
     * img_qcmm_2 at 1, then redraws the wheel. wheelItems must already hold at least three slots,
     * because set replaces an entry and never adds one.
     */
    public void restoreDefaultLuckyBall() {
        for (int i = 0; i < 3; i++) {
            WheelItem wheelItem = null;
            switch (i % 2) {
                case 0:
                    wheelItem = new WheelItem(BitmapFactory.decodeResource(getResources(), R.drawable.img_qcmm_1));
                    break;
                case 1:
                    wheelItem = new WheelItem(BitmapFactory.decodeResource(getResources(), R.drawable.img_qcmm_2));
                    break;
            }
            wheelItems.set(i, wheelItem);
        }
        luckyWheelBallLayout.addWheelItems(wheelItems);
    }

    /**
     * Requests one spin for the ball. A reply with prizes turns the wheel to target 8 and stores
     * each prize's link and name by index. The rotate image stays unclickable until
     * updateLuckyBallItem finishes after the wheel stops, and each path that brings no prizes
     * makes it clickable again.
     */
    public void spin(int luckyBallId) {
        Utils.showLoading(view, true);
        // The spin request reuses CheckSpinRequest, built from the ball id alone.
        CheckSpinRequest request = new CheckSpinRequest(luckyBallId);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity())
                .getCasinoRoyalService(Constants.baseURL);
        call_spin = service.requestSpin(request);
        call_spin.enqueue(new Callback<LuckyBallListPrizeResponse>() {
            @Override
            public void onResponse(Call<LuckyBallListPrizeResponse> call, Response<LuckyBallListPrizeResponse> response) {
                Utils.showLoading(view, false);
                LuckyBallListPrizeResponse data = response.body();
                if (data == null) {
                    imgRotate.setClickable(true);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                int responseCode = data.getResponseCode();
                if (responseCode >= 0) {
                    ArrayList<LuckyBallPrize> listPrize = data.getListData();
                    if (listPrize != null && listPrize.size() > 0) {
                        luckyWheelBallLayout.rotateWheelTo(8);
                        for (int i = 0; i < listPrize.size(); i++) {
                            LuckyBallPrize prize = listPrize.get(i);
                            //image path qucmm images
                            String link = prize.getImagePath().replaceAll("VQ", "TT");
                            arrayPrizeLink[i] = link;
                            arrayPrizeName[i] = prize.getPrizeName();
                        }
                    } else {
                        Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                        imgRotate.setClickable(true);
                    }
                } else {
                    imgRotate.setClickable(true);
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<LuckyBallListPrizeResponse> call, Throwable t) {
                // The rotate image is re-enabled before the attached check, so a failed spin
                // unblocks the screen in every case.
                imgRotate.setClickable(true);
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Starts one Picasso load per link, into slots 0 to link.length - 1; it is called with the
     * three-entry prize arrays, so it fills slots 0 to 2. targets holds a strong reference to each
     * pending Target, because Picasso keeps only weak ones, and each target removes itself when it
     * finishes.
     */
    public void updateLuckyBallItem(String[] link, String[] name, final ImageView imageView) {
        List<Target> targets = new ArrayList<>();
        for (int i = 0; i < link.length; i++) {
            final int finalI = i;
            loadtarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // An image can still arrive after the screen is left.
                    if (getActivity() == null) return;
                    targets.remove(this);
                    WheelItem wheelItem = new WheelItem(bitmap);
                    wheelItems.set(finalI, wheelItem);
                    // Each slot redraws the wheel, as the three may load in any order.
                    luckyWheelBallLayout.addWheelItems(wheelItems);
                    // The finishing steps run when slot 2's callback fires, whether or not slots 0
                    // and 1 have loaded yet.
                    if (finalI >= 2) {
                        // After a successful spin, this is the only place where the rotate image
                        // becomes clickable again.
                        imageView.setClickable(true);
                        // Refreshes the turn count in row 2, then shows the spin's prizes in the
                        // three prize views.
                        checkSpin(luckyBallId);
                        loadContentPrize(arrayPrizeName[0], arrayPrizeLink[0], txtNamePrize1, imgPrize1);
                        loadContentPrize(arrayPrizeName[1], arrayPrizeLink[1], txtNamePrize2, imgPrize2);
                        loadContentPrize(arrayPrizeName[2], arrayPrizeLink[2], txtNamePrize3, imgPrize3);
                        // Without auto mode the result waits for the user. With it, the dialog
                        // hides by itself and its dismissal starts the next spin with the same
                        // steps as onViewClicked, without the row check, and this repeats until
                        // the toggle is off or a spin brings no prizes.
                        if (!btnAutoRotate.isChecked()) {
                            Utils.showDialogNoti(getActivity(),
                                    getResources().getString(R.string.you_have_spin_at)
                                            + String.format("\n %s \n %s \n%s", arrayPrizeName[0], arrayPrizeName[1], arrayPrizeName[2])
                            );
                        } else {
                            Utils.showDialogNotiAutoHide(getActivity(),
                                    getResources().getString(R.string.you_have_spin_at)
                                            + String.format("\n %s \n %s \n%s", arrayPrizeName[0], arrayPrizeName[1], arrayPrizeName[2]),
                                    new IDialogDismiss() {
                                        @Override
                                        public void Dismiss() {
                                            imageView.setClickable(false);
                                            restoreDefaultLuckyBall();
                                            spin(luckyBallId);
                                        }
                                    }
                            );
                        }
                    }

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    targets.remove(this);
                    // A slot whose image fails keeps its default image, and slot 2 still finishes.
                    if (finalI >= 2) onBitmapLoaded(wheelItems.get(finalI).bitmap, null);
                }

                @Override

                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            };
            targets.add(loadtarget);
            Picasso.with(getActivity()).load(Constants.urlImageQCMM + link[i]).into(loadtarget);
        }
    }
}
