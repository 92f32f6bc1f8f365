/*
 * Binds a fragment to its inflated layout. Two text views are assigned to the fragment's fields,
 * and three clickable rows are wired to the fragment's methods of the same names. unbind reverses
 * all of this.
 */
package cwj.androidfilemanage.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dradevia.genearch.R;

public class AllMainFragment_ViewBinding implements Unbinder {
    private AllMainFragment target;

    /**
     * Each clickable row is held so that unbind can remove its listener. view is the SD card row,
     * view2 the mobile memory row and view3 the extended memory row.
     */
    private View view;

    private View view2;

    private View view3;

    @UiThread
    public AllMainFragment_ViewBinding(final AllMainFragment target, View source) {
        this.target = target;

        // The required lookup throws if the id is missing from the layout or the view has the
        // wrong type, so a layout change fails here rather than later.
        target.tv_all_size = Utils.findRequiredViewAsType(source, R.id.tv_all_size, "field 'tv_all_size'", TextView.class);
        target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);

        view2 = Utils.findRequiredView(source, R.id.rl_mobile_memory, "method 'rl_mobile_memory'");
        // The debouncing listener suppresses rapid repeated clicks, so one quick double tap calls
        // the fragment method only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_mobile_memory();
            }
        });
        view3 = Utils.findRequiredView(source, R.id.rl_extended_memory, "method 'rl_extended_memory'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_extended_memory();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_sd_card, "method 'rl_sd_card'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rl_sd_card();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AllMainFragment target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of running
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_all_size = null;
        target.tv_send = null;

        // Removing the listeners stops the views from keeping the fragment reachable after unbind.
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view.setOnClickListener(null);
        view = null;
    }
}
