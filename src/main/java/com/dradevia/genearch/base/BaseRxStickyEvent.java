/*
 * Wraps one payload of any type together with a message and an integer code. All three are set in
 * the constructor and only read afterwards.
 */
package com.dradevia.genearch.base;

/***
 * 表示一个Rxbus传输事件类，标志事件产生，进行下一步动作
 */
public class BaseRxStickyEvent<T> {

  private T t;
  private String message;
  private int code;

  public BaseRxStickyEvent(String msg, int code,T t){
    this.message=msg;
    this.code=code;
    this.t=t;
  }

  public T getEvent(){
    return this.t;
  }

  public String getMessage(){
    return message;
  }

  public int getCode(){
    return code;
  }

}
