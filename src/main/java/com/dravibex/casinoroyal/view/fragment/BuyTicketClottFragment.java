/*
 * Lets the user buy tickets made of up to five boards, each needing exactly six numbers. Five
 * static lists, ticket1 to ticket5 for boards A to E, hold the chosen numbers. The pager holds
 * five page fragments, one per position, and the buy button reads the lists directly.
 * checkSizeTicket rejects any board with some but fewer than six numbers and counts full boards
 * into okticket, then BuyTicket sends one request per full board. Each asynchronous reply lands in
 * successTicket or failTicket, and showResultTicket shows one summary once every full board has
 * answered.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.request.BuyClottRequest;
import com.dravibex.casinoroyal.model.response.BuyClottResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;
import com.dravibex.casinoroyal.view.adapter.TicketSlidePageFragment;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyTicketClottFragment extends BaseFragment {
    /**
     * Static, so the numbers outlive any one fragment instance and can be written from outside
     * this class. The lists map in order to boards A to E, and a board counts as full only with
     * exactly six entries.
     */
    public static ArrayList<Integer> ticket1 = new ArrayList<>();
    public static ArrayList<Integer> ticket2 = new ArrayList<>();
    public static ArrayList<Integer> ticket3 = new ArrayList<>();
    public static ArrayList<Integer> ticket4 = new ArrayList<>();
    public static ArrayList<Integer> ticket5 = new ArrayList<>();
    public static boolean isInit = true;
    private static final String KEY_TABTITLE = "KEY_TABTITLE";
    @BindView(R.id.pager) ViewPager pager;

    /**
     * Holds only the most recently enqueued call; earlier ones stay reachable only through
     * calls_buy_clott.
     */
    private Call<BuyClottResponse> call_buy_clott;
    // Each full board has its own call in flight, so all of them are kept for onDestroy.
    private ArrayList<Call<BuyClottResponse>> calls_buy_clott = new ArrayList<>();
    Unbinder unbinder;
    /**
     * Count of full boards from the last checkSizeTicket run; showResultTicket compares the number
     * of replies against it.
     */
    private int okticket = 0;
    /**
     * Replaced with fresh lists in BuyTicket for each purchase; successTicket keeps the
     * dash-joined numbers, while failTicket keeps them followed by a reason.
     */
    private ArrayList<String> successTicket = new ArrayList<>();
    private ArrayList<String> failTicket = new ArrayList<>();

    /**
     * The title is only stored in the arguments bundle under KEY_TABTITLE; nothing in this class
     * reads it back.
     */
    public static BuyTicketClottFragment newInstance(String tabTitle) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TABTITLE, tabTitle);
        BuyTicketClottFragment fragment = new BuyTicketClottFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.clott_ticket;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Call<BuyClottResponse> call : calls_buy_clott) {
            call.cancel();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Uses the child fragment manager because the pages are fragments nested inside this one.
        TicketSlidePagerAdapter adapter = new TicketSlidePagerAdapter(getChildFragmentManager());
        pager.setAdapter(adapter);
        pager.setCurrentItem(0);
        // A limit of 5 exceeds the four neighbours that any of five pages can have, so every page
        // stays alive while swiping.
        pager.setOffscreenPageLimit(5);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.btn_buy_clott)
    public void onViewClicked() {
            Log.d("TICKET", ticket1.toString());
            Log.d("TICKET", ticket2.toString());
            Log.d("TICKET", ticket3.toString());
            Log.d("TICKET", ticket4.toString());
            Log.d("TICKET", ticket5.toString());

            // A non-zero result names the first partly filled board, 1 for A up to 5 for E, and
            // only that board is reported. Zero means no board is partly filled. With A full and B
            // holding three numbers, check is 2 and nothing is sent.
            int check = checkSizeTicket(ticket1, ticket2, ticket3, ticket4, ticket5);
            switch (check) {
                case 1:
                    Utils.showDialogNoti(getActivity(), "Bảng A bạn chưa chọn đủ 6 số!");
                    break;
                case 2:
                    Utils.showDialogNoti(getActivity(), "Bảng B bạn chưa chọn đủ 6 số!");
                    break;
                case 3:
                    Utils.showDialogNoti(getActivity(), "Bảng C bạn chưa chọn đủ 6 số!");
                    break;
                case 4:
                    Utils.showDialogNoti(getActivity(), "Bảng D bạn chưa chọn đủ 6 số!");
                    break;
                case 5:
                    Utils.showDialogNoti(getActivity(), "Bảng E bạn chưa chọn đủ 6 số!");
                    break;
                default:
                    // If every board is empty, okticket is 0, so no request is sent and no dialog
                    // appears.
                    BuyTicket(ticket1, ticket2, ticket3, ticket4, ticket5);
            }
    }

    private void BuyTicket(ArrayList<Integer> ticket1, ArrayList<Integer> ticket2, ArrayList<Integer> ticket3,
                           ArrayList<Integer> ticket4, ArrayList<Integer> ticket5) {
        // New lists for each purchase, so results from an earlier click don't add to this one's
        // count.
        successTicket = new ArrayList<>();
        failTicket = new ArrayList<>();
        String ticket_convert1, ticket_convert2, ticket_convert3, ticket_convert4, ticket_convert5;
        ticket_convert1 = convertTicket(ticket1);
        ticket_convert2 = convertTicket(ticket2);
        ticket_convert3 = convertTicket(ticket3);
        ticket_convert4 = convertTicket(ticket4);
        ticket_convert5 = convertTicket(ticket5);
        // Only full boards are sent, so the number of requests equals okticket. A board with more
        // than six numbers passes the check but is skipped here.
        if (ticket1.size() == 6)
        {
            BuyTicket_Request(ticket_convert1);
        }
        if (ticket2.size() == 6)
        {
            BuyTicket_Request(ticket_convert2);
        }
        if (ticket3.size() == 6)
        {
            BuyTicket_Request(ticket_convert3);
        }
        if (ticket4.size() == 6)
        {
            BuyTicket_Request(ticket_convert4);
        }
        if (ticket5.size() == 6)
        {
            BuyTicket_Request(ticket_convert5);
        }
    }

    private void BuyTicket_Request(final String ticket_convert) {
        Utils.showLoading(view, true);
        BuyClottRequest request = new BuyClottRequest(ticket_convert);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_buy_clott = service.requestBuyClott(request);
        // Recorded before enqueue so onDestroy can cancel it while it is still pending.
        calls_buy_clott.add(call_buy_clott);
        call_buy_clott.enqueue(new Callback<BuyClottResponse>() {
            @Override
            public void onResponse(Call<BuyClottResponse> call, Response<BuyClottResponse> response) {
                Utils.showLoading(view, false);
                BuyClottResponse data = response.body();
                // A reply with no body, such as one with an HTTP error status, shows a busy dialog
                // at once. It still counts as a failed board, so the summary can still be reached.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    failTicket.add(String.format("%s - %s", ticket_convert, getResources().getString(R.string.sever_busy)));
                } else {
                    /** okticket - số ticket name người dùng thật sự nhập
                     *  successTicket.size() + failTicket.size() là số thật sự được gửi ticket đi
                     *  */
                    if (data.getResponseCode() >= 0) {
                        // Any response code of zero or above counts as a success.
                        successTicket.add(ticket_convert);
                    } else {
                        // Each failed board keeps its own reason.
                        failTicket.add(String.format("%s - %s", ticket_convert, data.getDescription()));
                    }
                }
                showResultTicket();
            }

            @Override
            public void onFailure(Call<BuyClottResponse> call, Throwable t) {
                // If the fragment is no longer attached, the failure is neither shown nor counted,
                // so the summary for that purchase does not appear.
                if (getActivity() != null) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                    failTicket.add(String.format("%s - %s", ticket_convert, getResources().getString(R.string.failure)));
                    showResultTicket();
                }
            }

        });
    }

    /**
     * Every full board sends its own request, and every reply, an empty or failed one too, is
     * counted. So the summary dialog waits until the number of replies received equals okticket,
     * the count of full boards set by checkSizeTicket. With boards A, C and E full, it appears
     * only after the third reply.
     */
    private void showResultTicket() {
        if (successTicket.size() + failTicket.size() == okticket) {
            // The success and failure sections are built separately and then joined, so a mixed
            // result shows both. For example, if A and C succeed and B fails, the success header
            // with two lines comes first, then the failure header with one line carrying its
            // reason.
            String decriptionSuccess = "";
            String decriptionFail = "";
            if (successTicket.size() > 0) {
                String successItem = "";
                for (String item : successTicket) {
                    successItem = successItem.concat(String.format("%s\n", item));
                }
                decriptionSuccess = decriptionSuccess.concat(String.format("Mua vé thành công. Các vé đã chọn:\n %s", successItem));
            }
            if (failTicket.size() > 0) {
                String failItem = "";
                for (String item : failTicket) {
                    failItem = failItem.concat(String.format("%s\n", item));
                }
                decriptionFail = String.format("Mua vé thất bại. Các vé đã chọn:\n %s", failItem);
            }

            Utils.showDialogNoti(getActivity(), decriptionSuccess.concat(decriptionFail));
        }
    }

    /**
     * Joins the six numbers in list order with dashes, so [3, 12, 25, 30, 41, 45] becomes
     * 3-12-25-30-41-45; any other size gives an empty string.
     */
    private String convertTicket(ArrayList<Integer> ticket) {
        String ticket_convert = "";
        if (ticket.size() == 6)
        {
            ticket_convert = String.valueOf(ticket.get(0)) + "-" + String.valueOf(ticket.get(1)) + "-" +
                    String.valueOf(ticket.get(2)) + "-" + String.valueOf(ticket.get(3)) + "-" +
                    String.valueOf(ticket.get(4)) + "-" + String.valueOf(ticket.get(5));
        }
        return ticket_convert;
    }

    /**
     * Partial boards are checked in order A to E, and the first hit ends the check, leaving
     * okticket at 0. Full boards are counted only when no board is partial. A board with more than
     * six numbers is neither partial nor full. With A and C full and the others empty, the result
     * is 0 with okticket 2.
     */
    private int checkSizeTicket(ArrayList<Integer> ticket1, ArrayList<Integer> ticket2, ArrayList<Integer> ticket3,
                                ArrayList<Integer> ticket4, ArrayList<Integer> ticket5) {
        int i = 0;
        okticket = 0;
        if (ticket1.size() > 0 && ticket1.size() < 6) //Bang A
        {
            i = 1;
        } else if (ticket2.size() > 0 && ticket2.size() < 6) { //Bang B
            i = 2;
        } else if (ticket3.size() > 0 && ticket3.size() < 6) { // Bang C
            i = 3;
        } else if (ticket4.size() > 0 && ticket4.size() < 6) { //Bang D
            i = 4;
        } else if (ticket5.size() > 0 && ticket5.size() < 6) { //Bang E
            i = 5;
        } else {
            if (ticket1.size() == 6) { //Bang A
                okticket++;
            }
            if (ticket2.size() == 6) { //Bang B
                okticket++;
            }
            if (ticket3.size() == 6) { // Bang C
                okticket++;
            }
            if (ticket4.size() == 6) { // Bang D
                okticket++;
            }
            if (ticket5.size() == 6) { // Bang E
                okticket++;
            }
        }
        return i;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds pager and the buy-button click handler to the inflated root; the binding is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Creates a new TicketSlidePageFragment for each position from 0 to 4. getCount fixes the page
     * count at five, the same as the number of board lists.
     */
    private class TicketSlidePagerAdapter extends FragmentStatePagerAdapter{

        public TicketSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TicketSlidePageFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return 5;
        }
    }
}
