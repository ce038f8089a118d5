/*
 * Shows a jackpot session screen. It loads the recent sessions and the jackpot fund, pages through
 * past sessions in a ViewPager, and fills four prize rows for the session on screen.
 * getClottSession(0) builds the pager from mNewList and then starts two timers in
 * startCountDownTimer: one counts down to the draw and opens RotateClottFragment, and the other
 * reloads the sessions when the next session begins. A swipe or the previous and next buttons call
 * getPrizeSession with the session mapped from the page, and its reply goes to setViewPrize.
 * mNewList, NUM_PAGES and CurrentPage are shared by the adapter, the page listener and the
 * buttons, so they must change together.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.MyTextViewRoboto;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.ClottHistory;
import com.dravibex.casinoroyal.config.i.ClottHistoryBuyTicket;
import com.dravibex.casinoroyal.config.i.ClottSessions;
import com.dravibex.casinoroyal.config.i.ClottTop;
import com.dravibex.casinoroyal.model.body.ClottSession;
import com.dravibex.casinoroyal.model.body.PrizeBySession;
import com.dravibex.casinoroyal.model.request.ClottHeaderRequest;
import com.dravibex.casinoroyal.model.request.ClottSessionRequest;
import com.dravibex.casinoroyal.model.request.PrizeBySessionRequest;
import com.dravibex.casinoroyal.model.response.ClottHeaderResponse;
import com.dravibex.casinoroyal.model.response.ClottSessionResponse;
import com.dravibex.casinoroyal.model.response.PrizeBySessionResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.ScreenSlidePageFragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClottFragment extends BaseFragment {

    /**
     * ButterKnife binds these in onCreateView, and unbinder.unbind() sets them to null in
     * onDestroyView, so a callback or timer tick that runs later finds them null.
     */
    @BindView(R.id.pager) ViewPager mPager;
    @BindView(R.id.txt_marquee) MyTextViewRoboto txtMarquee;
    @BindView(R.id.tv_hour) MyTextViewRoboto tvHour;
    @BindView(R.id.tv_minutes) MyTextViewRoboto tvMinutes;
    @BindView(R.id.tv_second) MyTextViewRoboto tvSecond;
    @BindView(R.id.jackpot) MyTextViewRoboto jackpot;
    @BindView(R.id.btn_pre) ImageView btnPre;
    @BindView(R.id.btn_next) ImageView btnNext;
    @BindView(R.id.prize1) MyTextViewRoboto prize1;
    @BindView(R.id.tv_prize_number1) MyTextViewRoboto tvPrizeNumber1;
    @BindView(R.id.tv_prize_value_1) MyTextViewRoboto tvPrizeValue1;
    @BindView(R.id.prize2) MyTextViewRoboto prize2;
    @BindView(R.id.tv_prize_number2) MyTextViewRoboto tvPrizeNumber2;
    @BindView(R.id.tv_prize_value_2) MyTextViewRoboto tvPrizeValue2;
    @BindView(R.id.prize3) MyTextViewRoboto prize3;
    @BindView(R.id.tv_prize_number3) MyTextViewRoboto tvPrizeNumber3;
    @BindView(R.id.tv_prize_value_3) MyTextViewRoboto tvPrizeValue3;
    @BindView(R.id.prize4) MyTextViewRoboto prize4;
    @BindView(R.id.tv_prize_number4) MyTextViewRoboto tvPrizeNumber4;
    @BindView(R.id.tv_prize_value_4) MyTextViewRoboto tvPrizeValue4;
    @BindView(R.id.prize_layout1) LinearLayout prizeLayout1;
    @BindView(R.id.prize_layout2) LinearLayout prizeLayout2;
    @BindView(R.id.prize_layout3) LinearLayout prizeLayout3;
    @BindView(R.id.prize_layout4) LinearLayout prizeLayout4;
    @BindView(R.id.tv_jackpot_session) TextView tvJackpotSession;
    @BindView(R.id.more) TextView more;


    /**
     * Replaced on each session load by an adapter over the new mNewList.
     */
    private PagerAdapter mPagerAdapter;
    /**
     * Number of pager pages. Each load sets it to 10, or to 9 when the upcoming session is removed
     * from mNewList. The adapter reads mNewList up to index NUM_PAGES - 1, so the list must hold
     * at least that many entries.
     */
    private int NUM_PAGES = 10;
    private int currentSession;
    /**
     * Counts down to the draw time of the newest session. Each load replaces it, and onDestroyView
     * and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Held so that a newer load or onDestroy can cancel the request in flight. The prize and
     * header fields hold only the latest request of their kind.
     */
    private Call<ClottSessionResponse> call_session_info;
    private Call<PrizeBySessionResponse> call_session_prize;
    private Call<ClottHeaderResponse> call_session_header;
    /**
     * Sessions of the latest load, index 0 on the newest page. The adapter, the page listener and
     * the buttons all read it and assume it holds at least NUM_PAGES entries.
     */
    private ArrayList<ClottSession> mNewList;
    /**
     * One-based page number moved by the previous and next buttons, from 1 to NUM_PAGES. The pager
     * index is CurrentPage - 1 and the list index is NUM_PAGES - CurrentPage. Each load resets it
     * to NUM_PAGES, the newest page.
     */
    private int CurrentPage=10;
    /**
     * Fires when the next session starts and reloads the sessions. Each load replaces it.
     */
    private CountDownTimer nextSessionTimer;
    Unbinder unbinder;
    private boolean isTimeOut = false;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_clott;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen reloads the sessions. On first
        // display, onActivityCreated has requested them too, and that request gives way to this one.
        getClottSession(0);
    }

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static ClottFragment newInstance() {

        Bundle args = new Bundle();
        ClottFragment fragment = new ClottFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A marquee TextView scrolls its text only while selected.
        txtMarquee.setSelected(true);
        getClottSession(0);
    }

    @OnClick({ R.id.btn_history, R.id.btn_static, R.id.btn_top, R.id.btn_guide, R.id.btn_pre, R.id.btn_next, R.id.more, R.id.btn_buy_ticket })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_history:
                ClottHistory.getTop(1,getActivity());
                break;
            case R.id.btn_static:
                ClottHistoryBuyTicket.getTop(1,getActivity());
                break;
            case R.id.btn_top:
                ClottTop.getTop(1,getActivity());
                break;
            case R.id.btn_guide:
                Utils.showDialogGuideClott(getActivity());
                break;
            case R.id.btn_pre:
                // Stops at page 1, the oldest session. Example with NUM_PAGES 10 and CurrentPage
                // 10: one press gives CurrentPage 9, pager index 8 and mNewList.get(1).
                if(CurrentPage >1) {
                    CurrentPage--;
                    mPager.setCurrentItem(CurrentPage -1, true);
                    getPrizeSession(mNewList.get(NUM_PAGES - CurrentPage).getCLOTT_SessionID());
                }
                break;
            case R.id.btn_next:
                // Going to CurrentPage NUM_PAGES selects the last pager index and mNewList.get(0),
                // the newest session.
                if(CurrentPage <NUM_PAGES) {
                    CurrentPage++;
                    mPager.setCurrentItem(CurrentPage -1, true);
                    getPrizeSession(mNewList.get(NUM_PAGES - CurrentPage).getCLOTT_SessionID());
                }
                break;
            case R.id.more:
                ClottSessions.getTop(1,getActivity());
                break;
            case R.id.btn_buy_ticket:
                Utils.addFragment(R.id.frameLayout, BuyTicketClottFragment.newInstance(""),getActivity());
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops both timers first, so neither opens the draw nor reloads after the fragment is
        // gone, then cancels any request still held.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        if(nextSessionTimer!=null){
            nextSessionTimer.cancel();
        }
            super.onDestroy();
        // isExecuted is true once enqueue has run, so only a started session request is cancelled.
        if (call_session_info != null)
            if (call_session_info.isExecuted())
                call_session_info.cancel();
        if (call_session_prize != null)
            call_session_prize.cancel();
        if (call_session_header != null)
            call_session_header.cancel();
    }


    private void onRefreshItem() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept for onDestroyView, which clears the bindings with it.
        unbinder = ButterKnife.bind(this, rootView);
        SpannableString content = new SpannableString("Xem thêm");
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        more.setText(content);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The timers stop together with the view, so neither the countdown nor the reload runs
        // without one.
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }
        if (nextSessionTimer != null){
            nextSessionTimer.cancel();
        }
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Loads the session list and jackpot fund. With session 0 it also rebuilds the pager, the
     * timers and the prize rows; any other value only refreshes the jackpot text.
     */
    public void getClottSession(int session) {
        Utils.showLoading(view, true);
        ClottSessionRequest request = new ClottSessionRequest(1,10,session);
        CasinoRoyalService casinoRoyalService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        // A load still in flight gives way to this one, so only one reply builds the pager.
        if (call_session_info != null)
            call_session_info.cancel();
        call_session_info = casinoRoyalService.requestClottSession(request);
        call_session_info.enqueue(new Callback<ClottSessionResponse>() {
            @Override
            public void onResponse(Call<ClottSessionResponse> call, Response<ClottSessionResponse> response) {
                Utils.showLoading(view, false);
                ClottSessionResponse data = response.body();
                // Retrofit gives a null body for an unsuccessful HTTP status, which shows the busy
                // message. Codes of zero or more count as success, and lower codes show the
                // server's description.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    Typeface type = Typeface.createFromAsset(getActivity().getAssets(), "fonts/UTM_BanqueB.ttf");
                    jackpot.setTypeface(type);
                    jackpot.setText(Utils.formatMoney(data.getJackPotFund())+" ĐIỂM CFC");
                    if(session==0){
                        if(data.getListData()!=null){
                            // Taken before the upcoming session is removed, so it holds the ID of
                            // the first session as received.
                            currentSession=data.getListData().get(0).getCLOTT_SessionID();
                            mNewList=data.getListData();
                            NUM_PAGES=10;
                            // Runs before the removal below, so the timers use the first session
                            // as received and its header request uses the second. A ParseException
                            // is only printed: the pager is still built, but any timer not yet
                            // started is skipped.
                            try {
                                startCountDownTimer(mNewList.get(0));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            // A session without a result is the upcoming one: show it as the jackpot header, not as a page
                            if(mNewList.get(0).getResultNumb().equals("")){
                                tvJackpotSession.setText("Jackpot phiên #"+mNewList.get(0).getCLOTT_SessionID());
                                mNewList.remove(0);
                                NUM_PAGES=9;
                            }
                            // Built on this fragment's own manager, as the pager is nested in it.
                            mPagerAdapter = new ScreenSlidePagerAdapter(getChildFragmentManager());
                            // The listener of an earlier load goes with its adapter.
                            mPager.clearOnPageChangeListeners();
                            mPager.setAdapter(mPagerAdapter);
                            // ViewPager clamps an index past the end to the last page, so the
                            // pager opens on the newest session. The listener is not yet added
                            // here, so this loads no prizes, and they are requested by hand below.
                            mPager.setCurrentItem(NUM_PAGES);
                            mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                @Override
                                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                }
                                @Override
                                public void onPageSelected(int position) {
                                    // Position p maps to list index NUM_PAGES - p - 1, as in the
                                    // adapter. With NUM_PAGES 9, position 8 loads mNewList.get(0)
                                    // and position 0 loads mNewList.get(8). CurrentPage is not
                                    // changed here.
                                    getPrizeSession(mNewList.get(NUM_PAGES - position - 1).getCLOTT_SessionID());
                                }
                                @Override
                                public void onPageScrollStateChanged(int state) { }
                            });
                            // With CurrentPage at NUM_PAGES the list index NUM_PAGES - CurrentPage
                            // is 0, so the newest listed session's prizes load first.
                            CurrentPage=NUM_PAGES;
                            getPrizeSession(mNewList.get(NUM_PAGES - CurrentPage).getCLOTT_SessionID());
                        }else if(data.getListData()==null){

                        }

                    }

                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<ClottSessionResponse> call, Throwable t) {
                // A cancelled call has been replaced by a newer load, so it changes neither the
                // loading state nor shows a dialog.
                if(getActivity()==null || call.isCanceled()) return;
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(),getResources().getString(R.string.failure));
            }
        });
    }
    /**
     * Loads the marquee header text for a session. A failure changes nothing on screen. A reply after
     * the screen is gone is dropped.
     */
    public void getHeader(int session) {
        Utils.showLoading(view, true);
        ClottHeaderRequest request = new ClottHeaderRequest(session);
        CasinoRoyalService casinoRoyalService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_session_header = casinoRoyalService.requestClottHeader(request);
        call_session_header.enqueue(new Callback<ClottHeaderResponse>() {
            @Override
            public void onResponse(Call<ClottHeaderResponse> call, Response<ClottHeaderResponse> response) {
                if(getActivity()==null) return;
                Utils.showLoading(view, false);
                ClottHeaderResponse data = response.body();
                // Unlike the other two loads, a negative response code is ignored here.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    txtMarquee.setText(data.getHeader());
                }
            }

            @Override
            public void onFailure(Call<ClottHeaderResponse> call, Throwable t) {
                if(getActivity()==null) return;
            }
        });
    }
    /**
     * Loads and shows the four prizes of a session. A null list leaves the prize rows as they
     * were. The page buttons load the prizes twice, once by themselves and once through the page
     * listener, so a reply after the screen is gone is dropped.
     */
    public void getPrizeSession(int session) {
        Utils.showLoading(view, true);
        PrizeBySessionRequest request = new PrizeBySessionRequest(session);
        CasinoRoyalService casinoRoyalService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        // The earlier prize request is overwritten without being cancelled. With two in flight,
        // the reply that arrives last fills the rows.
        call_session_prize = casinoRoyalService.requestPrizeBySession(request);
        call_session_prize.enqueue(new Callback<PrizeBySessionResponse>() {
            @Override
            public void onResponse(Call<PrizeBySessionResponse> call, Response<PrizeBySessionResponse> response) {
                if(getActivity()==null) return;
                Utils.showLoading(view, false);
                PrizeBySessionResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else if (data.getResponseCode() >= 0) {
                    // setViewPrize reads exactly the first four entries of this list.
                    if(data.getListData()!=null){
                        ArrayList<PrizeBySession>  prize = data.getListData();
                        setViewPrize(prize);
                    }else if(data.getListData()==null){

                    }

                } else {
                    Utils.showDialogNoti(getActivity(), data.getDescription());
                }
            }

            @Override
            public void onFailure(Call<PrizeBySessionResponse> call, Throwable t) {
                if(getActivity()==null) return;
                Utils.showLoading(view, false);
                Utils.showDialogNoti(getActivity(),getResources().getString(R.string.failure));
            }
        });
    }

    /**
     * Parses the session's prize time and next session time in the device's default time zone and
     * starts a timer for each one still in the future. A time already passed becomes 0 and starts
     * no timer. A bad prize time throws before either timer starts, while a bad next session time
     * leaves only the draw timer running.
     */
    private void startCountDownTimer(ClottSession session) throws ParseException {
        // Each load starts new timers; the ones of an earlier load stop, or each would open the draw.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (nextSessionTimer != null) {
            nextSessionTimer.cancel();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date d = sdf.parse(session.getPrizeTime());
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        long endTime = c.getTimeInMillis();
        long currentTime = System.currentTimeMillis();
        // Example: a prize time 90 seconds ahead gives about 90000, so the timer ticks about once
        // a second for 90 seconds.
        long countDownTime = endTime - currentTime;

        if (countDownTime < 0) {
            countDownTime = 0;
        }
        if(countDownTime > 0){
            // mNewList still holds the upcoming session at this point, so index 1 is the second
            // session as received, and the list needs at least two entries.
            getHeader(mNewList.get(1).getCLOTT_SessionID());
            countDownTimer = new CountDownTimer(countDownTime, 1000) {

                // Hours are whole hours, and minutes and seconds are the remainders. Example:
                // 3725000 ms shows 1, 62 - 60 = 2 and 3725 - 3720 = 5, without zero padding.
                public void onTick(long millisUntilFinished) {
                    if(tvHour!=null) {
                        tvHour.setText("" + TimeUnit.MILLISECONDS.toHours(millisUntilFinished));
                    }
                    if(tvMinutes!=null) {
                        tvMinutes.setText("" + (TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                                - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))));
                    }
                    if(tvSecond!=null) {
                        tvSecond.setText("" + (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    }
                }

                public void onFinish() {
                    if(getActivity()!=null){
                        countDownTimer.cancel();
                        // When the draw time arrives, opens the draw screen on top of frameLayout and
                        // adds it to the back stack, also with the app in the background, whose
                        // state is then already saved.
                        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.frameLayout, RotateClottFragment.newInstance()).addToBackStack("").commitAllowingStateLoss();
                    }
                }
            }.start();
        }

        d = sdf.parse(session.getNextSessionTime());
        c = Calendar.getInstance();
        c.setTime(d);
        endTime = c.getTimeInMillis();
        currentTime = System.currentTimeMillis();
        countDownTime = endTime - currentTime;

        if (countDownTime < 0) {
            countDownTime = 0;
        }
        if(countDownTime > 0) {
            // Reload the sessions once the next session starts
            nextSessionTimer = new CountDownTimer(countDownTime, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    nextSessionTimer.cancel();
                    // getClottSession(0) runs startCountDownTimer again, which replaces this timer
                    // and the draw timer.
                    getClottSession(0);

                }
            }.start();
        }
    }

    /**
     * Lays mNewList out in reverse, so position NUM_PAGES - 1 on the right is the newest session
     * and position 0 the oldest shown. getCount reads NUM_PAGES when called, so NUM_PAGES must be
     * final before setAdapter.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            return ScreenSlidePageFragment.newInstance(mNewList.get(NUM_PAGES - 1 - position));
        }
        @Override
        public int getCount() {
            return NUM_PAGES;
        }
    }

    /**
     * Fills the four rows from entries 0 to 3 in order, then makes them visible. The list must
     * hold at least four entries, and any beyond the fourth are not shown.
     */
    private void setViewPrize(ArrayList<PrizeBySession>  prize){
        prize1.setText(prize.get(0).getPrizeName());
        tvPrizeNumber1.setText(""+prize.get(0).getPrizeCount());
        tvPrizeValue1.setText(""+ Utils.formatMoney(prize.get(0).getPrizePoint()));
        prize2.setText(prize.get(1).getPrizeName());
        tvPrizeNumber2.setText(""+prize.get(1).getPrizeCount());
        tvPrizeValue2.setText(""+ Utils.formatMoney(prize.get(1).getPrizePoint()));
        prize3.setText(prize.get(2).getPrizeName());
        tvPrizeNumber3.setText(""+prize.get(2).getPrizeCount());
        tvPrizeValue3.setText(""+ Utils.formatMoney(prize.get(2).getPrizePoint()));
        prize4.setText(prize.get(3).getPrizeName());
        tvPrizeNumber4.setText(""+prize.get(3).getPrizeCount());
        tvPrizeValue4.setText(""+ Utils.formatMoney(prize.get(3).getPrizePoint()));
        prizeLayout1.setVisibility(View.VISIBLE);
        prizeLayout2.setVisibility(View.VISIBLE);
        prizeLayout3.setVisibility(View.VISIBLE);
        prizeLayout4.setVisibility(View.VISIBLE);
    }

}
