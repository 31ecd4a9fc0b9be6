/*
 * Shows the published air-quality forecast for the fixed province code. setUpContentView finds the
 * date and text views, and setUpData fetches the forecast through the shared ApiService and writes
 * both views on the main thread.
 */
package com.galvolin.ui.home.activity;

import android.widget.TextView;

import com.galvolin.R;
import com.galvolin.base.BaseActivity;
import com.galvolin.bean.ForecastBean;
import com.galvolin.network.config.Transformer;
import com.galvolin.network.http.RetrofitUtils;
import com.galvolin.network.observer.DataObserver;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 空气质量预报: the province's forecast text and the day it was published.
 */
public class ForecaseActivity extends BaseActivity {

    /** 山西省 */
    private static final String PROVINCE_CODE = "14";

    private TextView tvDate;
    private TextView tvContent;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_forecase);
        TextView title = findViewById(R.id.tv_toolbar_title);
        title.setText("空气质量预报");
        // The back arrow behaves like the system back key.
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        tvDate = findViewById(R.id.tv_date);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    protected void setUpData() {
        // Bound to this activity's lifecycle through AutoDispose, so a late reply is dropped once
        // the screen is gone.
        RetrofitUtils.getInstance().getApiService().getForecast(PROVINCE_CODE)
                .compose(Transformer.switchSchedulers())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
                .subscribe(new DataObserver<ForecastBean>() {
                    @Override
                    protected void onSuccess(ForecastBean data) {
                        // The publish date is shown as the server sends it, after the fixed label.
                        tvDate.setText("发布日期：" + data.getPublishDate());
                        tvContent.setText(data.getForecastDescription());
                    }

                    @Override
                    protected void onError(String errorMsg) {

                    }
                });
    }
}
