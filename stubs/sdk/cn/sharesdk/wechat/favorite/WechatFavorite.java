/*
 * Stand-in for ShareSDK (cn.sharesdk.wechat.favorite): the name of the WechatFavorite share target.
 */
package cn.sharesdk.wechat.favorite;

public class WechatFavorite {
    public static final String NAME = "WechatFavorite";
}
