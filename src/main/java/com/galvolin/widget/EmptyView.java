/*
 * Builds placeholder views for lists with nothing to show: an image with a caption, a caption
 * alone, or a whole replacement adapter for a RecyclerView. Each call inflates a fresh view, and a
 * view can have only one parent, so a result must not be attached in two places.
 */
package com.galvolin.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galvolin.R;
import com.galvolin.adapter.DataErrorAdapter;

public class EmptyView {

    public static View getEmptyView(Context mContext, Drawable drawable, String content, boolean isMap) {
        // Inflated with no parent, so it comes back detached for the caller to place. isMap true
        // gives white caption text and false gives black.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty__list, null);
        ImageView iv_empty = inflate.findViewById(R.id.iv_empty);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        if (isMap) {
            tv_content.setTextColor(Color.WHITE);
        } else {
            tv_content.setTextColor(Color.BLACK);
        }
        tv_content.setText(content);
        Glide.with(mContext).load(drawable).into(iv_empty);
        return inflate;
    }

    public static View getEmptyView(Context mContext, String content) {
        // The text-only variant uses a different layout and leaves the text colour to that layout.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty_string, null);
        TextView tv_empty = inflate.findViewById(R.id.tv_empty);
        tv_empty.setText(content);
        return inflate;
    }

    /**
     * Builds the same image-and-caption view with the no-data icon and a fixed caption. setAdapter
     * then replaces whatever adapter the RecyclerView held with a new DataErrorAdapter that
     * carries this view as its empty view.
     */
    public static void setNoData(Context mContext, RecyclerView recyclerView, boolean isDarkMpde) {
        Drawable drawable = mContext.getDrawable(R.mipmap.ic_no_data);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.empty__list, null);
        ImageView iv_empty = inflate.findViewById(R.id.iv_empty);
        TextView tv_content = inflate.findViewById(R.id.tv_content);
        if (isDarkMpde) {
            tv_content.setTextColor(Color.WHITE);
        } else {
            tv_content.setTextColor(Color.BLACK);
        }
        tv_content.setText("暂无数据");
        Glide.with(mContext).load(drawable).into(iv_empty);
        DataErrorAdapter adapter = new DataErrorAdapter(R.layout.layout_image);
        adapter.setEmptyView(inflate);
        recyclerView.setAdapter(adapter);
    }
}
