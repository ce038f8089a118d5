/*
 * Lets the user pick an item from a list supplied by the server, check a receiving account name
 * and buy the picked item for that account. On start it fetches the list for its type with an
 * empty name. The search button fetches again, filtered by the search text, and opens the picker
 * dialog on the result; the select button opens the picker on the last list fetched. Picking a row
 * sets mAgencyVip, whose item id buyItem sends together with the type and the account text.
 * Replies to check and buy show the server's description in txtDescription. Each request is kept
 * in a field so onDestroyView can cancel it.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravibex.casinoroyal.CasinoRoyalApplication;
import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.Constants;
import com.dravibex.casinoroyal.config.MyTextViewUTM;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.config.i.HidingScrollListener;
import com.dravibex.casinoroyal.model.body.AgencyVip;
import com.dravibex.casinoroyal.model.request.AgencyBuyRequest;
import com.dravibex.casinoroyal.model.request.AgencyCheckRequest;
import com.dravibex.casinoroyal.model.request.AgencyVipRequest;
import com.dravibex.casinoroyal.model.response.AgencyVipResponse;
import com.dravibex.casinoroyal.model.response.BaseResponse;
import com.dravibex.casinoroyal.sever.CasinoRoyalService;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AgencyVipFragment extends BaseFragment {

    @BindView(R.id.txt_search)
    EditText txtSearch;
    @BindView(R.id.btn_select)
    MyTextViewUTM btnSelect;
    @BindView(R.id.txt_check)
    EditText txtCheck;
    @BindView(R.id.txt_description)
    TextView txtDescription;
    /**
     * Argument key for the item type, written by newInstance and read in onActivityCreated.
     */
    private static final String KEY_TYPE_GIFTCODE = "KEY_TYPE_GIFTCODE";
    private int type;
    private String title;
    /**
     * One field for each kind of request. A new request overwrites its field, so onDestroyView
     * cancels only the latest call of each kind.
     */
    private Call<AgencyVipResponse> call_agency_vip;
    private Call<BaseResponse> call_agency_buy;
    private Call<BaseResponse> call_agency_check;
    private int page = 1;
    private boolean loadMore = true;
    private int size = 5;
    private HidingScrollListener mSrolling;
    Unbinder unbinder;
    private boolean isFisrt = true;
    /**
     * Replaced when the user picks a row in the dialog. Until then it is a fresh AgencyVip that
     * nothing has filled.
     */
    private AgencyVip mAgencyVip = new AgencyVip();


    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_agency_vip;
    }

    public static AgencyVipFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE_GIFTCODE, type);
        AgencyVipFragment fragment = new AgencyVipFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        type = getArguments().getInt(KEY_TYPE_GIFTCODE);
        // Select stays unclickable until a list reply arrives, since only getListItem's success
        // path enables it.
        btnSelect.setClickable(false);
        txtDescription.setText("");
        // The first fetch uses an empty name and isSearch false, so the list is stored but no
        // dialog opens.
        getListItem(type, "", false);

    }

    /**
     * Replaced by each successful list reply. The select button shows whichever list came last.
     */
    ArrayList<AgencyVip> mList = new ArrayList<AgencyVip>();

    private void getListItem(int itemType, String itemName, final boolean isSearch) {
        Utils.showLoading(view, true);
        AgencyVipRequest request = new AgencyVipRequest(itemType, itemName);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_agency_vip = service.requestGetListItemAgency(request);
        // Retrofit runs the call in the background and delivers these callbacks on the main
        // thread, so they can touch the views.
        call_agency_vip.enqueue(new Callback<AgencyVipResponse>() {
            @Override
            public void onResponse(Call<AgencyVipResponse> call, Response<AgencyVipResponse> response) {
                Utils.showLoading(view, false);
                AgencyVipResponse data = response.body();
                // Retrofit gives a null body for a non-2xx reply or an empty one; either case
                // shows the server-busy dialog.
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                } else {
                    // A negative response code shows nothing at all; the loading indicator was
                    // already hidden above.
                    if (data.getResponseCode() >= 0) {
                        if (data.getListData() != null) {
                            btnSelect.setClickable(true);
                            mList = data.getListData();
                            // Only a search opens the picker. The initial fetch just stores the
                            // list.
                            if (isSearch) {
                                showListItems(getActivity(), mList);
                            }


                        } else {
                            // A non-negative code with no list shows the server's description
                            // instead.
                            Utils.showDialogNoti(getActivity(), data.getDescription());
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AgencyVipResponse> call, Throwable t) {
                // Failures touch the UI only while the fragment still has an activity, and not
                // for the calls that onDestroyView cancelled.
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Buys an item for the named receiving account and shows the server's answer under the form.
     */
    private void buyItem(int itemType, int itemID, String reciveAccountName) {
        Utils.showLoading(view, true);
        AgencyBuyRequest request = new AgencyBuyRequest(itemType, itemID, reciveAccountName);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_agency_buy = service.requestAgencyBuy(request);
        call_agency_buy.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                // Unlike the list reply, the description is shown whatever the response code is.
                txtDescription.setText(data.getDescription());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }

    /**
     * Asks the server about the typed account name and shows its answer in txtDescription.
     */
    private void checkAccount(String accountName) {
        Utils.showLoading(view, true);
        AgencyCheckRequest request = new AgencyCheckRequest(accountName);
        CasinoRoyalService service = CasinoRoyalApplication.get(getActivity()).getCasinoRoyalService(Constants.baseURL);
        call_agency_check = service.requestAgencyCheck(request);
        call_agency_check.enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                Utils.showLoading(view, false);
                BaseResponse data = response.body();
                if (data == null) {
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.sever_busy));
                    return;
                }
                // As with buy, the description is shown for any response code.
                txtDescription.setText(data.getDescription());
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                if (getActivity() != null && !call.isCanceled()) {
                    Utils.showLoading(view, false);
                    Utils.showDialogNoti(getActivity(), getResources().getString(R.string.failure));
                }
            }
        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view and keeps the Unbinder, which onDestroyView
        // releases.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The replies set the bound views, so the calls go with the view, which a fragment kept
        // on the back stack loses before onDestroy. isExecuted becomes true once a call is
        // enqueued, so only calls that were started get cancelled.
        if (call_agency_vip != null && call_agency_vip.isExecuted()) {
            call_agency_vip.cancel();
        }
        if (call_agency_check != null && call_agency_check.isExecuted()) {
            call_agency_check.cancel();
        }
        if (call_agency_buy != null && call_agency_buy.isExecuted()) {
            call_agency_buy.cancel();
        }
        // Unbinding comes after the cancels. Cancelled calls then reach onFailure with isCanceled
        // true, so they skip the UI.
        unbinder.unbind();
    }

    /**
     * One handler serves all four buttons and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_search, R.id.btn_select, R.id.btn_check, R.id.btn_buy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_search:
                // Fetches again, filtered by the typed name, and opens the picker when the reply
                // arrives.
                getListItem(type, txtSearch.getText().toString(), true);
                break;
            case R.id.btn_select:
                showListItems(getActivity(), mList);
                break;
            case R.id.btn_check:
                checkAccount(txtCheck.getText().toString());
                break;
            case R.id.btn_buy:
                // Buy takes its receiving account from txtCheck, the same box that check uses, so
                // both act on the same typed name.
                buyItem(type, mAgencyVip.getItemID(), txtCheck.getText().toString());
                break;
        }
    }

    private void showListItems(Activity activity, final ArrayList<AgencyVip> listData) {

        // The dialog has no title, a transparent background and a fade animation. Outside taps do
        // not close it, but the back key does.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimationFade;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_select_item);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        // Full screen width and parent height. For example, a 1080px-wide display gives a dialog
        // 1080px wide.
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.show();

        ListView listView = dialog.findViewById(R.id.listView);
        CusAdapter cusAdapter = new CusAdapter(activity, listData);
        listView.setAdapter(cusAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes listData, the same list the adapter shows, so the button text
                // and mAgencyVip always match the tapped row.
                btnSelect.setText(listData.get(position).getItemName());
                mAgencyVip = listData.get(position);
                dialog.dismiss();
            }
        });

        ImageView img_dialog_close = dialog.findViewById(R.id.img_dialog_close);
        // The close icon dismisses the dialog and leaves the current selection as it was.
        img_dialog_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    /**
     * A plain list adapter that shows each AgencyVip's item name in a province-style row.
     */
    private class CusAdapter extends BaseAdapter {
        Activity context;
        ArrayList<AgencyVip> listData;

        public CusAdapter(Activity context, ArrayList<AgencyVip> listData) {
            super();
            this.context = context;
            this.listData = listData;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows, so the dialog opens empty.
            return listData == null ? 0 : listData.size();
        }

        @Override
        public Object getItem(int position) {
            return listData.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call, with the name set from the item at position.
            View row = context.getLayoutInflater().inflate(R.layout.item_select_province, parent, false);
            TextView title = row.findViewById(R.id.tvNameProvince);
            title.setText(listData.get(position).getItemName());
            return row;
        }
    }
}
