/*
 * Central registry of the HTTP and WebSocket endpoint strings the app calls, built once when the
 * class is first initialized. The static block sets the host roots first and then concatenates
 * every endpoint from them, so each field holds a complete address rather than a bare path. Most
 * endpoints hang off baseUrl, and the rule pages hang off siteUrl. A few pages and the knowledge
 * lookups use their own full addresses. Values ending in a slash are prefixes that callers
 * complete with a further path segment. The three futures chart entries carry a %s slot to be
 * filled with String.format.
 */
package com.norratra.api;

/**
 * Every member is static, so an instance of this class carries no data of its own.
 */
public class ApiUrls {
    /**
     * Root for most endpoints. It is public and mutable, but the derived fields are concatenated
     * from it only once, in the static block. Assigning a new value afterwards changes none of
     * them; for example, loginUrl keeps the root it was built with.
     */
    public static String baseUrl;
    /**
     * Root for the rule pages only. Unlike baseUrl it has no API path segment, so rule pages
     * resolve directly under the site.
     */
    public static String siteUrl;
    public static String activityUrl;
    /**
     * Uses the ws scheme, so it is meant for a WebSocket client rather than plain HTTP requests.
     * It is set as a full address and does not follow baseUrl.
     */
    public static String socketUrl;
    public static String bannerListUrl;
    public static String appHomeTopDataUrl;
    public static String tradeDynamicUrl;
    public static String stockRecommendUrl;
    public static String sendSmsUrl;
    public static String loginUrl;
    public static String registerUrl;
    public static String modifyPasswordUrl;
    /**
     * Ends with a slash, so callers append a path segment before sending the request.
     */
    public static String paymentPwdValidationUrl;
    public static String holdPositionPagesUrl;
    public static String unwindPagesUrl;
    public static String bindBankCardUrl;
    public static String modifyPaymentPasswordUrl;
    public static String initPaymentPasswordUrl;
    public static String logoutUrl;
    public static String capitalFlowPagesUrl;
    public static String favoriteStockListUrl;
    public static String stockMarketExponentUrl;
    //新手指南url
    public static String noviceGuideUrl;
    public static String sharesActivityUrl;
    public static String selectStockUrl;
    public static String capitalStaUrl;
    //推荐有礼
    public static String userPromotionPagesUrl;
    public static String promotionBaseUrl;
    /**
     * Prefix: the trailing slash expects a segment appended by the caller.
     */
    public static String marketUrl;
    //添加自选股
    public static String addFavoriteStockUrl;
    public static String strategyTypeListUrl;
    //买入
    public static String buyUrl;
    public static String myBankCardListUrl;
    public static String provincesUrl;
    /**
     * Prefix, like cnapsListUrl and fillBranchUrl below: each ends with a slash and needs a
     * segment appended.
     */
    public static String areaChildrenUrl;
    public static String cnapsListUrl;
    public static String fillBranchUrl;
    public static String removeFavoriteStockUrl;
    public static String topFavoriteStockUrl;
    public static String settingRemindUrl;
    public static String stockDiscUrl;
    public static String isTradeTimeUrl;
    /**
     * Has no trailing slash, while timeLineUrl below does, so only timeLineUrl expects an appended
     * segment.
     */
    public static String kLineUrl;
    public static String timeLineUrl;
    public static String rechargeUrl;
    public static String quickBankUrl;
    public static String alipayUrl;
    public static String qyAlipayUrl;
    public static String dpPayUrl;
    public static String netbankUrl;
    /**
     * Full address on a separate host, independent of baseUrl.
     */
    public static String buyPageUrl;
    public static String currentPublisherUrl;
    public static String withdrawalsUrl;
    public static String wbcsaUrl;
    /**
     * Prefix ending in a slash, completed by the caller.
     */
    public static String capitalAccountUrl;
    public static String cnapsBankInfoUrl;
    public static String sellApplyUrl;
    public static String headPortraitUrl;
    public static String strategyQualifyUrl;
    /**
     * 体验购买
     */
    public static String experienceUrl;
    /**
     * 公司档案
     */
    public static String companyProfileUrl;
    public static String crawlerDataUrl;
    public static String newsDetailUrl;
    public static String unbundlingUrl;
    public static String turnRechargeUrl;
    public static String importantNewsUrl;
    public static String dailyReportDetailUrl;
    public static String informationDataUrl;
    public static String registrationIdUrl;
    public static String messagingPagesUrl;
    public static String messagingPagesAdminUrl;
    public static String messagingReadUrl;
    public static String messagingRemindUrl;
    public static String checkUpgradeUrl;
    public static String currentAppVersionUrl;
    public static String enabledCircularsUrl;
    public static String quickPayMessageUrl;
    public static String quickPayUrl;
    public static String cycleListsUrl;
    public static String optionBuyUrl;
    public static String optionHoldPositionUrl;
    public static String optionUnwindUrl;
    public static String optionTradeDynamicUrl;
    /**
     * 期权交易--权益接口
     */
    public static String optionUserRightUrl;
    /**
     * 服务器时间
     */
    public static String serverTimeUrl;
    public static String serverTimeBackupUrl;
    public static String qqH5PayUrl;
    public static String jdH5PayUrl;
    /**
     * 可用Banner广告
     */
    public static String enabledBannerListUrl;
    public static String realnameUrl;
    public static String capitalAccountStaUrl;
    public static String capitalAccountPrefixUrl;

