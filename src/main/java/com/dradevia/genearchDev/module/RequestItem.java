/*
 * Holds string constants that name request fields, such as order number, partner id, user id,
 * amount, signature and notify URLs. Callers use them as keys so that every place spells a field
 * the same way.
 */
package com.dradevia.genearchDev.module;

/**
 * Only static final String fields are declared, and no instance state. As compile-time constants
 * they are inlined into callers, so changing a value takes effect only after those callers are
 * recompiled.
 */
public class RequestItem {
    /**
     * Each value is its constant's name in lower case, such as PAY_TYPE and "pay_type"; new keys
     * in this class follow the same pattern.
     */
    public static final String BUSI_PARTNER = "busi_partner";
    public static final String NO_ORDER = "no_order";
    public static final String NAME_GOODS = "name_goods";
    public static final String INFO_ORDER = "info_order";
    public static final String PLATFORM = "platform";
    public static final String NAME_USER = "name_user";
    public static final String USER_ID = "user_id";
    public static final String MOB_BIND = "mob_bind";
    public static final String OID_PARTNER = "oid_partner";
    public static final String VER_APP = "ver_app";
    public static final String MONEY_ORDER = "money_order";
    public static final String DT_ORDER = "dt_order";
    public static final String VALID_ORDER = "valid_order";
    public static final String SIGN = "sign";
    public static final String SIGN_TYPE = "sign_type";
    public static final String LEVEL_AUTH = "level_auth";
    public static final String NOTIFY_URL = "notify_url";
    public static final String TYPE_USER = "type_user";
    public static final String RISK_ITEM = "risk_item";
    public static final String FACEAUTH_URL = "faceauth_url";
    public static final String FACE_TOKEN = "face_token";
    public static final String PWD_PAY = "pwd_pay";
    public static final String FLAG_PARA = "flag_para";
    public static final String TYPE_IDCARD = "type_idcard";
    public static final String NO_IDCARD = "no_idcard";
    public static final String CARD_NO = "card_no";
    public static final String CASH_NOTIFYURL = "cash_notifyurl";
    public static final String RECHARGE_NOTIFYURL = "recharge_notifyurl";
    public static final String SECURED_PARTNER = "secured_partner";
    public static final String TIMESTAMP = "timestamp";
    public static final String API_VERSION = "api_version";
    public static final String BUYER_CONFIRM_VALID = "buyer_confirm_valid";
    public static final String SELLER_SEND_VALID = "seller_send_valid";
    public static final String COL_OIDPARTNER = "col_oidpartner";
    public static final String COL_USERID = "col_userid";
    public static final String SHAREING_DATA = "shareing_data";
    public static final String PAY_TYPE = "pay_type";

    public static final String NO_AGREE = "no_agree";

    public static final String WECHAT_APP_ID = "wechat_app_id";
}
