package com.dradevia.genearchDev.response.complain;

/**
 * A kind of complaint: its id and its name (content).
 */
public class ComplainType {

    private int ID;
    private String content;

    public int getID() {
        return ID;
    }

    public String getContent() {
        return content;
    }

    /**
     * The label shown in pick lists.
     */
    @Override
    public String toString() {
        return content;
    }
}
