/*
 * Sends app analytics to three libraries: Adobe Mobile (Omniture), Flurry and comScore, all
 * through one shared singleton. initializeTracking must run first, because every track call reads
 * the application reference, the app version and the Flurry key that it stores. Omniture calls
 * build a Hashtable from per-member defaults (member id, recognized state, baby stage and birth
 * date) plus fixed app fields, then overlay caller data. Flurry calls start from the same member
 * defaults and add a "PageView | " or "Event | " prefix to the name. The cached member id survives
 * between calls until reset clears it.
 */
package com.fenvetix.cnbabynames.util;

import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.fenvetix.cnbabynames.FenveTixApplication;
import com.fenvetix.cnbabynames.R;
import com.fenvetix.cnbabynames.bean.Member;
import com.comscore.analytics.comScore;
import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.joda.time.DateTime;

public class TrackingHelper {

    /**
     * Created when the class loads, but its fields stay empty until initializeTracking fills them.
     */
    private static final TrackingHelper OMNITURE_INSTANCE = new TrackingHelper();

    /**
     * Holds "BN" until initializeTracking replaces it with a string resource; it becomes the
     * prefix of every Omniture page name.
     */
    public static String mAppName = "BN";
    private Hashtable<String, Object> mDefaultContextData;
    /**
     * Cache for the member id; an empty string means it is looked up again on the next call.
     */
    private String mBcMemberUid = "";
    private String mRefDateStr;
    private FenveTixApplication mBCApplication;
    private String mAppversion;
    private String flurryApiKey;
    private static final String FLURRY_PAGEVIEW_PREFIX = "PageView | ";
    private static final String FLURRY_EVENT_PREFIX = "Event | ";

    /**
     * Stores the application first, so the later steps and all later tracking can reach the member
     * and the package info.
     */
    public void initializeTracking(Application appInstance) {
        mBCApplication = (FenveTixApplication) appInstance;
        initializeOmniture(appInstance);
        
        initializeFlurry(appInstance);
        
        initializeComScore(appInstance);

        mAppName = mBCApplication.getResources().getString(R.string.omniture_channel);
        mAppversion = mBCApplication.getPackageInfo().versionName;
        
        mDefaultContextData = new Hashtable<String, Object>();
    }

    public static TrackingHelper getInstance() {
        return OMNITURE_INSTANCE;
    }

    /**
     * Asks the application for the member only while the cache is blank. Once a nonblank id is
     * found, it is reused until reset.
     */
    private String getMemberUid() {
    	
        if (StringUtil.isEmptyAndBlank(mBcMemberUid)) {
            Member member = mBCApplication.getMember();
            if (member != null) {
                mBcMemberUid = member.getBcMemberId();
            }
        }
        return mBcMemberUid;
    }

    public void reset() {
        mBcMemberUid = "";
        mRefDateStr = null;
    }
    
    /**
     * Configures comScore from string resources; comscoreEnterForeground and
     * comscoreExitForeground then report on that setup.
     */
    void initializeComScore(Application appInstance) {
    	comScore.setAppContext(appInstance.getApplicationContext());
    	
        comScore.setAppName(appInstance.getString(R.string.comscore_app_name));
        comScore.setPublisherSecret(appInstance.getResources().getString(R.string.comscore_publisher_secret));
        comScore.setCustomerC2(appInstance.getResources().getString(R.string.comscore_account_id));

    }
    
    void initializeOmniture(Application appInstance) {
        Config.setContext(appInstance);
    }
    
    public void trackOmnitureResume() {
        Config.collectLifecycleData();
    }

    public void trackOmniturePause() {
        Config.pauseCollectingLifecycleData();
    }
    
    public void trackOmniturePageView(String pageName) {
    	trackOmniturePageView(pageName, null);
    }

    /**
     * Blank or null page names are dropped. Caller data overrides the defaults, but the pageName
     * key is written last, so it always holds the prefixed name, for example mAppName "BN" and
     * pageName "Home" give "BN | Home".
     */
    public void trackOmniturePageView(String pageName, Hashtable<String, Object> ctxtData) {
        if ((pageName != null) && (pageName.length() > 0)) {
        	Hashtable<String, Object> allContextData = getDefaultOmnitureContextData();
            if (ctxtData != null) {
                for (Map.Entry<String, Object> e : ctxtData.entrySet()) {
                    allContextData.put(e.getKey(), e.getValue());
                }
            }
            String omniturePageName = mAppName + " | " + pageName;
            allContextData.put(OmnitureContextDataKeys.PAGENAME.value(), omniturePageName);
            Analytics.trackState(omniturePageName, allContextData);
        }
    }