    /**
     * 获取交易合约列表
     */
    public static final String contractPagesUrl;
    /**
     * 持仓列表
     */
    public static final String holdingUrl;
    public static final String holdingProfitUrl;
    /**
     * 委托列表
     */
    public static final String entrustmentUrl;
    /**
     * 撤单
     */
    public static final String cancelOrderUrl;
    /**
     * 已平仓列表
     */
    public static final String settledUrl;
    public static final String settledProfitUrl;
    /**
     * 委托订单详情
     */
    public static final String orderDetailUrl;
    /**
     * 期货行情服务
     */
    public static final String futuresMarketUrl;
    public static final String futuresContractUrl;

    public static final String contractLossOrProfitUrl;
    public static final String contractStopLossUrl;
    /**
     * Contains a %s slot. For example, String.format(marketTimelineUrl, code) turns the path into
     * /futuresMarket/<code>/timeline. Plain concatenation would instead leave the literal %s in
     * the path. The dayline and minsline fields below work the same way.
     */
    public static final String marketTimelineUrl;
    public static final String marketDaylineUrl;
    public static final String marketMinslineUrl;

    /**
     * 买入
     */
    public static final String futuresBuyUrl;
    /**
     * Same path as applyUnwindAllPrefixUrl but without the trailing slash; the prefix variant is
     * the one to use when a segment is appended.
     */
    public static final String applyUnwindAllUrl;
    public static final String applyUnwindAllPrefixUrl;
    public static final String applyUnwindUrl;
    /**
     * 反手重开
     */
    public static final String backhandUnwindUrl;
    public static final String settingStopLossUrl;
    /**
     * 交易动态
     */
    public static final String transactionDynamicsUrl;
    public static final String authImgUrl;
    public static final String fxtsRulesUrl;
    public static final String rulesUrl;
    /**
     * 规则-玩法介绍
     */
    public static final String howToPlayUrl;
    /**
     * 规则-协议
     */
    public static final String agreementUrl;
    /**
     * Initialized at its declaration and never touched by the static block, so it does not depend
     * on baseUrl or siteUrl.
     */
    public static String liveChatUrl = "https://chat.livechatvalue.com/chat/chatClient/chatbox.jsp?companyID=COMPANY_ID&configID=CONFIG_ID&jid=JID&s=1";

    public static String capitalFlowTradeUrl;
    public static String capitalFlowPaymentUrl;
    public static String capitalFlowWithdrawUrl;

    public static String knowledgeSearchUrl;
    public static String knowledgeDetailUrl;
    public static String guideTypeListUrl;

