/*
 * Builds a new AAOptions on each call by copying the model's fields into freshly made chart,
 * title, axis, legend and plot-option objects. These nested objects are made even when every model
 * field they take is null, so Gson writes them as empty objects rather than leaving them out.
 */
package com.galvolin.AAChartCoreLib.AAChartCreator;

import com.galvolin.AAChartCoreLib.AAOptionsModel.AAChart;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AADataLabels;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AALabels;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AALegend;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAMarker;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAOptions;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAPlotOptions;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AASeries;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAStyle;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AATitle;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAXAxis;
import com.galvolin.AAChartCoreLib.AAOptionsModel.AAYAxis;
import com.galvolin.AAChartCoreLib.AATools.AAGradientColor;
import com.galvolin.AAChartCoreLib.AATools.AALinearGradientDirection;

/**
 * Turns an AAChartModel into the AAOptions it describes. Callers may then replace parts of the
 * result (xAxis, tooltip, plotOptions.series...) before drawing it.
 */
public class AAOptionsConstructor {

    /**
     * The model must not be null, since its fields are read unchecked. The series and colour
     * arrays end up shared with the result, not copied.
     */
    public static AAOptions configureChartOptions(AAChartModel model) {
        AAOptions options = new AAOptions();

        options.chart = new AAChart();
        options.chart.type = model.chartType;
        options.chart.backgroundColor = model.backgroundColor;
        options.chart.zoomType = model.zoomType;

        options.title = new AATitle().text(model.title);
        // Only the title gets a style, so titleFontColor does not colour the subtitle.
        options.title.style = new AAStyle().color(model.titleFontColor);
        options.subtitle = new AATitle().text(model.subtitle);

        // With gradientColorEnable the theme's first two colours become one gradient fill.
        options.colors = Boolean.TRUE.equals(model.gradientColorEnable)
                ? new Object[]{AAGradientColor.linearGradient(AALinearGradientDirection.ToRight, (String) model.colorsTheme[0], (String) model.colorsTheme[1])}
                : model.colorsTheme;

        // The x and y axes get separate AAStyle objects with the same axesTextColor, so a caller
        // can restyle one without touching the other.
        AAXAxis xAxis = new AAXAxis()
                .categories(model.categories)
                .reversed(model.xAxisReversed)
                .gridLineWidth(model.xAxisGridLineWidth)
                .labels(new AALabels().style(new AAStyle().color(model.axesTextColor)));
        // AAXAxis has no chained setter for visible, so the field is set directly.
        xAxis.visible = model.xAxisVisible;
        options.xAxis = xAxis;

        AAYAxis yAxis = new AAYAxis()
                .title(new AATitle().text(model.yAxisTitle))
                .gridLineWidth(model.yAxisGridLineWidth)
                .lineWidth(model.yAxisLineWidth)
                .labels(new AALabels().style(new AAStyle().color(model.axesTextColor)));
        // The same holds for visible and min on AAYAxis.
        yAxis.visible = model.yAxisVisible;
        yAxis.min = model.yAxisMin;
        options.yAxis = yAxis;

        options.legend = new AALegend();
        options.legend.enabled = model.legendEnabled;

        // One AASeries under plotOptions.series carries marker, dataLabels and borderRadius for
        // every series; connectNulls and events stay null for callers to set.
        AASeries series = new AASeries();
        series.marker = new AAMarker();
        series.marker.radius = model.markerRadius;
        series.marker.symbol = model.markerSymbol;
        series.dataLabels = new AADataLabels();
        series.dataLabels.enabled = model.dataLabelsEnabled;
        series.borderRadius = model.borderRadius;
        options.plotOptions = new AAPlotOptions();
        options.plotOptions.series = series;

        options.series = model.series;
        return options;
    }
}
