/*
 * Builds and loads DFP banner ads and assembles ad unit ids from string resources. An instance
 * keeps the header and footer views it creates so adDestroy can release them. setupAds clears the
 * containers, creates views with position-specific sizes, attaches a listener that shows or hides
 * the container on load or failure, then loads a request. The static helpers need no instance:
 * they compose unit ids as "/network/unit" paths, build requests, load views that already exist
 * and turn ad error codes into text.
 */
package com.fenvetix.cnbabynames.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.fenvetix.cnbabynames.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

public class AdsUtils {

    /**
     * Position values used as the "pos" tag; getAdView checks only for HEADER_AD_POS, so any other
     * value gets footer sizes.
     */
    public static final String HEADER_AD_POS = "1";
    public static final String FOOTER_AD_POS = "2";

    /**
     * The context used to construct each ad view.
     */
    private Context mContext;
    /**
     * Holds the newest views created by setupAds; a second call replaces these references, so
     * adDestroy reaches only the latest pair.
     */
    private PublisherAdView headerAd;
    private PublisherAdView footerAd;

    public AdsUtils(Context ctx) {
        mContext = ctx;
    }

    /**
     * Either view can be null, since the one-argument setupAds creates only the footer and no view
     * exists before setupAds runs.
     */
    public void adDestroy() {
        if (headerAd != null) {
            headerAd.destroy();
        }

        if (footerAd != null) {
            footerAd.destroy();
        }
    }

    /**
     * Copies every tag into a Bundle as a string extra; an empty map gives empty extras.
     */
    public AdMobExtras getAdExtras(Map<String, String> adTags) {
        Bundle extras = new Bundle();

        Iterator<Entry<String, String>> i = adTags.entrySet().iterator();
        while (i.hasNext()) {
            Entry<String, String> e = i.next();
            extras.putString(e.getKey(), e.getValue());
        }

        return new AdMobExtras(extras);
    }

    public void setupAds(ViewGroup adTop, ViewGroup adBottom) {
        // Clearing first keeps repeated calls from stacking old ad views in the containers.
        adTop.removeAllViews();
        adBottom.removeAllViews();

        headerAd = getAdView(HEADER_AD_POS);
        // The listener is attached before loadAd, so the load or failure result reaches the
        // container.
        addListenerToAd(headerAd, adTop);
        adTop.addView(headerAd);

        PublisherAdRequest request = getAdRequest(getAdTags(HEADER_AD_POS));
        headerAd.loadAd(request);

        footerAd = getAdView(FOOTER_AD_POS);
        adBottom.addView(footerAd);

        addListenerToAd(footerAd, adBottom);
        request = getAdRequest(getAdTags(FOOTER_AD_POS));
        footerAd.loadAd(request);
    }

    public void setupAds(ViewGroup footerAdLayout) {
        footerAdLayout.removeAllViews();

        footerAd = getAdView(FOOTER_AD_POS);
        footerAdLayout.addView(footerAd);

        addListenerToAd(footerAd, footerAdLayout);
        PublisherAdRequest request = getAdRequest(getAdTags(FOOTER_AD_POS));
        footerAd.loadAd(request);
    }

    private PublisherAdView getAdView(String pos) {
        AdSize[] adSizes;
        // The header allows 320x50 and 300x50; the footer also allows 300x250.
        if (pos.equals(HEADER_AD_POS)) {
            adSizes = new AdSize[] {new AdSize(320, 50), new AdSize(300, 50)};
        } else {
            adSizes = new AdSize[] {new AdSize(320, 50), new AdSize(300, 250), new AdSize(300, 50)};
        }

        PublisherAdView ad = new PublisherAdView(mContext);
        ad.setAdUnitId("/YOUR_DFP_NETWORK_CODE/YOUR_AD_UNIT");
        ad.setAdSizes(adSizes);

        return ad;
    }

    private Map<String,String> getAdTags(String pos) {
        // Builds a fixed tag set in which only pos varies between calls.
        Map<String,String> adTags = new HashMap<String,String>();

        adTags.put("env", "prod");
        adTags.put("app", "preg");

        adTags.put("ord", "1411374125000");
        adTags.put("pos", pos);
        adTags.put("tile", "2");
        adTags.put("tem", "app");
        adTags.put("dcove", "d");
        adTags.put("sz", "320x50");

        return adTags;
    }

