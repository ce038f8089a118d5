/*
 * Base for fragments that inflate the layout id their subclass returns, keep the root in view and
 * bind ButterKnife fields to it.
 */
package com.dravibex.casinoroyal.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * Must return a valid layout resource id, read on each onCreateView.
     */
    protected abstract int getFragmentLayout();

    protected View view;

    /**
     * Binds the subclass's views here, so they are ready in onActivityCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(getFragmentLayout(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }
}
