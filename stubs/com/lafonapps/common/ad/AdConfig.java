// Stand-in for the ad SDK's settings class: it holds the fields that MyApplication sets and nothing
// reads them to load ads.
package com.lafonapps.common.ad;

public class AdConfig {
    public static final AdConfig config = new AdConfig();

    public String admobAppId;
    public String admobBannerId;
    public String admobInterstitialId;
    public String admobRewardId;
    public String admobSplashId;
    public String admobNativeId;
    public String admobFeedId;

    public String xiaomiAppId;
    public String xiaomiBannerId;
    public String xiaomiInterstitialId;
    public String xiaomiRewardId;
    public String xiaomiSplashId;
    public String xiaomiNativeId;
    public String xiaomiFeedId;

    public String toutiaoAppId;
    public String toutiaoSplashId;
    public String toutiaoBannerId;
    public String toutiaoInterstitialId;
    public String toutiaoRewardId;
    public String toutiaoFeedId;
    public String toutiaoNativeId;

    public String gdtAppId;
    public String gdtBannerId;
    public String gdtInterstitialId;
    public String gdtRewardId;
    public String gdtSplashId;
    public String gdtFeedId;
    public String gdtNativeId;

    public int retryCount;
    public String[] testDeviceIds;
    public boolean enableAds;
    public boolean enableLogging;
    public boolean enableTesting;
    public String umengKey;
}
