/*
 * An empty class. An instance holds no fields and carries no data.
 */
package com.dradevia.genearch.event;

public class LogoutEvent {
}
