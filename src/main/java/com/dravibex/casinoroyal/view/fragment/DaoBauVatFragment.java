/*
 * Runs a board game on a three-row horizontal RecyclerView of 180 cells whose item IDs and adapter
 * positions come from drawMap. checkSpin loads the player's item ID and spin count. A spin click
 * sends a request, turns the dice wheel and stores the target item ID in end. The item animator
 * then calls EndAnimation once per cell, and each call advances itemID by one until it reaches
 * end, at which point the reply's cell type picks the prize dialog or a notice. Static fields
 * (list, adapter, layout manager, itemID, end, curentPosition, dataSpin) hold this shared state so
 * the static spin() can reach it, and every onActivityCreated replaces them.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar;
import com.squareup.picasso.Picasso;
import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.IAnimation;
import com.dravibex.casinoroyal.config.i.IDialogChoose;
import com.dravibex.casinoroyal.config.i.MyTextViewUVF;
import com.dravibex.casinoroyal.model.body.DaoBauVatPrize;
import com.dravibex.casinoroyal.model.body.ItemDaoBauVat;
import com.dravibex.casinoroyal.model.body.SpinPrices;
import com.dravibex.casinoroyal.model.request.BaseRequest;
import com.dravibex.casinoroyal.model.request.BuySpinDBVRequest;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.model.response.CheckSpinDBVResponse;
import com.dravibex.casinoroyal.model.response.SpinDaoBauVatResponse;
import com.dravibex.casinoroyal.model.response.SpinPricesResponse;
import com.dravibex.casinoroyal.model.response.TopHunterResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.DBVAdapter;
import com.dravibex.casinoroyal.view.spinner_dbv.LuckyWheelLayout;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the IAnimation target: AnimationCustom is built with this fragment, so EndAnimation is
 * where the cell-by-cell walk continues or finishes.
 */
public class DaoBauVatFragment extends BaseFragment implements IAnimation {
    private static final String KEY_TABTITLE = "KEY_TABTITLE";
    /**
     * Three spans laid out horizontally give three rows, so the 180 cells form 60 columns that
     * scroll sideways; scrolling is switched off while the piece walks.
     */
    public static CustomGridLayoutManager customGridLayoutManager;
    public static RecyclerView simpleList;
    /**
     * An adapter position on the map (0 to 179), found by looking up an item ID in cellList. It is
     * not the item ID itself.
     */
    public static int curentPosition = 0;
    public static int curentPrize = 0;
    /**
     * The player's current item ID (the ID stored in each ItemDaoBauVat), not an adapter position;
     * EndAnimation raises it by one per step until it equals end.
     */
    public static int itemID = 0;
    public static DBVAdapter myAdapter;
    /**
     * Target item ID of the walk: set from the saved position in checkSpin (so no step happens)
     * and from getNewPosition() after an accepted spin.
     */
    public static int end = 0;
    public static int number = 0;
    /**
     * Set true on creation and after a rejected spin, and false once a spin reply is accepted.
     */
    public static boolean isFirst = false;
    /**
     * Kept statically so the static spin() has an Activity for its dialog; replaced on every
     * onActivityCreated.
     */
    private static Activity mActivity;
    /**
     * Index i of this list holds the cell whose location is i, and every item-ID lookup scans it
     * to turn an ID into an adapter position.
     */
    private static ArrayList<ItemDaoBauVat> cellList;
    /**
     * Last spin reply. EndAnimation reads its cell type to choose the follow-up, and spin()
     * requires it to be non-null.
     */
    private static SpinDaoBauVatResponse dataSpin;
    Unbinder unbinder;
    @BindView(R.id.countspin)
    MyTextViewUVF countspin;
    @BindView(R.id.progress_loading)
    CircleProgressBar progressLoading;
    @BindView(R.id.btn_buyspin)
    ImageView btnBuyspin;
    @BindView(R.id.lucky_wheel)
    LuckyWheelLayout luckyWheel;
    @BindView(R.id.img_pre_prize)
    ImageView imgPrePrize;
    @BindView(R.id.img_next_prize)
    ImageView imgNextPrize;
    @BindView(R.id.img_rotate)
    ImageView imgRotate;
    /**
     * Each request keeps its Call so onDestroy can cancel whichever ones were started.
     */
    private Call<SpinDaoBauVatResponse> call_spin;
    private Call<SpinPricesResponse> call_spinprices;
    private Call<CheckSpinDBVResponse> call_checkspin;
    private Call<BaseResponse> call_buyspin;
    private Call<TopHunterResponse> call_tophunter;
    /**
     * One-based STT of the flagged prize in the last showDialogPrize call; it sets both the
     * animation stop time and the list index of the prize name.
     */
    private int positionStopPrize;

