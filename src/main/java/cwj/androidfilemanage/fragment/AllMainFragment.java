/*
 * Shows the free and total space of one storage volume in tv_all_size when one of its three
 * handlers is called. The volumes are the primary external storage, the second app-specific
 * external files directory, or that same directory only when it is removable. All three go through
 * showSize, which reports "not detected" for a null or missing root.
 */
package cwj.androidfilemanage.fragment;

import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradevia.genearch.R;

import java.io.File;

/**
 * 存储总览：手机内存、扩展卡内存、SD 卡三项；点其中一项，在底部显示该存储的可用和总容量。
 */
public class AllMainFragment extends Fragment {
    TextView tv_all_size;
    TextView tv_send;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    void rl_mobile_memory() {
        showSize("手机内存", Environment.getExternalStorageDirectory());
    }

    /**
     * The second storage volume the app can see (an adopted or emulated extra volume).
     */
    void rl_extended_memory() {
        showSize("扩展卡内存", secondaryVolume());
    }

    void rl_sd_card() {
        File volume = secondaryVolume();
        // A second volume that is not removable shows as not detected here, while the
        // extended-memory entry still reports its sizes.
        showSize("SD卡", volume != null && Environment.isExternalStorageRemovable(volume) ? volume : null);
    }

    private File secondaryVolume() {
        File[] dirs = ContextCompat.getExternalFilesDirs(getContext(), null);
        // Index 0 is the primary volume, so a device with one volume gives a length-1 array and
        // null. An entry may itself be null for an unavailable volume, and showSize handles that.
        return dirs.length > 1 ? dirs[1] : null;
    }

    private void showSize(String name, File root) {
        if (root == null || !root.exists()) {
            tv_all_size.setText(name + "：未检测到");
            return;
        }
        // StatFs reports the whole filesystem holding the directory, not just the app's folder.
        StatFs stat = new StatFs(root.getPath());
        // formatFileSize turns byte counts into localized text, e.g. free space then total
        // capacity as "可用… / 共…".
        tv_all_size.setText(name + "：可用" + Formatter.formatFileSize(getContext(), stat.getAvailableBytes())
                + " / 共" + Formatter.formatFileSize(getContext(), stat.getTotalBytes()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
