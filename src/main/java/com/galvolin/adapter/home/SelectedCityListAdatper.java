/*
 * Binds the user's saved regions into a list that can be reordered by drag and whose rows can be
 * deleted. Each row shows the region name, update time and index, and the index picks a level
 * colour and a level badge. The edit flag switches every row between reading mode, with the level
 * panel shown, and edit mode, where dragging is on and a delete icon shows. Tapping the icon
 * toggles a delete button, and tapping that button removes the row from the adapter's data.
 */
package com.galvolin.adapter.home;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.MyRegionBean;

import java.util.List;

public class SelectedCityListAdatper extends BaseQuickAdapter<MyRegionBean, BaseViewHolder> implements DraggableModule{
    /**
     * Read inside convert, so a change made through setEdit shows only after the rows are bound
     * again, for example after the caller notifies a data change.
     */
    private boolean isEdit;
    /**
     * Holds the list passed to the two-argument constructor; it stays null with the layout-only
     * constructor.
     */
    private List<MyRegionBean> data;

    public SelectedCityListAdatper(int layoutResId, List<MyRegionBean> data) {
        super(layoutResId, data);
        this.data=data;
    }

    public SelectedCityListAdatper(int layoutResId) {
        super(layoutResId);
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRegionBean item) {
        helper.setText(R.id.tv_city, item.getRegionName());
        String value = item.getIndexnum();
        helper.setText(R.id.tv_time, "更新时间：" + item.getTimePoint());
        helper.setText(R.id.tv_number, value+ "");
        int c1=getContext().getResources().getColor(R.color.color_fine);
        int c2=getContext().getResources().getColor(R.color.color_good);
        int c3=getContext().getResources().getColor(R.color.color_mild);
        int c4=getContext().getResources().getColor(R.color.color_moderate);
        int c5 = getContext().getResources().getColor(R.color.color_serious);
        int c6=getContext().getResources().getColor(R.color.color_severe);

        Drawable drawableOptimal = getContext().getDrawable(R.mipmap.location_good_grade_optimal);
        Drawable drawableGood = getContext().getDrawable(R.mipmap.location_good_grade_good);
        Drawable drawableMild = getContext().getDrawable(R.mipmap.location_good_grade_mild);
        Drawable drawableModerate =
                getContext().getDrawable(R.mipmap.location_good_grade_moderate);
        Drawable drawableSerious = getContext().getDrawable(R.mipmap.location_good_grade_serious);
        Drawable drawableSevere = getContext().getDrawable(R.mipmap.location_good_grade_severe);

        int color=c1;
        Drawable drawableLevel=drawableOptimal;
        // A missing index or the "—" placeholder counts as 0 and falls in the lowest band, while
        // the text view keeps the raw string set above.
        if (value==null||value.equals("—")){
            value = "0";
        }
        // Any other text that is not a number makes parseDouble throw NumberFormatException. For
        // example "120" parses to 120.0, which is above 100 and at most 150, so the row takes the
        // mild colour and badge.
        final double indexnum = Double.parseDouble(value);
        if (indexnum<=50){
            color=c1;
            drawableLevel=drawableOptimal;
        }else if (indexnum<=100){
            color=c2;
            drawableLevel=drawableGood;
        }else if (indexnum<=150){
            color=c3;
            drawableLevel=drawableMild;
        }else if (indexnum<=200){
            color=c4;
            drawableLevel=drawableModerate;
        }else if (indexnum<=300){
            color=c6;
            drawableLevel=drawableSevere;
        }else {
            color=c5;
            drawableLevel=drawableSerious;
        }
        helper.setTextColor(R.id.tv_number, color);
        helper.setImageDrawable(R.id.iv_level, drawableLevel);
        TextView tv_delete = helper.getView(R.id.tv_delete);
        ImageView iv_delete = helper.getView(R.id.iv_delete);
        LinearLayout layout=helper.getView(R.id.layout_level);
        // Dragging is a setting of the one shared draggable module, not of a row, so each bind
        // sets it again from the current edit flag.
        getDraggableModule().setDragEnabled(isEdit);
        if (isEdit){
            iv_delete.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }else {
            layout.setVisibility(View.VISIBLE);
            iv_delete.setVisibility(View.GONE);
            // Outside edit mode the delete button is hidden again, so a row whose delete button
            // was open is reset when it is bound.
            tv_delete.setVisibility(View.INVISIBLE);
        }
        // The delete icon works as a toggle: each tap shows or hides the delete button of that row
        // only.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_delete.getVisibility()==View.VISIBLE){
                    tv_delete.setVisibility(View.INVISIBLE);
                }else {
                    tv_delete.setVisibility(View.VISIBLE);
                }
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_delete.setVisibility(View.INVISIBLE);
                getDraggableModule().setDragEnabled(true);
                // the row's place now: a drag since the bind has moved it
                removeAt(helper.getAdapterPosition());
                // Refreshes every row after the removal, so each one is bound again and picks up
                // the current edit state.
                notifyDataSetChanged();
            }
        });
    }
}
