/*
 * Draws one sleep session as three filled line series (deep, light, wake), one point per hour, on
 * an MPAndroidChart line chart. Each constructor calls initGraph to switch off touch interaction,
 * the legend and the right axis, and to style the remaining axes. setDataInChart then turns the
 * three hourly arrays of a SleepData into entries, styles each series through getLineDataSet,
 * installs the axis label formatters, and hands the data to the chart. The left-axis minimum of 0
 * set in initGraph and the maximum of 60 set in setDataInChart fix the vertical range every series
 * is plotted against.
 */
package com.zenderel.lunar.view.graphs;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenderel.lunar.R;
import com.zenderel.lunar.model.SleepData;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class SleepTodayChart extends LineChart {

    public SleepTodayChart(Context context) {
        super(context);
        initGraph();
    }

    public SleepTodayChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGraph();
    }

    public SleepTodayChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGraph();
    }

    /**
     * Sets only appearance and interaction, never data, so the chart stays empty until
     * setDataInChart is called.
     */
    public void initGraph() {
        setContentDescription("");
        setDescription("");
        setNoDataTextDescription("");
        setNoDataText("");
        setDragEnabled(false);
        setScaleEnabled(false);
        setPinchZoom(false);
        setClickable(false);
        setHighlightPerTapEnabled(false);
        setHighlightPerDragEnabled(false);
        dispatchSetSelected(false);

        Legend legend = getLegend();
        legend.setEnabled(false);

        YAxis leftYAxis = getAxisLeft();
        leftYAxis.setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        leftYAxis.setDrawGridLines(true);
        leftYAxis.setDrawLabels(true);
        leftYAxis.setDrawLimitLinesBehindData(true);
        leftYAxis.setTextColor(getResources().getColor(R.color.graph_text_color));
        // Pins the baseline at 0 so each filled area starts from zero instead of an auto-scaled
        // minimum.
        leftYAxis.setAxisMinValue(0);

        YAxis rightYAxis = getAxisRight();
        rightYAxis.setEnabled(false);
        rightYAxis.setAxisLineColor(Color.BLACK);
        rightYAxis.setDrawGridLines(false);
        rightYAxis.setDrawLimitLinesBehindData(false);
        rightYAxis.setDrawLabels(false);

        XAxis xAxis = getXAxis();
        xAxis.setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        xAxis.setTextColor(getResources().getColor(R.color.graph_text_color));
        xAxis.setDrawLimitLinesBehindData(true);
        xAxis.setDrawLabels(true);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

    }

    public void setDataInChart(SleepData todayData) {
        List<Entry> wakeEntry = new ArrayList<>();
        List<Entry> lightEntry = new ArrayList<>();
        List<Entry> deepEntry = new ArrayList<>();
        LineDataSet deepDataSet;
        LineDataSet lightDataSet;
        LineDataSet wakeDataSet;

        int[] wakeData = todayData.getHourlyWakeInt();
        int[] lightData = todayData.getHourlyLightInt();
        int[] deepData = todayData.getHourlyDeepInt();
        // The loop bound comes from the wake array alone, so the light and deep arrays must be at
        // least as long. Any extra elements in them are not plotted.
        for (int i = 0; i < wakeData.length; i++) {
            wakeEntry.add(new Entry(i, wakeData[i]));
            lightEntry.add(new Entry(i, lightData[i]));
            deepEntry.add(new Entry(i, deepData[i]));
        }
        // close each filled area at zero after the last hour
        wakeEntry.add(new Entry(wakeData.length, 0));
        // The closing x equals the hour count. For 8 hourly values, the points run from x=0 to x=7
        // and the closing point sits at x=8.
        lightEntry.add(new Entry(wakeData.length, 0));
        deepEntry.add(new Entry(wakeData.length, 0));

        deepDataSet = getLineDataSet(deepEntry, getResources().getColor(R.color.colorPrimary));
        lightDataSet = getLineDataSet(lightEntry, getResources().getColor(R.color.analysis_sleep_light_line_color));
        wakeDataSet = getLineDataSet(wakeEntry, getResources().getColor(R.color.analysis_sleep_wake_line_color));

        // When a fill drawable is set, the library paints it in place of the plain fill colour set
        // in getLineDataSet.
        deepDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.analysis_sleep_deep_gradient));
        lightDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.analysis_sleep_light_gradient));
        wakeDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.analysis_sleep_wake_gradient));


        List<ILineDataSet> dataSets = new ArrayList<>();

        // Each x value is an hour offset from the session start, which this formatter turns into a
        // clock label.
        getXAxis().setValueFormatter(new XAxisValueFormatter(new DateTime(todayData.getSleepStart())));
        dataSets.add(deepDataSet);
        dataSets.add(lightDataSet);
        dataSets.add(wakeDataSet);

        YAxis leftYAxis = getAxisLeft();
        leftYAxis.setValueFormatter(new YAxisValueFormatter());
        // With the range 0 to 60 and a forced count of 5, the labels fall at 0, 15, 30, 45 and 60.
        leftYAxis.setAxisMaxValue(60f);
        leftYAxis.setLabelCount(5, true);
        LineData lineData = new LineData(dataSets);
        setData(lineData);
        // The library takes the duration in milliseconds, so a value of 2 makes the eased rise
        // almost instant.
        animateY(2, Easing.EasingOption.EaseInCirc);
        invalidate();
    }

    /**
     * Builds one series with no circles or value labels, a 1-pixel linear line, and a
     * half-transparent fill (alpha 128 of 255) in the line colour.
     */
    public LineDataSet getLineDataSet(List<Entry> entry, int color) {
        LineDataSet lineDataSet = new LineDataSet(entry, "");
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(R.color.transparent);
        lineDataSet.setLineWidth(1f);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setFillAlpha(128);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setCircleColorHole(Color.BLACK);
        lineDataSet.setFillColor(color);
        return lineDataSet;
    }

    /**
     * Labels the x axis with the wall-clock hour reached by adding the axis value to the session
     * start.
     */
    private class XAxisValueFormatter implements AxisValueFormatter {

        private final DateTime startDate;

        XAxisValueFormatter(DateTime startDate) {
            this.startDate = startDate;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast drops any fraction. DateTime wraps across midnight, so with a 23:00 start a
            // value of 2 becomes "1:00". Hours are not zero-padded.
            int hour = startDate.plusHours((int) value).getHourOfDay();
            return String.valueOf(hour) + ":00";
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }

    private class YAxisValueFormatter implements AxisValueFormatter {

        /**
         * Rounds the value and gives fixed labels for the two ends of the axis, passing every
         * other value to the shared short time representation.
         */
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            int val = Math.round(value);
            if (val == 0) {
                return "0m";
            }

            // Because 0 has already returned, and the axis stops at 60, only the top label of 60
            // reaches this branch and shows as "1h".
            if (val % 60 == 0) {
                return "1h";
            }

            // Intermediate labels such as 15, 30 and 45 are formatted here.
            return PublicUtils.timeStringRepresentation(getContext(), Math.round(value), TimeRepresentation.SHORT);
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }

}
