/*
 * Binds a caller-owned list of AdapterVideo items to RecyclerView rows inflated from
 * activity_list_video, showing each item's title as text and its thumbnail, which Glide loads as a
 * bitmap into the row's image view.
 */
package com.velnoren.philcollins.MuzicVideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.velnoren.philcollins.R;

import java.util.List;

public class ListVideoActivity extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Stored by reference, so items the owner adds appear once it calls notifyDataSetChanged;
     * every element must be an AdapterVideo or the cast in onBindViewHolder throws.
     */
    private final List<Object> mRecViewList;
    public ListVideoActivity(Context context, List<Object> mRecViewList) {
        this.context = context;
        this.mRecViewList = mRecViewList;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.activity_list_video, parent, false);
        return new VideoListViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        {
            VideoListViewHolder videoListViewHolder = (VideoListViewHolder) holder;
            AdapterVideo obj = (AdapterVideo) mRecViewList.get(position);
            videoListViewHolder.vid_title.setText(obj.getVideo_title());
            // Glide fetches the thumbnail off the main thread and sets it into the image view once
            // it is decoded as a bitmap.
            Glide.with(context)
                    .load(obj.getVideo_thumbnail())
                    .asBitmap()
                    .into(videoListViewHolder.vid_img);
        }
    }
    @Override
    public int getItemCount() {
        return mRecViewList.size();
    }

    public class VideoListViewHolder extends RecyclerView.ViewHolder {
        TextView txttitle, vid_title;
        ImageView vid_img;
        VideoListViewHolder(View itemView) {
            super(itemView);
            txttitle = itemView.findViewById(R.id.artis);
            vid_title = itemView.findViewById(R.id.deskripsi);
            // vid_title receives the title and vid_img the thumbnail on each bind.
            vid_img = itemView.findViewById(R.id.thumneil_video);
        }
    }
}
