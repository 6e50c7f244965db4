// Stand-in for the Cxense SDK's recommended item (com.cxense.cxensesdk.model), which no registry here serves.
package com.cxense.cxensesdk.model;

import java.util.Map;

public final class WidgetItem {
    public String title;
    public String url;
    public Map<String, Object> properties;
}
