/*
 * Binds each ranking row of a RecyclerView list through BaseQuickAdapter: convert picks the value,
 * rank and change figure for the metric named by flag, then fills the rank, name, value badge,
 * pollutant and comparison views. The constructor switches fix how every row is laid out:
 * isStation shows a separate station column, isCompare shows the change column, and isCompareRank
 * ranks by change instead of by value. A selected item gets a green row and a white badge with
 * level-coloured text, while other rows alternate white and gray and use a level-coloured badge.
 * The fine-day key swaps in good-day counts, percentages and change instead of metric values.
 */
package com.galvolin.adapter.rank;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.bean.CityRankBean;
import com.galvolin.constant.Constant;
import com.galvolin.utils.AqiLevelUtils;

import java.util.List;

public class CityRankAdapter extends BaseQuickAdapter<CityRankBean.TopEntity, BaseViewHolder> {

    /**
     * Metric key compared against the Constant values in convert; it chooses which value, rank and
     * change fields are read, and the fine-day key switches rows to good-day data.
     */
    private String flag;
    /**
     * When true the compare frame is shown and tv_compare gets the metric's change with an up or
     * down arrow; when false the frame is gone.
     */
    private boolean isCompare;
    /**
     * When true the station column is visible and the name column shows the parent name; when
     * false the name column shows the station name itself.
     */
    private boolean isStation;
    /**
     * Selects the change-based rank getters over the plain value ranks; it stays false unless the
     * six-argument constructor sets it.
     */
    private boolean isCompareRank;
    /**
     * Red up and green down arrows, loaded again and given bounds on every bind before they are
     * attached.
     */
    private Drawable drawableUp;
    private Drawable drawableDown;
    /**
     * Change text for the row being bound; it is overwritten in convert whenever flag matches a
     * metric, and replaced by "0" when empty or a dash before parsing.
     */
    private String compareValue = "";

    /**
     * Leaves flag null and every switch false, so no compare, station or change-rank layout is
     * used.
     */
    public CityRankAdapter(int layoutResId) {
        super(layoutResId);
    }

    /**
     * With this form isCompareRank stays false, so rows show the metric's plain value rank.
     */
    public CityRankAdapter(int layoutResId, @Nullable List<CityRankBean.TopEntity> data, String flag, boolean isCompare, boolean isStation) {
        super(layoutResId, data);
        this.flag = flag;
        this.isCompare = isCompare;
        this.isStation = isStation;
    }

    public CityRankAdapter(int layoutResId, @Nullable List<CityRankBean.TopEntity> data, String flag, boolean isCompare, boolean isStation, boolean isCompareRank) {
        super(layoutResId, data);
        this.flag = flag;
        this.isCompare = isCompare;
        this.isStation = isStation;
        this.isCompareRank = isCompareRank;
    }

    /**
     * Runs for each bound row; every view is set again on each call because holders are recycled,
     * which is why icons, text colour and backgrounds are also cleared in branches that do not use
     * them.
     */
    @Override
    protected void convert(BaseViewHolder helper, CityRankBean.TopEntity item) {
        // Defaults kept when flag matches no branch: value stays empty and rank 0; only the
        // fine-day key sets goodDayIs.
        String parentName = "";
        String value = "";
        int rank = 0;
        int goodDay = 0;
        int goodDayRank = 0;
        String goodDayPercent = "";
        String goodDayComSub = "";
        boolean goodDayIs = false;

        // The overall rank is only tested for -1 and -2, which replace the rank cell with fixed
        // labels; any other number shows the metric rank or good-day rank instead.
        int rankCompare = item.getRank();

        String stationName = item.getStationName();
        String pollutant = item.getPollutant();

        TextView tvCompare = helper.getView(R.id.tv_compare);
        TextView tvAqiValue = helper.getView(R.id.tv_aqi_value);
        TextView tvMainValue = helper.getView(R.id.tv_main_value);

        // setCompoundDrawables draws a drawable inside its own bounds, so each one is sized to its
        // minimum width and height first; without bounds it would not appear.
        drawableDown = getContext().getDrawable(R.mipmap.green_down);
        drawableUp = getContext().getDrawable(R.mipmap.red_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight());
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight());

        boolean isSelect = item.isSelect();
        // Drives the stripes of unselected rows: even positions white, odd positions gray, so
        // position 3 gets the gray background.
        int position = helper.getAdapterPosition();
        int colorWhite = ContextCompat.getColor(getContext(), R.color.white);
        int colorGrayBg = ContextCompat.getColor(getContext(), R.color.rank_gray_bg);
        int colorGreenBg = ContextCompat.getColor(getContext(), R.color.rank_green_bg);

