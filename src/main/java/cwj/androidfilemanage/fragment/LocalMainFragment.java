/*
 * Lists media-store files in four tabs, one per MIME prefix, and keeps a selection shared by all
 * tabs in mSelected, keyed by content URI with the file size as value. Each page queries the media
 * store when the ViewPager builds it. A tap toggles that row's URI in the map, refreshes the row
 * labels, since FileItem.toString marks selected files, and calls showSelected to recompute the
 * total and the send button. Preview opens the most recently added URI still in the map.
 */
package cwj.androidfilemanage.fragment;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dradevia.genearch.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本机文件：按类型（文档、图片、视频、音乐）分页列出媒体库里的文件，点选文件加入或移出已选，
 * 底部显示已选文件的总大小；“预览”用系统应用打开最后选中的文件。
 */
public class LocalMainFragment extends Fragment {
    /**
     * TITLES and MIME_FILTERS are parallel: the page at position i shows TITLES[i] and queries
     * MIME_FILTERS[i], so both arrays need the same length and order.
     */
    private static final String[] TITLES = {"文档", "图片", "视频", "音乐"};
    /**
     * % is the SQL LIKE wildcard, so "image/%" matches image/png and image/jpeg alike.
     */
    private static final String[] MIME_FILTERS = {"application/%", "image/%", "video/%", "audio/%"};

    TabLayout mTabLayout;
    ViewPager mViewPager;
    TextView tv_all_size;
    TextView tv_send;
    TextView tv_preview;

    private Unbinder unbinder;
    /**
     * Insertion order is what tv_preview uses to find the last selected file. Re-selecting a
     * removed file puts it at the end again.
     */
    private final Map<Uri, Long> mSelected = new LinkedHashMap<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        mViewPager.setAdapter(new CategoryAdapter());
        mTabLayout.setupWithViewPager(mViewPager);
        // Called before any tap so the footer starts at a total of zero and the send button starts
        // disabled.
        showSelected();
        return view;
    }

    void tv_preview() {
        if (mSelected.isEmpty()) {
            Toast.makeText(getContext(), "请先选择文件", Toast.LENGTH_SHORT).show();
            return;
        }
        Uri last = null;
        // Walking the key set to its end yields the newest entry because the map keeps insertion
        // order.
        for (Uri uri : mSelected.keySet()) {
            last = uri;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, last);
        // The read grant lets the receiving app open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(getContext(), "没有可以打开该文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private void showSelected() {
        long total = 0;
        // An empty map gives a total of 0; otherwise the sizes add as longs, e.g. 1000 and 2500
        // bytes give 3500 bytes.
        for (long size : mSelected.values()) {
            total += size;
        }
        tv_all_size.setText("已选" + Formatter.formatFileSize(getContext(), total));
        tv_send.setEnabled(!mSelected.isEmpty());
        // With three files selected the button reads 发送(3); with none it reads plain 发送 and is
        // disabled.
        tv_send.setText(mSelected.isEmpty() ? "发送" : "发送(" + mSelected.size() + ")");
    }

    /**
     * One row per media-store file whose MIME type matches the category.
     */
    private List<FileItem> query(String mimeFilter) {
        List<FileItem> items = new ArrayList<>();
        // Each row's URI is this table URI with the row's _ID appended. The cursor columns follow
        // the projection: 0 id, 1 name, 2 size.
        Uri filesUri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE};
        Cursor cursor = null;
        try {
            // Newest-modified files come first. The query runs on the thread calling
            // instantiateItem.
            cursor = getContext().getContentResolver().query(filesUri, projection,
                    MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?", new String[]{mimeFilter},
                    MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                items.add(new FileItem(ContentUris.withAppendedId(filesUri, cursor.getLong(0)), cursor.getString(1), cursor.getLong(2)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal and the failing path.
            if (cursor != null) {
                cursor.close();
            }
        }
        return items;
    }

    private class FileItem {
        final Uri uri;
        final String name;
        final long size;

        FileItem(Uri uri, String name, long size) {
            this.uri = uri;
            this.name = name;
            this.size = size;
        }

        @Override
        public String toString() {
            // The check mark is worked out when the row is drawn, so notifyDataSetChanged after a
            // toggle is enough to add or drop it.
            return (mSelected.containsKey(uri) ? "✓ " : "") + name + "  " + Formatter.formatFileSize(getContext(), size);
        }
    }

    private class CategoryAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLES[position];
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is its ListView, so identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The query runs each time the pager builds this page. The selection survives page
            // rebuilds because it lives in the fragment.
            final List<FileItem> items = query(MIME_FILTERS[position]);
            final ListView listView = new ListView(container.getContext());
            final ArrayAdapter<FileItem> adapter = new ArrayAdapter<>(container.getContext(), android.R.layout.simple_list_item_1, items);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                    FileItem item = items.get(index);
                    // remove returns the old size, or null when the URI was not selected, in which
                    // case it is added. Tapping the same row twice restores the earlier state.
                    if (mSelected.remove(item.uri) == null) {
                        mSelected.put(item.uri, item.size);
                    }
                    adapter.notifyDataSetChanged();
                    showSelected();
                }
            });
            // A PagerAdapter has to add the page view to the container itself.
            container.addView(listView);
            return listView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
