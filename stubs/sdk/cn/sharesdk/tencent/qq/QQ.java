/*
 * Stand-in for ShareSDK (cn.sharesdk.tencent.qq): the name of the QQ share target.
 */
package cn.sharesdk.tencent.qq;

public class QQ {
    public static final String NAME = "QQ";
}