    public void trackOmnitureEvent(String eventName) {
    	trackOmnitureEvent(eventName, null);
    }

    /**
     * The eventName key is set before the caller data is merged in, so a caller entry with the
     * same key replaces it. The action name passed to trackAction is not prefixed.
     */
    public void trackOmnitureEvent(String eventName, Hashtable<String, Object> ctxtData) {
        if ((eventName != null) && (eventName.length() > 0)) {
            Hashtable<String, Object> allContextData = getDefaultOmnitureContextData();
            allContextData.put(OmnitureContextDataKeys.EVENTNAME.value(), eventName);
            if (ctxtData != null) {
                for (Map.Entry<String, Object> e : ctxtData.entrySet()) {
                    allContextData.put(e.getKey(), e.getValue());
                }
            }
            Analytics.trackAction(eventName, allContextData);
        }
    }
    
    /**
     * Builds a new HashMap on each call, so callers can add to it freely. The member id may be
     * null if the member has none; the user state is "unrecognized" unless the id is nonblank.
     */
    private Map<String, String> getDefaultContextData() {
        Map<String, String> defaultCtxtData = new HashMap<String, String>();

        String memberUid = getMemberUid();

        defaultCtxtData.put(OmnitureContextDataKeys.BC_MEMBER_ID.value(), memberUid);
        if (StringUtil.isNotEmptyAndBlank(memberUid)) {
            defaultCtxtData.put(OmnitureContextDataKeys.BC_USER_STATE.value(), "recognized");
        } else {
            defaultCtxtData.put(OmnitureContextDataKeys.BC_USER_STATE.value(), "unrecognized");
        }

        return defaultCtxtData;
    }

    /**
     * Each constant carries the context-data key string sent to the analytics libraries; toString
     * returns that key, so constants can be concatenated directly.
     */
    public enum OmnitureContextDataKeys {

        BC_MEMBER_ID("bcMemberId"), BC_USER_STATE("bcUserState"),
        APP_NAME("appName"), APP_VERSION("appVersion"), APP_LOCALE("appLocale"),
        BABY_DATE("babyDate"), BABY_STAGE("babyStage"),
        PLATFORM("platform"), PAGENAME("pageName"),
        EVENTNAME("eventName"), SEARCH_TERM("searchTerm"),
        ARTIFACT_CATEGORY("artifactCategory"),
        ARTIFACT_TITLE("artifactTitle"),
        APP_CONTENT_VERSION("appContentVersion");
        
        private final String value;

        OmnitureContextDataKeys(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value();
        }

        public String value() {
            return this.value;
        }
    }

