/*
 * Holds the protocol's string keys: dotted module.handler.action routes for requests, and
 * upper-case keys for notifications.
 */
package app.protocol;

/**
 * 协议路由与通知 Key 常量。
 */
public class MessageKeys {

    // 连接相关
    public static final String connHandlerTest = "conn.handler.test";
    /**
     * Both connection routes share the conn.handler segment, while the user routes below use
     * user.handler instead.
     */
    public static final String connHandlerLogin = "conn.handler.login";
    // 用户相关
    public static final String userHandlerGoodsList = "user.handler.goodsList";
    public static final String userHandlerExchangeOrder = "user.handler.exchangeOrder";
    public static final String userHandlerExchangeList = "user.handler.exchangeList";
    public static final String userHandlerIapOrder = "user.handler.iapOrder";
    /**
     * The IAP and subscribe flows each have an order route and a callback route.
     */
    public static final String userHandlerIapCallback = "user.handler.iapCallback";
    public static final String userHandlerIapNotifyAck = "user.handler.iapNotifyAck";
    public static final String userHandlerSubscribeOrder = "user.handler.subscribeOrder";
    public static final String userHandlerSubscribeCallback = "user.handler.subscribeCallback";
    public static final String userHandlerOfferwallOffers = "user.handler.offerwallOffers";
    public static final String userHandlerUpdateInfo = "user.handler.updateInfo";
    public static final String userHandlerFeedback = "user.handler.feedback";
    public static final String userHandlerFaqUrl = "user.handler.faqUrl";
    // 通用
    public static final String notifyPrefix = "NOTIFY_";
    /**
     * The prefixes stand on their own, and none of the keys here is built from them.
     */
    public static final String responsePrefix = "RESPONSE_";

    /**
     * Each notification key writes NOTIFY_ out literally, so a change to notifyPrefix does not
     * reach these values.
     */
    public static final String notifyUpdateUserInfo = "NOTIFY_UPDATE_USER_INFO";
    public static final String notifyUpdateUserExchange = "NOTIFY_UPDATE_USER_EXCHANGE";
    public static final String notifyUpdateUserIap = "NOTIFY_UPDATE_USER_IAP";
    public static final String notifyUpdateUserSubscribe = "NOTIFY_UPDATE_USER_SUBSCRIBE";
    /**
     * The value ends in UNREADCOUNT with no underscore between the words, unlike the word break in
     * the field name.
     */
    public static final String notifyUpdateUserFaqUnreadCount = "NOTIFY_UPDATE_USER_FAQ_UNREADCOUNT";

}
