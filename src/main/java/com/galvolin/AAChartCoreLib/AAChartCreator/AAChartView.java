package com.galvolin.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galvolin.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.google.gson.Gson;

/**
 * A WebView showing the chart page in assets (AAChartView.html). Each draw serialises the options
 * to JSON and hands them to the page's aaDraw(options); options given before the page has loaded
 * are handed over once it has.
 */
public class AAChartView extends WebView {
    private String optionsJson;
    private boolean pageLoaded;

    public AAChartView(Context context) {
        this(context, null);
    }

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                pageLoaded = true;
                drawOnPage();
            }
        });
        loadUrl("file:///android_asset/AAChartView.html");
    }

    public void aa_drawChartWithChartModel(AAChartModel chartModel) {
        aa_drawChartWithChartOptions(AAOptionsConstructor.configureChartOptions(chartModel));
    }

    public void aa_drawChartWithChartOptions(AAOptions chartOptions) {
        optionsJson = new Gson().toJson(chartOptions);
        if (pageLoaded) {
            drawOnPage();
        }
    }

    private void drawOnPage() {
        if (optionsJson != null) {
            evaluateJavascript("aaDraw(" + optionsJson + ")", null);
        }
    }
}
