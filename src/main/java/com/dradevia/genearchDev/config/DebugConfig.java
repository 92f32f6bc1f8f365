package com.dradevia.genearchDev.config;

/**
 * @Package com.dradevia.genearchDev.config
 * @ProjectName Android
 * @Description 调试用配置类
 */
public class DebugConfig {
    public static final boolean DEBUG = true;//调试开关
    public static final int TIMEOUT = 30;//网络请求超时（秒、毫秒）
    public static final int TIMEOUT_UPLOAD_PIC = 30;//头像上传超时（秒、毫秒）
    public static final int TIMEOUT_SHORT = 5;//网络请求超时（秒、毫秒）
}
