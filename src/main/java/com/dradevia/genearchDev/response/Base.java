package com.dradevia.genearchDev.response;

/**
 * Data of the replies that only report success (e.g. updating a student); the app reads none of
 * its fields.
 */
public class Base {
}
