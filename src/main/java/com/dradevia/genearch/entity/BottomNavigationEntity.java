package com.dradevia.genearch.entity;

/**
 * A tab of the bottom navigation bar: its label, its icons when not selected and when selected,
 * and the number shown on its badge (0 = no badge).
 */
public class BottomNavigationEntity {

    private String text;
    private int uncheckedIcon;
    private int checkedIcon;
    private int badgeNum;

    public BottomNavigationEntity(String text, int uncheckedIcon, int checkedIcon) {
        this(text, uncheckedIcon, checkedIcon, 0);
    }

    public BottomNavigationEntity(String text, int uncheckedIcon, int checkedIcon, int badgeNum) {
        this.text = text;
        this.uncheckedIcon = uncheckedIcon;
        this.checkedIcon = checkedIcon;
        this.badgeNum = badgeNum;
    }

    public String getText() {
        return text;
    }

    public int getUncheckedIcon() {
        return uncheckedIcon;
    }

    public int getCheckedIcon() {
        return checkedIcon;
    }

    public int getBadgeNum() {
        return badgeNum;
    }

    public void setBadgeNum(int badgeNum) {
        this.badgeNum = badgeNum;
    }
}
