/*
 * Adapts group members to ListView rows showing avatar and nickname, and implements SectionIndexer
 * over their initial letters so an index bar can jump to a letter. The sections are worked out
 * once in the constructor from the list in its order at that time, so later changes to the list
 * leave them as they were.
 */
package com.dradevia.genearchDev.activitys.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.response.EMGroupUser;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员列表（ease_row_contact：头像 + 昵称）。成员须已按首字母排好序；按首字母分节，供字母索引条跳转。
 */
public class MyEaseContactAdapter extends ArrayAdapter<EMGroupUser> implements SectionIndexer {
    private final LayoutInflater mInflater;
    /**
     * Parallel lists: entry i of mSections starts at the row in entry i of mSectionStarts, and the
     * starts rise because rows are scanned in order.
     */
    private final List<String> mSections = new ArrayList<>();
    private final List<Integer> mSectionStarts = new ArrayList<>();

    public MyEaseContactAdapter(Context context, int resource, List<EMGroupUser> users) {
        super(context, resource, users);
        mInflater = LayoutInflater.from(context);
        for (int i = 0; i < users.size(); i++) {
            String letter = users.get(i).getInitialLetter();
            // Only a letter's first appearance opens a section, and null letters open none.
            // Letters A, A, B, # give sections [A, B, #] with starts [0, 2, 3].
            if (letter != null && !mSections.contains(letter)) {
                mSections.add(letter);
                mSectionStarts.add(i);
            }
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = convertView != null ? convertView : mInflater.inflate(R.layout.ease_row_contact, parent, false);
        EMGroupUser user = getItem(position);
        ((TextView) view.findViewById(R.id.name)).setText(user.getNickName());
        Glide.with(getContext()).load(user.getPhoto())
                .apply(new RequestOptions().placeholder(R.drawable.default_pic).error(R.drawable.default_pic))
                .into((ImageView) view.findViewById(R.id.avatar));
        return view;
    }

    @Override
    public Object[] getSections() {
        return mSections.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        if (mSectionStarts.isEmpty()) {
            return 0;
        }
        // An index outside the sections is clamped: -1 gives the first section's start, and 7 with
        // three sections gives the last one's.
        return mSectionStarts.get(Math.max(0, Math.min(sectionIndex, mSectionStarts.size() - 1)));
    }

    @Override
    public int getSectionForPosition(int position) {
        int section = 0;
        // Picks the last section starting at or before position: with starts [0, 2, 3], position 2
        // gives 1 and position 5 gives 2.
        for (int i = 0; i < mSectionStarts.size(); i++) {
            if (mSectionStarts.get(i) <= position) {
                section = i;
            }
        }
        return section;
    }
}
