/*
 * Binds the popup's list view from the inflated layout and clears it again on unbind. The
 * constructor fails if the layout has no view with that id or the view is not a ListView. Calling
 * unbind a second time throws because the target reference is already null.
 */
package com.dradevia.genearchDev.fragments.my;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradevia.genearchDev.R;

/**
 * ComplainTypePopWindow注解框架生成代码
 */
public class ComplainTypePopWindow_ViewBinding implements Unbinder {
    private ComplainTypePopWindow target;

    @UiThread
    public ComplainTypePopWindow_ViewBinding(ComplainTypePopWindow target, View source) {
        this.target = target;

        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComplainTypePopWindow target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
    }
}
