package com.dradevia.genearchDev.response.settings;

import java.io.Serializable;

/**
 * app按钮
 */

public class AppStudentButton implements Serializable{
}