    /**
     * Hashtable rejects null values, so null defaults are turned into "". mAppversion is put
     * directly, so it must be set by initializeTracking before this runs.
     */
    private Hashtable<String, Object> getDefaultOmnitureContextData() {
        Hashtable<String, Object> defaultCtxtData = new Hashtable<String, Object>();
        Map<String, String> tempData = getDefaultContextData();
        if (tempData != null) {
            for (Map.Entry<String, String> entry : tempData.entrySet()) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                defaultCtxtData.put(entry.getKey(), value);
            }
        }
        defaultCtxtData.put(OmnitureContextDataKeys.PLATFORM.value(), "Android");
        defaultCtxtData.put(OmnitureContextDataKeys.APP_NAME.value(), "Baby Naming");
        defaultCtxtData.put(OmnitureContextDataKeys.APP_VERSION.value(), mAppversion);
        defaultCtxtData.put(OmnitureContextDataKeys.APP_CONTENT_VERSION.value(), "China");
        defaultCtxtData.put(OmnitureContextDataKeys.BABY_STAGE.value(), StageLabel.getInstance().get(new DateTime(), getBabyDate()));
        // Always gets a string back (empty when no birth date), so BABY_DATE is present with ""
        // for members without one.
        String refDateStr = getRefBabyDate();
        if (refDateStr != null) {
        	defaultCtxtData.put(OmnitureContextDataKeys.BABY_DATE.value(), refDateStr);
        }
        return defaultCtxtData;
    }

    
    private String getRefBabyDate() {
        DateTime date = getBabyDate();
        // Formats as eight digits (year, month, day) in the pattern yyyyMMdd.
        return (date != null) ? date.toString("yyyyMMdd") : "";
    }

    /**
     * Reparses the member's birth date on every call. DateTime.parse expects an ISO-style string
     * and throws IllegalArgumentException on a malformed one.
     */
    private DateTime getBabyDate() {
        DateTime result = null;
        Member member = mBCApplication.getMember();
        if (member != null) {
            String date = member.getBirthDate();
            if (StringUtil.isNotEmptyAndBlank(date)) {
                result = DateTime.parse(date);
            }
        }
        return result;
    }
    
    void initializeFlurry(Application appInstance) {
    	// Loads the production key only when none has been set yet; trackStartSession reuses this
    	// same key.
    	if (flurryApiKey == null) {
    		flurryApiKey = appInstance.getResources().getString(R.string.flurry_apikey_prod);
    	}
    	
        FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(appInstance, flurryApiKey);
    }
    
    public void trackStartSession(Context context) {
    	FlurryAgent.onStartSession(context, flurryApiKey);
    }
    
    public void trackStopSession(Context context) {
    	FlurryAgent.onEndSession(context);
    }
    
	/**
	 * Reports the same event to Flurry with the "Event | " prefix, and to Omniture with the bare
	 * name. Copying params into a Hashtable throws NullPointerException if any key or value is
	 * null.
	 */
	public void trackEvent(String event, Map<String, String> params) {
    	trackFlurryEvent(event, false, params);
		Hashtable<String, Object> omniturePrarams;
		if (params == null) {
			omniturePrarams =  new Hashtable<String, Object>();
		} else {
			omniturePrarams = new Hashtable<String,Object>(params);
		}
		trackOmnitureEvent(event, new Hashtable<String, Object>(omniturePrarams));
	}

    /**
     * Passes an empty map, so only the default context data is sent.
     */
    public void trackEvent(String event) {
    	trackEvent(event, new HashMap<String, String>());
    }
	
    /**
     * A null page name is ignored here, and an empty one is ignored in trackFlurryEvent.
     */
    public void trackFlurryPageView(String pageName, Map<String, String> params) {
    	if (pageName != null) {
        	trackFlurryEvent(pageName, true, params);
		}
	}
    
	/**
	 * Caller parameters override the member defaults. Page views also call FlurryAgent.onPageView
	 * before the event, for example eventId "Home" becomes "PageView | Home", or "Event | Home"
	 * when it is not a page view.
	 */
	public void trackFlurryEvent(String eventId, boolean pageView, Map<String, String> parameters) {
		
        if ((eventId != null) && (eventId.length() > 0)) {
			Map<String, String> allContextData = getDefaultFlurryContextData();
			if (parameters != null) {
				for (Map.Entry<String, String> e : parameters.entrySet()) {
					allContextData.put(e.getKey(), e.getValue());
				}
			}
			String eventName;
	        if (pageView) {
	        	FlurryAgent.onPageView();
	        	eventName = FLURRY_PAGEVIEW_PREFIX + eventId;
	        } else {
	        	eventName = FLURRY_EVENT_PREFIX + eventId;
	        }
	        FlurryAgent.onEvent(eventName, allContextData);
		}
	}

    /**
     * Gets a new map on each call, so trackFlurryEvent can merge parameters into it without
     * changing any shared state.
     */
    private Map<String, String> getDefaultFlurryContextData() {
        Map<String, String> defaultCtxtData = getDefaultContextData();
        

        return defaultCtxtData;
	}

    /**
     * Adds the scid query parameter from a resource only when the host contains the app's domain
     * word (case-insensitively) and scid is missing or empty. For example "…/x?a=1" becomes
     * "…/x?a=1&scid=<resource>". A null url, a url without a host or a url with another host comes
     * back unchanged.
     */
    public static String configureReferral(Context context, String url) {

        if(url != null) {
            Uri uri = Uri.parse(url);
            if(uri.getHost() != null && uri.getHost().toLowerCase().contains("fenvetix")) {
                String scidValue = uri.getQueryParameter("scid");
                if(scidValue == null || "".equals(scidValue)) {
                    // appendQueryParameter does not replace an existing empty scid; the new value
                    // is added as a second scid parameter.
                    uri = uri.buildUpon().appendQueryParameter("scid", context.getString(R.string.omniture_scid)).build();
                    url = uri.toString();
                }
            }
        }

        return url;
    }
    
    public void comscoreEnterForeground() {
    	comScore.onEnterForeground();
    }
    
    public void comscoreExitForeground() {
    	comScore.onExitForeground();
    }

}
