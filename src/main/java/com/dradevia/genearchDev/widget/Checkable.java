package com.dradevia.genearchDev.widget;

/**
 * An option of a filter grid: the label it shows and whether it is picked.
 */
public interface Checkable {

    String getText();

    boolean isChecked();

    void setChecked(boolean checked);
}
