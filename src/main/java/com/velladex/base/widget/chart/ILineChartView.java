/*
 * Contract for a chart view fed a list of ChartData, with reload, index selection and currency
 * symbol, plus NewLineChartView's Callback.
 */
package com.velladex.base.widget.chart;

import com.velladex.base.widget.NewLineChartView;

import java.util.List;

public interface ILineChartView extends NewLineChartView.Callback {
    void initView();

    void setDataSource(List<ChartData> data);

    void reloadData();

    void setSelectedIndex(int index);

    void setCurrencySymbol(String currencySymbol);
}
