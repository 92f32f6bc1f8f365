package com.dradevia.genearchDev.response.settings;

import java.io.Serializable;

/**
 * 退出登录
 */

public class LogoutButtonBean implements Serializable {
}
