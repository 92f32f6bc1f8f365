package com.dradevia.genearchDev.skyResponse;

import java.io.Serializable;

/**
 * Base of the replies of the web shop and class servers. It declares no JSON fields, because its
 * replies use the names freely (ServerInfoBean's "type" is a number, PaymentResponse's "message" an
 * object); BaseSkyResponse adds the plain result fields.
 */
public class GlobalSkyResponse implements Serializable {
}
