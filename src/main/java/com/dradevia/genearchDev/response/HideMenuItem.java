/*
 * Describes a call by method name, with a nested parameter object and a callback id, through plain
 * accessors only. ParamsBean carries a list of menu strings, a key and an extension flag.
 */
package com.dradevia.genearchDev.response;

import java.util.List;

public class HideMenuItem {

    private String methodName;
    private ParamsBean params;
    private String callBackID;

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public ParamsBean getParams() {
        return params;
    }

    public void setParams(ParamsBean params) {
        this.params = params;
    }

    public String getCallBackID() {
        return callBackID;
    }

    public void setCallBackID(String callBackID) {
        this.callBackID = callBackID;
    }

    public static class ParamsBean {
        /**
         * Starts as true, so an instance whose flag is never set reports true.
         */
        private boolean isExtension = true;
        private List<String> menuList;
        private String key;

        public boolean isExtension() {
            return isExtension;
        }

        /**
         * The setter is named setExtension to match the boolean getter isExtension(), even though
         * the field itself is isExtension.
         */
        public void setExtension(boolean extension) {
            isExtension = extension;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public List<String> getMenuList() {
            return menuList;
        }

        public void setMenuList(List<String> menuList) {
            this.menuList = menuList;
        }
    }
}
