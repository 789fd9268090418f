package com.zenvotec.centralplainlion.http.callback;

import com.zenvotec.centralplainlion.bean.BaseBean;
import com.zenvotec.centralplainlion.http.exception.ErrorType;

import io.reactivex.observers.DisposableObserver;

/**
 * One answer of the backend: rc 1 goes to onSuccess, any other rc to onFailure with the server's
 * message (DATA_ERROR); a failed request goes to onFailure as NET_ERROR.
 */
public abstract class BaseObserver<T extends BaseBean> extends DisposableObserver<T> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message, ErrorType errorType);

    @Override
    public void onNext(T t) {
        if (t.rc != 1) {
            onFailure(t.errMsg, ErrorType.DATA_ERROR);
        } else {
            onSuccess(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure("网络异常，请稍后重试", ErrorType.NET_ERROR);
    }

    @Override
    public void onComplete() {
    }
}
