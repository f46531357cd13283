// Stand-in for the Play services internal pending result that already carries a status (its
// renamed form is served by no registry): it is complete from the start and its result reports
// that status.
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;

import app.result.PendingResult;
import app.result.Result;
import app.result.ResultCallback;

public class f2_2<R extends Result> extends PendingResult<R> {
    private final R result;
    private boolean canceled;

    @SuppressWarnings("unchecked")
    public f2_2(Status status) {
        Result statusResult = () -> status;
        this.result = (R) statusResult;
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback) {
        if (!canceled) callback.onResult(result);
    }

    @Override
    public void setResultCallback(ResultCallback<? super R> callback, long timeout, TimeUnit unit) {
        setResultCallback(callback);
    }

    @Override
    public void cancel() {
        canceled = true;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public R await() {
        return result;
    }

    @Override
    public R await(long time, TimeUnit unit) {
        return result;
    }
}
