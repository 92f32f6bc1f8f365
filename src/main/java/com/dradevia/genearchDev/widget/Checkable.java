package com.dradevia.genearchDev.widget;

/**
 * A filter option shown as a checkable cell: its label and whether it is selected.
 */
public interface Checkable {
    String getText();

    boolean isChecked();

    void setChecked(boolean checked);
}
