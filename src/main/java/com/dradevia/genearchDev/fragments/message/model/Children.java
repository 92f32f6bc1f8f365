package com.dradevia.genearchDev.fragments.message.model;

/**
 * An entry of a grouped list that knows where it sits: its group, its place in the group, and
 * whether it is the first of its group.
 */
public interface Children {

    int getChildPosition();

    int getGroupPosition();

    void setGroupPosition(int position);

    void setChildPosition(int position);

    void setFirst(boolean first);

    boolean first();
}
