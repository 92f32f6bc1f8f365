/*
 * Maps each flat row to a group title or a child by walking the groups and adding up 1 +
 * getChildCount for each, so every lookup costs one pass over the groups. View type, binding,
 * getGroup and the item count all use this same walk. They stay consistent as long as
 * getChildCount gives the same answers between notifications.
 */
package com.dradevia.genearchDev.fragments.message.contacts;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表适配器：把“组标题 + 组内子项”展开成一个扁平列表。每组先是一行标题，后面跟 getChildCount(组) 行子项。
 * 子类负责创建和绑定两种 ViewHolder；flatPosition 是扁平列表中的位置，childPosition 是子项在组内的序号。
 */
public abstract class GroupRecyclerAdapter<G, GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_GROUP = 0;
    private static final int TYPE_CHILD = 1;

    private final List<G> mGroups = new ArrayList<>();

    /**
     * The caller's list is copied, so later changes to it have no effect until update is called.
     * Null means no groups.
     */
    public GroupRecyclerAdapter(List<G> groups) {
        if (groups != null) {
            mGroups.addAll(groups);
        }
    }

    protected abstract GVH onCreateGroupViewHolder(ViewGroup parent);

    protected abstract CVH onCreateChildViewHolder(ViewGroup parent);

    protected abstract void onBindGroupViewHolder(GVH holder, int flatPosition);

    protected abstract void onBindChildViewHolder(CVH holder, int flatPosition, int childPosition);

    protected abstract int getChildCount(G group);

    protected abstract Object getChild(G group, int childPosition);

    /**
     * Replaces all groups and redraws the list.
     */
    public void update(List<G> groups) {
        mGroups.clear();
        if (groups != null) {
            mGroups.addAll(groups);
        }
        notifyDataSetChanged();
    }

    /**
     * The group that the row at flatPosition belongs to, whether the row is its title or a child.
     */
    public G getGroup(int flatPosition) {
        int start = 0;
        for (G group : mGroups) {
            // Example with groups of 2 and 1 children: the first group covers rows 0 to 2 (end 3)
            // and the second covers rows 3 and 4 (end 5). So row 4 maps to the second group, and
            // rows from 5 on map to none.
            int end = start + 1 + getChildCount(group);
            if (flatPosition < end) {
                return group;
            }
            start = end;
        }
        return null;
    }

    public boolean isGroup(int flatPosition) {
        return childPositionOf(flatPosition) < 0;
    }

    /**
     * The child's index inside its group, or -1 when the row is a group title.
     */
    public int childPositionOf(int flatPosition) {
        int start = 0;
        for (G group : mGroups) {
            int end = start + 1 + getChildCount(group);
            if (flatPosition < end) {
                // For row 4 with groups of 2 and 1, start is 3, so 4 - 3 - 1 = 0, the second
                // group's first child. Row 3 gives -1, its title.
                return flatPosition - start - 1;
            }
            start = end;
        }
        // A position past the end also gives -1, so isGroup reports true for it.
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        return isGroup(position) ? TYPE_GROUP : TYPE_CHILD;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    /**
     * Both getItemViewType and this method classify the row through childPositionOf, so a holder
     * made by onCreateGroupViewHolder is the one handed to onBindGroupViewHolder.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int childPosition = childPositionOf(position);
        if (childPosition < 0) {
            onBindGroupViewHolder((GVH) holder, position);
        } else {
            onBindChildViewHolder((CVH) holder, position, childPosition);
        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (G group : mGroups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }
}
