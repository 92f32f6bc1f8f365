/*
 * Declares a serializable class with no fields or methods.
 */
package com.dradevia.genearchDev.request;

import java.io.Serializable;

public class RegisterReq implements Serializable {
}
