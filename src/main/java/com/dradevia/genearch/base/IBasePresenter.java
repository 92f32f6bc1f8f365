/*
 * Declares the two presenter lifecycle hooks, which match methods found on BasePresenter.
 */
package com.dradevia.genearch.base;

public interface IBasePresenter {
  /***
   * 表示Presenter对象创建完毕
   */
  public void onCreate();

  /***
   * 必须释放View和Model的联系
   */
  public void onDestroy();
}
