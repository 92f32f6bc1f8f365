package com.dradevia.genearchDev.response.courseInfo;

/**
 * An entry of the city list call; the app reads none of its fields.
 */
public class City {
}