    /**
     * Packs the tab title into the arguments under KEY_TABTITLE.
     */
    public static DaoBauVatFragment newInstance(String tabTitle) {
        Bundle args = new Bundle();
        args.putString(KEY_TABTITLE, tabTitle);
        DaoBauVatFragment fragment = new DaoBauVatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A cancelled call ends in onFailure, which touches nothing once getActivity() is null.
        if (call_spin != null && call_spin.isExecuted()) call_spin.cancel();
        if (call_spinprices != null && call_spinprices.isExecuted()) call_spinprices.cancel();
        if (call_checkspin != null && call_checkspin.isExecuted()) call_checkspin.cancel();
        if (call_buyspin != null && call_buyspin.isExecuted()) call_buyspin.cancel();
        if (call_tophunter != null && call_tophunter.isExecuted()) call_tophunter.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_daobauvat;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isFirst = true;
        // The last screen's spin is over; left here, the first check would announce its prize again.
        dataSpin = null;
        // Captured for spin(), which is static and cannot call getActivity().
        mActivity = getActivity();
        final AnimationCustom animationCustom = new AnimationCustom(getActivity(), this);
        simpleList = view.findViewById(R.id.simpleGridView);
        // The false argument keeps the layout left to right, so position 0 (start cell) is at the
        // left edge.
        customGridLayoutManager = new CustomGridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL, false);
        simpleList.setLayoutManager(customGridLayoutManager);
        simpleList.setItemAnimator(animationCustom);
        cellList = new ArrayList<>();
        // Must fill cellList before the adapter is built, because the adapter is handed this same
        // list.
        drawMap();
        myAdapter = new DBVAdapter(getActivity(), cellList);
        simpleList.setAdapter(myAdapter);
        // Loads the saved position and spin count. Its success path makes itemID equal end, so the
        // animation callback it triggers moves nothing.
        checkSpin();

    }

    /**
     * Called only after onViewClicked has made the rotate image unclickable and disabled the buy
     * button; every exit path decides which of the two to turn back on.
     */
    public void spinWheel() {
        // Jumps to the last cell while waiting. Both replies that carry a body scroll back to
        // curentPosition, but an empty body does not.
        simpleList.scrollToPosition(179);
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalApplication application = CasinoRoyalApplication.get(getActivity());
        CasinoRoyalService service = application.getCasinoRoyalService(Constants.baseURL);
        call_spin = service.requestDBVSpin(request);
        call_spin.enqueue(new Callback<SpinDaoBauVatResponse>() {
            @Override
            public void onResponse(Call<SpinDaoBauVatResponse> call, Response<SpinDaoBauVatResponse> response) {
                Utils.showLoading(view, false);
                SpinDaoBauVatResponse data = response.body();
                // Stored before the null check, so an empty reply also clears the previous result
                // and EndAnimation then skips its prize handling.
                dataSpin = data;
                if (data == null) {
                    imgRotate.setClickable(true);
                    btnBuyspin.setEnabled(true);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                // A non-negative code means the server accepted the spin; any negative code is
                // treated as an error whose description is shown.
                if (data.getResponseCode() >= 0) {
                    isFirst = false;
                    // Scrolling stays off until EndAnimation reaches end, which keeps the walking
                    // cell on screen.
                    customGridLayoutManager.setScrollEnabled(false);
                    String path = "";
                    // Zero-pads IDs below 10 to two digits, so ID 7 loads "07.png" and ID 12 loads
                    // "12.png"; a negative ID would also get a leading zero.
                    if (data.getNextPrizeID() < 10) {
                        path = "0" + data.getNextPrizeID();
                    } else {
                        path = data.getNextPrizeID() + "";
                    }
                    Picasso.with(getActivity())
                            .load("http://cdn.example/images/imgDaoBauVat/" + path + ".png")
                            .into(imgNextPrize);

                    // Map the rolled number to the wheel segment it lands on
                    int number_spin = 0;
                    // Roll to wheel segment: 1→2, 2→5, 3→1, 4→4, 5→0, 6→3. Any other roll leaves
                    // number_spin at 0, the same segment as a roll of 5.
                    switch (data.getRollNumb()) {
                        case 1:
                            number_spin = 2;
                            break;
                        case 2:
                            number_spin = 5;
                            break;
                        case 3:
                            number_spin = 1;
                            break;
                        case 4:
                            number_spin = 4;
                            break;
                        case 5:
                            number_spin = 0;
                            break;
                        case 6:
                            number_spin = 3;
                            break;
                    }
                    // Brings the player's current cell back into view before the walk; itemID
                    // still holds the starting ID here.
                    simpleList.scrollToPosition(curentPosition);
                    luckyWheel.rotateWheelTo(number_spin);
                    countspin.setText(data.getTotalSpin() + "");
                    // The walk itself starts from the animation callbacks. EndAnimation compares
                    // itemID with this value, so an end at or below itemID produces no steps.
                    end = data.getNewPosition();
                    // Cell type 4 unlocks the rotate image right away. Types 1, 2, 3 and 5 leave
                    // that to EndAnimation or the prize dialog.
                    if (data.getCellType() == 4) {
                        imgRotate.setClickable(true);
                    }
                } else {
                    // The spin was refused: the position is unchanged, so the view returns to the
                    // current cell and only the rotate image becomes usable again.
                    simpleList.scrollToPosition(curentPosition);
                    imgRotate.setClickable(true);
                    isFirst = true;
                    myAdapter.notifyItemChanged(curentPosition);
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<SpinDaoBauVatResponse> call, Throwable t) {
                // Guards against a callback arriving after the fragment left its activity, for
                // example after onDestroy cancelled the call.
                if (getActivity() != null) {
                    imgRotate.setClickable(true);
                    btnBuyspin.setEnabled(true);
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }

            }
        });

    }

    /**
     * Static so code holding no fragment reference can run it. It needs a non-null dataSpin, since
     * every branch reads getCellType() first.
     */
    public static void spin() {
        if (dataSpin.getCellType() == 1 || dataSpin.getCellType() == 2 || dataSpin.getCellType() == 3
                || dataSpin.getCellType() == 5) {
            // Each lookup scans all 180 cells without breaking, so if an ID appears twice the
            // later location wins. ID 70 is on locations 6 and 122, so it resolves to 122.
            for (ItemDaoBauVat item : cellList) {
                if (item.getItemID() == itemID) {
                    curentPosition = item.getLocation();
                }
            }
            myAdapter.notifyItemChanged(curentPosition);
        } else if (dataSpin.getCellType() == 4) {
            String title = "THÔI XONG";
            String noti = String.format("Bạn đã bị sập bẫy. Bạn sẽ hồi sinh tại nơi trước khi gặp nạn.\n Chúc bạn may mắn trong lần tiếp theo");
            Utils.showDialogNotiDBV(mActivity, title, noti);
        }
    }

    /**
     * Called once per onActivityCreated, after the adapter is attached, because its success path
     * notifies the adapter.
     */
    private void checkSpin() {
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalApplication application = CasinoRoyalApplication.get(getActivity());
        CasinoRoyalService service = application.getCasinoRoyalService(Constants.baseURL);
        call_checkspin = service.requestCheckSpinDBV(request);
        call_checkspin.enqueue(new Callback<CheckSpinDBVResponse>() {
            @Override
            public void onResponse(Call<CheckSpinDBVResponse> call, Response<CheckSpinDBVResponse> response) {
                Utils.showLoading(view, false);
                CheckSpinDBVResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                if (data.getResponseCode() >= 0) {
                    // getPosition() is an item ID; the loop below turns it into the adapter
                    // position.
                    itemID = data.getPosition();
                    // The displayed count adds paid and free spins, for example 3 + 2 shows "5".
                    int count = data.getSpin() + data.getSpinFree();
                    countspin.setText(count + "");
                    // Making end equal itemID means the EndAnimation triggered by the following
                    // notify goes straight to its final branch, and dataSpin is null there, so no
                    // dialog appears.
                    end = itemID;

                    for (ItemDaoBauVat item : cellList) {
                        if (item.getItemID() == itemID) {
                            curentPosition = item.getLocation();
                        }
                    }
                    simpleList.scrollToPosition(curentPosition);
                    myAdapter.notifyItemChanged(curentPosition);
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<CheckSpinDBVResponse> call, Throwable t) {
                // A failed check only hides the loader; the board keeps position 0 and the counter
                // keeps its layout text.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Utils.showLoading(view, false);
                }
            }
        });
    }

    @Override
    public void EndAnimation() {
        // Each call moves exactly one item ID. From itemID 3 with end 6, three calls visit IDs 4,
        // 5 and 6 at locations 8, 11 and 10, and the fourth call takes the else branch.
        if (itemID < end) {
            itemID++;
            for (ItemDaoBauVat item : cellList) {
                if (item.getItemID() == itemID) {
                    curentPosition = item.getLocation();
                }
            }
            // Notifying the new cell should lead the animator to call EndAnimation again, which
            // drives the next step; the else branch stops the chain.
            myAdapter.notifyItem(curentPosition);
        } else {
            // Besides an empty or failed spin reply, this is the only place in this class that
            // re-enables the buy button after a spin starts.
            btnBuyspin.setEnabled(true);
            customGridLayoutManager.setScrollEnabled(true);
            // Runs on every finished walk, including the one that follows checkSpin.
            myAdapter.repeat();
            // The null check covers the walk that follows checkSpin, and a spin reply that arrived
            // without a body.
            if (dataSpin != null) {
                // Types 1 to 3 give the rotate image back only when the prize dialog's last
                // callback runs. Type 5 shows a notice that rewards start from the fourth cell,
                // and every other type unlocks at once.
                if (dataSpin.getCellType() == 1 || dataSpin.getCellType() == 2 || dataSpin.getCellType() == 3) {
                    showDialogPrize(dataSpin);
                } else if (dataSpin.getCellType() == 5) {
                    imgRotate.setClickable(true);
                    String title = "THÔNG BÁO";
                    String noti = String.format("Phần thưởng bắt đầu từ ô thứ 4. bạn cần quay đến ô thứ 4 để nhận thưởng");
                    Utils.showDialogNotiDBV(getActivity(), title, noti);
                } else {
                    imgRotate.setClickable(true);
                }
            }
        }


    }

    /**
     * Adds 180 cells whose location argument equals their list index (0 to 179), which spinWheel's
     * scroll to 179 and every ID lookup rely on. Step cells carry IDs 0 to 100, spacers carry -1,
     * and the img_bay cells carry IDs above 100, except 70 at location 6.
     */
    public void drawMap() {
        cellList.add(new ItemDaoBauVat("", R.drawable.btn_start, 0, 0));
        cellList.add(new ItemDaoBauVat("1", R.drawable.bg_step1, 1, 1));
        cellList.add(new ItemDaoBauVat("2", R.drawable.bg_step1, 2, 2));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 3));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 4));
        cellList.add(new ItemDaoBauVat("3", R.drawable.bg_step1, 3, 5));
        // Item ID 70 occurs twice, here and on the img_bauvat cell at location 122; every
        // whole-list lookup ends on 122.
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay, 70, 6));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 7));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 4, 8));
        cellList.add(new ItemDaoBauVat("7", R.drawable.bg_step1, 7, 9));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 6, 10));
        cellList.add(new ItemDaoBauVat("5", R.drawable.bg_step1, 5, 11));
        cellList.add(new ItemDaoBauVat("8", R.drawable.bg_step1, 8, 12));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 13));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 14));
        cellList.add(new ItemDaoBauVat("9", R.drawable.bg_step1, 9, 15));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 10, 16));
        cellList.add(new ItemDaoBauVat("11", R.drawable.bg_step1, 11, 17));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 18));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 19));
        cellList.add(new ItemDaoBauVat("12", R.drawable.bg_step1, 12, 20));
        cellList.add(new ItemDaoBauVat("15", R.drawable.bg_step1, 15, 21));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 14, 22));
        cellList.add(new ItemDaoBauVat("13", R.drawable.bg_step1, 13, 23));
        cellList.add(new ItemDaoBauVat("16", R.drawable.bg_step1, 16, 24));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 25));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 26));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 17, 27));
        cellList.add(new ItemDaoBauVat("18", R.drawable.bg_step1, 18, 28));
        cellList.add(new ItemDaoBauVat("19", R.drawable.bg_step1, 19, 29));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 30));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay2, 200, 31));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 20, 32));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 33));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 34));
        cellList.add(new ItemDaoBauVat("21", R.drawable.bg_step1, 21, 35));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 24, 36));
        cellList.add(new ItemDaoBauVat("23", R.drawable.bg_step1, 23, 37));
        cellList.add(new ItemDaoBauVat("22", R.drawable.bg_step1, 22, 38));
        cellList.add(new ItemDaoBauVat("25", R.drawable.bg_step1, 25, 39));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 40));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 41));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 26, 42));
        cellList.add(new ItemDaoBauVat("27", R.drawable.bg_step1, 27, 43));
        cellList.add(new ItemDaoBauVat("28", R.drawable.bg_step1, 28, 44));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 45));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 46));
        cellList.add(new ItemDaoBauVat("29", R.drawable.bg_step1, 29, 47));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 48));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 49));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 30, 50));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 51));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 52));
        cellList.add(new ItemDaoBauVat("31", R.drawable.bg_step1, 31, 53));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 54));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 55));
        cellList.add(new ItemDaoBauVat("32", R.drawable.bg_step1, 32, 56));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 57));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay, 330, 58));
        cellList.add(new ItemDaoBauVat("33", R.drawable.bg_step1, 33, 59));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay3, 370, 60));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 61));
        cellList.add(new ItemDaoBauVat("34", R.drawable.bg_step1, 34, 62));
        cellList.add(new ItemDaoBauVat("37", R.drawable.bg_step1, 37, 63));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 36, 64));
        cellList.add(new ItemDaoBauVat("35", R.drawable.bg_step1, 35, 65));
        cellList.add(new ItemDaoBauVat("38", R.drawable.bg_step1, 38, 66));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 67));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 68));
        cellList.add(new ItemDaoBauVat("39", R.drawable.bg_step1, 39, 69));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 40, 70));
        cellList.add(new ItemDaoBauVat("41", R.drawable.bg_step1, 41, 71));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay3, 390, 72));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 73));
        cellList.add(new ItemDaoBauVat("42", R.drawable.bg_step1, 42, 74));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 75));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 76));
        cellList.add(new ItemDaoBauVat("43", R.drawable.bg_step1, 43, 77));
        cellList.add(new ItemDaoBauVat("46", R.drawable.bg_step1, 46, 78));
        cellList.add(new ItemDaoBauVat("45", R.drawable.bg_step1, 45, 79));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 44, 80));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 47, 81));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 82));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 83));
        cellList.add(new ItemDaoBauVat("48", R.drawable.bg_step1, 48, 84));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 85));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 86));
        cellList.add(new ItemDaoBauVat("49", R.drawable.bg_step1, 49, 87));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 88));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 89));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 50, 90));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay2, 500, 91));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 92));
        cellList.add(new ItemDaoBauVat("51", R.drawable.bg_step1, 51, 93));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 94));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 95));
        cellList.add(new ItemDaoBauVat("52", R.drawable.bg_step1, 52, 96));
        cellList.add(new ItemDaoBauVat("53", R.drawable.bg_step1, 53, 97));
        cellList.add(new ItemDaoBauVat("54", R.drawable.bg_step1, 54, 98));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 99));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 100));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 55, 101));
        cellList.add(new ItemDaoBauVat("58", R.drawable.bg_step1, 58, 102));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 57, 103));
        cellList.add(new ItemDaoBauVat("56", R.drawable.bg_step1, 56, 104));
        cellList.add(new ItemDaoBauVat("59", R.drawable.bg_step1, 59, 105));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 106));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 107));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 60, 108));
        cellList.add(new ItemDaoBauVat("61", R.drawable.bg_step1, 61, 109));
        cellList.add(new ItemDaoBauVat("62", R.drawable.bg_step1, 62, 110));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 111));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 112));
        cellList.add(new ItemDaoBauVat("63", R.drawable.bg_step1, 63, 113));
        cellList.add(new ItemDaoBauVat("66", R.drawable.bg_step1, 66, 114));
        cellList.add(new ItemDaoBauVat("65", R.drawable.bg_step1, 65, 115));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 64, 116));
        cellList.add(new ItemDaoBauVat("67", R.drawable.bg_step1, 67, 117));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 118));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 119));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 68, 120));
        cellList.add(new ItemDaoBauVat("69", R.drawable.bg_step1, 69, 121));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 70, 122));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 123));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 124));
        cellList.add(new ItemDaoBauVat("71", R.drawable.bg_step1, 71, 125));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 74, 126));
        cellList.add(new ItemDaoBauVat("73", R.drawable.bg_step1, 73, 127));
        cellList.add(new ItemDaoBauVat("72", R.drawable.bg_step1, 72, 128));
        cellList.add(new ItemDaoBauVat("75", R.drawable.bg_step1, 75, 129));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 130));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay, 720, 131));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 76, 132));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 133));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 134));
        cellList.add(new ItemDaoBauVat("77", R.drawable.bg_step1, 77, 135));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay, 770, 136));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay2, 771, 137));
        cellList.add(new ItemDaoBauVat("78", R.drawable.bg_step1, 78, 138));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 139));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 140));
        cellList.add(new ItemDaoBauVat("79", R.drawable.bg_step1, 79, 141));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 80, 142));
        cellList.add(new ItemDaoBauVat("81", R.drawable.bg_step1, 81, 143));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 144));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 145));
        cellList.add(new ItemDaoBauVat("82", R.drawable.bg_step1, 82, 146));
        cellList.add(new ItemDaoBauVat("85", R.drawable.bg_step1, 85, 147));
        cellList.add(new ItemDaoBauVat("84", R.drawable.bg_step1, 84, 148));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 83, 149));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 86, 150));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 151));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 152));
        cellList.add(new ItemDaoBauVat("87", R.drawable.bg_step1, 87, 153));
        cellList.add(new ItemDaoBauVat("88", R.drawable.bg_step1, 88, 154));
        cellList.add(new ItemDaoBauVat("89", R.drawable.bg_step1, 89, 155));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 156));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 157));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bauvat, 90, 158));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 159));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 160));
        cellList.add(new ItemDaoBauVat("91", R.drawable.bg_step1, 91, 161));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 162));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_bay3, 920, 163));
        cellList.add(new ItemDaoBauVat("92", R.drawable.bg_step1, 92, 164));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 165));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 166));
        cellList.add(new ItemDaoBauVat("93", R.drawable.bg_step1, 93, 167));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 168));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 169));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_ngoc, 94, 170));
        cellList.add(new ItemDaoBauVat("97", R.drawable.bg_step1, 97, 171));
        cellList.add(new ItemDaoBauVat("96", R.drawable.bg_step1, 96, 172));
        cellList.add(new ItemDaoBauVat("95", R.drawable.bg_step1, 95, 173));
        cellList.add(new ItemDaoBauVat("98", R.drawable.bg_step1, 98, 174));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 175));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 176));
        cellList.add(new ItemDaoBauVat("99", R.drawable.bg_step1, 99, 177));
        // The finish cell carries item ID 100, the highest step ID.
        cellList.add(new ItemDaoBauVat("", R.drawable.bg_finish, 100, 178));
        cellList.add(new ItemDaoBauVat("", R.drawable.img_space, -1, 179));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The binding is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * One handler serves four buttons, told apart by view ID.
     */
    @OnClick({R.id.img_rotate, R.id.btn_buyspin, R.id.btn_top_hunter, R.id.btn_guild})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_rotate:
                // Both controls are locked before the request goes out, which blocks a second spin
                // or a purchase while a reply or walk is pending.
                imgRotate.setClickable(false);
                btnBuyspin.setEnabled(false);
                spinWheel();
                break;
            case R.id.btn_buyspin:
                getSpinPrices();
                break;
            case R.id.btn_top_hunter:
                getTopHunter();
                break;
            case R.id.btn_guild:
                showDialogGuide(getActivity());
                break;
        }
    }

    /**
     * Fetches the price list and opens the purchase dialog only on a non-negative code. A failure
     * just hides the loader, with no message.
     */
    public void getSpinPrices() {
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalApplication application = CasinoRoyalApplication.get(getActivity());
        CasinoRoyalService service = application.getCasinoRoyalService(Constants.baseURL);
        call_spinprices = service.requestGetSpinpricesDBV(request);
        call_spinprices.enqueue(new Callback<SpinPricesResponse>() {
            @Override
            public void onResponse(Call<SpinPricesResponse> call, Response<SpinPricesResponse> response) {
                Utils.showLoading(view, false);
                SpinPricesResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                if (data.getResponseCode() >= 0) {
                    showDialogBuyNormal(data.getListData());
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<SpinPricesResponse> call, Throwable t) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                } else {
                    Utils.showLoading(view, false);
                }
            }
        });
    }

    /**
     * Reads indices 0, 1 and 2 of data for the three rows and buttons, so the list must hold at
     * least three entries or get() throws.
     */
    public void showDialogBuyNormal(ArrayList<SpinPrices> data) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy_normal);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        // Height keeps a 381:402 width-to-height ratio; a 1080-pixel-wide screen gives 1080 × 402
        // / 381 = 1139 after integer division.
        lp.height = (lp.width * 402) / 381;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // Each row reads "<quantity> lượt  =  <price> điểm", for example "5 lượt  =  100 điểm".
        String spin1 = data.get(0).getSpinQuantity() + " lượt  =  " + data.get(0).getPricePoint() + " điểm";
        String spin2 = data.get(1).getSpinQuantity() + " lượt  =  " + data.get(1).getPricePoint() + " điểm";
        String spin3 = data.get(2).getSpinQuantity() + " lượt  =  " + data.get(2).getPricePoint() + " điểm";

        MyTextViewUTM tv_spin1 = dialog.findViewById(R.id.spin1);
        MyTextViewUTM tv_spin2 = dialog.findViewById(R.id.spin2);
        MyTextViewUTM tv_spin3 = dialog.findViewById(R.id.spin3);
        tv_spin1.setText(spin1);
        tv_spin2.setText(spin2);
        tv_spin3.setText(spin3);

        ImageView imgBuyOne = dialog.findViewById(R.id.img_buy_one);
        ImageView imgBuyFive = dialog.findViewById(R.id.img_buy_five);
        ImageView imgBuyTen = dialog.findViewById(R.id.img_buy_ten);

        // Each buy image asks for confirmation first, and only Accept sends the purchase.
        imgBuyOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String noti = String.format("Bạn có chắc chắn muốn mua %d lượt quay, với giá %d điểm?",
                        data.get(0).getSpinQuantity(), data.get(0).getPricePoint());
                Utils.getDialogChooseAnswer(getActivity(), noti, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        // This option buys and then dismisses, the other two dismiss first;
                        // buySpin does not touch the dialog, so the order does not change the
                        // result.
                        buySpin(data.get(0).getSpinPriceID());
                        dialog.dismiss();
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

                String noti = String.format("Bạn có chắc chắn muốn mua %d lượt quay, với giá %d điểm?",
                        data.get(1).getSpinQuantity(), data.get(1).getPricePoint());
                Utils.getDialogChooseAnswer(getActivity(), noti, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        dialog.dismiss();
                        buySpin(data.get(1).getSpinPriceID());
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

                String noti = String.format("Bạn có chắc chắn muốn mua %d lượt quay, với giá %d điểm?",
                        data.get(2).getSpinQuantity(), data.get(2).getPricePoint());
                Utils.getDialogChooseAnswer(getActivity(), noti, R.drawable.btn_dialog_cancel, R.drawable.btn_dialog_buy, new IDialogChoose() {
                    @Override
                    public void Accept() {
                        dialog.dismiss();
                        buySpin(data.get(2).getSpinPriceID());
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
     * type is the chosen SpinPriceID, passed in BuySpinDBVRequest.
     */
    public void buySpin(int type) {
        Utils.showLoading(view, true);
        BuySpinDBVRequest request = new BuySpinDBVRequest(type);
        CasinoRoyalApplication application = CasinoRoyalApplication.get(getActivity());
        CasinoRoyalService service = application.getCasinoRoyalService(Constants.baseURL);
        call_buyspin = service.requestBuySpinDBV(request);
        call_buyspin.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                if (data.getResponseCode() >= 0) {
                    // A non-negative responseCode is written into the spin counter as the new
                    // count, and the description is then shown.
                    countspin.setText("" + data.getResponseCode());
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
     * Shows ten prize cells whose animations start in turn. It then stops them, highlights the won
     * cell, and one second later closes the dialog and announces the prize. It expects getListData()
     * to hold at least ten entries.
     */
    public void showDialogPrize(SpinDaoBauVatResponse data) {
        // Resets curentPrize to 0 each time the dialog opens.
        curentPrize = 0;
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_dbv_receive);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        int width = getActivity().getWindowManager().getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = width;
        lp.height = (lp.width * 402) / 381;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);

        ImageView prize1 = dialog.findViewById(R.id.prize1);
        ImageView prize2 = dialog.findViewById(R.id.prize2);
        ImageView prize3 = dialog.findViewById(R.id.prize3);
        ImageView prize4 = dialog.findViewById(R.id.prize4);
        ImageView prize5 = dialog.findViewById(R.id.prize5);
        ImageView prize6 = dialog.findViewById(R.id.prize6);
        ImageView prize7 = dialog.findViewById(R.id.prize7);
        ImageView prize8 = dialog.findViewById(R.id.prize8);
        ImageView prize9 = dialog.findViewById(R.id.prize9);
        ImageView prize10 = dialog.findViewById(R.id.prize10);
        // The array holds 20 slots, the last ten repeating the first ten, and every loop below
        // uses indices 0 to 9 only.
        final ImageView[] prizes = {prize1, prize2, prize3, prize4, prize5, prize6, prize7, prize8, prize9, prize10,
                prize1, prize2, prize3, prize4, prize5, prize6, prize7, prize8, prize9, prize10};
        for (int i = 0; i < 10; i++) {
            Picasso.with(getActivity())
                    .load("http://cdn.example/images/imgDaoBauVat/" +
                            data.getListData().get(i).getImagePath())
                    .into(prizes[i]);
        }
        // Keeps the STT of the last flagged item because the loop does not break. If no item is
        // flagged, the value from the previous call stays, and it starts at 0.
        for (DaoBauVatPrize item : data.getListData()) {
            if (item.isPrize()) {
                positionStopPrize = item.getSTT();
            }
        }
        // Start each cell's animation in turn, then stop and highlight the won prize
        for (int i = 0; i < 10; i++) {
            // The cast requires each prize view in dialog_dbv_receive to have an AnimationDrawable
            // background.
            final AnimationDrawable rocketAnimation = (AnimationDrawable) prizes[i].getBackground();
            prizes[i].setBackground(rocketAnimation);
            rocketAnimation.setOneShot(false);
            // Starts are staggered 200 ms apart: cell 0 at 0 ms up to cell 9 at 1800 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rocketAnimation.start();

                }
            }, i * 200);
            // Every cell stops at the same time, (STT + 10) × 200 ms. For STT 3 that is 2600 ms,
            // after all ten have started. Each of the ten stop callbacks repaints all ten
            // backgrounds, highlighting flagged items and resetting the rest.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rocketAnimation.stop();
                    // These callbacks still come after the screen is left.
                    if (getActivity() == null) return;
                    for (int tmp=0; tmp <10; tmp ++){
                        if (data.getListData().get(tmp).isPrize()){
                            prizes[tmp].setBackground(getResources().getDrawable(R.drawable.dbv_bg_prize_highlighted));
                        }else{
                            prizes[tmp].setBackground(getResources().getDrawable(R.drawable.dbv_bg_item_prize));
                        }
                    }
                }
            }, (positionStopPrize + 10) * 200);
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scheduled one second after the stop callbacks. For STT 3 it runs at 3600 ms.
                if (getActivity() == null) return;
                // The highlighted prize stays on screen for that second before the dialog closes.
                dialog.dismiss();
                String title = "CHÚC MỪNG!!!";
                // STT counts from 1, so STT 3 names the item at list index 2.
                String noti = String.format("Bạn đã nhận được %s, vui lòng kiểm tra trong kho đồ",data.getListData().get(positionStopPrize -1).getPrizeName());
                Utils.showDialogNotiDBV(getActivity(), title, noti);
                String path = "";
                // Same two-digit padding as the next-prize image, so prize 4 loads "04.png" into
                // the previous-prize slot.
                if (data.getPrizeID() < 10) {
                    path = "0" + data.getPrizeID();
                } else {
                    path = data.getPrizeID() + "";
                }
                Picasso.with(getActivity())
                        .load("http://cdn.example/images/imgDaoBauVat/" + path + ".png")
                        .into(imgPrePrize);
                // Gives the rotate image back only after the announcement, so no new spin starts
                // while this dialog sequence is running.
                imgRotate.setClickable(true);
            }
        }, (positionStopPrize + 10) * 200 + 1000);

        dialog.show();

    }

    /**
     * On a non-negative code, hands the returned list to Utils.getTophunter for display; otherwise
     * it shows the server's description.
     */
    public void getTopHunter() {
        Utils.showLoading(view, true);
        BaseRequest request = new BaseRequest();
        CasinoRoyalApplication application = CasinoRoyalApplication.get(getActivity());
        CasinoRoyalService service = application.getCasinoRoyalService(Constants.baseURL);
        call_tophunter = service.requestTopHunter(request);
        call_tophunter.enqueue(new Callback<TopHunterResponse>() {
            @Override
            public void onResponse(Call<TopHunterResponse> call, Response<TopHunterResponse> response) {
                Utils.showLoading(view, false);
                TopHunterResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                if (data.getResponseCode() >= 0) {
                    Utils.getTophunter(getActivity(), data.getListData());
                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<TopHunterResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Sizes the guide to full width and to the height of its content, and the close image
     * dismisses it.
     */
    private void showDialogGuide(Context context) {
        try {
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_guide_dbv);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(lp);
            ImageView imgClose = dialog.findViewById(R.id.img_dialog_close);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } catch (WindowManager.BadTokenException e) {

        }

    }
}
