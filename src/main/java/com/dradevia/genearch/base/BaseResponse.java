/*
 * Holds a cache flag and key that are set together through setCache; isSaveCache stays false until
 * setCache passes true.
 */
package com.dradevia.genearch.base;

public class BaseResponse {
  private String cacheKey;
  private boolean isSaveCache=false;

  public void setCache(boolean isSaveCache,String value){
    this.isSaveCache=isSaveCache;
    cacheKey =value;
  }

  public String getCacheKey(){
    return cacheKey;
  }

  public boolean isSaveCache(){
    return isSaveCache;
  }
}
