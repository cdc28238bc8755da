/*
 * Base fragment that inflates the subclass layout, binds its views with ButterKnife and then runs
 * the subclass hooks in a fixed order: onPreCreateView, onCreateView(Bundle), initData and
 * initActions. In onCreate it keeps the application context and builds an inflater from it. It
 * stores the inflated root so subclasses can read it later, and onInterceptBackPressed lets a
 * subclass claim the back press.
 */
package com.welsarix.edu.ui.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class AbsFragment extends Fragment {

    private LayoutInflater mInflater;
    private Context mContext;
    private View mContentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity() must be non-null here. The application context is kept because it outlives
        // the hosting activity.
        mContext = getActivity().getApplicationContext();
        mInflater = LayoutInflater.from(mContext);
    }

    protected Context getApplicationContext() {
        return mContext;
    }

    protected boolean isFinishing() {
        // True when the fragment has no activity or its activity is finishing; isAttach returns
        // exactly the opposite.
        return getActivity() == null || getActivity().isFinishing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        onPreCreateView(savedInstanceState);
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the returned view itself.
        View contentView = inflater.inflate(getLayoutResId(), container, false);
        mContentView = contentView;
        // Binding runs before the hooks below, so their @BindView fields are already set;
        // onPreCreateView runs before binding and sees them unset.
        ButterKnife.bind(this, contentView);
        onCreateView(savedInstanceState);
        initData();
        initActions();
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @LayoutRes
    protected abstract int getLayoutResId();

    protected abstract void initActions();

    protected abstract void initData();

    protected void onPreCreateView(Bundle savedInstanceState) {
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected boolean isAttach() {
        return getActivity() != null && !getActivity().isFinishing();
    }

    protected View getContentView() {
        return mContentView;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    /**
     * @return 是否拦截掉返回事件，如果返回true，由Fragment自行处理
     */
    public boolean onInterceptBackPressed() {
        return false;
    }
}
