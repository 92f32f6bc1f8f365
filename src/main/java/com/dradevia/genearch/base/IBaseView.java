/*
 * Contract a screen implements so presenters can bind Rx streams to it. BasePresenter calls
 * getLifecycleProvider every time it builds a lifecycle-bound stream.
 */
package com.dradevia.genearch.base;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.trello.rxlifecycle2.LifecycleProvider;

public  interface IBaseView {

  /***
   * 获得ViewLifeCycle绑定
   */
  public LifecycleProvider<Lifecycle.Event> getLifecycleProvider();

  /***
   * 页面开启的句柄，在使用Fragment不要调用这个方法
   */
  public Activity getViewActivity();

  /***
   * 页面开启的句柄，在使用Activity不要调用这个方法
   */
  public Fragment getViewFragment();
  
}
