/*
 * Plots a series of minute counts as a filled line chart, one point per hour, with interaction
 * switched off. Every constructor runs initGraph to style the axes and disable touch.
 * setDataInChart then turns the array into chart entries, sizes the left axis from the largest
 * value, and installs two formatters: the x formatter labels each index as an hour of the day
 * counted from today's midnight, and the y formatter labels values as minutes or whole hours.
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
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.AxisValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.zenderel.lunar.R;
import com.zenderel.lunar.util.PublicUtils;
import com.zenderel.lunar.util.TimeRepresentation;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class DailySolarChart extends LineChart {

    public DailySolarChart(Context context) {
        super(context);
        initGraph();
    }

    public DailySolarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGraph();
    }

    public DailySolarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGraph();
    }

    /**
     * Blank description and no-data texts hide the library's default captions. Turning off drag,
     * scaling and highlighting leaves the chart display-only.
     */
    private void initGraph() {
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
        // Legend //
        Legend legend = getLegend();
        legend.setEnabled(false);
        //Y Axis//
        YAxis yAxisLeft = getAxisLeft();
        yAxisLeft.setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        yAxisLeft.setDrawGridLines(true);
        yAxisLeft.setDrawLabels(true);
        yAxisLeft.setDrawLimitLinesBehindData(true);
        yAxisLeft.setTextColor(getResources().getColor(R.color.graph_text_color));
        // A fixed zero minimum keeps the filled area anchored at the baseline, so a day of small
        // values is not stretched to fill the height.
        yAxisLeft.setAxisMinValue(0.0f);

        //Y Axis//

        YAxis yAxisRight = getAxisRight();
        // Only the left axis carries labels, so the right axis is hidden entirely.
        yAxisRight.setEnabled(false);
        yAxisRight.setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        yAxisRight.setDrawGridLines(false);
        yAxisRight.setDrawLimitLinesBehindData(false);
        yAxisRight.setDrawLabels(false);

        // X Axis //
        XAxis axis = getXAxis();
        axis.setAxisLineColor(getResources().getColor(R.color.colorPrimary));
        axis.setTextColor(getResources().getColor(R.color.graph_text_color));
        axis.setDrawLimitLinesBehindData(false);
        axis.setDrawLabels(true);
        axis.setPosition(XAxis.XAxisPosition.BOTTOM);

    }

    public void setDataInChart(final int[] minutesPerBlock) {
        List<Entry> hourlyEntries = new ArrayList<>();
        DateTime todayAtMidnight = new DateTime().withTimeAtStartOfDay();
        int yAxisMaxValue = 0;
        // Each array index becomes the entry's x value, and the same loop tracks the running
        // maximum. An empty array adds no entries and leaves the maximum at 0.
        for (int i = 0; i < minutesPerBlock.length; i++) {
            hourlyEntries.add(new BarEntry(i, minutesPerBlock[i], i + ":???"));
            yAxisMaxValue = minutesPerBlock[i] > yAxisMaxValue ? minutesPerBlock[i] : yAxisMaxValue;
        }
        // round the maximum down to a whole hour and add one hour of headroom
        yAxisMaxValue = yAxisMaxValue / 60 * 60 + 60;

        LineDataSet hourlyDataSet = new LineDataSet(hourlyEntries, "");
        hourlyDataSet.setColor(Color.BLACK);
        hourlyDataSet.setCircleColor(R.color.transparent);
        hourlyDataSet.setLineWidth(1.5f);
        hourlyDataSet.setMode(LineDataSet.Mode.LINEAR);
        hourlyDataSet.setDrawCircles(false);
        hourlyDataSet.setFillAlpha(128);
        hourlyDataSet.setDrawFilled(true);
        hourlyDataSet.setDrawValues(false);
        hourlyDataSet.setCircleColorHole(Color.BLACK);
        hourlyDataSet.setFillColor(getResources().getColor(R.color.colorPrimaryDark));
        hourlyDataSet.setFillDrawable(ContextCompat.getDrawable(getContext(), R.drawable.chart_gradient));

        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        // The midnight captured at the top of this call fixes which day the hour labels count
        // from.
        getXAxis().setValueFormatter(new XAxisValueFormatter(todayAtMidnight));
        dataSets.add(hourlyDataSet);
        YAxis yAxis = getAxisLeft();
        yAxis.setValueFormatter(new YValueFormatter());
        yAxis.setAxisMaxValue((float) yAxisMaxValue);
        // One label per half hour of range, so a maximum of 180 requests 6 labels and the smallest
        // maximum, 60, requests 2.
        yAxis.setLabelCount(yAxisMaxValue / 30);

        LineData data = new LineData(dataSets);
        setData(data);
        this.animateY(2, Easing.EasingOption.EaseInCirc);
        invalidate();
        setOnClickListener(null);
    }

    private class XAxisValueFormatter implements AxisValueFormatter {
        private final DateTime startDate;

        XAxisValueFormatter(DateTime startDate) {
            this.startDate = startDate;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The float index is truncated to whole hours, so 13.0 becomes 13:00. An index of 24
            // or more shows the next day's hour, since only getHourOfDay is printed.
            DateTime date = startDate.plusHours((int) value);

            return String.valueOf(date.getHourOfDay()) + ":00";

        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }

    private class YValueFormatter implements AxisValueFormatter {

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Values are rounded before testing, so 0.4 shows as "0m" and 120 shows as "2h".
            // Values that are not whole hours, such as 90, go to the shared time formatter with
            // the rounded minute count.
            int roundedValue = Math.round(value);
            if (roundedValue == 0) {
                return "0m";
            } else if (roundedValue % 60 == 0) {
                return roundedValue / 60 + "h";
            } else {
                return PublicUtils.timeStringRepresentation(getContext(), Math.round(value), TimeRepresentation.SHORT);
            }
        }

        @Override
        public int getDecimalDigits() {
            return 0;
        }
    }

}
