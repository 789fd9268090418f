// Stand-in for the Wildfire IM client (a host IM service): the members this app calls.
package cn.wildfirechat.remote;

public interface SendMessageCallback {
    void onPrepare(long messageId, long savedTime);

    void onSuccess(long messageUid, long timestamp);

    void onFail(int errorCode);
}
