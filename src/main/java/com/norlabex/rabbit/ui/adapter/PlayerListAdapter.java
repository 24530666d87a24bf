/*
 * Fills a recycler row for each SongInfo with the song name and a formatted time.
 */
package com.norlabex.rabbit.ui.adapter;

import android.content.Context;

import com.norlabex.rabbit.R;
import com.norlabex.rabbit.utils.MyUiUtils;
import com.jianke.ui.widget.recyclerview.CommonAdapter;
import com.jianke.ui.widget.recyclerview.base.ViewHolder;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.provider.SongInfo;

import java.util.List;

public class PlayerListAdapter extends CommonAdapter<SongInfo> {


    public PlayerListAdapter(Context context, int layoutId, List<SongInfo> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, SongInfo info, int position) {
        holder.setText(R.id.player_list_title, info.getSongName());
        // The time comes from StarrySky.with().getDuration(), the player's own value, not from
        // info, and MyUiUtils.formatMusicTime turns it into display text.
        holder.setText(R.id.rabbit_common_number, MyUiUtils.formatMusicTime(StarrySky.with().getDuration()));
    }
}