        if (Constant.AQI.equals(flag)) {
            value = item.getIndexnum();
            // isCompareRank picks the change rank over the value rank; the same pattern repeats
            // for each metric below.
            rank = isCompareRank ? item.getIndexnumIncRank() : item.getIndexnumRank();
            compareValue = item.getIndexnumInc();
        } else if (Constant.NO2.equals(flag)) {
            value = item.getNo2();
            rank = isCompareRank ? item.getNo2IncRank() : item.getNo2Rank();
            compareValue = item.getNo2Inc();
        } else if (Constant.CO.equals(flag)) {
            value = item.getCo();
            rank = isCompareRank ? item.getCoIncRank() : item.getCoRank();
            compareValue = item.getCoInc();
        } else if (Constant.SO2.equals(flag)) {
            value = item.getSo2();
            rank = isCompareRank ? item.getSo2IncRank() : item.getSo2Rank();
            compareValue = item.getSo2Inc();
        } else if (Constant.PM2P5.equals(flag)) {
            value = item.getPm25();
            rank = isCompareRank ? item.getPm25IncRank() : item.getPm25Rank();
            compareValue = item.getPm25Inc();
        } else if (Constant.PM10.equals(flag)) {
            value = item.getPm10();
            rank = isCompareRank ? item.getPm10IncRank() : item.getPm10Rank();
            compareValue = item.getPm10Inc();
        } else if (Constant.O3.equals(flag) || Constant.O3H.equals(flag)) {
            value = item.getO3();
            rank = isCompareRank ? item.getO3IncRank() : item.getO3Rank();
            compareValue = item.getO3Inc();
        } else if (Constant.ZZ.equals(flag)) {
            value = item.getIndexnum();
            rank = isCompareRank ? item.getIndexnumIncRank() : item.getIndexnumRank();
            compareValue = item.getIndexnumInc();
        } else if (Constant.FINE_DAY.equals(flag)) {
            goodDayIs = true;
        }

        // White is the default value text colour; only a selected row replaces it with the level
        // colour from AqiLevelUtils.
        int tvValueColor = getContext().getResources().getColor(R.color.white);
        int tvColorBlack = ContextCompat.getColor(getContext(), R.color.text_black);
        int drawableStart;
        int bgValue;
        // Selected rows get a green background, a level icon before the value and a white badge so
        // the coloured text shows; unselected rows get a level-coloured badge and the plain icon.
        if (isSelect) {
            helper.setBackgroundColor(R.id.layout, colorGreenBg);
            drawableStart = AqiLevelUtils.getIndexDrawableStart(value, flag);
            bgValue = R.drawable.item_white_bg;
            tvValueColor = AqiLevelUtils.getIndexColor(getContext(), value, flag);
        } else {
            bgValue = AqiLevelUtils.getIndexDrawable(value, flag);
            if (position % 2 == 0) {
                helper.setBackgroundColor(R.id.layout, colorWhite);
            } else {
                helper.setBackgroundColor(R.id.layout, colorGrayBg);
            }
            drawableStart = R.mipmap.air_quality_normal;
        }

        // The icon chosen above is attached at the start of the value on every bind; the good-day
        // branches remove it again from this same view.
        TextView tvValue = helper.getView(R.id.tv_aqi_value);
        Drawable drawable = getContext().getDrawable(drawableStart);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvValue.setCompoundDrawables(drawable, null, null, null);

        parentName = item.getParentName();

