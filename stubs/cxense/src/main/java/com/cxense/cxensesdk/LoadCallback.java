// Stand-in for the Cxense SDK's result callback (com.cxense.cxensesdk), which no registry here serves.
package com.cxense.cxensesdk;

public interface LoadCallback<T> {
    void onSuccess(T data);

    void onError(Throwable throwable);
}
