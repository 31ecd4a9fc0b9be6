/*
 * Draws a month calendar for the region code in param1, plus a detail grid for one day. getData
 * requests the month held in calendar, and setCalendar turns the reply into a seven-column grid of
 * blank lead cells and day cells. It then shows the last day of the reply in the six-pollutant
 * grid. The previous and next buttons move calendar by a month and reload. A RefreshEvent or the
 * lazy first load reloads the same month.
 */
package com.galvolin.ui.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.galvolin.R;
import com.galvolin.adapter.weather.CalendarSixAdapter;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.CalendarDataBean;
import com.galvolin.bean.weather.CalendarItemBean;
import com.galvolin.constant.Constant;
import com.galvolin.event.RefreshEvent;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.utils.CalendarColorUtils;
import com.galvolin.utils.LocalUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 空气质量日历: the month's days coloured by their AQI class; a tapped day shows its six
 * pollutants.
 */
public class CalenderFragment extends LazyLoadFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private TextView tvMonth;
    private TextView tvDay;
    private RecyclerView recyclerCalendar;
    private RecyclerView recyclerSix;
    /** the month shown */
    private Calendar calendar = Calendar.getInstance();

    public CalenderFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the region code the calendar is asked for.
     */
    public static CalenderFragment newInstance(String param1, String param2) {
        CalenderFragment fragment = new CalenderFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calender, container, false);
        tvMonth = view.findViewById(R.id.tv_month);
        tvDay = view.findViewById(R.id.tv_day);
        recyclerCalendar = view.findViewById(R.id.recycler_calendar);
        recyclerSix = view.findViewById(R.id.recycler_six);
        // 周日 first, as Calendar counts the days of the week
        LinearLayout layoutWeek = view.findViewById(R.id.layout_week);
        // Seven header cells are added in code, one per column of the seven-span grid below, so
        // the header and the days line up.
        for (int i = 0; i < 7; i++) {
            TextView week = (TextView) inflater.inflate(R.layout.item_calendar_week, layoutWeek, false);
            week.setText(LocalUtils.getWeek(i));
            layoutWeek.addView(week);
        }
        recyclerCalendar.setLayoutManager(new GridLayoutManager(getContext(), 7));
        recyclerSix.setLayoutManager(new GridLayoutManager(getContext(), 3));
        view.findViewById(R.id.tv_last).setOnClickListener(v -> {
            // Calendar.add carries across years, so going back from January lands on December of
            // the year before.
            calendar.add(Calendar.MONTH, -1);
            getData();
        });
        view.findViewById(R.id.tv_next).setOnClickListener(v -> {
            calendar.add(Calendar.MONTH, 1);
            getData();
        });
        // The check is needed because onCreateView can run again while the fragment stays
        // registered, and EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the fragment itself is destroyed, matching a registration that
        // survives view recreation.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefresh(RefreshEvent event) {
        // Reloads whichever month is currently shown, not the current month.
        getData();
    }

    @Override
    protected void loadData() {
        getData();
    }

    private void getData() {
        // year and month are read once and captured by the observer, so the reply is drawn for the
        // month that was asked for. Calendar.MONTH counts from 0, hence the + 1.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        tvMonth.setText(String.format(Locale.CHINA, "%d年%02d月", year, month));
        RetrofitUtils.getInstance().getApiService().getCalendarData(mParam1, month, year)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<List<CalendarDataBean>>() {
                    @Override
                    protected void onSuccess(List<CalendarDataBean> data) {
                        setCalendar(year, month, data);
                    }

                    @Override
                    protected void onError(String errorMsg) {
                        // On failure the month is still drawn, with every day in the no-data state
                        // and the detail grid cleared.
                        setCalendar(year, month, new ArrayList<>());
                    }
                });
    }

    /**
     * Lays the month out under the days of the week: blank cells before the 1st, then one cell a
     * day, the days without readings in the no-data colour. The newest day with readings is shown.
     */
    private void setCalendar(int year, int month, List<CalendarDataBean> data) {
        Calendar first = Calendar.getInstance();
        // clear() drops the time of day and the other fields before set(), so the date is exactly
        // the 1st of the chosen month; month - 1 converts back to Calendar's 0-based months.
        first.clear();
        first.set(year, month - 1, 1);
        // One slot per day of that month, for example 29 for February of a leap year.
        CalendarDataBean[] days = new CalendarDataBean[first.getActualMaximum(Calendar.DAY_OF_MONTH)];
        CalendarDataBean newest = null;
        for (CalendarDataBean bean : data) {
            // timePoint is "yyyy-MM-dd"
            days[Integer.parseInt(bean.getTimePoint().substring(8, 10)) - 1] = bean;
            // newest ends up as the last entry in the reply's order, or stays null when the reply
            // is empty.
            newest = bean;
        }
        List<CalendarDataBean> cells = new ArrayList<>();
        // DAY_OF_WEEK is 1 for Sunday, so a month that starts on a Wednesday (4) gets three blank
        // cells, matching the Sunday-first header.
        for (int i = 1; i < first.get(Calendar.DAY_OF_WEEK); i++) {
            cells.add(new CalendarDataBean());
        }
        for (int i = 0; i < days.length; i++) {
            // Days with no reading get only a date, so they show their number but no AQI and
            // cannot be tapped.
            if (days[i] == null) {
                days[i] = new CalendarDataBean();
                days[i].setTimePoint(String.format(Locale.CHINA, "%d-%02d-%02d", year, month, i + 1));
            }
            cells.add(days[i]);
        }
        BaseQuickAdapter<CalendarDataBean, BaseViewHolder> adapter =
                new BaseQuickAdapter<CalendarDataBean, BaseViewHolder>(R.layout.item_calendar_day, cells) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, CalendarDataBean item) {
                        String timePoint = item.getTimePoint();
                        String indexnum = item.getIndexnum();
                        // Lead cells have no timePoint, so they show no text and get background
                        // resource 0, which leaves them without a background.
                        holder.setText(R.id.tv_date, timePoint == null ? "" : String.valueOf(Integer.parseInt(timePoint.substring(8, 10))))
                                .setText(R.id.tv_aqi, indexnum == null ? "" : indexnum)
                                .setBackgroundResource(R.id.layout_day, timePoint == null ? 0 : CalendarColorUtils.getIAqiBg(indexnum));
                    }
                };
        adapter.setOnItemClickListener((a, view, position) -> {
            CalendarDataBean bean = cells.get(position);
            // Only cells with an AQI open the detail; blank cells and no-data cells ignore taps.
            if (bean.getIndexnum() != null) {
                showDay(bean);
            }
        });
        recyclerCalendar.setAdapter(adapter);
        // Run on every load, so the detail always follows the month shown; a null newest clears
        // it.
        showDay(newest);
    }

    private void showDay(CalendarDataBean bean) {
        List<CalendarItemBean> list = new ArrayList<>();
        if (bean == null) {
            // The empty list below also empties the six-pollutant grid.
            tvDay.setText("暂无数据");
        } else {
            tvDay.setText(bean.getTimePoint() + "  AQI " + bean.getIndexnum() + "  " + LocalUtils.getLevel(bean.getQuality()));
            // Six cells in a fixed order fill the three-column grid in two rows.
            list.add(new CalendarItemBean(Constant.PM2P5, bean.getPm25()));
            list.add(new CalendarItemBean(Constant.PM10, bean.getPm10()));
            list.add(new CalendarItemBean(Constant.SO2, bean.getSo2()));
            list.add(new CalendarItemBean(Constant.NO2, bean.getNo2()));
            list.add(new CalendarItemBean(Constant.CO, bean.getCo()));
            list.add(new CalendarItemBean(Constant.O3H, bean.getO3()));
        }
        recyclerSix.setAdapter(new CalendarSixAdapter(R.layout.item_calendar_six, list));
    }

    @Override
    protected int initLayoutRes() {
        return 0;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
