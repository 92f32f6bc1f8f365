/*
 * Binds a fragment to its layout. The tab layout, view pager and three text views are assigned to
 * its fields, and the preview text view also calls the fragment's tv_preview method when clicked.
 * unbind clears every assignment and the listener.
 */
package cwj.androidfilemanage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dradevia.genearch.R;

public class LocalMainFragment_ViewBinding implements Unbinder {
    private LocalMainFragment target;

    /**
     * Holds the preview view so that unbind can remove its click listener after the field is
     * cleared.
     */
    private View view;

    @UiThread
    public LocalMainFragment_ViewBinding(final LocalMainFragment target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_myfile, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_myfile, "field 'mViewPager'", ViewPager.class);
        target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
        // The preview view serves as both a field and a click target. It is looked up once without
        // a type check and then cast with castView, which fails if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tv_preview, "field 'tv_preview' and method 'tv_preview'");
        target.tv_preview = Utils.castView(view, R.id.tv_preview, "field 'tv_preview'", TextView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tv_preview();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LocalMainFragment target = this.target;
        // target is nulled on the first call, so calling unbind twice throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every bound field means the fragment keeps no references to the views after
        // unbind.
        target.mTabLayout = null;
        target.mViewPager = null;
        target.tv_all_size = null;
        target.tv_send = null;
        target.tv_preview = null;

        view.setOnClickListener(null);
        view = null;
    }
}
