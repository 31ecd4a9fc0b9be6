/*
 * Shows one city label per row in a list of city choices. When the adapter was built with isFather
 * set, the row's selected state follows the item, so the layout can style the chosen city. The row
 * gets a trailing arrow only for the two toggle labels: down for "更多" and up for "收起".
 */
package com.galvolin.adapter.home;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.HotCityBean;

import java.util.List;

public class HotCityAdapter extends BaseQuickAdapter<HotCityBean, BaseViewHolder> {
    /**
     * Set only by the three-argument constructor, so an adapter built from the layout id alone
     * never shows selection.
     */
    private boolean isFather;

    public HotCityAdapter(int layoutResId, List<HotCityBean> data, boolean isFather) {
        super(layoutResId, data);
        this.isFather = isFather;
    }

    public HotCityAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotCityBean item) {
        helper.getLayoutPosition();
        TextView tv_city= helper.getView(R.id.tv_city);
        if (isFather){
            tv_city.setSelected(item.isSelect());
        }
        String label=item.getLabel();
        tv_city.setText(label);
        // Both arrows are loaded and sized on every bind; setCompoundDrawables draws by bounds, so
        // the zero-size default would leave them unseen.
        Drawable drawableDown = getContext().getDrawable(R.mipmap.arrow_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());//必须设置图片大小，否则不显示
        Drawable drawableUp = getContext().getDrawable(R.mipmap.arrow_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());//必须设置图片大小，否则不显示
        if (label.equals("更多")){
            tv_city.setCompoundDrawables(null, null, drawableDown, null);
        }else if (label.equals("收起")){
            tv_city.setCompoundDrawables(null, null, drawableUp, null);
        }else {
            // Any other label clears the arrow, so a recycled view that held a toggle row keeps no
            // stale icon.
            tv_city.setCompoundDrawables(null, null, null, null);
        }
    }
}
