package com.dradevia.genearchDev.response;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A system or attendance notice. extMessage is a JSON array of Ext lines; type 0 opens url, other
 * types open the screen of appKey with params.
 */
public class SkyMessage implements Serializable {

    private int id;
    private int type;
    private String title;
    private String content;
    private String img;
    private String extMessage;
    private long createDate;
    private String url;
    private int appKey;
    private String params;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getExtMessage() {
        return extMessage;
    }

    public long getCreateDate() {
        return createDate;
    }

    /**
     * When the notice was sent (milliseconds), as chat messages name it.
     */
    public long getMsgTime() {
        return createDate;
    }

    public String getUrl() {
        return url;
    }

    public int getAppKey() {
        return appKey;
    }

    public String getParams() {
        return params;
    }

    /**
     * The Ext lines of extMessage; empty when it is empty or no JSON array of them.
     */
    public List<Ext> parseExts() {
        try {
            List<Ext> exts = GsonUtils.fromJson(extMessage, new TypeToken<List<Ext>>() {
            }.getType());
            return exts == null ? new ArrayList<Ext>() : exts;
        } catch (JsonSyntaxException e) {
            return new ArrayList<>();
        }
    }

    /**
     * One "head: content" line of a notice.
     */
    public static class Ext {
        private String head;
        private String content;

        public String getHead() {
            return head;
        }

        public String getContent() {
            return content;
        }
    }
}
