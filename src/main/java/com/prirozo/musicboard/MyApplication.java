/*
 * Fills the shared AdConfig.config object when the app process starts, then hands the application
 * to SdkInitializer. It sets app and placement IDs for several ad networks, a retry count, test
 * device IDs, switches for ads, logging and testing, and an analytics key. Every field is assigned
 * before SdkInitializer.initialize is called, so all of them are in place when that call runs.
 * Nothing here reads the values back.
 */
package com.prirozo.musicboard;

import android.app.Application;

import com.lafonapps.common.ad.AdConfig;
import com.lafonapps.common.SdkInitializer;

public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity is created, so the configuration is set
        // before the first screen opens.
        initSdkConfig();
    }

    private void initSdkConfig() {
        // 以下是admob相关设置
        AdConfig.config.admobAppId = "YOUR_ADMOB_APP_ID";
        AdConfig.config.admobBannerId = "YOUR_ADMOB_BANNER_ID";
        AdConfig.config.admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_ID";
        AdConfig.config.admobRewardId = "YOUR_ADMOB_REWARD_ID";
        AdConfig.config.admobSplashId = "YOUR_ADMOB_SPLASH_ID";
        AdConfig.config.admobNativeId = "YOUR_ADMOB_NATIVE_ID";
        AdConfig.config.admobFeedId = "YOUR_ADMOB_FEED_ID";

        // 以下是小米广告相关设置
        AdConfig.config.xiaomiAppId = "YOUR_XIAOMI_APP_ID";
        AdConfig.config.xiaomiBannerId = "YOUR_XIAOMI_BANNER_ID";
        AdConfig.config.xiaomiInterstitialId = "YOUR_XIAOMI_INTERSTITIAL_ID";
        AdConfig.config.xiaomiRewardId = "YOUR_XIAOMI_REWARD_ID";
        AdConfig.config.xiaomiSplashId = "YOUR_XIAOMI_SPLASH_ID";
        AdConfig.config.xiaomiNativeId = "YOUR_XIAOMI_NATIVE_ID";
        AdConfig.config.xiaomiFeedId = "YOUR_XIAOMI_FEED_ID";

        // 以下是头条广告设置
        AdConfig.config.toutiaoAppId = "YOUR_TOUTIAO_APP_ID";
        AdConfig.config.toutiaoSplashId = "YOUR_TOUTIAO_SPLASH_ID";
        AdConfig.config.toutiaoBannerId = "";
        AdConfig.config.toutiaoInterstitialId = "";
        AdConfig.config.toutiaoRewardId = "";
        AdConfig.config.toutiaoFeedId = "YOUR_TOUTIAO_FEED_ID";
        AdConfig.config.toutiaoNativeId = "YOUR_TOUTIAO_NATIVE_ID";

        // 以下是广点通广告设置
        AdConfig.config.gdtAppId = "YOUR_GDT_APP_ID";
        AdConfig.config.gdtBannerId = "YOUR_GDT_BANNER_ID";
        AdConfig.config.gdtInterstitialId = "YOUR_GDT_INTERSTITIAL_ID";
        AdConfig.config.gdtRewardId = "YOUR_GDT_INTERSTITIAL_ID";
        AdConfig.config.gdtSplashId = "YOUR_GDT_INTERSTITIAL_ID";
        AdConfig.config.gdtFeedId = "YOUR_GDT_FEED_ID";
        AdConfig.config.gdtNativeId = "YOUR_GDT_NATIVE_ID";

        // 以下是广告来源的其他一些设置
        AdConfig.config.retryCount = 5;
        // Six test device IDs, used together with enableTesting, which is set to true below.
        AdConfig.config.testDeviceIds = new String[]{"YOUR_TEST_DEVICE_ID_1",
                "YOUR_TEST_DEVICE_ID_2",
                "YOUR_TEST_DEVICE_ID_3",
                "YOUR_TEST_DEVICE_ID_4",
                "YOUR_TEST_DEVICE_ID_5",
                "YOUR_TEST_DEVICE_ID_6"};
        AdConfig.config.enableAds = true;
        AdConfig.config.enableLogging = true;
        AdConfig.config.enableTesting = true;
        AdConfig.config.umengKey = "YOUR_UMENG_APP_KEY";  // 友盟key

        // Called last, after every AdConfig field has been assigned, and given the Application as
        // its context.
        SdkInitializer.initialize(this);
    }
}