    static {
        baseUrl = "http://trading-platform.example/tactics";
        siteUrl = "http://trading-platform.example";
        activityUrl = "http://promo-site.example/buy/activity.html";
        socketUrl = "ws://quote-service.example/tactics/socket/websocket";
        bannerListUrl = baseUrl + "/system/banner/lists";
        appHomeTopDataUrl = baseUrl + "/system/getAppHomeTopData";
        tradeDynamicUrl = baseUrl + "/buyRecord/tradeDynamic";
        stockRecommendUrl = baseUrl + "/stock/stockRecommend";
        sendSmsUrl = baseUrl + "/publisher/sendSms";
        loginUrl = baseUrl + "/login";
        registerUrl = baseUrl + "/publisher/register";
        modifyPasswordUrl = baseUrl + "/publisher/modifyPassword";
        paymentPwdValidationUrl = baseUrl + "/publisher/paymentPwdCode/validation/";
        holdPositionPagesUrl = baseUrl + "/buyRecord/pagesHoldPosition";
        unwindPagesUrl = baseUrl + "/buyRecord/pagesUnwind";
        bindBankCardUrl = baseUrl + "/bindCard/bindBankCard";
        modifyPaymentPasswordUrl = baseUrl + "/publisher/modifyPaymentPassword";
        initPaymentPasswordUrl = baseUrl + "/publisher/initPaymentPassword";
        logoutUrl = baseUrl + "/logout";
        capitalFlowPagesUrl = baseUrl + "/capitalFlow/pages";
        favoriteStockListUrl = baseUrl + "/favoriteStock/favoriteStockList";
        stockMarketExponentUrl = baseUrl + "/system/stockMarketExponent";
        noviceGuideUrl = "http://quote-service.example/guide/novice.html";
        sharesActivityUrl = baseUrl + "/shares/activity.html";
        selectStockUrl = baseUrl + "/stock/selectStock";
        capitalStaUrl = baseUrl + "/capitalAccount/capitalSta";
        userPromotionPagesUrl = baseUrl + "/promotion/promotion/userpages";
        promotionBaseUrl = baseUrl + "/promotion/promotion/base";
        marketUrl = baseUrl + "/stock/market/";
        addFavoriteStockUrl = baseUrl + "/favoriteStock/addFavoriteStock";
        strategyTypeListUrl = baseUrl + "/strategytype/lists";
        buyUrl = baseUrl + "/buyRecord/buy";
        myBankCardListUrl = baseUrl + "/bindCard/myBankCardList";
        provincesUrl = baseUrl + "/areainfo/provinces";
        areaChildrenUrl = baseUrl + "/areainfo/children/";
        cnapsListUrl = baseUrl + "/cnaps/lists/";
        fillBranchUrl = baseUrl + "/bindCard/fillBranch/";
        removeFavoriteStockUrl = baseUrl + "/favoriteStock/removeFavoriteStock";
        topFavoriteStockUrl = baseUrl + "/favoriteStock/topFavoriteStock";
        settingRemindUrl = baseUrl + "/publisher/getSettingRemind";
        stockDiscUrl = baseUrl + "/stock/disc/";
        isTradeTimeUrl = baseUrl + "/buyRecord/isTradeTime";
        kLineUrl = baseUrl + "/stock/kLine";
        timeLineUrl = baseUrl + "/stock/timeLine/";
        rechargeUrl = baseUrl + "/payment/recharge";
        quickBankUrl = baseUrl + "/quickpay/quickbank";
        alipayUrl = baseUrl + "/quickpay/alipay";
        qyAlipayUrl = baseUrl + "/quickpay/qyalipay";
        dpPayUrl = baseUrl + "/quickpay/dppay";
        netbankUrl = baseUrl + "/quickpay/netbankForApp";
        buyPageUrl = "http://quote-service.example/buy/buy.html";
        currentPublisherUrl = baseUrl + "/publisher/getCurrent";
        withdrawalsUrl = baseUrl + "/payment/withdrawals";
        wbcsaUrl = baseUrl + "/quickpay/wbcsa";
        capitalAccountUrl = baseUrl + "/capitalAccount/";
        cnapsBankInfoUrl = baseUrl + "/cnaps/bankinfo/applists";
        sellApplyUrl = baseUrl + "/buyRecord/sellapply/";
        headPortraitUrl = baseUrl + "/publisher/headPortrait";
        strategyQualifyUrl = baseUrl + "/buyRecord/strategyqualify/";
        experienceUrl = baseUrl + "/strategytype/experience";
        companyProfileUrl = baseUrl + "/crawler/selectCompanyProfile";
        crawlerDataUrl = baseUrl + "/crawler/selectData";
        newsDetailUrl = baseUrl + "/crawler/newsDetail";
        unbundlingUrl = baseUrl + "/bindCard/unbundling/";
        turnRechargeUrl = baseUrl + "/alipay/turnrecharge";
        importantNewsUrl = baseUrl + "/crawler/importantNews";
        dailyReportDetailUrl = baseUrl + "/crawler/dailyReportDetail";
        informationDataUrl = baseUrl + "/crawler/informationData";
        registrationIdUrl = baseUrl + "/publisher/registrationId";
        messagingPagesUrl = baseUrl + "/messaging/pages";
        messagingPagesAdminUrl = baseUrl + "/messaging/pagesAdmin";
        messagingReadUrl = baseUrl + "/messaging/read/";
        messagingRemindUrl = baseUrl + "/messaging/remind";
        checkUpgradeUrl = baseUrl + "/appversionupgrade/checkUpgrade";
        currentAppVersionUrl = baseUrl + "/appversion/currentAppVersion";
        enabledCircularsUrl = baseUrl + "/system/getEnabledCircularsList";
        quickPayMessageUrl = baseUrl + "/payment/quickpaymessage";
        quickPayUrl = baseUrl + "/payment/quickpay";
        cycleListsUrl = baseUrl + "/stockoptiontrade/cyclelists";
        optionBuyUrl = baseUrl + "/stockoptiontrade/buy";
        optionHoldPositionUrl = baseUrl + "/stockoptiontrade/pagesHoldPosition";
        optionUnwindUrl = baseUrl + "/stockoptiontrade/pagesUnwind";
        optionTradeDynamicUrl = baseUrl + "/stockoptiontrade/tradeDynamic";
        optionUserRightUrl = baseUrl + "/stockoptiontrade/userright/";
        serverTimeUrl = baseUrl + "/system/serverTime";
        serverTimeBackupUrl = baseUrl + "/system/serverTime";
        qqH5PayUrl = baseUrl + "/quickpay/qqh5";
        jdH5PayUrl = baseUrl + "/quickpay/jdh5";
        enabledBannerListUrl = baseUrl + "/system/getEnabledBannerList";
        realnameUrl = baseUrl + "/realname/";
        capitalAccountStaUrl = baseUrl + "/capitalAccount/capitalSta";
        capitalAccountPrefixUrl = baseUrl + "/capitalAccount/";

        // Futures endpoints; the ones ending in a slash (cancelOrderUrl, orderDetailUrl,
        // applyUnwindUrl and others) are prefixes for a caller-supplied segment.
        contractPagesUrl = baseUrl + "/futuresContract/pagesContract";
        holdingUrl = baseUrl + "/futuresOrder/holding";
        holdingProfitUrl = baseUrl + "/futuresOrder/holding/profit";
        entrustmentUrl = baseUrl + "/futuresOrder/entrustment";
        cancelOrderUrl = baseUrl + "/futuresOrder/cancelOrder/";
        settledUrl = baseUrl + "/futuresOrder/settled";
        settledProfitUrl = baseUrl + "/futuresOrder/settled/profit";
        orderDetailUrl = baseUrl + "/futuresOrder/detail/";
        futuresMarketUrl = baseUrl + "/futuresMarket/";
        futuresContractUrl = baseUrl + "/futuresContract/";
        contractLossOrProfitUrl = baseUrl + "/futuresContract/lossOrProfit/";
        contractStopLossUrl = baseUrl + "/futuresContract/stopLoss/";
        marketTimelineUrl = baseUrl + "/futuresMarket/%s/timeline";
        marketDaylineUrl = baseUrl + "/futuresMarket/%s/dayline";
        marketMinslineUrl = baseUrl + "/futuresMarket/%s/minsline";
        futuresBuyUrl = baseUrl + "/futuresOrder/buy";
        applyUnwindAllUrl = baseUrl + "/futuresOrder/applyUnwindAll";
        applyUnwindAllPrefixUrl = baseUrl + "/futuresOrder/applyUnwindAll/";
        applyUnwindUrl = baseUrl + "/futuresOrder/applyUnwind/";
        backhandUnwindUrl = baseUrl + "/futuresOrder/backhandUnwind/";
        settingStopLossUrl = baseUrl + "/futuresOrder/settingStopLoss/";
        transactionDynamicsUrl = baseUrl + "/futuresOrder/transaction/dynamics";
        authImgUrl = baseUrl + "/publisher/authImg";
        // Rule pages are built from siteUrl, not baseUrl, so they omit the API path segment.
        fxtsRulesUrl = siteUrl + "/rules/fxts.html";
        rulesUrl = siteUrl + "/rules/";
        howToPlayUrl = siteUrl + "/rules/howtoplay.html";
        agreementUrl = siteUrl + "/rules/xieyi.html";
        capitalFlowTradeUrl = baseUrl + "/capitalFlow/pagesTrade";
        capitalFlowPaymentUrl = baseUrl + "/capitalFlow/pagesPayment";
        capitalFlowWithdrawUrl = baseUrl + "/capitalFlow/pagesWithdraw";

        // The knowledge endpoints use their own host and ignore both roots, so changing baseUrl or
        // siteUrl leaves them untouched.
        knowledgeSearchUrl = "http://api.knowledge-service.example/knowledge/info/search";
        knowledgeDetailUrl = "http://api.knowledge-service.example/knowledge/info/detail";
        guideTypeListUrl = "http://api.knowledge-service.example/knowledge/info/guide-type-list";

    }
}
