/*
 * Ties each fragment's setup and teardown to its view rather than to the fragment itself.
 * onCreateView inflates and binds. onViewCreated registers with EventBus and runs the hooks.
 * onDestroyView disposes requests, unregisters and unbinds, so a view created again, for example
 * after returning from the back stack, starts fresh. Loading calls go to the host when it is a
 * BaseActivity.
 */
package com.zenvotec.centralplainlion.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of the app's fragments: layout, view binding, EventBus and requests that die with the
 * fragment. Order once the view exists: initData, initUI, setListener.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Cleared, not disposed, in onDestroyView; a CompositeDisposable stays usable after clear, so
     * a recreated view can add requests again.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Unbinder mUnbinder;
    protected FragmentActivity mActivity;

    protected abstract int getLayoutResId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initUI();

    protected void setListener() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a FragmentActivity, or this cast throws.
        mActivity = (FragmentActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(getLayoutResId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // EventBus throws on a second register of the same subscriber, so a recreated view checks
        // isRegistered first.
        if (isUseEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData(savedInstanceState);
        initUI();
        setListener();
    }

    public FragmentActivity getAttachActivity() {
        return mActivity;
    }

    protected void addDisposable(Observable observable, BaseObserver observer) {
        mDisposables.add((BaseObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mActivity, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Intent intent) {
        intent.setClass(mActivity, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(mActivity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showLoading() {
        // With a host that is not a BaseActivity, the loading methods do nothing.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading();
        }
    }

    public void showLoading(String msg) {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showLoading(msg);
        }
    }

    public void showComplete() {
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).showComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mDisposables.clear();
        // Unregisters whenever registered, whatever isUseEventBus() returns now.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that a later onDestroyView skips unbinding; ButterKnife throws when the
            // same bindings are cleared twice.
            mUnbinder = null;
        }
    }
}
