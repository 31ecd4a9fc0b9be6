/*
 * Shows a city's air-quality day counts for the current month or year. setUpContentView reads the
 * intent extras and sets the title, the period label and the six-column grid. setUpData then asks
 * the server for the counts with the stored code and type, and fills the totals and the grid on
 * the main thread. setUpData relies on code and type having been read by setUpContentView first.
 */
package com.galvolin.ui.home.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.galvolin.R;
import com.galvolin.adapter.weather.FindDayCountAdapter;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.FindDayCountBean;
import com.galvolin.bean.weather.FineDayCountBean;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 优良天数统计: a city's days of each air-quality class this month (type 1) or this year (type 2).
 * The starting intent carries "city", "code" and "type".
 */
public class FineDayCountActivity extends BaseActivity {

    private TextView tvFineCount;
    private TextView tvTotal;
    private TextView tvCom;
    private RecyclerView recyclerView;
    private String code;
    private int type;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_fine_day_count);
        Bundle extras = getIntent().getExtras();
        String city = extras.getString("city");
        code = extras.getString("code");
        // Any type other than 1 is treated as the year view by the title and the date label below.
        type = extras.getInt("type");
        TextView title = findViewById(R.id.tv_toolbar_title);
        title.setText(city + (type == 1 ? "本月" : "本年") + "空气质量天数");
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        TextView tvTime = findViewById(R.id.tv_time);
        // Uses the pattern yyyy年MM月 for type 1 and yyyy年 otherwise, taken from the phone's current
        // time rather than from the server.
        tvTime.setText(TimeUtils.date2String(TimeUtils.getNowDate(), type == 1 ? "yyyy年MM月" : "yyyy年"));
        tvFineCount = findViewById(R.id.tv_fine_count);
        tvTotal = findViewById(R.id.tv_total);
        tvCom = findViewById(R.id.tv_com);
        recyclerView = findViewById(R.id.recycler_count);
        // six classes on one row
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 6));
    }

    @Override
    protected void setUpData() {
        // AutoDispose ties the subscription to this activity's lifecycle, so a reply that arrives
        // after the screen is destroyed does not touch its views.
        RetrofitUtils.getInstance().getApiService().getFineDayCount(code, type)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<FineDayCountBean>() {
                    @Override
                    protected void onSuccess(FineDayCountBean data) {
                        tvFineCount.setText(data.getFineCount() + "天");
                        tvTotal.setText("共统计" + data.getTotalCount() + "天");
                        tvCom.setText("较去年同期" + data.getFineCountCom() + "天");
                        // Adds one cell per class, from best to worst, each with its own colour.
                        // The order here is the order of the cells in the six-column row.
                        List<FindDayCountBean> list = new ArrayList<>();
                        list.add(new FindDayCountBean(data.getFine(), "优", ContextCompat.getColor(getContext(), R.color.color_fine)));
                        list.add(new FindDayCountBean(data.getGood(), "良", ContextCompat.getColor(getContext(), R.color.color_good)));
                        list.add(new FindDayCountBean(data.getMild(), "轻度", ContextCompat.getColor(getContext(), R.color.color_mild)));
                        list.add(new FindDayCountBean(data.getModerate(), "中度", ContextCompat.getColor(getContext(), R.color.color_moderate)));
                        list.add(new FindDayCountBean(data.getSevere(), "重度", ContextCompat.getColor(getContext(), R.color.color_severe)));
                        list.add(new FindDayCountBean(data.getSerious(), "严重", ContextCompat.getColor(getContext(), R.color.color_serious)));
                        // A new adapter is built from each reply, so a repeat load replaces the
                        // grid instead of appending to it.
                        recyclerView.setAdapter(new FindDayCountAdapter(R.layout.item_layout_day_count, list));
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