    /**
     * 加载DFP广告到PublisherAdView对象中
     *
     * @param adView PublisherAdView对象
     */
    public static void loadAd(final PublisherAdView adView) {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder()
            .build();

        adView.loadAd(adRequest);

        // This toggles the ad view itself, whereas addListenerToAd toggles the view's container.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Hides the whole container on failure, so an empty ad slot collapses instead of leaving a
     * gap.
     */
    private void addListenerToAd(final PublisherAdView adView, final ViewGroup adContainer) {
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                adContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 获取ads的ord参数,系统时间值,保证ord与之前的ads请求不一样
     * For the purpose to generate unique ord value every ad request,
     * to avoid caching ads.
     *
     * @return 系统时间
     */
    public static String getOrdValue() {
        // Milliseconds since the epoch, so two calls give different values only when they fall in
        // different milliseconds.
        return String.valueOf(new Date().getTime());
    }

    /**
     * Returns the DFP network code to use when making ad requests.
     *
     * @param context The context used to access resources.
     * @return Returns the DFP network code to use when making ad requests.
     */
    public static String getDfpNetworkCode(Context context) {
        return context.getResources().getString(R.string.dfp_network_code);
    }

    /**
     * 获取平台特定的广告单元id
     *
     * @param context
     * @return
     */
    public static String getPlatformSpecificAdUnitId(Context context) {
        // With network code N and first-level unit P, this yields "/N/P".
        return String.format(
            "/%s/%s",
            getDfpNetworkCode(context),
            getPlatformSpecificDfpFirstLevelAdUnit(context)
        );
    }

    /**
     * 获取平台特定的广告单元
     *
     * @param context
     * @return
     */
    public static String getPlatformSpecificDfpFirstLevelAdUnit(Context context) {
        return context.getResources().getString(R.string.dfp_platform_specific_first_level_ad_unit);
    }

    /**
     * 获取广告单元id
     *
     * @param context
     * @return
     */
    public static String getAdUnitId(Context context) {
        return String.format(
            "/%s/%s",
            getDfpNetworkCode(context),
            getDfpFirstLevelAdUnit(context)
        );
    }

    /**
     * 获取广告单元
     *
     * @param context
     * @return
     */
    public static String getDfpFirstLevelAdUnit(Context context) {
        return context.getResources().getString(R.string.dfp_first_level_ad_unit);
    }

    /**
     * 获取NativeAd广告单元id
     *
     * @param context
     * @return
     */
    public static String getNativeAdAdUnitId(Context context) {
        return getAdUnitId(context);
    }

    /**
     *
     * 获取Bumpie NativeAd广告单元id
     *
     * @param context
     * @return
     */
    public static String getBumpieNativeAdUnitId(Context context) {
        // Adds a bumpie level under the standard unit, giving "/N/U/bumpie" for network N and unit
        // U.
        return getAdUnitId(context) + "/bumpie";
    }

    /**
     * 获取Interstitial广告单元id
     *
     * @param context
     * @return
     */
    public static String getInterstitialAdUnitId(Context context) {
        String adUnitId = getAdUnitId(context);
        String secondLevel = getDfpInterstitialSecondLevelAdUnit(context);
        // With a second level S the id becomes "/N/U/S"; otherwise the two-level id is returned
        // unchanged.
        if (secondLevel != null) {
            adUnitId += "/" + secondLevel;
        }
        return adUnitId;
    }

    /**
     * 获取Interstitial第二层广告单元
     *
     * @param context
     * @return
     */
    public static String getDfpInterstitialSecondLevelAdUnit(Context context) {
        return context.getResources().getString(R.string.dfp_interstitial_ad_second_level_ad_unit);
    }

    /**
     * Get the default ad tags.
     * These tags are used for ad targeting in the DFP Console.
     *
     * @param context App context.
     * @return Mapping of ad tags to their values.
     */
    public static Map<String, String> getDefaultAdTags(Context context) {
        // Starts from a new empty map, so the result holds only ord, set to the current time.
        Map<String, String> adTags = new HashMap<String, String>();

        if (!adTags.containsKey("ord")) {
            adTags.put("ord", AdsUtils.getOrdValue());
        }

        return adTags;
    }

    public static PublisherAdRequest getAdRequest(Map<String, String> adTags) {
        return new PublisherAdRequest.Builder().build();
    }

    /**
     * 初始化Header广告
     * @param context
     */
    public static void showHeaderAd(Activity context, final ViewGroup sponsorImageContainer) {
        final PublisherAdView adView = new PublisherAdView(context);
        adView.setAdUnitId(getBumpieNativeAdUnitId(context));
        // A single fixed 88x31 size, unlike the banner sizes that getAdView uses.
        adView.setAdSizes(new AdSize(88, 31));
        PublisherAdRequest adRequest = getAdRequest(getDefaultAdTags(context));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The view joins the container only after an ad loads, so a failed load only logs
                // its code and leaves the container unchanged; a null container means a loaded ad
                // is never attached.
                if (sponsorImageContainer != null) {
                    sponsorImageContainer.addView(adView);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("AdsUtils", "errorCode = " + errorCode);
            }
        });
        adView.loadAd(adRequest);
    }

    /**
     * Codes not listed here give an empty string.
     */
    public static String decodeError(int error){
        String eStr = "";
        switch (error){
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                eStr = "internal error";
                break;

            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                eStr = "invalid request";
                break;

            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                eStr = "network error";
                break;

            case AdRequest.ERROR_CODE_NO_FILL:
                eStr = "no fill";
                break;
        }
        return eStr;
    }
}
