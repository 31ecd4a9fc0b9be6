/*
 * Shows one region's annual targets for SO2 and PM2.5 average concentration and for the count of
 * good-air days. For each target typed in, it works out what the remaining days of the year must
 * achieve, using the year-to-date figures from the server. onCreateView restores the typed targets
 * saved for this user and region, then attaches text watchers. loadData first fixes the day
 * counts, then fetches the year-to-date figures into dataAll. Each edit redraws its card and posts
 * message 1 so the handler saves the targets again. The set button sends the non-empty targets to
 * the server.
 */
package com.galvolin.ui.home.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.hawk.Hawk;
import com.galvolin.R;
import com.galvolin.base.LazyLoadFragment;
import com.galvolin.bean.CompeletTargetBean;
import com.galvolin.bean.LoginDataBean;
import com.galvolin.bean.TargetValueBean;
import com.galvolin.bean.weather.StandardAllDataBean;
import com.galvolin.bean.weather.StandardInfoBean;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.galvolin.utils.DateUtils;
import com.galvolin.utils.LocalUtils;
import com.galvolin.widget.LoadingDialog;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 功 能 :考核目标-标准小助手
 */
public class StanderHelperFragment extends LazyLoadFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.tv_last_so)
    TextView tvLastSo;//二氧化硫剩余可排放
    @BindView(R.id.tv_last_fine)
    TextView tvLastFine;//优良天达标预测天数
    @BindView(R.id.tv_last_pm)
    TextView tvLastPm;//pm2.5平均浓度差距
    @BindView(R.id.edit_fine_day)
    EditText editFineDay;//优良天达标预测天数
    @BindView(R.id.edit_pm)
    EditText editPm;//pm2.5平均浓度
    @BindView(R.id.edit_so)
    EditText editSo;//二氧化硫（SO₂）年平均浓度
    @BindView(R.id.tv_day_tip)
    TextView tvDayTip;
    @BindView(R.id.tv_tip_one)
    TextView tvTipOne;
    @BindView(R.id.tv_tip_two)
    TextView tvTipTwo;
    @BindView(R.id.tv_tip_three)
    TextView tvTipThree;
    @BindView(R.id.tv_tip_five)
    TextView tvTipFive;
    @BindView(R.id.tv_tip_seven)
    TextView tvTipSeven;
    @BindView(R.id.tv_tip_six)
    TextView tvTipSix;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.tv_fine_tip)
    TextView tvFineTip;
    @BindView(R.id.tv_pm_tip)
    TextView tvPmTip;
    @BindView(R.id.tv_set)
    TextView tvSet;
    @BindView(R.id.tv_number_so)
    TextView tvNumberSo;
    @BindView(R.id.tv_number_fine)
    TextView tvNumberFine;
    @BindView(R.id.tv_number_pm)
    TextView tvNumberPm;
    @BindView(R.id.tv_child_title)
    TextView tvChildTitle;

    /**
     * Region id taken from the arguments; see newInstance.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Hawk key for this user's saved targets, read from LocalUtils.getUser() in onCreateView
     * before getDefault uses it.
     */
    private String userId;
    private Drawable drawableComplete;//已完成背景
    private Drawable drawableUnFinish;//未完成背景
    private LoadingDialog dialog;

    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.layout_two)
    ConstraintLayout layoutTwo;
    @BindView(R.id.layout_three)
    ConstraintLayout layoutThree;
    @BindView(R.id.tv_content_so)
    TextView tvContentSo;
    @BindView(R.id.tv_content_pm)
    TextView tvContentPm;
    @BindView(R.id.tv_content_fine)
    TextView tvContentFine;
    /**
     * This region's typed targets, changed by every watcher and stored by the handler; getDefault
     * and setData(CompeletTargetBean) swap it for the saved entry.
     */
    private TargetValueBean targetValueBean = new TargetValueBean();
    /**
     * Saved map from region id to targets for this user, or null when Hawk holds nothing under
     * userId; getData renders the response only when this is non-null.
     */
    private Map<String, TargetValueBean> valueBeanMap;
    /**
     * Last getStandardDefault response holding the year-to-date figures; the first three watchers
     * return early while it has no completion.
     */
    private CompeletTargetBean dataAll = new CompeletTargetBean();//缓存数据
    /**
     * totalCount, nowCount and remainderCount are set by computeDate in loadData and feed every
     * compute method.
     */
    private int totalCount;//总天数
    private int nowCount;//当前天数
    private int remainderCount;//剩余天数

    public StanderHelperFragment() {
        // Required empty public constructor
    }

    /**
     * param1 is the region id: it is passed to getStandardDefault, keys this region's entry in the
     * saved map and goes into StandardInfoBean.
     */
    public static StanderHelperFragment newInstance(String param1, String param2) {
        StanderHelperFragment fragment = new StanderHelperFragment();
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
        View view = inflater.inflate(R.layout.fragment_stander_helper, container, false);
        ButterKnife.bind(this, view);
        drawableComplete = ContextCompat.getDrawable(getContext(), R.mipmap.standard_assistant_complete_bg);
        drawableUnFinish = ContextCompat.getDrawable(getContext(), R.mipmap.standard_assistant_unfinished_bg);
        dialog = new LoadingDialog(getContext());
        // userId must be set before getDefault runs, since getDefault reads Hawk under it.
        LoginDataBean user = LocalUtils.getUser();
        String year = DateUtils.getYear();
        tvChildTitle.setText(year + "年考核目标");
        userId = user.getUserId();
        editSo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Until getData succeeds there is nothing to compare against, so the typed value
                // is neither computed nor saved.
                CompeletTargetBean.CompletionEntity completion = dataAll.getCompletion();
                if (completion == null) return;
                String so2 = completion.getSo2();
                if (so2 == null) return;
                String value = s.toString();
                // An empty field or one holding a dash counts as 0, so parseInt in computeSo gets
                // a number.
                if (value.isEmpty() || value.contains("—")) {
                    value = "0";
                }
                computeSo(so2, value);
                targetValueBean.setSo(value);//二氧化硫目标输入值设置
                // Saves after every keystroke; the Callback reads the current targetValueBean.
                handler.sendEmptyMessage(1);
            }
        });
        editPm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                CompeletTargetBean.CompletionEntity completion = dataAll.getCompletion();
                if (completion == null) return;
                String pm25 = completion.getPm25();
                if (pm25 == null) return;
                // Same empty-or-dash rule as the SO2 watcher, applied before computePm parses the
                // value.
                if (value.isEmpty() || value.contains("—")) {
                    value = "0";
                }
                computePm(pm25, value);
                targetValueBean.setPm(value);//pm25目标输入值设置
                handler.sendEmptyMessage(1);
            }
        });

        editFineDay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                CompeletTargetBean.CompletionEntity completion = dataAll.getCompletion();
                if (completion == null) return;
                String niceDay = completion.getNiceDay();
                if (niceDay == null) return;
                String value = s.toString();
                // Same empty-or-dash rule, so computeFineDay subtracts from 0 rather than failing
                // on an empty field.
                if (value.isEmpty() || value.contains("—")) {
                    value = "0";
                }
                computeFineDay(niceDay, value);
                targetValueBean.setFineDay(value);//优良天目标输入值设置
                handler.sendEmptyMessage(1);
            }
        });
        // getDefault runs after the three watchers are attached, so its setText calls pass through
        // them. On first load they return early because dataAll has no completion yet.
        getDefault();
        // These clamping watchers are added after getDefault, so values restored from Hawk are not
        // clamped; only later typing is. Good days are capped near 366, concentrations at 500.
        setNumber(editFineDay, true);
        setNumber(editPm, false);
        setNumber(editSo, false);
        return view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {
        // Day counts must be set before getData, because the compute methods that its success path
        // triggers divide by remainderCount.
        computeDate();
        getData(mParam1);
    }

    @Override
    public boolean isNeedReload() {
        return false;
    }

    @OnClick(R.id.tv_set)
    public void onViewClicked() {
        //设置初始值
        String pm = editPm.getText().toString().trim();
        String so = editSo.getText().toString().trim();
        String fine = editFineDay.getText().toString().trim();
        // The request is for the current calendar year, formatted as four digits, together with
        // the region id.
        String year = TimeUtils.date2String(TimeUtils.getNowDate(), "yyyy");
        StandardInfoBean infoBean = new StandardInfoBean(mParam1, year);
        if (!StringUtils.isEmpty(pm)) {
            infoBean.setPm25(pm);
        }
        if (!StringUtils.isEmpty(so)) {
            infoBean.setSo2(so);
        }
        if (!StringUtils.isEmpty(fine)) {
            infoBean.setNiceDay(fine);
        }
        // Calls the StandardInfoBean overload, which sends the values to the server; it does not
        // redraw the cards.
        setData(infoBean);
    }

    /**
     * Loads the region's year-to-date figures. Success always refreshes dataAll, so later edits
     * can compute. The cards are drawn straight away only when a saved map exists; otherwise they
     * wait for the user's first edit. On error nothing changes.
     */
    private void getData(String regionId) {
        RetrofitUtils.getInstance().getApiService()
            .getStandardDefault(regionId)
            .compose(Transformer.switchSchedulers(dialog))
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new DataObserver<CompeletTargetBean>() {
                @Override
                protected void onSuccess(CompeletTargetBean data) {
                    dataAll = data;
                    if (valueBeanMap != null) {
                        //若存在本地数据，则从本地数据中获取
                        setData(data);
                    }

                }

                @Override
                protected void onError(String message) {

                }
            });
    }

    /**
     * Sends the chosen targets with setStandardValue; success only shows a toast, and errors are
     * ignored.
     */
    private void setData(StandardInfoBean data) {
        RetrofitUtils.getInstance().getApiService()
            .setStandardValue(data)
            .compose(Transformer.switchSchedulers(dialog))
            .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe(new DataObserver<StandardAllDataBean>() {
                @Override
                protected void onSuccess(StandardAllDataBean data) {
                    ToastUtils.showShort("设置成功");
                }

                @Override
                protected void onError(String message) {

                }
            });
    }

    /**
     * 展示数据
     *
     * @param completionEntity 达标数据
     */
    private void setData(CompeletTargetBean completionEntity) {
        // completionEntity is the server response; valueBeanMap is non-null here because getData
        // only calls this when it is.
        if (completionEntity == null) return;
        String so = editSo.getText().toString().trim();
        String fine = editFineDay.getText().toString().trim();
        String pm25 = editPm.getText().toString().trim();
        // Replaces any targets typed before the response with the saved entry for this region, so
        // the handler saves the restored values next.
        targetValueBean = valueBeanMap.get(mParam1);
        if (targetValueBean == null) {
            targetValueBean = new TargetValueBean();
        }
        final CompeletTargetBean.CompletionEntity completion1 = completionEntity.getCompletion();
        if (completion1 == null) return;
        String so2 = completion1.getSo2();
        String pm = completion1.getPm25();
        String niceDay = completion1.getNiceDay();
        // With no SO2 figure the method returns before any card is drawn, including the PM2.5 and
        // good-day cards.
        if (so2 == null) return;
        if (so.isEmpty() || so.contains("—")) {
            so = "0";
        }
        if (fine.isEmpty() || fine.contains("—")) {
            fine = "0";
        }
        if (pm25.isEmpty() || pm25.contains("—")) {
            pm25 = "0";
        }
        // Each card is drawn only when a value for that metric was saved. The extra watcher added
        // after it keeps the one from onCreateView, so each later edit computes and saves twice.
        if (targetValueBean.getSo() != null) {
            computeSo(so2, so);
            editSo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = s.toString();
                    if (value.isEmpty() || value.contains("—")) {
                        value = "0";
                    }
                    computeSo(so2, value);
                    targetValueBean.setSo(value);//二氧化硫目标输入值设置
                    handler.sendEmptyMessage(1);
                }
            });
        }
        if (targetValueBean.getPm() != null) {
            // A missing PM2.5 figure ends the method here, so the good-day card is skipped too.
            if (pm == null) return;
            computePm(pm, pm25);
            editPm.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String value = s.toString();
                    if (value.isEmpty() || value.contains("—")) {
                        value = "0";
                    }
                    computePm(pm, value);
                    targetValueBean.setPm(value);//pm25目标输入值设置
                    handler.sendEmptyMessage(1);
                }
            });
        }
        if (targetValueBean.getFineDay() != null) {
            // Unlike the two checks above, a missing good-day figure skips only this card.
            if (niceDay != null) {
                computeFineDay(niceDay, fine);
                editFineDay.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        String value = s.toString();
                        if (value.isEmpty() || value.contains("—")) {
                            value = "0";
                        }
                        computeFineDay(niceDay, value);
                        targetValueBean.setFineDay(value);//优良天目标输入值设置
                        handler.sendEmptyMessage(1);
                    }
                });
            }

        }
    }

    /**
     * 获取本地存储
     */
    private void getDefault() {
        // Current text is kept so that a metric with nothing saved keeps what the field already
        // shows.
        String so = editSo.getText().toString().trim();
        String fine = editFineDay.getText().toString().trim();
        String pm25 = editPm.getText().toString().trim();
        // A null default means no map is saved for this user; the fields are then left as they
        // are.
        valueBeanMap = Hawk.get(userId, null);
        if (valueBeanMap != null) {
            targetValueBean = valueBeanMap.get(mParam1);
            if (targetValueBean == null) {
                targetValueBean = new TargetValueBean();
            }
            String storedSo = targetValueBean.getSo();
            String storedPm = targetValueBean.getPm();
            String storedFineDay = targetValueBean.getFineDay();
            // setText here fires the watchers attached in onCreateView, which also copy the value
            // back into targetValueBean.
            editSo.setText(storedSo == null ? so : storedSo);
            editPm.setText(storedPm == null ? pm25 : storedPm);
            editFineDay.setText(storedFineDay == null ? fine : storedFineDay);
        }

    }

    /**
     * res is the year-to-date average and value the annual target, both as int strings; parseInt
     * throws NumberFormatException otherwise. The result is the average the remaining days may
     * reach while still meeting the annual target, rounded half-even (mode 6) to a whole number.
     * Example: target 30, average 32 over 100 of 365 days: 30*365 - 32*100 = 7750, divided by 265
     * gives about 29.2, so 29 is shown.
     */
    private void computeSo(String res, String value) {
        String result;
        // On the last day of the year no days remain, so the raw difference is shown without
        // dividing by zero.
        if (remainderCount==0) {
             result = (new BigDecimal(Integer.parseInt(value) * totalCount - Integer.parseInt(res) * nowCount)).toString();
        }else {
            result = (new BigDecimal(Integer.parseInt(value) * totalCount - Integer.parseInt(res) * nowCount)).divide(new BigDecimal(remainderCount), 0, 6).toString();
        }
        double resValue = Double.parseDouble(result);
        double res1 = Double.parseDouble(res);
        // A negative allowance means that even zero from now on cannot bring the year down to the
        // target.
        if (resValue < 0) {
            tvLastSo.setText("—");
            layout.setBackground(drawableUnFinish);
            tvNumberSo.setVisibility(View.VISIBLE);
            tvContentSo.setText("阶段性目标已无法完成\n至今管控目标");
            tvNumberSo.setText(res);
        } else {
            tvLastSo.setText(result);
            // When the average so far is below the target, the card shows complete and the
            // allowance is hidden behind a dash.
            if (res1 < Integer.parseInt(value)) {
                layout.setBackground(drawableComplete);
                tvNumberSo.setVisibility(View.GONE);
                tvContentSo.setText("恭喜你！目标已完成");
                tvLastSo.setText("—");
            } else {
                layout.setBackground(drawableUnFinish);
                tvNumberSo.setVisibility(View.VISIBLE);
                tvContentSo.setText("阶段性目标未达成\n至今管控目标");
                tvNumberSo.setText(res);
            }

        }

    }

    /**
     * Same formula and rounding as computeSo, applied to the PM2.5 average. Example: target 35,
     * average 40 over 200 of 365 days: 12775 - 8000 = 4775, divided by 165 gives about 28.9, so 29
     * is shown.
     */
    private void computePm(String res, String value) {
        String result;
        // No remaining days means no division, as in computeSo.
        if (remainderCount == 0) {
            result = (new BigDecimal(Integer.parseInt(value) * totalCount - Integer.parseInt(res) * nowCount)).toString();
        } else {
            result = (new BigDecimal(Integer.parseInt(value) * totalCount - Integer.parseInt(res) * nowCount)).divide(new BigDecimal(remainderCount), 0, 6).toString();
        }
        double resValue = Double.parseDouble(result);
        if (res == null) {
            res = "0";
        }
        double res1 = Double.parseDouble(res);
        // A negative result means the annual PM2.5 target can no longer be met.
        if (resValue < 0) {
            tvLastPm.setText("—");
            layoutTwo.setBackground(drawableUnFinish);
            tvNumberPm.setVisibility(View.VISIBLE);
            tvContentPm.setText("阶段性目标无法达成\n至今管控目标");
            tvNumberPm.setText(res);
        } else {
            tvLastPm.setText(result);
            // The card shows complete only when the average so far is strictly below the target;
            // an equal value shows as not yet met.
            if (res1 < Integer.parseInt(value)) {
                layoutTwo.setBackground(drawableComplete);
                tvNumberPm.setVisibility(View.GONE);
                tvContentPm.setText("恭喜你！目标已完成");
                tvLastPm.setText("—");
            } else {
                layoutTwo.setBackground(drawableUnFinish);
                tvNumberPm.setVisibility(View.VISIBLE);
                tvContentPm.setText("阶段性目标未达成\n至今管控目标");
                tvNumberPm.setText(res);
            }
        }
    }

    /**
     * Per the inline notes, these are the days in the current year and today's day number. The
     * remainder is their difference and is 0 on the last day.
     */
    private void computeDate() {
        int dayCount = DateUtils.getDayCount(Integer.parseInt(DateUtils.getYear()));//总天数
        totalCount = dayCount;
        int i = DateUtils.orderDate(new Date());//当前天数
        nowCount = i;
        remainderCount = dayCount - i;//剩余天数
    }

    private void computeFineDay(String res, String value) {
        // res is the current count and value the target, so a positive i is the number of good
        // days still needed and zero or a negative i means the target is reached. Example: target
        // 300, 250 so far, i = 50; with 40 days left it cannot be reached, with 60 it still can.
        int i = Integer.parseInt(value) - Integer.parseInt(res);
        if (i <= 0) {
            tvLastFine.setText("—");
            layoutThree.setBackground(drawableComplete);
            tvNumberFine.setVisibility(View.GONE);
            tvContentFine.setText("恭喜你！目标已完成");
        } else {
            layoutThree.setBackground(drawableUnFinish);
            // More good days are still needed than days remain, so the target can no longer be
            // reached; both branches still show the count so far.
            if (i > remainderCount) {
                tvNumberFine.setVisibility(View.VISIBLE);
                tvContentFine.setText("阶段性目标无法达成\n至今管控目标");
                tvNumberFine.setText(res);
            } else {
                tvNumberFine.setVisibility(View.VISIBLE);
                tvContentFine.setText("阶段性目标未达成\n至今管控目标");
                tvNumberFine.setText(res);
            }
            // Shows how many more good days are needed; the reached branch above shows a dash
            // instead.
            tvLastFine.setText(String.valueOf(i));
        }

    }

    /**
     * Every edit posts message 1. The user's map is read again, as other city pages may have
     * written their entries since, and written back under userId with this region's (mParam1)
     * entry replaced. Returning false lets the Handler's own
     * handleMessage run as well.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                //保存输入值到本地
                valueBeanMap = Hawk.get(userId, null);
                if (valueBeanMap == null) {
                    valueBeanMap = new HashMap<>();
                }
                // Stores the targetValueBean object itself under this region, replacing any older
                // entry, before the whole map is written back.
                valueBeanMap.put(mParam1, targetValueBean);
                Hawk.put(userId, valueBeanMap);
            }
            return false;
        }
    });
    /**
     * Clamps typed values: with need set, anything above 366 becomes 365, otherwise anything above
     * 500 becomes 500. The setText call runs this watcher again with an in-range value, so it
     * stops there. Empty text counts as 0 and is left alone.
     */
    private void setNumber(EditText v, boolean need) {
        v.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                if (StringUtils.isEmpty(value)) {
                    value = "0";
                }
                int i = Integer.parseInt(value);
                if (need) {
                    // For values from 367 up, the field is reset to 365; 366 itself is left as
                    // typed.
                    if (i > 366) {
                        v.setText("365");
                    }
                } else {
                    // The cap of 500 keeps value * totalCount in computeSo and computePm well
                    // within int range.
                    if (i > 500) {
                        v.setText("500");
                    }
                }
            }
        });
    }

    @Override
    protected int initLayoutRes() {
        // Returns 0; the layout is inflated directly in onCreateView.
        return 0;
    }

    @Override
    protected void initView() {

    }
}
