/*
 * Shows a six-ball draw screen for one session fetched from the server, laid out in one of three
 * ways by getDialogRotate. On start, getClottSession(-1) loads the current session and
 * getDialogRotate picks the layout from the first list entry. Session type 0 replays its known
 * numbers two seconds apart under a 13-second spin. Otherwise the account matching the update user
 * draws balls one at a time with btn_quay, through getResultManual and rotateAnimation. Any other
 * account watches a spin until the next session time, polling getResultManualWatch every ten
 * seconds and then fetching the final numbers with getsessionresult. Shared state is the static
 * Currentnumber, dataSession, one handler for delayed reveals and the pending calls, which
 * onDestroyView cancels.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.ClottSession;
import com.dravibex.casinoroyal.model.request.ClottRotateRequest;
import com.dravibex.casinoroyal.model.request.ClottSessionRequest;
import com.dravibex.casinoroyal.model.request.SessionResultRequest;
import com.dravibex.casinoroyal.model.response.ClottRotateResponse;
import com.dravibex.casinoroyal.model.response.ClottSessionResponse;
import com.dravibex.casinoroyal.model.response.ClottSessionResultResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RotateClottFragment extends BaseFragment {
    private static final String KEY_TABTITLE = "KEY_TABTITLE";
    @BindView(R.id.ball6)
    TextView ball6;
    @BindView(R.id.ball5)
    TextView ball5;
    @BindView(R.id.ball4)
    TextView ball4;
    @BindView(R.id.ball3)
    TextView ball3;
    @BindView(R.id.ball2)
    TextView ball2;
    @BindView(R.id.ball1)
    TextView ball1;
    @BindView(R.id.tv_session_info)
    TextView tvSessionInfo;
    /**
     * Set in onCreateView and released in onDestroyView, after the superclass teardown.
     */
    Unbinder unbinder;
    @BindView(R.id.clott_img_vongquay)
    FrameLayout clottImgVongquay;
    @BindView(R.id.btn_quay)
    ImageView btnQuay;
    /**
     * Shared by getResultManual and getResultManualWatch; each request replaces the reference, so
     * onDestroyView can cancel only the most recent one.
     */
    private Call<ClottRotateResponse> call_rotate;
    private Call<ClottSessionResponse> call_session_info;
    private Call<ClottSessionResultResponse> call_session_result;
    private CountDownTimer countDownTimer;
    /** Runs the delayed ball reveals; onDestroyView removes those still waiting. */
    private Handler handler = new Handler();
    /**
     * Static, so it is shared by every instance. It is the index, 0 to 5, of the next ball to draw
     * manually, set back to 0 when the drawing account's session is laid out. Responses with code
     * -99 overwrite it with the server's value.
     */
    public static int Currentnumber = 0;
    /**
     * Last session response with a nonnegative code; btn_quay reads the first entry's session id
     * from it, so it must be set before that button is tapped.
     */
    ClottSessionResponse dataSession;

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_clott_rotate;
    }

    public static RotateClottFragment newInstance() {
        Bundle args = new Bundle();
        RotateClottFragment fragment = new RotateClottFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 fetches the current session; onResponse plays showAnimationResult only for a positive
        // session id, so this first load goes straight to getDialogRotate.
        getClottSession(-1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass inflates the layout from getFragmentLayout; binding here must precede any
        // callback that touches the ball views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Stops the polling timer, the delayed ball reveals and the calls in flight, whose ticks,
        // runs and replies would otherwise keep sending requests and touching views after they
        // are unbound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        if (call_session_info != null) call_session_info.cancel();
        if (call_session_result != null) call_session_result.cancel();
        if (call_rotate != null) call_rotate.cancel();
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Requests session data with the arguments 1, 10 and session, and uses only the first list
     * entry. A nonnegative response code stores the response in dataSession and lays it out; a
     * null body or a negative code shows a dialog instead. The loading indicator shown first is
     * hidden in both callbacks.
     */
    public void getClottSession(final int session) {
        Utils.showLoading(view, true);
        ClottSessionRequest request = new ClottSessionRequest(1, 10, session);
        CasinoRoyalService clottService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_session_info = clottService.requestClottSession(request);
        call_session_info.enqueue(new Callback<ClottSessionResponse>() {
            @Override
            public void onResponse(Call<ClottSessionResponse> call, Response<ClottSessionResponse> response) {
                Utils.showLoading(view, false);
                ClottSessionResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        // A positive id means a specific session was asked for, so its numbers are
                        // put on the balls before getDialogRotate resets their visibility.
                        if (session > 0) {
                            ArrayList<String> numberSet = convertNumberResult(data.getListData().get(0).getResultNumb());
                            showAnimationResult(numberSet);
                        }
                        dataSession = data;
                        try {
                            getDialogRotate(data);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }

            }

            @Override
            public void onFailure(Call<ClottSessionResponse> call, Throwable t) {
                // Views and resources are touched only while the fragment is still attached to an
                // activity.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });

    }

    /**
     * Fetches one session's final numbers and shows each positive one; the watch countdown calls
     * it when it finishes.
     */
    public void getsessionresult(int session_id) {
        Utils.showLoading(view, true);
        SessionResultRequest request = new SessionResultRequest(session_id);
        CasinoRoyalService clottService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_session_result = clottService.requestClottSessionResult(request);
        call_session_result.enqueue(new Callback<ClottSessionResultResponse>() {
            @Override
            public void onResponse(Call<ClottSessionResultResponse> call, Response<ClottSessionResultResponse> response) {
                Utils.showLoading(view, false);
                ClottSessionResultResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        ArrayList<String> numberSet = convertNumberResult(data.getResultNumb());
                        showAnimationResult(numberSet);
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }

            }

            @Override
            public void onFailure(Call<ClottSessionResultResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Hides all six balls, then chooses a layout from the first entry: type 0 replays the known
     * result, the matching update user gets btn_quay for manual drawing, and anyone else watches a
     * timed spin.
     */
    private void getDialogRotate(final ClottSessionResponse data) throws ParseException {
        tvSessionInfo.setText("Kỳ quay thường " + data.getListData().get(0).getCLOTT_SessionID());
        // The type-0 branch indexes 0 to 5, so resultNumb must split into at least six parts
        // there.
        final ArrayList<String> result = convertNumberResult(data.getListData().get(0).getResultNumb());
        ball1.setVisibility(View.INVISIBLE);
        ball2.setVisibility(View.INVISIBLE);
        ball3.setVisibility(View.INVISIBLE);
        ball4.setVisibility(View.INVISIBLE);
        ball5.setVisibility(View.INVISIBLE);
        ball6.setVisibility(View.INVISIBLE);
        if (data.getListData().get(0).getSessionType()==0){
            ball1.setText(result.get(0));
            ball2.setText(result.get(1));
            ball3.setText(result.get(2));
            ball4.setText(result.get(3));
            ball5.setText(result.get(4));
            ball6.setText(result.get(5));
            btnQuay.setVisibility(View.GONE);
            // Reveals are staggered at 2, 4, 6, 8, 10 and 12 seconds, so the sixth ball appears
            // just before the 13-second spin stops.
            handler.postDelayed(new Runnable() {

                public void run() {
                    ball1.setVisibility(View.VISIBLE);
                }
            }, 2000);
            handler.postDelayed(new Runnable() {

                public void run() {
                    ball2.setVisibility(View.VISIBLE);
                }
            }, 4000);
            handler.postDelayed(new Runnable() {

                public void run() {
                    ball3.setVisibility(View.VISIBLE);
                }
            }, 6000);
            handler.postDelayed(new Runnable() {

                public void run() {
                    ball4.setVisibility(View.VISIBLE);
                }
            }, 8000);
            handler.postDelayed(new Runnable() {

                public void run() {
                    ball5.setVisibility(View.VISIBLE);
                }
            }, 10000);
            handler.postDelayed(new Runnable() {

                public void run() {
                    ball6.setVisibility(View.VISIBLE);
                }
            }, 12000);
            // 10800 degrees is 30 full turns over 13 seconds.
            ObjectAnimator anim = ObjectAnimator.ofFloat(clottImgVongquay, "rotation", 0f, 10800f);
            anim.setDuration(13 * 1000);
            anim.start();
        } else {
            // The update user is compared as a string against the stored account id.
            if (data.getListData().get(0).getUpdateUser().equals(String.valueOf(Utils.getAccountId(CasinoRoyalApplication.INSTANCE)))) {
                btnQuay.setVisibility(View.VISIBLE);
                // A new session is drawn from its first ball.
                Currentnumber = 0;
            } else {
                btnQuay.setVisibility(View.INVISIBLE);
                // Parsed in the device's default time zone, with milliseconds required by the
                // pattern.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                Date d = sdf.parse(data.getListData().get(0).getNextSessionTime());
                Calendar c = Calendar.getInstance();
                c.setTime(d);
                long endTime = c.getTimeInMillis();
                long currentTime = System.currentTimeMillis();
                long countDownTime = endTime - currentTime;
                // A next-session time already in the past gives zero, so no spin or timer starts
                // and the balls stay hidden.
                if (countDownTime < 0) {
                    countDownTime = 0;
                }
                if (countDownTime > 0) {
                    // One turn per 500 ms: for example, 30000 ms left gives 360 * 30000 / 500 =
                    // 21600 degrees, or 60 turns, over 30 seconds.
                    ObjectAnimator anim = ObjectAnimator.ofFloat(clottImgVongquay, "rotation", 0f, 360 * countDownTime / 500);
                    anim.setDuration(countDownTime);
                    anim.start();
                    // Each tick asks for index 0 through getResultManualWatch, which puts the
                    // server's current result string on the balls; onFinish fetches the final
                    // numbers.
                    countDownTimer = new CountDownTimer(countDownTime, 10 * 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            getResultManualWatch(data.getListData().get(0).getCLOTT_SessionID(), 0);
                        }

                        @Override
                        public void onFinish() {
                            getsessionresult(data.getListData().get(0).getCLOTT_SessionID());
                        }
                    }.start();

                }
            }
        }

    }

    /**
     * Splits on '-' without trimming or parsing: for example, "5-12-0-0-0-0" gives six strings,
     * four of them "0". A null argument throws.
     */
    private ArrayList<String> convertNumberResult(String resultNumb) {
        ArrayList<String> result = new ArrayList<>();
        for (String retval : resultNumb.split("-")) {
            result.add(retval);
        }
        return result;
    }

    @OnClick({R.id.btn_quay, R.id.btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_quay:
                if (Currentnumber<6){
                    getResultManual(dataSession.getListData().get(0).getCLOTT_SessionID(), Currentnumber);
                }else {
                    btnQuay.setClickable(false);
                }
                break;
            case R.id.btn_back:
                Utils.onBack(getActivity());
                break;
        }
    }

    /**
     * Sends the same request as getResultManual but for an onlooker. A nonnegative code shows the
     * whole result string, -99 only syncs Currentnumber, and any other negative code shows the
     * description.
     */
    public void getResultManualWatch(int CLOTT_SessionID, final int number) {
        Utils.showLoading(view, true);
        ClottRotateRequest request = new ClottRotateRequest(number, CLOTT_SessionID);
        CasinoRoyalService clottService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_rotate = clottService.requestClottResultManual(request);
        call_rotate.enqueue(new Callback<ClottRotateResponse>() {
            @Override
            public void onResponse(Call<ClottRotateResponse> call, Response<ClottRotateResponse> response) {
                Utils.showLoading(view, false);
                ClottRotateResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        ArrayList<String> numberSet = convertNumberResult(data.getResult());
                        showAnimationResult(numberSet);
                    } else if (data.getResponseCode() == -99) {
                        // -99 carries the server's ball index, realigning the local counter.
                        Currentnumber = Integer.valueOf(data.getNumber());
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }

            }

            @Override
            public void onFailure(Call<ClottRotateResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Asks the server to draw ball number (0 to 5) of the session. The index is captured in the
     * callback, so rotateAnimation targets the ball that was requested.
     */
    public void getResultManual(int CLOTT_SessionID, final int number) {
        Utils.showLoading(view, true);
        ClottRotateRequest request = new ClottRotateRequest(number, CLOTT_SessionID);
        CasinoRoyalService clottService = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_rotate = clottService.requestClottResultManual(request);
        call_rotate.enqueue(new Callback<ClottRotateResponse>() {
            @Override
            public void onResponse(Call<ClottRotateResponse> call, Response<ClottRotateResponse> response) {
                Utils.showLoading(view, false);
                ClottRotateResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    if (data.getResponseCode() >= 0) {
                        int ballResult = Integer.valueOf(data.getNumber());
                        // A non-positive number leaves the counter alone, so the next tap asks for
                        // the same index. For example, Currentnumber 2 and a reply of 17 moves the
                        // counter to 3 and shows 17 on ball3.
                        if (ballResult > 0) {
                            Currentnumber = Currentnumber + 1;
                            rotateAnimation(number, Integer.valueOf(data.getNumber()));
                        }
                    } else if (data.getResponseCode() == -99) {
                        // Resyncs the counter to the server's index.
                        Currentnumber = Integer.valueOf(data.getNumber());
                    } else {
                        Utils.showDialogNoti(getActivity(), data.getDescription());
                    }
                }

            }

            @Override
            public void onFailure(Call<ClottRotateResponse> call, Throwable t) {
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });

    }

    /**
     * Writes value into the ball at index number, spins the wheel five turns (1800 degrees) in two
     * seconds, and reveals that ball when the spin ends. The button is unclickable during the
     * spin, so no second draw is requested mid-spin. An index outside 0 to 5 matches no case, and
     * the animator is built but not started.
     */
    private void rotateAnimation(int number, int value) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(clottImgVongquay, "rotation", 0f, 1800f);
        switch (number) {
            case 0:
                ball1.setText("" + value);
                btnQuay.setClickable(false);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        ball1.setVisibility(View.VISIBLE);
                        btnQuay.setClickable(true);
                    }
                }, 2000);
                anim.setDuration(2000);
                anim.start();
                break;
            case 1:
                ball2.setText("" + value);
                btnQuay.setClickable(false);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        ball2.setVisibility(View.VISIBLE);
                        btnQuay.setClickable(true);
                    }
                }, 2000);
                anim.setDuration(2000);
                anim.start();
                break;
            case 2:
                ball3.setText("" + value);
                btnQuay.setClickable(false);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        ball3.setVisibility(View.VISIBLE);
                        btnQuay.setClickable(true);
                    }
                }, 2000);
                anim.setDuration(2000);
                anim.start();
                break;
            case 3:
                ball4.setText("" + value);
                btnQuay.setClickable(false);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        ball4.setVisibility(View.VISIBLE);
                        btnQuay.setClickable(true);
                    }
                }, 2000);
                anim.setDuration(2000);
                anim.start();
                break;
            case 4:
                ball5.setText("" + value);
                btnQuay.setClickable(false);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        ball5.setVisibility(View.VISIBLE);
                        btnQuay.setClickable(true);
                    }
                }, 2000);
                anim.setDuration(2000);
                anim.start();
                break;
            case 5:
                ball6.setText("" + value);
                btnQuay.setClickable(false);
                handler.postDelayed(new Runnable() {

                    public void run() {
                        ball6.setVisibility(View.VISIBLE);
                        btnQuay.setClickable(true);
                    }
                }, 2000);
                anim.setDuration(2000);
                anim.start();
                break;
        }
    }

    /**
     * Needs at least six numeric parts, or it throws. It sets the text on every ball, but makes
     * visible only those that parse above zero and are currently INVISIBLE. It never hides a ball.
     */
    private void showAnimationResult(ArrayList<String> resultSet) {
        ball1.setText(resultSet.get(0));
        ball2.setText(resultSet.get(1));
        ball3.setText(resultSet.get(2));
        ball4.setText(resultSet.get(3));
        ball5.setText(resultSet.get(4));
        ball6.setText(resultSet.get(5));
        if (Integer.valueOf(resultSet.get(0)) > 0) {
            if (ball1.getVisibility() == View.INVISIBLE)
                ball1.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(resultSet.get(1)) > 0) {
            if (ball2.getVisibility() == View.INVISIBLE)
                ball2.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(resultSet.get(2)) > 0) {
            if (ball3.getVisibility() == View.INVISIBLE)
                ball3.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(resultSet.get(3)) > 0) {
            if (ball4.getVisibility() == View.INVISIBLE)
                ball4.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(resultSet.get(4)) > 0) {
            if (ball5.getVisibility() == View.INVISIBLE)
                ball5.setVisibility(View.VISIBLE);
        }
        if (Integer.valueOf(resultSet.get(5)) > 0) {
            if (ball6.getVisibility() == View.INVISIBLE)
                ball6.setVisibility(View.VISIBLE);
        }

    }
}
