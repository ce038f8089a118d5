/*
 * Shows one draw result as a page: a header with the session number and prize time, and six number
 * fields filled from the session's hyphen-separated result. The session travels in the fragment
 * arguments from newInstance. Views are bound in onCreateView, filled in onActivityCreated and
 * released in onDestroyView.
 */
package com.dravibex.casinoroyal.view.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewRoboto;
import com.dravibex.casinoroyal.config.Utils;
import com.dravibex.casinoroyal.model.body.ClottSession;
import com.dravibex.casinoroyal.view.fragment.BaseFragment;

import java.text.ParseException;
import java.util.ArrayList;

public class ScreenSlidePageFragment extends BaseFragment {
    private final static String KEY_ITEM = "KEY_ITEM";
    @BindView(R.id.tv_session_info)
    MyTextViewRoboto tvSessionInfo;
    @BindView(R.id.number1)
    TextView number1;
    @BindView(R.id.number2)
    TextView number2;
    @BindView(R.id.number3)
    TextView number3;
    @BindView(R.id.number4)
    TextView number4;
    @BindView(R.id.number5)
    TextView number5;
    @BindView(R.id.number6)
    TextView number6;
    @BindView(R.id.layout_choose)
    LinearLayout layoutChoose;

    Unbinder unbinder;

    /**
     * Use this instead of the constructor; the session is stored as Serializable in the arguments,
     * which the framework keeps when it recreates the fragment.
     */
    public static ScreenSlidePageFragment newInstance(ClottSession item) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEM, item);
        ScreenSlidePageFragment f = new ScreenSlidePageFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist here.
        ClottSession item = (ClottSession) getArguments().getSerializable(KEY_ITEM);

        try {
            // The %d needs an integral session id; if the prize time fails to parse, only the
            // header is skipped.
            String session = String.format("Kỳ quay thưởng %d | Quay lúc %s", item.getCLOTT_SessionID(), Utils.formatDate("yyyy-MM-dd HH:mm:ss.SSS", "HH:mm dd/MM/yyyy", item.getPrizeTime()));
            tvSessionInfo.setText(session);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ArrayList<String> result = convertNumberResult(item.getResultNumb());
        // Example: "05-12-23-31-40-45" splits into six parts and fills number1 to number6 in
        // order; any other count of parts leaves all six as the layout sets them.
        if (result.size() == 6) {
            number1.setText(result.get(0));
            number2.setText(result.get(1));
            number3.setText(result.get(2));
            number4.setText(result.get(3));
            number5.setText(result.get(4));
            number6.setText(result.get(5));
        }
    }

    private ArrayList<String> convertNumberResult(String resultNumb) {
        ArrayList<String> result = new ArrayList<>();
        // String.split drops trailing empty parts, so "1-2-3-4-5-6-" still gives six, while an
        // empty string gives one empty part.
        for (String retval : resultNumb.split("-")) {
            result.add(retval);
        }
        return result;
    }

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public ScreenSlidePageFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getFragmentLayout() {
        return R.layout.item_clott_resultnumber;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder holds the binding that is released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
