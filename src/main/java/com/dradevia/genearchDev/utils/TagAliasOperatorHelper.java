package com.dradevia.genearchDev.utils;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or clears the push alias or tags of this device. Each call carries a sequence number
 * (callers increase the shared sequence first) by which the push service reports the result.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_CLEAN = 4;

    public static int sequence = 1;

    private static volatile TagAliasOperatorHelper sInstance;

    /**
     * What to do: action (ACTION_SET or ACTION_CLEAN), on the alias (isAliasAction) or on the
     * tags.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }

    public static TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (sInstance == null) {
                    sInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return sInstance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (context == null || bean == null) {
            return;
        }
        Context app = context.getApplicationContext();
        switch (bean.action) {
            case ACTION_SET:
                if (bean.isAliasAction) {
                    JPushInterface.setAlias(app, sequence, bean.alias);
                } else {
                    JPushInterface.setTags(app, sequence, bean.tags == null ? new LinkedHashSet<String>() : bean.tags);
                }
                break;
            case ACTION_CLEAN:
                if (bean.isAliasAction) {
                    JPushInterface.deleteAlias(app, sequence);
                } else {
                    JPushInterface.cleanTags(app, sequence);
                }
                break;
            default:
                LogUtils.w("unknown tag/alias action " + bean.action);
                break;
        }
    }
}