        TextView tvStation = helper.getView(R.id.tv_station);
        FrameLayout frameCompare = helper.getView(R.id.frame_compare);
        // Visibility is set on every bind so a recycled row follows isCompare.
        frameCompare.setVisibility(isCompare ? View.VISIBLE : View.GONE);
        if (isStation) {
            tvStation.setVisibility(View.VISIBLE);
            // Good-day rows show counts rather than levels, so the icon, colour and badge set
            // above are cleared to plain black text.
            if (goodDayIs) {
                tvAqiValue.setCompoundDrawables(null, null, null, null);
                tvAqiValue.setTextColor(tvColorBlack);
                tvAqiValue.setBackground(null);

                goodDayRank = item.getGoodDayRank();
                goodDay = item.getGoodDay();
                goodDayPercent = item.getGoodDayPercent();
                goodDayComSub = item.getGoodDayComSub();

                // The value cell shows the good-day count, the compare cell its percentage with a
                // % sign, and the pollutant cell the good-day change.
                helper.setText(R.id.tv_aqi_value, goodDay + "")
                        .setText(R.id.tv_compare, goodDayPercent + "%")
                        .setText(R.id.tv_main_value, goodDayComSub);

                if (rankCompare == -1) {
                    helper.setText(R.id.tv_rank_value, "对照点");
                } else if (rankCompare == -2) {
                    helper.setText(R.id.tv_rank_value, "风景区");
                } else {
                    helper.setText(R.id.tv_rank_value, "" + goodDayRank);
                }
                helper.setText(R.id.tv_city_name, parentName)
                        .setText(R.id.tv_station, stationName);

                // An empty or dash change counts as zero so parseDouble gets a number; zero, like
                // any negative, gets the green down arrow, so "2" shows red up while "0" or "-1"
                // shows green down.
                if (StringUtils.isEmpty(goodDayComSub) || goodDayComSub.equals("—")) {
                    goodDayComSub = "0";
                    compareValue = "0";
                }

                if (Double.parseDouble(goodDayComSub) > 0) {
                    tvMainValue.setCompoundDrawables(drawableUp, null, null, null);
                } else {
                    tvMainValue.setCompoundDrawables(drawableDown, null, null, null);
                }
            } else {
                // Clears an arrow a recycled view may still carry from a good-day binding, since
                // this cell shows the pollutant name here.
                tvMainValue.setCompoundDrawables(null, null, null, null);
                if (rankCompare == -1) {
                    helper.setText(R.id.tv_rank_value, "对照点");
                } else if (rankCompare == -2) {
                    helper.setText(R.id.tv_rank_value, "风景区");
                } else {
                    helper.setText(R.id.tv_rank_value, "" + rank);
                }
                helper.setText(R.id.tv_city_name, parentName)
                        .setText(R.id.tv_station, stationName)
                        .setText(R.id.tv_aqi_value, value)
                        .setBackgroundResource(R.id.tv_aqi_value, bgValue)
                        .setTextColor(R.id.tv_aqi_value, tvValueColor)
                        .setText(R.id.tv_main_value, pollutant);
                // The change text is written before it is normalised, so a dash still displays as
                // "—%"; only the arrow choice uses the zero substitute, e.g. "12.5" gives red up
                // and "—" green down.
                if (isCompare) {
                    helper.setText(R.id.tv_compare, compareValue + "%");
                    if (StringUtils.isEmpty(compareValue) || compareValue.equals("—")) {
                        compareValue = "0";
                    }
                    if (Double.parseDouble(compareValue) > 0) {
                        tvCompare.setCompoundDrawables(drawableUp, null, null, null);
                    } else {
                        tvCompare.setCompoundDrawables(drawableDown, null, null, null);
                    }
                }
            }
        } else {
            // Without the station column the name column shows the station name and the parent
            // name is not displayed.
            tvStation.setVisibility(View.GONE);
            if (goodDayIs) {
                tvAqiValue.setCompoundDrawables(null, null, null, null);
                tvAqiValue.setTextColor(tvColorBlack);
                tvAqiValue.setBackground(null);

                goodDayRank = item.getGoodDayRank();
                goodDay = item.getGoodDay();
                goodDayPercent = item.getGoodDayPercent();
                goodDayComSub = item.getGoodDayComSub();

                helper.setText(R.id.tv_aqi_value, goodDay + "")
                        .setText(R.id.tv_compare, goodDayPercent + "%")
                        .setText(R.id.tv_main_value, goodDayComSub);

                if (rankCompare == -1) {
                    helper.setText(R.id.tv_rank_value, "对照点");
                } else if (rankCompare == -2) {
                    helper.setText(R.id.tv_rank_value, "风景区");
                } else {
                    helper.setText(R.id.tv_rank_value, "" + goodDayRank);
                }
                // Only the station name goes into the name column in this layout.
                helper.setText(R.id.tv_city_name, stationName);

                if (StringUtils.isEmpty(goodDayComSub) || goodDayComSub.equals("—")) {
                    goodDayComSub = "0";
                    compareValue = "0";
                }

                if (Double.parseDouble(goodDayComSub) > 0) {
                    tvMainValue.setCompoundDrawables(drawableUp, null, null, null);
                } else {
                    tvMainValue.setCompoundDrawables(drawableDown, null, null, null);
                }
            } else {
                tvMainValue.setCompoundDrawables(null, null, null, null);
                if (rankCompare == -1) {
                    helper.setText(R.id.tv_rank_value, "对照点");
                } else if (rankCompare == -2) {
                    helper.setText(R.id.tv_rank_value, "风景区");
                } else {
                    helper.setText(R.id.tv_rank_value, "" + rank);
                }
                helper.setText(R.id.tv_city_name, stationName)
                        .setText(R.id.tv_aqi_value, value)
                        .setBackgroundResource(R.id.tv_aqi_value, bgValue)
                        .setTextColor(R.id.tv_aqi_value, tvValueColor)
                        .setText(R.id.tv_main_value, pollutant);
                // Same arrow rule as the station layout: above zero is up, zero or below is down.
                if (isCompare) {
                    helper.setText(R.id.tv_compare, compareValue + "%");
                    if (StringUtils.isEmpty(compareValue) || compareValue.equals("—")) {
                        compareValue = "0";
                    }
                    if (Double.parseDouble(compareValue) > 0) {
                        tvCompare.setCompoundDrawables(drawableUp, null, null, null);
                    } else {
                        tvCompare.setCompoundDrawables(drawableDown, null, null, null);
                    }
                }
            }
        }

    }
}
