/*
 * Starts every screen the same way. onCreate puts the screen on the app stack and inflates the
 * subclass layout into the base frame. It then binds views and calls the subclass hooks. Requests
 * started through addDisposable share one container that onDestroy clears. showLoading,
 * showComplete and showEmpty switch the shared progress dialog and the empty view, and fragments
 * reach them through BaseFragment.
 */
package com.zenvotec.centralplainlion.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvotec.centralplainlion.R;
import com.zenvotec.centralplainlion.http.callback.BaseObserver;
import com.zenvotec.centralplainlion.util.AppStackManager;
import com.zenvotec.centralplainlion.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every screen: a header (back, title, right button) over the subclass's layout, view
 * binding, EventBus, a loading dialog and the requests that die with the screen.
 * Order on create: layout, binding, initData, header, initUI, setListener.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds every subscription made by addDisposable; onDestroy clears it, so results that arrive
     * later reach no observer of a destroyed screen.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private Unbinder mUnbinder;
    /**
     * Created on the first showLoading and reused after that; it stays null until then, which
     * showComplete checks.
     */
    private ProgressDialog mLoading;
    /**
     * Hidden by showComplete and shown by showEmpty. Both dereference it, so the final view tree
     * must contain base_empty.
     */
    private TextView mEmptyView;

    protected abstract int getLayoutResId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initUI();

    /** The header's title; null hides the header. */
    protected String getHeaderTitle() {
        return null;
    }

    /** Lets a screen show and dress the header's right button (hidden by default). */
    protected void getHeaderRightButton(Button button) {
    }

    protected void setListener() {
    }

    protected boolean isUseEventBus() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppStackManager.getAppStackManager().addActivity(this);
        setContentView(R.layout.activity_base);
        FrameLayout content = findViewById(R.id.base_content);
        // attachToRoot is true, so the subclass views become children of base_content. Ids are
        // looked up across the whole activity from here on.
        getLayoutInflater().inflate(getLayoutResId(), content, true);
        View header = findViewById(R.id.base_header);
        if (content.findViewById(R.id.button_right) != null) {
            // A screen whose layout brings its own title bar uses it instead of this header.
            ((ViewGroup) header.getParent()).removeView(header);
        }
        mEmptyView = findViewById(R.id.base_empty);
        // Binds after the header may have been removed and before initData, so bound fields point
        // at views of the final tree when the hooks use them.
        mUnbinder = ButterKnife.bind(this);
        // Registration here and unregistration in onDestroy are both keyed on isUseEventBus(), so
        // an override must return the same value for the whole lifetime.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        // initData runs before initHeader, so a subclass can set up whatever getHeaderTitle
        // returns from the intent or saved state.
        initData(savedInstanceState);
        initHeader();
        initUI();
        setListener();
    }

    private void initHeader() {
        String title = getHeaderTitle();
        View header = findViewById(R.id.base_header);
        if (title == null) {
            // The header may already be null here, because onCreate removes it when the layout
            // carries its own button_right.
            if (header != null) header.setVisibility(View.GONE);
            return;
        }
        ((TextView) findViewById(R.id.title_content_text)).setText(title);
        findViewById(R.id.button_left).setOnClickListener(this);
        Button right = findViewById(R.id.button_right);
        // Hidden first, so the button stays hidden unless getHeaderRightButton makes it visible.
        right.setVisibility(View.GONE);
        getHeaderRightButton(right);
    }

    /** The header's back button closes the screen; screens that listen to more views override it. */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.button_left) {
            finish();
        }
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * Work runs on the io scheduler and results arrive on the main thread. subscribeWith returns
     * the same observer, and the cast lets it go into the container as a Disposable.
     */
    protected void addDisposable(Observable observable, BaseObserver observer) {
        mDisposables.add((BaseObserver) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribeWith(observer));
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivity(Class<?> cls, Intent intent) {
        // Keeps the caller's extras and flags and only sets the target class.
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    public void showLoading() {
        showLoading("加载中…");
    }

    public void showLoading(int resId) {
        showLoading(getString(resId));
    }

    public void showLoading(String msg) {
        // A screen already finishing gets no dialog.
        if (isFinishing()) {
            return;
        }
        if (mLoading == null) {
            mLoading = new ProgressDialog(this);
            // Back can dismiss the dialog, so showComplete checks isShowing before dismissing.
            mLoading.setCancelable(true);
        }
        mLoading.setMessage(msg);
        mLoading.show();
    }

    public void showComplete() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mEmptyView.setVisibility(View.GONE);
    }

    /** Ends loading and says that there is nothing to show. */
    public void showEmpty() {
        showComplete();
        mEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: dismiss the dialog and hide the empty view, dispose requests, unregister
        // from EventBus, unbind views, then drop the screen from the app stack.
        showComplete();
        mDisposables.clear();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        AppStackManager.getAppStackManager().removeActivity(this);
    }
}
