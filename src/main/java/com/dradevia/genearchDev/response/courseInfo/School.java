package com.dradevia.genearchDev.response.courseInfo;

/**
 * An entry of the school list call; the app reads none of its fields.
 */
public class School {
}
