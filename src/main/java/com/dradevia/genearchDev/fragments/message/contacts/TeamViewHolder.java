/*
 * Binds a group header row: update copies the Team's title into the title TextView, with no click
 * handling and no other state.
 */
package com.dradevia.genearchDev.fragments.message.contacts;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dradevia.genearchDev.R;
import com.dradevia.genearchDev.fragments.message.model.Team;

/**
 * 分组的viewholder
 */
public class TeamViewHolder extends RecyclerView.ViewHolder {

    private final TextView mTitleView;

    public TeamViewHolder(View itemView) {
        super(itemView);

        mTitleView = (TextView) itemView.findViewById(R.id.tv_item_title);
    }


    public void update(Team team) {
        mTitleView.setText(team.getTitle());
    }
}
