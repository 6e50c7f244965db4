// Stand-in for the Cxense SDK's entry point (com.cxense.cxensesdk), which no registry here serves.
// A recommendation service can't be had here: every widget answers with no recommendations.
package com.cxense.cxensesdk;

import com.cxense.cxensesdk.model.WidgetContext;
import com.cxense.cxensesdk.model.WidgetItem;

import java.util.Collections;
import java.util.List;

public final class CxenseSdk {
    private static final CxenseSdk INSTANCE = new CxenseSdk();

    private CxenseSdk() {
    }

    public static CxenseSdk getInstance() {
        return INSTANCE;
    }

    public void loadWidgetRecommendations(String widgetId, WidgetContext context, Object user, Object tag,
                                          Object prnd, LoadCallback<List<WidgetItem>> callback) {
        callback.onSuccess(Collections.<WidgetItem>emptyList());
    }
}
