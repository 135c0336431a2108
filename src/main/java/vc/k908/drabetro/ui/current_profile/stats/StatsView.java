/*
 * ScrollView showing two line charts, one for items and one for banners, each with a pair of
 * previous-week and current-week buttons. The constructor injects a StatsPresenter, and
 * onFinishInflate binds the children and styles the charts. The presenter first calls
 * showItemsChart and showBannersChart with a StatsChartData pair. After that, button clicks go to
 * the presenter, which flips the pair's selected flag and calls bindItemsState or bindBannersState
 * to restyle the buttons and redraw. StatsChartData holds each week's data, its axis maximum, and
 * which week is shown.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.db.chart.Tools;
import com.db.chart.view.ChartView;
import com.db.chart.view.LineChartView;
import com.db.chart.view.Tooltip;
import com.db.chart.view.animation.Animation;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.MvpView;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.current_profile.CurrentProfileComponent;

public class StatsView extends ScrollView implements MvpView {

    @Inject
    StatsPresenter presenter;

    @Bind(R.id.card_stats_banners) View cardStatsBanners;

    @Bind(R.id.line_chart_view_items) LineChartView itemsLineChartView;
    @Bind(R.id.button_prev_weak_items) TextView itemsPrevWeakButton;
    @Bind(R.id.button_curr_weak_items) TextView itemsCurrWeakButton;

    @Bind(R.id.line_chart_view_banners) LineChartView bannersLineChartView;
    @Bind(R.id.button_prev_weak_banners) TextView bannersPrevWeakButton;
    @Bind(R.id.button_curr_weak_banners) TextView bannersCurrWeakButton;

    /**
     * Injection happens in the constructor, so the presenter field is set before onFinishInflate
     * and before any click can arrive.
     */
    public StatsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        CurrentProfileComponent component = (CurrentProfileComponent) ComponentResolver.resolveComponent(getContext());
        component.inject(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding has to run before the chart setup below, because the chart fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);

        // Each chart gets its own Tooltip inflated from the same layout, sized 36 by 24 dp.
        Tooltip itemsTooltip = new Tooltip(getContext(), R.layout.linechart_tooltip, R.id.tooltip_value);
        itemsTooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        itemsTooltip.setDimensions((int) Tools.fromDpToPx(36.0F), (int) Tools.fromDpToPx(24.0F));
        itemsLineChartView.setTooltips(itemsTooltip);

        Tooltip bannersTooltip = new Tooltip(getContext(), R.layout.linechart_tooltip, R.id.tooltip_value);
        bannersTooltip.setVerticalAlignment(Tooltip.Alignment.BOTTOM_TOP);
        bannersTooltip.setDimensions((int) Tools.fromDpToPx(36.0F), (int) Tools.fromDpToPx(24.0F));
        bannersLineChartView.setTooltips(bannersTooltip);

        // One Paint is shared by the horizontal grids of both charts.
        Paint paint = new Paint();
        paint.setColor(Color.parseColor("#CCCCCC"));

        itemsLineChartView.setBorderSpacing((float) DeviceUtils.dpToPx(8.0F));
        itemsLineChartView.setTopSpacing(DeviceUtils.dpToPx(8.0F));
        itemsLineChartView.setLabelsColor(Color.parseColor("#757575"));
        itemsLineChartView.setGrid(ChartView.GridType.HORIZONTAL, 2, 1, paint);
        itemsLineChartView.setXAxis(false);
        itemsLineChartView.setYAxis(false);

        bannersLineChartView.setBorderSpacing((float) DeviceUtils.dpToPx(8.0F));
        bannersLineChartView.setTopSpacing(DeviceUtils.dpToPx(8.0F));
        bannersLineChartView.setLabelsColor(Color.parseColor("#757575"));
        bannersLineChartView.setGrid(ChartView.GridType.HORIZONTAL, 2, 1, paint);
        bannersLineChartView.setXAxis(false);
        bannersLineChartView.setYAxis(false);
    }

    /**
     * The axis runs from 0 to maxCurrent in steps of maxCurrent / 2, which gives three grid
     * levels. For example, a peak of 7 becomes a maximum of 8 with a step of 4. Only the current
     * week is drawn, which matches selected being true at the start.
     */
    public void showItemsChart(StatsChartData chartData) {
        itemsLineChartView.setAxisBorderValues(0, chartData.maxCurrent, chartData.maxCurrent / 2);
        itemsLineChartView.addData(chartData.currentData.toChartSets());
        itemsLineChartView.show(new Animation(500));
    }

    public void showBannersChart(StatsChartData chartData) {
        // When neither week has a value above zero, the whole banners card is hidden and no chart
        // is drawn. The items chart has no such check.
        if (chartData.hasData()) {
            bannersLineChartView.setAxisBorderValues(0, chartData.maxCurrent, chartData.maxCurrent / 2);
            bannersLineChartView.addData(chartData.currentData.toChartSets());
            bannersLineChartView.show(new Animation(500));
        } else {
            cardStatsBanners.setVisibility(GONE);
        }
    }

    @OnClick(R.id.button_prev_weak_items)
    public void onPrevWeakClickItems() {
        presenter.selectPrevItems();
    }

    @OnClick(R.id.button_curr_weak_items)
    public void onCurrWeakClickItems() {
        presenter.selectCurrItems();
    }

    /**
     * When selected is true, the current-week button gets the selected drawable and light text,
     * and the previous-week button gets the unselected look; when selected is false, the two swap.
     */
    public void bindItemsState(StatsChartData chartData) {
        boolean currentSelected = chartData.selected;

        itemsPrevWeakButton.setBackgroundResource(
                currentSelected ? R.drawable.segmented_button_unselected : R.drawable.segmented_button_selected);
        itemsPrevWeakButton.setTextColor(Color.parseColor(currentSelected ? "#757575" : "#FFFFFF"));
        itemsCurrWeakButton.setBackgroundResource(
                currentSelected ? R.drawable.segmented_button_selected : R.drawable.segmented_button_unselected);
        itemsCurrWeakButton.setTextColor(Color.parseColor(currentSelected ? "#FFFFFF" : "#757575"));

        // reset clears the chart before the other week's set is added, so the old week's line is
        // replaced and not drawn alongside the new one.
        itemsLineChartView.reset();

        int maxValue = chartData.getMaxValue();
        itemsLineChartView.setAxisBorderValues(0, maxValue, maxValue / 2);
        itemsLineChartView.addData(chartData.getData().toChartSets());

        // The redraw has no Animation, unlike the first display in showItemsChart.
        itemsLineChartView.show();
    }

    /**
     * Same as bindItemsState, applied to the banners buttons and chart.
     */
    public void bindBannersState(StatsChartData chartData) {
        boolean currentSelected = chartData.selected;

        bannersPrevWeakButton.setBackgroundResource(
                currentSelected ? R.drawable.segmented_button_unselected : R.drawable.segmented_button_selected);
        bannersPrevWeakButton.setTextColor(Color.parseColor(currentSelected ? "#757575" : "#FFFFFF"));
        bannersCurrWeakButton.setBackgroundResource(
                currentSelected ? R.drawable.segmented_button_selected : R.drawable.segmented_button_unselected);
        bannersCurrWeakButton.setTextColor(Color.parseColor(currentSelected ? "#FFFFFF" : "#757575"));

        bannersLineChartView.reset();

        int maxValue = chartData.getMaxValue();
        bannersLineChartView.setAxisBorderValues(0, maxValue, maxValue / 2);
        bannersLineChartView.addData(chartData.getData().toChartSets());

        bannersLineChartView.show();
    }

    @OnClick(R.id.button_prev_weak_banners)
    public void onPrevWeakClickBanners() {
        presenter.selectPrevBanners();
    }

    @OnClick(R.id.button_curr_weak_banners)
    public void onCurrWeakClickBanners() {
        presenter.selectCurrBanners();
    }

    /**
     * One chart's pair of weeks. selected set to true means the current week is shown, and false
     * means the previous week is shown. getMaxValue and getData both follow that flag.
     */
    public static class StatsChartData {

        private LineChartData currentData;
        private LineChartData previousData;

        /**
         * Stay 0 until computeMaxima runs; buildStatsPairs calls it before the view reads these
         * values.
         */
        public int maxCurrent;
        public int maxPrevious;

        public boolean selected;

        public StatsChartData(LineChartData currentData,
                              LineChartData previousData) {
            this.currentData = currentData;
            this.previousData = previousData;
        }

        // Axis maxima are rounded up to an even number so the step (max / 2) stays whole; 2 when there is no data.
        public void computeMaxima() {
            int currentMax = 0;

            for (ChartPoint point : currentData.getEntries()) {
                currentMax = point.getValue() > currentMax ? (int) point.getValue() : currentMax;
            }

            // For example, a peak of 7 gives 7 % 2 + 7 = 8, and a peak of 6 stays 6. A week with
            // no point above zero, including one with only negative values, gets 2 and so a step
            // of 1.
            maxCurrent = currentMax > 0 ? (currentMax % 2) + currentMax : 2;

            int previousMax = 0;

            for (ChartPoint point : previousData.getEntries()) {
                previousMax = point.getValue() > previousMax ? (int) point.getValue() : previousMax;
            }

            maxPrevious = previousMax > 0 ? (previousMax % 2) + previousMax : 2;
        }

        public int getMaxValue() {
            return selected ? maxCurrent : maxPrevious;
        }

        public LineChartData getData() {
            return selected ? currentData : previousData;
        }

        /**
         * Returns true when any point in either week is above zero; all-zero weeks or empty weeks
         * give false.
         */
        public boolean hasData() {
            boolean hasData = false;

            for (ChartPoint entry : currentData.getEntries()) {
                hasData = hasData || (entry.getValue() > 0f);
            }

            for (ChartPoint entry : previousData.getEntries()) {
                hasData = hasData || (entry.getValue() > 0f);
            }

            return hasData;
        }
    }
}
