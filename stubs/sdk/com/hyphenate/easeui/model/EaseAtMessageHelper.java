/*
 * Stand-in for the EaseUI module's @-mention helper: the names under which the logged-in user can be
 * mentioned (@name) in a group chat.
 */
package com.hyphenate.easeui.model;

import java.util.LinkedHashSet;
import java.util.Set;

public class EaseAtMessageHelper {
    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final Set<String> nickNames = new LinkedHashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public synchronized void addNickName(String nickName) {
        nickNames.add(nickName);
    }

    public synchronized void clearNickNames() {
        nickNames.clear();
    }

    /**
     * Whether the text mentions one of the names.
     */
    public synchronized boolean isAtMe(String text) {
        for (String nickName : nickNames) {
            if (text != null && text.contains("@" + nickName)) {
                return true;
            }
        }
        return false;
    }
}
