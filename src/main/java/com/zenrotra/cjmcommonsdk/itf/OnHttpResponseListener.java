package com.zenrotra.cjmcommonsdk.itf;

/**
 * Answer of a request to the maker's server, given on the main thread.
 */
public interface OnHttpResponseListener {

    void onSuccess(Object result);

    void onFail(String msg);
}
