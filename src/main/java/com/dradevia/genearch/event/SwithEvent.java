/*
 * An immutable holder for a switch-student code, a message and a code. All three are set once in
 * the constructor and exposed only through getters.
 */
package com.dradevia.genearch.event;

public class SwithEvent {

    /**
     * 切换学生code
     */
    private int swith_sub;

    private String msg;
    private int code;

    public SwithEvent(int swith_sub, String msg,int code) {
        this.swith_sub=swith_sub;
        this.msg = msg;
        this.code = code;
    }

    public int getSwith_sub() {
        return swith_sub;
    }

    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }
}
