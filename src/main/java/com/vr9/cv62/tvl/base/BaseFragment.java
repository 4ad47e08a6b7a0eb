/*
 * Inflates the layout from getLayoutId, binds ButterKnife fields to it, and calls finishCreateView
 * before returning the view, so bound fields are usable there while getView() still returns null.
 */
package com.vr9.cv62.tvl.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // false: the fragment's container adds the view itself, so it is not attached here.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        finishCreateView(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the bindings are dropped with the view and not
        // with the fragment.
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    public abstract void finishCreateView(Bundle state);
}
