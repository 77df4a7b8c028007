/*
 * Turns ad lifecycle EventType values into numeric event ids and hands each built event to a
 * sender object. One manager is created per ad unit and event origin. The constructor picks
 * eventSender from the ad unit and fills four tables that map each EventType to a pair of ids, one
 * used when the origin is MEDIATION and one when it is PROVIDER. It then builds six reporter
 * objects around itself; AuctionEvents, through BaseEventReporter, calls back into sendEvent or
 * sendEventAt. Those methods resolve the id for this manager's unit and origin, drop the event
 * when the id is -1, and otherwise merge provider params with the caller's data into a JSONObject
 * before passing it on.
 */
package com.ironsource.mediationsdk.adunit.events;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdUnitEventManager {

    /**
     * Chooses which code table resolveEventCode reads. Only INTERSTITIAL, REWARDED_VIDEO, BANNER
     * and NATIVE_AD have tables; for any other unit every event resolves to -1 and is dropped.
     */
    private final com.ironsource.mediationsdk.IronSource.AD_UNIT adUnit;
    /**
     * Fixed for the life of the manager; selects which half of every EventCodes pair is used, so
     * one manager never mixes mediation and provider ids.
     */
    private final EventOrigin eventOrigin;
    /**
     * Public and mutable, and read again on every send, so replacing it changes the params of
     * later events. When null, an event carries only the caller's data.
     */
    public EventParamsProvider paramsProvider;
    private final int status = -1;

    /**
     * Picked once in the constructor from adUnit and never changed; every event whose id resolves
     * to something other than -1 is passed to it.
     */
    private com.ironsource.mediationsdk.events.b eventSender;

    /**
     * Reporter objects exposed to callers; each is created at the end of the constructor with this
     * manager as its target.
     */
    public ShowEvents showEvents;
    public LoadEvents loadEvents;
    public CollectTokenEvents collectTokenEvents;
    public AuctionEvents auctionEvents;
    public AdEvents adEvents;
    public TroubleshootEvents troubleshootEvents;

    // <editor-fold defaultstate="collapsed" desc="EventCodes">

    /* Codes for supported ad units per mediation and provider */

    private Map interstitialCodes;
    /**
     * Each table is keyed by EventType with EventCodes values. A type absent from the current
     * unit's table resolves to -1 and is never sent, the same as a present entry whose slot for
     * this origin is -1.
     */
    private Map rewardedCodes;
    private Map bannerCodes;
    private Map nativeCodes;

    // </editor-fold>

    public AdUnitEventManager(com.ironsource.mediationsdk.IronSource.AD_UNIT au, EventOrigin origin, EventParamsProvider provider) {
        // au must be non-null, because adUnit.equals is called on it just below and would throw
        // NullPointerException.
        adUnit = au;
        eventOrigin = origin;
        paramsProvider = provider;

        // Rewarded video and offerwall events use their own event sender
        eventSender = (adUnit.equals(com.ironsource.mediationsdk.IronSource.AD_UNIT.REWARDED_VIDEO) ||
                adUnit.equals(com.ironsource.mediationsdk.IronSource.AD_UNIT.OFFERWALL)) ? com.ironsource.mediationsdk.events.i_2.d() : com.ironsource.mediationsdk.events.e_2.d();

        //Interstitial events
        interstitialCodes = new HashMap<>();
        // Pairs are (mediation id, provider id), and -1 in a slot means that origin does not send
        // the event. For example, INIT_STARTED yields 82312 for a MEDIATION manager and -1, so
        // nothing is sent, for a PROVIDER manager.
        interstitialCodes.put(EventType.INIT_STARTED, new EventCodes(82312, -1));
        interstitialCodes.put(EventType.INIT_ENDED, new EventCodes(82313, -1));
        interstitialCodes.put(EventType.SESSION_CAPPED, new EventCodes(-1, 2401));
        interstitialCodes.put(EventType.PLACEMENT_CAPPED, new EventCodes(2400, -1));
        interstitialCodes.put(EventType.AUCTION_REQUEST, new EventCodes(2000, -1));
        interstitialCodes.put(EventType.AUCTION_SUCCESS, new EventCodes(2301, -1));
        interstitialCodes.put(EventType.AUCTION_FAILED, new EventCodes(2300, -1));
        interstitialCodes.put(EventType.AUCTION_REQUEST_WATERFALL, new EventCodes(2310, -1));
        interstitialCodes.put(EventType.AUCTION_RESULT_WATERFALL, new EventCodes(2311, -1));
        // Present but -1 in both slots, so INIT_SUCCESS and INIT_FAILED are dropped for every
        // origin, here and in the other three tables.
        interstitialCodes.put(EventType.INIT_SUCCESS, new EventCodes(-1, -1));
        interstitialCodes.put(EventType.INIT_FAILED, new EventCodes(-1, -1));
        interstitialCodes.put(EventType.SHOW_AD_SUCCESS, new EventCodes(-1, 2202));
        interstitialCodes.put(EventType.AD_OPENED, new EventCodes(-1, 2005));
        interstitialCodes.put(EventType.AD_CLOSED, new EventCodes(-1, 2204));
        interstitialCodes.put(EventType.AD_CLICKED, new EventCodes(-1, 2006));
        // The ids differ by origin: an interstitial MEDIATION manager sends LOAD_AD as 2001 and a
        // PROVIDER manager sends it as 2002.
        interstitialCodes.put(EventType.LOAD_AD, new EventCodes(2001, 2002));
        interstitialCodes.put(EventType.LOAD_AD_SUCCESS, new EventCodes(2004, 2003));
        interstitialCodes.put(EventType.LOAD_AD_FAILED_WITH_REASON, new EventCodes(2110, 2200));
        interstitialCodes.put(EventType.LOAD_AD_NO_FILL, new EventCodes(-1, 2213));
        interstitialCodes.put(EventType.SHOW_AD, new EventCodes(2100, 2201));
        interstitialCodes.put(EventType.SHOW_AD_FAILED, new EventCodes(2111, 2203));
        interstitialCodes.put(EventType.AD_UNIT_CAPPED, new EventCodes(2303, -1));
        interstitialCodes.put(EventType.COLLECT_TOKEN, new EventCodes(2320, -1));
        interstitialCodes.put(EventType.COLLECT_TOKENS_COMPLETED, new EventCodes(2321, -1));
        interstitialCodes.put(EventType.COLLECT_TOKENS_FAILED, new EventCodes(2322, -1));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN, new EventCodes(2020, -1));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(2021, -1));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(2022, -1));
        interstitialCodes.put(EventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(2023, -1));

        // Troubleshoot entries repeat one id in both slots, so they are sent whatever the
        // manager's origin.
        interstitialCodes.put(EventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(82040, 82040));
        interstitialCodes.put(EventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(82041, 82041));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(82050, 82050));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(82051, 82051));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(82060, 82060));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(82061, 82061));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(82070, 82070));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(82071, 82071));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(82074, 82074));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(82075, 82075));
        interstitialCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(82073, 82073));
        interstitialCodes.put(EventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(82072, 82072));
        // 88001 here, and 88002 below, appear in several unit tables, so an event with either id
        // does not by itself identify its ad unit.
        interstitialCodes.put(EventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        interstitialCodes.put(EventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        // Unlike the other troubleshoot entries, the notification error has -1 in the provider
        // slot, so only a MEDIATION manager sends it.
        interstitialCodes.put(EventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(82317, -1));

        //Rewarded events
        rewardedCodes = new HashMap<>();
        // The rewarded table adds types the interstitial table lacks, such as AD_VISIBLE,
        // AD_REWARDED and the availability-changed pair. For example, AD_AVAILABILITY_CHANGED_TRUE
        // yields 1111 for MEDIATION and 1207 for PROVIDER.
        rewardedCodes.put(EventType.INIT_STARTED, new EventCodes(81312, -1));
        rewardedCodes.put(EventType.INIT_ENDED, new EventCodes(81313, -1));
        rewardedCodes.put(EventType.SESSION_CAPPED, new EventCodes(-1, 1401));
        rewardedCodes.put(EventType.PLACEMENT_CAPPED, new EventCodes(1400, -1));
        rewardedCodes.put(EventType.AUCTION_REQUEST, new EventCodes(1300, -1));
        rewardedCodes.put(EventType.AUCTION_SUCCESS, new EventCodes(1302, -1));
        rewardedCodes.put(EventType.AUCTION_FAILED, new EventCodes(1301, -1));
        rewardedCodes.put(EventType.AUCTION_REQUEST_WATERFALL, new EventCodes(1310, -1));
        rewardedCodes.put(EventType.AUCTION_RESULT_WATERFALL, new EventCodes(1311, -1));
        rewardedCodes.put(EventType.INIT_SUCCESS, new EventCodes(-1, -1));
        rewardedCodes.put(EventType.INIT_FAILED, new EventCodes(-1, -1));
        rewardedCodes.put(EventType.AD_VISIBLE, new EventCodes(-1, 1206));
        rewardedCodes.put(EventType.AD_OPENED, new EventCodes(-1, 1005));
        rewardedCodes.put(EventType.AD_CLOSED, new EventCodes(-1, 1203));
        rewardedCodes.put(EventType.AD_STARTED, new EventCodes(-1, 1204));
        rewardedCodes.put(EventType.AD_ENDED, new EventCodes(-1, 1205));
        rewardedCodes.put(EventType.AD_CLICKED, new EventCodes(-1, 1006));
        rewardedCodes.put(EventType.AD_REWARDED, new EventCodes(-1, 1010));
        rewardedCodes.put(EventType.AD_AVAILABILITY_CHANGED_TRUE, new EventCodes(1111, 1207));
        rewardedCodes.put(EventType.AD_AVAILABILITY_CHANGED_FALSE, new EventCodes(1112, 1208));
        rewardedCodes.put(EventType.LOAD_AD, new EventCodes(1000, 1001));
        rewardedCodes.put(EventType.LOAD_AD_SUCCESS, new EventCodes(1003, 1002));
        rewardedCodes.put(EventType.LOAD_AD_FAILED, new EventCodes(-1, 1200));
        rewardedCodes.put(EventType.LOAD_AD_FAILED_WITH_REASON, new EventCodes(1220, 1212));
        rewardedCodes.put(EventType.LOAD_AD_NO_FILL, new EventCodes(-1, 1213));
        rewardedCodes.put(EventType.SHOW_AD, new EventCodes(1100, 1201));
        rewardedCodes.put(EventType.SHOW_AD_CHANCE, new EventCodes(-1, 1209));
        rewardedCodes.put(EventType.SHOW_AD_FAILED, new EventCodes(1113, 1202));
        rewardedCodes.put(EventType.AD_UNIT_CAPPED, new EventCodes(1303, -1));
        rewardedCodes.put(EventType.COLLECT_TOKEN, new EventCodes(1320, -1));
        rewardedCodes.put(EventType.COLLECT_TOKENS_COMPLETED, new EventCodes(1321, -1));
        rewardedCodes.put(EventType.COLLECT_TOKENS_FAILED, new EventCodes(1322, -1));
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN, new EventCodes(1020, -1));
        // Here the instance token result types share one id across both origins, while
        // INSTANCE_COLLECT_TOKEN itself is sent only by MEDIATION.
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(1021, 1021));
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(1022, 1022));
        rewardedCodes.put(EventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(1023, 1023));

        rewardedCodes.put(EventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(81040, 81040));
        rewardedCodes.put(EventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(81041, 81041));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(81050, 81050));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(81051, 81051));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(81060, 81060));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(81061, 81061));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(81070, 81070));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(81071, 81071));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_SHOW_FAILED, new EventCodes(81074, 81074));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(81073, 81073));
        rewardedCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_CLOSED, new EventCodes(81075, 81075));
        // TROUBLESHOOT_LOAD_FAILED, TROUBLESHOOTING_WATERFALL_OVERHEAD and TROUBLESHOOT_AD_EXPIRED
        // appear only in this table, so managers for the other units drop them.
        rewardedCodes.put(EventType.TROUBLESHOOT_LOAD_FAILED, new EventCodes(81001, 81001));
        rewardedCodes.put(EventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(81072, 81072));
        rewardedCodes.put(EventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        rewardedCodes.put(EventType.TROUBLESHOOTING_WATERFALL_OVERHEAD, new EventCodes(81318, 81318));
        rewardedCodes.put(EventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(81317, -1));
        rewardedCodes.put(EventType.TROUBLESHOOT_AD_EXPIRED, new EventCodes(81323, 81323));

        //Banner events
        bannerCodes = new HashMap<>();
        // The banner table has no SHOW_AD, SHOW_AD_FAILED, SESSION_CAPPED or AD_CLOSED keys, so
        // those types resolve to -1 for a banner manager. It adds reload, destroy and
        // screen-transition types instead.
        bannerCodes.put(EventType.INIT_STARTED, new EventCodes(83312, -1));
        bannerCodes.put(EventType.INIT_ENDED, new EventCodes(83313, -1));
        bannerCodes.put(EventType.PLACEMENT_CAPPED, new EventCodes(3400, -1));
        bannerCodes.put(EventType.AUCTION_REQUEST, new EventCodes(3500, -1));
        bannerCodes.put(EventType.AUCTION_SUCCESS, new EventCodes(3502, -1));
        bannerCodes.put(EventType.AUCTION_FAILED, new EventCodes(3501, -1));
        bannerCodes.put(EventType.AUCTION_REQUEST_WATERFALL, new EventCodes(3510, -1));
        bannerCodes.put(EventType.AUCTION_RESULT_WATERFALL, new EventCodes(3511, -1));
        bannerCodes.put(EventType.INIT_SUCCESS, new EventCodes(-1, -1));
        bannerCodes.put(EventType.INIT_FAILED, new EventCodes(-1, -1));
        bannerCodes.put(EventType.AD_OPENED, new EventCodes(3119, 3009));
        bannerCodes.put(EventType.AD_CLICKED, new EventCodes(3112, 3008));
        bannerCodes.put(EventType.LOAD_AD, new EventCodes(3001, 3002));
        // Reload types mirror the load types with their own ids: RELOAD_AD gives 3011 for
        // MEDIATION and 3012 for PROVIDER, against 3001 and 3002 for LOAD_AD.
        bannerCodes.put(EventType.RELOAD_AD, new EventCodes(3011, 3012));
        bannerCodes.put(EventType.LOAD_AD_SUCCESS, new EventCodes(3110, 3005));
        bannerCodes.put(EventType.RELOAD_AD_SUCCESS, new EventCodes(3116, 3015));
        bannerCodes.put(EventType.LOAD_AD_FAILED_WITH_REASON, new EventCodes(3111, 3300));
        bannerCodes.put(EventType.RELOAD_AD_FAILED_WITH_REASON, new EventCodes(3201, 3301));
        bannerCodes.put(EventType.LOAD_AD_NO_FILL, new EventCodes(-1, 3306));
        bannerCodes.put(EventType.RELOAD_AD_NO_FILL, new EventCodes(-1, 3307));
        bannerCodes.put(EventType.AD_UNIT_CAPPED, new EventCodes(3506, -1));
        bannerCodes.put(EventType.COLLECT_TOKEN, new EventCodes(3520, -1));
        bannerCodes.put(EventType.COLLECT_TOKENS_COMPLETED, new EventCodes(3521, -1));
        bannerCodes.put(EventType.COLLECT_TOKENS_FAILED, new EventCodes(3522, -1));
        bannerCodes.put(EventType.INSTANCE_COLLECT_TOKEN, new EventCodes(3020, -1));
        bannerCodes.put(EventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(3021, 3021));
        bannerCodes.put(EventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(3022, 3022));
        bannerCodes.put(EventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(3023, 3023));
        bannerCodes.put(EventType.DESTROY_AD, new EventCodes(3100, 3305));
        // Mediation only; a PROVIDER banner manager drops SKIP_RELOAD_AD.
        bannerCodes.put(EventType.SKIP_RELOAD_AD, new EventCodes(3200, -1));
        bannerCodes.put(EventType.AD_LEFT_APPLICATION, new EventCodes(3115, 3304));
        bannerCodes.put(EventType.AD_PRESENT_SCREEN, new EventCodes(3113, 3302));
        bannerCodes.put(EventType.AD_DISMISS_SCREEN, new EventCodes(3114, 3303));

        bannerCodes.put(EventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(83040, 83040));
        bannerCodes.put(EventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(83041, 83041));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(83050, 83050));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(83051, 83051));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(83060, 83060));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(83061, 83061));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(83070, 83070));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(83071, 83071));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_RELOAD_SUCCESS, new EventCodes(83074, 83074));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_RELOAD_FAILED, new EventCodes(83075, 83075));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(83073, 83073));
        bannerCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCodes(83076, 83076));
        bannerCodes.put(EventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(83072, 83072));
        bannerCodes.put(EventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        bannerCodes.put(EventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        bannerCodes.put(EventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(83317, -1));

        // The native table follows the banner layout without the reload and screen-transition
        // types, using ids in the 4000 and 84000 ranges.
        nativeCodes = new HashMap<>();
        nativeCodes.put(EventType.INIT_STARTED, new EventCodes(84312, -1));
        nativeCodes.put(EventType.INIT_ENDED, new EventCodes(84313, -1));
        nativeCodes.put(EventType.PLACEMENT_CAPPED, new EventCodes(4400, -1));
        nativeCodes.put(EventType.AUCTION_REQUEST, new EventCodes(4500, -1));
        nativeCodes.put(EventType.AUCTION_SUCCESS, new EventCodes(4502, -1));
        nativeCodes.put(EventType.AUCTION_FAILED, new EventCodes(4501, -1));
        nativeCodes.put(EventType.AUCTION_REQUEST_WATERFALL, new EventCodes(4510, -1));
        nativeCodes.put(EventType.AUCTION_RESULT_WATERFALL, new EventCodes(4511, -1));
        nativeCodes.put(EventType.INIT_SUCCESS, new EventCodes(-1, -1));
        nativeCodes.put(EventType.INIT_FAILED, new EventCodes(-1, -1));
        nativeCodes.put(EventType.AD_OPENED, new EventCodes(4119, 4009));
        nativeCodes.put(EventType.AD_CLICKED, new EventCodes(4112, 4008));
        nativeCodes.put(EventType.LOAD_AD, new EventCodes(4001, 4002));
        nativeCodes.put(EventType.LOAD_AD_SUCCESS, new EventCodes(4110, 4005));
        nativeCodes.put(EventType.LOAD_AD_FAILED_WITH_REASON, new EventCodes(4111, 4300));
        nativeCodes.put(EventType.LOAD_AD_NO_FILL, new EventCodes(-1, 4306));
        nativeCodes.put(EventType.AD_UNIT_CAPPED, new EventCodes(4506, -1));
        // Unlike the other tables, COLLECT_TOKEN has a provider id here. That id, 4020, is also
        // the MEDIATION id of INSTANCE_COLLECT_TOKEN, so the two can share one id across native
        // managers of different origins.
        nativeCodes.put(EventType.COLLECT_TOKEN, new EventCodes(4520, 4020));
        nativeCodes.put(EventType.COLLECT_TOKENS_COMPLETED, new EventCodes(4521, -1));
        nativeCodes.put(EventType.COLLECT_TOKENS_FAILED, new EventCodes(4522, -1));
        nativeCodes.put(EventType.INSTANCE_COLLECT_TOKEN, new EventCodes(4020, -1));
        nativeCodes.put(EventType.INSTANCE_COLLECT_TOKEN_SUCCESS, new EventCodes(4021, 4021));
        nativeCodes.put(EventType.INSTANCE_COLLECT_TOKEN_FAILED, new EventCodes(4022, 4022));
        nativeCodes.put(EventType.INSTANCE_COLLECT_TOKEN_TIMED_OUT, new EventCodes(4023, 4023));
        nativeCodes.put(EventType.DESTROY_AD, new EventCodes(4100, 4305));

        nativeCodes.put(EventType.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, new EventCodes(84040, 84040));
        nativeCodes.put(EventType.TROUBLESHOOT_BIDDING_DATA_MISSING, new EventCodes(84041, 84041));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_SUCCESS, new EventCodes(84050, 84050));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, new EventCodes(84051, 84051));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_SUCCESS, new EventCodes(84060, 84060));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_AUCTION_FAILED, new EventCodes(84061, 84061));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_SUCCESS, new EventCodes(84070, 84070));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_LOAD_FAILED, new EventCodes(84071, 84071));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_TIMEOUT, new EventCodes(84073, 84073));
        nativeCodes.put(EventType.TROUBLESHOOT_UNEXPECTED_OPENED, new EventCodes(84076, 84076));
        nativeCodes.put(EventType.TROUBLESHOOT_INTERNAL_ERROR, new EventCodes(84072, 84072));
        nativeCodes.put(EventType.TROUBLESHOOT_ADAPTER_REPOSITORY_INTERNAL_ERROR, new EventCodes(88001, 88001));
        nativeCodes.put(EventType.TROUBLESHOOT_AUCTION_SUCCESSFUL_RECOVERY_ERROR, new EventCodes(88002, 88002));
        nativeCodes.put(EventType.TROUBLESHOOT_NOTIFICATION_ERROR, new EventCodes(84317, -1));

        // Built only after all four tables are filled, and each reporter gets this manager as its
        // target.
        showEvents = new ShowEvents(this);
        loadEvents = new LoadEvents(this);
        collectTokenEvents = new CollectTokenEvents(this);
        auctionEvents = new AuctionEvents(this);
        adEvents = new AdEvents(this);
        troubleshootEvents = new TroubleshootEvents(this);
    }

    /**
     * Stamps the event with the current wall-clock time from System.currentTimeMillis; use
     * sendEventAt to send an earlier recorded time instead.
     */
    protected final void sendEvent(EventType eventType, Map data) {
        sendEventAt(eventType, data, System.currentTimeMillis());
    }

    /**
     * Resolves the id, builds the parameter map, wraps both with the time into an event object,
     * and passes it to eventSender. Nothing is built or sent when the id is -1.
     */
    protected final void sendEventAt(EventType eventType, Map data, long timeInMillis) {
        int eventId = resolveEventCode(eventType);

        //If no event code exists, We should not send this event
        if (-1 == eventId) {
            // Returning here skips paramsProvider too, so params are never requested for a dropped
            // event.
            return;
        }

        // A fresh map each call, so neither the provider's map nor the caller's map is changed by
        // the merge.
        Map combinedData = new HashMap();

        if (null != paramsProvider) {
            // Provider params go in first, so on a key clash the caller's data wins: if both
            // supply "duration", the caller's value is sent.
            combinedData.putAll(paramsProvider.paramsFor(eventType));
        }

        // Null or empty caller data is skipped. With a null provider and null data the event is
        // still sent, with an empty JSONObject.
        if (null != data && !data.isEmpty()) {
            combinedData.putAll(data);
        }

        // The event holds the resolved id, the given time and a JSONObject built from the merged
        // map.
        com.ironsource.environment.c.a_2 event = new com.ironsource.environment.c.a_2(eventId, timeInMillis, new JSONObject(combinedData));

        // Handed to the sender chosen in the constructor; this manager keeps no reference to the
        // event afterwards.
        eventSender.a(event);
    }

    /**
     * Picks the table that matches adUnit, then the half of its entry that matches eventOrigin.
     * For example, BANNER with PROVIDER and LOAD_AD_SUCCESS gives 3005. BANNER with SHOW_AD has no
     * key and gives -1, and OFFERWALL matches no branch and also gives -1.
     */
    private int resolveEventCode(EventType eventType) {
        int resolvedEventCode = -1;

        // The containsKey checks make a missing key fall through to -1 instead of calling valueFor
        // on null.
        try {
            if (com.ironsource.mediationsdk.IronSource.AD_UNIT.INTERSTITIAL.equals(adUnit) && interstitialCodes.containsKey(eventType)) {
                resolvedEventCode = ((EventCodes) interstitialCodes.get(eventType)).valueFor(eventOrigin);
            } else if (com.ironsource.mediationsdk.IronSource.AD_UNIT.REWARDED_VIDEO.equals(adUnit) && rewardedCodes.containsKey(eventType)) {
                resolvedEventCode = ((EventCodes) rewardedCodes.get(eventType)).valueFor(eventOrigin);
            } else if (com.ironsource.mediationsdk.IronSource.AD_UNIT.BANNER.equals(adUnit) && bannerCodes.containsKey(eventType)) {
                resolvedEventCode = ((EventCodes) bannerCodes.get(eventType)).valueFor(eventOrigin);
            } else if (com.ironsource.mediationsdk.IronSource.AD_UNIT.NATIVE_AD.equals(adUnit) && nativeCodes.containsKey(eventType)) {
                resolvedEventCode = ((EventCodes) nativeCodes.get(eventType)).valueFor(eventOrigin);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return resolvedEventCode;
    }

    /**
     * Chooses between the two ids stored in each EventCodes entry.
     */
    public enum EventOrigin {
        MEDIATION,
        PROVIDER,
    }

    /**
     * Holds one event type's ids for the two origins; -1 in either slot means the event is not
     * sent for that origin.
     */
    static final class EventCodes {
        private final int mediationValue;
        private final int providerValue;

        public EventCodes(int mediation, int provider) {
            mediationValue = mediation;
            providerValue = provider;
        }

        /**
         * Only MEDIATION selects mediationValue; PROVIDER, and null as well, yield providerValue.
         */
        final int valueFor(EventOrigin origin) {
            return EventOrigin.MEDIATION.equals(origin) ? mediationValue : providerValue;
        }
    }
}
