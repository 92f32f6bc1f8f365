/*
 * Derives a member's index letter from the first character of the nickname and stores it on the
 * member.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.text.TextUtils;

import com.dradevia.genearchDev.response.EMGroupUser;
import com.dradevia.genearchDev.utils.PinyinUtils;

/**
 * 群成员昵称的首字母：汉字取拼音首字母，统一大写；不是字母的一律归到 "#"。
 */
public class InitialLetterUtils {

    public static void setUserInitialLetter(EMGroupUser user) {
        String letter = "#";
        String name = user.getNickName();
        if (!TextUtils.isEmpty(name)) {
            // Only the first character is converted; an empty or null nickname keeps "#".
            String spell = PinyinUtils.converterToFirstSpell(name.substring(0, 1));
            if (!TextUtils.isEmpty(spell)) {
                char first = Character.toUpperCase(spell.charAt(0));
                // Upper-casing runs first, so a lower-case spell counts; anything outside A–Z
                // after that, such as a digit, stays "#".
                if (first >= 'A' && first <= 'Z') {
                    letter = String.valueOf(first);
                }
            }
        }
        user.setInitialLetter(letter);
    }
}
