/*
 * Holds one page of teachers together with the number of pages in all.
 */
package com.dradevia.genearchDev.skyResponse;

import java.util.List;

/**
 * One page of the teachers.
 */
public class TeacherResponse {

    private List<Teacher> content;
    private int totalPages;

    public List<Teacher> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
