/*
 * Carries an integer code and a parameter map as one bus event. The map reference is stored as
 * given, so a null map or later changes to it show through getParams.
 */
package com.dradevia.genearch.base;

import java.util.Map;

/***
 * 表示一个Rxbus传输动态数据类，标志事件产生，进行下一步动作
 */
public class BaseRxEvent {


  /***
   * 消息码
   * 可以设定不同消息码执行不同动作
   */
  private int codeFlag;

  /***
   * 传递的值
   */
  private Map<String,Object> params;

  public BaseRxEvent(int flag,Map<String,Object> params){
    this.codeFlag=flag;
    this.params=params;
  }

  public int getCodeFlag(){
    return codeFlag;
  }

  public Map<String,Object> getParams(){
    return params;
  }


}
