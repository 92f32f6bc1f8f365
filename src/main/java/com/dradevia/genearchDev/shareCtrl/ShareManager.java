/*
 * Decides whether a tag may be shared by looking it up in the canShare list, either synchronously
 * through canShare(tag) or by pushing a result to callbacks stored per tag in checkShareMap.
 * updateCanShare leads into noticeResult, which walks every registered callback, reports OK or NO
 * for its tag, and drops entries whose callback is null. When canShare is empty, the synchronous
 * check starts that broadcast and answers PENDING. canShare(tag) locks the canShare list,
 * noticeResult locks checkShareMap, and removeShareCallback locks the instance.
 */
package com.dradevia.genearchDev.shareCtrl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public class ShareManager{
    private ArrayList<String> canShare=new ArrayList<>();
    private final HashMap<String,CheckCallback> checkShareMap=new HashMap<>();
    private final HashMap<String,TagHelper> tagHelperHashMap=new HashMap<>();
    public static int CHECK_SHARE_PENDING =0;
    public static int CHECK_SHARE_OK =1;
    public static int CHECK_SHARE_NO =2;

    //判断只能用于对结果展示不包含于已记录的允许分享列表的结果判否
    public int canShare(@NonNull String tag){
        // The canShare monitor stays held across updateCanShare, so noticeResult takes the
        // checkShareMap monitor inside it; other code should take the two locks in that same
        // order.
        synchronized (canShare){
            int ret = CHECK_SHARE_OK;
            do {
                // An empty list counts as not loaded yet. Every registered non-null callback is
                // notified, and each gets NO because no tag can match an empty list. The caller
                // gets PENDING.
                if (canShare.isEmpty()) {
                    updateCanShare();
                    return CHECK_SHARE_PENDING;
                }
                if (canShare.contains(tag)) {
                    ret = CHECK_SHARE_OK;
                    break;
                }
                tagHelperHashMap.containsKey(tag);
                ret = CHECK_SHARE_NO;
            }while (false);
            return ret;
        }
    }

    private boolean canShareMapValid(){
        return !canShare.isEmpty();
    }

    public void canShare(String tag,CheckCallback checkCallback){
        do {
            // If a callback is already registered under tag, the callback passed here is told OK
            // at once. Otherwise the passed callback is not called; only the callbacks already in
            // checkShareMap hear from updateCanShare.
            if(checkShareMap.containsKey(tag)){
                checkCallback.checkResultGet(tag,CHECK_SHARE_OK);
                break;
            }
            updateCanShare();
        }while (false);
    }

    public void addShareCallback(String tag,CheckCallback checkCallback){
        checkShareMap.put(tag,checkCallback);
    }

    public void removeShareCallback(String tag,CheckCallback checkCallback){

        synchronized (this) {
            do {
                // A non-empty tag removes just that key, whatever callback is passed. A null or
                // empty tag removes every key mapped to this exact callback instance, compared
                // with ==.
                if (!TextUtils.isEmpty(tag)) {
                    checkShareMap.remove(tag);
                    break;
                }
                // Keys are gathered first and removed after the loop, because removing from the
                // map while its entry iterator is live would make that iterator throw
                // ConcurrentModificationException.
                Iterator<HashMap.Entry<String, CheckCallback>> iter = checkShareMap.entrySet().iterator();
                LinkedList<String> destroyKey = new LinkedList<>();
                while (iter.hasNext()) {
                    HashMap.Entry<String, CheckCallback> checkCallback_ = iter.next();
                    if (checkCallback_.getValue() == checkCallback) {
                        destroyKey.add(checkCallback_.getKey());
                    }
                }
                for (String key : destroyKey) {
                    checkShareMap.remove(key);
                }
            }while (false);
        }
    }

    public void updateCanShare(){
        noticeResult();
    }

    /**
     * Example: with a→cb1, b→cb2, c→null and canShare holding "a", cb1 gets (a, OK), cb2 gets (b,
     * NO) and key c is dropped. Callbacks run inside the loop, so a callback that adds or removes
     * map entries would make the iterator throw ConcurrentModificationException.
     */
    private void noticeResult(){
        synchronized (checkShareMap){
            //TODO:获取服务器数据
            Iterator<HashMap.Entry<String,CheckCallback>> iter = checkShareMap.entrySet().iterator();
            LinkedList<String> destroyKey=new LinkedList<>();
            while (iter.hasNext()){
                HashMap.Entry<String,CheckCallback> checkCallback = iter.next();
                CheckCallback cb = checkCallback.getValue();
                if(cb==null){
                    destroyKey.add(checkCallback.getKey());
                    continue;
                }
                if(canShare.contains(checkCallback.getKey())){
                    cb.checkResultGet(checkCallback.getKey(),CHECK_SHARE_OK);
                    continue;
                }
                cb.checkResultGet(checkCallback.getKey(),CHECK_SHARE_NO);
            }
            for(String key:destroyKey){
                checkShareMap.remove(key);
            }
        }
    }
    public interface CheckCallback{
        void checkResultGet(String tag,int ret);
    }

    /**
     * Passing a null helper clears the tag's entry instead of storing null.
     */
    public void setTagHelper(@NonNull String tag,TagHelper tagHelper){
        if(tagHelper==null){
            tagHelperHashMap.remove(tag);
            return;
        }
        tagHelperHashMap.put(tag,tagHelper);
    }

    /**
     * getTags returns null here; it is package-private, so only subclasses in the same package can
     * override it.
     */
    public static class TagHelper {
        String [] getTags(String tag){
            return null;
        }
    }
}
