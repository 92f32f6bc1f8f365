/*
 * Sends two clean requests through TagAliasOperatorHelper, first for the alias and then for the
 * tags.
 */
package com.dradevia.genearchDev.utils;

import com.dradevia.genearchDev.SkyApplication;

import java.util.LinkedHashSet;

/**
 * The push binding of the logged-in user: on logout, unbind clears this device's alias and tags
 * so that the user's pushes stop arriving here.
 */
public class JGHelp {

    private static volatile JGHelp sInstance;

    public static JGHelp get() {
        if (sInstance == null) {
            synchronized (JGHelp.class) {
                if (sInstance == null) {
                    sInstance = new JGHelp();
                }
            }
        }
        return sInstance;
    }

    public void unbind() {
        TagAliasOperatorHelper.TagAliasBean alias = new TagAliasOperatorHelper.TagAliasBean();
        alias.action = TagAliasOperatorHelper.ACTION_CLEAN;
        alias.isAliasAction = true;
        // Each request takes the next value of the shared static sequence counter, so the alias
        // and tag requests carry different numbers.
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(SkyApplication.getInstance(), TagAliasOperatorHelper.sequence, alias);

        TagAliasOperatorHelper.TagAliasBean tags = new TagAliasOperatorHelper.TagAliasBean();
        tags.action = TagAliasOperatorHelper.ACTION_CLEAN;
        // Setting isAliasAction to false marks this bean as a tag request, and the clean action is
        // sent with an empty tag set.
        tags.isAliasAction = false;
        tags.tags = new LinkedHashSet<>();
        TagAliasOperatorHelper.sequence++;
        TagAliasOperatorHelper.getInstance().handleAction(SkyApplication.getInstance(), TagAliasOperatorHelper.sequence, tags);
    }
}
