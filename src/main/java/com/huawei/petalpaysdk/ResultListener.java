package com.huawei.petalpaysdk;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.ref.WeakReference;

/**
 * Waits for the result of a pay task on behalf of the thread that started it; the id of that
 * thread survives in the saved state of the pay screen, so the thread can be found again.
 */
public abstract class ResultListener implements Parcelable {
    public long mThreadId;
    public WeakReference<Thread> mThreadWeakReference;

    public ResultListener(Thread thread, long threadId) {
        mThreadId = threadId;
        setThread(thread);
    }

    public void setThread(Thread thread) {
        mThreadWeakReference = thread == null ? null : new WeakReference<>(thread);
    }

    public abstract void notifyResult(String key, Object result);

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mThreadId);
    }
}
