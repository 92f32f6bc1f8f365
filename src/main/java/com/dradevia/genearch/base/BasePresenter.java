/*
 * Base for presenters that hold a view able to supply a lifecycle provider. It wraps request
 * Observables so that work subscribes on the io scheduler and results arrive on the main thread,
 * and in two variants disposal follows the view's lifecycle. onDestroy clears mView, after which
 * the lifecycle-bound helpers can no longer run.
 */
package com.dradevia.genearch.base;

import com.blankj.utilcode.util.CacheDiskUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public abstract class BasePresenter<T extends IBaseView> {

  protected T mView;

  public BasePresenter(T view){
    mView = view;
  }

  /**
   * Reads mView, so it must be called before onDestroy. The composed bindToLifecycle lets the
   * view's provider end the stream.
   */
  public <B> Observable<B> setRxAttributes(Observable<B> upstream){
    return upstream.
      unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()) //主线程观察
      .subscribeOn(Schedulers.io())  //子线程处理
      .compose(mView.getLifecycleProvider().bindToLifecycle());
  }

  public <B> Observable<B> setRxAttributesNoLife(Observable<B> upstream){
    return upstream.
      unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()) //主线程观察
      .subscribeOn(Schedulers.io());  //子线程处理
  }

  /**
   * startWith comes after observeOn, so defaultValue reaches the subscriber at once, on the
   * subscribing thread and before any upstream item. RxJava rejects a null default.
   */
  public <U> Observable<U> cacheStartObservable(Observable<U> upStream,U defaultValue){
    return  upStream.
      unsubscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread()) //主线程观察
      .subscribeOn(Schedulers.io())  //子线程处理
      .compose(mView.getLifecycleProvider().bindToLifecycle())
      .startWith(defaultValue);
  }


  /**
   * The argument is used as the disk-cache key, and a missing entry gives null. SaveCacheObserver
   * writes Gson JSON under such keys.
   */
  public String getCache(String directory) {
    return CacheDiskUtils.getInstance().getString(directory);
  }

  /***
   * View释放
   */
  public void onDestroy(){
    mView = null;
  }

  public void onCreate(){

  }


  public MultipartBody.Part getPart(String key, File img) {
    RequestBody photoRequestBody = RequestBody.create(MediaType.parse("application/octet-stream"), img);
    MultipartBody.Part photoPart = MultipartBody.Part.createFormData(key, img.getName(), photoRequestBody);
    return photoPart;
  }
}
