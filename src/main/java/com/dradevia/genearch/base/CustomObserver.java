package com.dradevia.genearch.base;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dradevia.genearch.event.LogoutEvent;

import io.reactivex.disposables.Disposable;

import org.simple.eventbus.EventBus;

/**
 * 自定义一个Observer
 */
public  abstract class CustomObserver<T> extends BaseObserver<T> {

  /**
   * When offline this shows a toast and calls onComplete. d is not disposed here, so the upstream
   * request still runs.
   */
  @Override
  public void onSubscribe(Disposable d) {
    if (!NetworkUtils.isConnected()){
      ToastUtils.showLong("无网络连接，请检查网络状态");
      onComplete();
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
  }

  /**
   * A token-expired response posts a sticky LogoutEvent, so subscribers registered later still get
   * it. The value still reaches the subclass's onNext, which must not read its data; the stream's
   * own onComplete follows.
   */
  @Override
  public void onNext(T value) {

    if (value instanceof com.dradevia.genearchDev.response.BaseResponse){
      com.dradevia.genearchDev.response.BaseResponse response = (com.dradevia.genearchDev.response.BaseResponse) value;
      if( response.getCode() == com.dradevia.genearchDev.response.BaseResponse.TOKEN_EXPIRED.intValue()){
        EventBus.getDefault().postSticky(new LogoutEvent());
      }
    }
    super.onNext(value);
  }
}
