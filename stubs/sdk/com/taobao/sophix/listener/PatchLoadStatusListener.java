/*
 * Stand-in for Sophix (com.taobao.sophix): told what became of a patch load.
 */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
