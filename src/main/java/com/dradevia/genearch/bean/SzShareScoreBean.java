/*
 * Holds either a section title or a score line for a multi-type adapter. The constructor that is
 * called sets exactly one of the two holders, and getItemType reports which one.
 */
package com.dradevia.genearch.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the score share card: a section title (item type 1) or a score line (item type 2).
 */
public class SzShareScoreBean implements MultiItemEntity {

    private TitleBean titleBean;
    private ItemBean itemBean;

    public SzShareScoreBean(TitleBean titleBean) {
        this.titleBean = titleBean;
    }

    public SzShareScoreBean(ItemBean itemBean) {
        this.itemBean = itemBean;
    }

    @Override
    public int getItemType() {
        // The type comes from which holder is non-null. A TitleBean gives 1 and an ItemBean gives
        // 2, and a bean built from a null TitleBean also gives 2.
        return titleBean != null ? 1 : 2;
    }

    public TitleBean getTitleBean() {
        return titleBean;
    }

    public ItemBean getItemBean() {
        return itemBean;
    }

    public static class TitleBean {
        private int imageId;
        private String title;

        public TitleBean(int imageId, String title) {
            this.imageId = imageId;
            this.title = title;
        }

        public int getImageId() {
            return imageId;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ItemBean {
        /**
         * The label and the value of one score line, both as display text.
         */
        private String itemName;
        private String itemContent;

        public ItemBean(String itemName, String itemContent) {
            this.itemName = itemName;
            this.itemContent = itemContent;
        }

        public String getItemName() {
            return itemName;
        }

        public String getItemContent() {
            return itemContent;
        }
    }
}
