/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: a bid report's answer. */
package com.huawei.hms.ads;

public interface ReportUrlListener {
    void reportSuccess();

    void reportFailed(String url, int code);
}
