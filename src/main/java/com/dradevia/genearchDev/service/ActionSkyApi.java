/*
 * createSkyNovate's interceptor reads GET and POST annotations from this interface; none are
 * declared.
 */
package com.dradevia.genearchDev.service;

public interface ActionSkyApi {
}
