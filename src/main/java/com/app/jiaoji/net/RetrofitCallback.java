package com.app.jiaoji.net;

import com.app.jiaoji.bean.BaseData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a reply: a successful body goes to onSuccess, the busy state to onSysBusy, anything else
 * (and a network error) to onError. Retrofit calls it on the main thread (see JRequest).
 */
public abstract class RetrofitCallback<T> implements Callback<T> {
    public static final String SYS_BUSY = "busy";

    public abstract void onSuccess(Response<T> response);

    public abstract void onError(String message);

    public void onSysBusy(Response<T> response) {
        onError(((BaseData) response.body()).description);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        BaseData body = (BaseData) response.body();
        if (body == null) {
            onError(response.message());
        } else if (body.success) {
            onSuccess(response);
        } else if (SYS_BUSY.equals(body.stateCode)) {
            onSysBusy(response);
        } else {
            onError(body.description);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onError(t.getMessage());
    }
}
