// Stand-in for the Cxense SDK's widget context (com.cxense.cxensesdk.model), which no registry here serves.
package com.cxense.cxensesdk.model;

public final class WidgetContext {
    public final String url;

    private WidgetContext(String url) {
        this.url = url;
    }

    public static final class Builder {
        private final String url;

        public Builder(String url) {
            this.url = url;
        }

        public WidgetContext build() {
            return new WidgetContext(url);
        }
    }
}
