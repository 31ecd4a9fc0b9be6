/*
 * Shows a web page in a WebView with JavaScript enabled. The toolbar title and the page address
 * come from the launching Intent's "title" and "url" extras.
 */
package com.galvolin.ui.tab.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.galvolin.R;
import com.galvolin.base.BaseActivity;

/**
 * @Description: 加载网页界面
 */
public class WebActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web)
    WebView web;

    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        ImmersionBar.setTitleBar(this, toolbar);
        webSettings = web.getSettings();
        // Settings are applied here so they are in place before setUpData calls loadUrl.
        webSettings.setJavaScriptEnabled(true);
    }

    @Override
    protected void setUpData() {
        // getExtras returns null when the Intent carries no extras, so the launcher has to supply
        // them for both reads below to work.
        Bundle extras = getIntent().getExtras();

        String title = extras.getString("title");
        tvToolbarTitle.setText(title);

        String url = extras.getString("url");
        web.loadUrl(url);


    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
