/* Stand-in for the Huawei HMS ads SDK, which no registry here serves: a rewarded ad's reward. */
package com.huawei.hms.ads.reward;

public class Reward {
}
