/*
 * Shows an HTML string, given when the fragment is created, in a WebView under a fixed event
 * title.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.BindView;

import com.dravibex.casinoroyal.R;
import com.dravibex.casinoroyal.config.MyTextViewUTM;

public class ContentEventFragment extends BaseFragment {
    @BindView(R.id.txt_title)
    MyTextViewUTM txtTitle;
    @BindView(R.id.web)
    WebView web;

    private static final String CONTENT_EVENT = "CONTENT_EVENT";

    @Override
    protected int getFragmentLayout() {
        return R.layout.fragment_event_content;
    }

    /**
     * The HTML goes in the arguments bundle, which the system keeps when it recreates the
     * fragment, so onActivityCreated reads it from there.
     */
    public static ContentEventFragment newInstance(String content) {
        Bundle args = new Bundle();
        args.putString(CONTENT_EVENT, content);
        ContentEventFragment fragment = new ContentEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        txtTitle.setText(getResources().getString(R.string.ev_game));
        String content = getArguments().getString(CONTENT_EVENT);
        // The string is loaded as HTML text in UTF-8, with no history URL.
        web.loadDataWithBaseURL("", content, "text/html", "UTF-8", null);

    }
}
