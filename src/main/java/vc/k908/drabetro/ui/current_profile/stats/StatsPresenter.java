/*
 * Builds the two weekly statistics charts of the current user and switches each one between the
 * previous week and the current week. onActivityCreated runs one RxJava chain. That chain gets the
 * user, reloads it when it has no statistic, splits the used and bannerClicks maps into four
 * seven-day line sets, and rewrites their date labels. It then pairs the sets into items and
 * banners StatsChartData and hands them to applyStats. applyStats stores the pairs in fields that
 * the four select methods later read and change, so those methods need the chain to have delivered
 * first.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import android.graphics.Color;
import android.os.Bundle;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.Observable;

import vc.k908.drabetro.base.mvp.NestedPresenter;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.data.repository.UserRepository;
import vc.k908.drabetro.network.ErrorSubscriber;
import vc.k908.drabetro.support.util.DeviceUtils;
import vc.k908.drabetro.ui.current_profile.stats.StatsView.StatsChartData;

public class StatsPresenter extends NestedPresenter<StatsView, StatsFragment> {

    /**
     * Gives the cached current user and, through loadCurrentUser, a reloaded one.
     */
    UserRepository userRepository;

    /**
     * Both stay null until applyStats runs; a select method called earlier dereferences null.
     */
    private StatsChartData itemsStats;
    private StatsChartData bannersStats;

    @Inject
    public StatsPresenter(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The steps depend on one another: buildChartData throws when the statistic is missing, so
        // buildStats must come first through flatMap. formatLabels expects the raw labels produced
        // by buildChartData. buildStatsPairs relies on the order of the four sets. An exception
        // thrown inside a map step reaches the subscriber as an error, not as an item.
        userRepository.getCurrentUser()
                .flatMap(UserStatsMapper.create(this))
                .map(StatsChartBuilder.getInstance())
                .map(DateLabelFormatter.getInstance())
                .map(ChartPairBuilder.getInstance())
                .doOnNext(StatsSelectionAction.create(this))
                .subscribe(new ErrorSubscriber());
    }

    // Reloads the user when the cached one carries no statistic.
    Observable<ApiUser> buildStats(ApiUser user) {
        // When a statistic is present, the same user is emitted at once through Observable.just
        // and no request is made.
        return user.statistic == null ? userRepository.loadCurrentUser(2) : Observable.just(user);
    }

    // Each statistic map holds 14 days: the first seven form the previous week, the last seven the current one.
    static List<LineChartData> buildChartData(ApiUser user) {
        // Reached when the reloaded user still has no statistic; the exception ends the chain
        // before any chart is shown.
        if (user.statistic == null) {
            throw new IllegalStateException("Statistic is null");
        }

        // All four lines share this single format object; thickness and dot radius are given in dp
        // and converted to pixels.
        LineFormat format = LineFormat.builder()
                .color(Color.parseColor("#FF9933"))
                .dotsColor(Color.parseColor("#88FF9933"))
                .fillColor(Color.parseColor("#44FF9933"))
                .thickness(DeviceUtils.dpToPx(2.0F))
                .dotsRadius(DeviceUtils.dpToPx(3.0F))
                .smooth(false)
                .build();

        ChartLine itemsLineCurr1 = new ChartLine();
        itemsLineCurr1.setFormat(format);
        ChartLine itemsLineCurr2 = new ChartLine();
        itemsLineCurr2.setFormat(format);

        LinkedHashMap<String, Integer> itemsMapCurr = user.statistic.used;
        // Keys keep the insertion order of the LinkedHashMap, so the order of the points follows
        // the map's order. subList(7, 14) throws IndexOutOfBoundsException when the map has fewer
        // than 14 entries, and entries after the fourteenth are ignored.
        ArrayList<String> itemsKeysCurr = new ArrayList<>(itemsMapCurr.keySet());
        List<String> itemsKeysCurr1 = itemsKeysCurr.subList(0, 7);
        List<String> itemsKeysCurr2 = itemsKeysCurr.subList(7, 14);

        for (String itemsKeyCurr : itemsKeysCurr1) {
            itemsLineCurr1.addPoint(ChartPoint.create(itemsKeyCurr, itemsMapCurr.get(itemsKeyCurr).intValue()));
        }

        for (String itemsKeyCurr : itemsKeysCurr2) {
            itemsLineCurr2.addPoint(ChartPoint.create(itemsKeyCurr, itemsMapCurr.get(itemsKeyCurr).intValue()));
        }

        ChartLine itemsLinePrev1 = new ChartLine();
        itemsLinePrev1.setFormat(format);
        ChartLine itemsLinePrev2 = new ChartLine();
        itemsLinePrev2.setFormat(format);

        // Despite the Prev names, these variables hold the bannerClicks map, split into two weeks
        // in the same way as the used map.
        LinkedHashMap<String, Integer> itemsMapPrev = user.statistic.bannerClicks;
        ArrayList<String> itemsKeysPrev = new ArrayList<>(itemsMapPrev.keySet());
        List<String> itemsKeysPrev1 = itemsKeysPrev.subList(0, 7);
        List<String> itemsKeysPrev2 = itemsKeysPrev.subList(7, 14);

        for (String itemsKeyPrev : itemsKeysPrev1) {
            itemsLinePrev1.addPoint(ChartPoint.create(itemsKeyPrev, itemsMapPrev.get(itemsKeyPrev).intValue()));
        }

        for (String itemsKeyPrev : itemsKeysPrev2) {
            itemsLinePrev2.addPoint(ChartPoint.create(itemsKeyPrev, itemsMapPrev.get(itemsKeyPrev).intValue()));
        }

        // The output order is fixed: index 0 holds used for days 1 to 7, index 1 used for days 8
        // to 14, index 2 bannerClicks for days 1 to 7, and index 3 bannerClicks for days 8 to 14.
        // buildStatsPairs picks the sets by these indices.
        List<LineChartData> result = new ArrayList<>();

        LineChartData chartSet1 = new LineChartData();
        chartSet1.addLine(itemsLineCurr1);
        result.add(chartSet1);

        LineChartData chartSet2 = new LineChartData();
        chartSet2.addLine(itemsLineCurr2);
        result.add(chartSet2);

        LineChartData chartSet3 = new LineChartData();
        chartSet3.addLine(itemsLinePrev1);
        result.add(chartSet3);

        LineChartData chartSet4 = new LineChartData();
        chartSet4.addLine(itemsLinePrev2);
        result.add(chartSet4);

        return result;
    }

    // Turns "dd.MM.yyyy" labels into "dd MMM", or just the day when the month matches the previous entry.
    static List<LineChartData> formatLabels(List<LineChartData> dataList) {
        for (LineChartData data : dataList) {
            for (ChartLine line : data.getLines()) {
                List<ChartPoint> entries = line.getEntries();

                // Both formats use the device's default locale, so the month names in the output
                // labels are localized.
                DateFormat formatSrc = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
                DateFormat formatDst = new SimpleDateFormat("dd MMM", Locale.getDefault());

                List<String> labels = new ArrayList<>(entries.size());

                for (int i = 0, size = entries.size(); i < size; i++) {
                    ChartPoint currentEntry = entries.get(i);
                    // The previous point still has its raw source label while this loop runs,
                    // because labels are written back only in the second loop; parsing it with
                    // formatSrc therefore works.
                    ChartPoint previousEntry = null;

                    int previousIndex = i - 1;

                    if (previousIndex >= 0) {
                        previousEntry = entries.get(previousIndex);
                    }

                    try {
                        Date currentDate = formatSrc.parse(currentEntry.getLabel());

                        if (previousEntry != null) {
                            Date previousDate = formatSrc.parse(previousEntry.getLabel());

                            // Only the month is compared, not the year. For example, on a line
                            // that crosses a month boundary, the first point and the first point
                            // of the new month get a day and month label, and every other point
                            // gets only its day number.
                            if (previousDate.getMonth() == currentDate.getMonth()) {
                                labels.add(String.valueOf(currentDate.getDate()));

                                continue;
                            }
                        }

                        labels.add(formatDst.format(currentDate));
                    } catch (ParseException e) {
                        timber.log.Timber.e(e, "error parsing date");
                    }
                }

                // The loop runs over labels, not entries, so it never goes past the number of
                // labels that were built.
                for (int i = 0, size = labels.size(); i < size; i++) {
                    String label = labels.get(i);
                    ChartPoint entry = entries.get(i);

                    entry.setLabel(label);
                }
            }
        }

        return dataList;
    }

    /**
     * Pairs the sets by index: the second week (1 or 3) becomes current and the first week (0 or
     * 2) becomes previous. selected starts as true, so each chart first shows its current week.
     * The maxima are computed here, before the view reads them.
     */
    static List<StatsChartData> buildStatsPairs(List<LineChartData> chartSets) {
        List<StatsChartData> result = new ArrayList<>();

        StatsChartData itemsStats = new StatsChartData(chartSets.get(1), chartSets.get(0));
        itemsStats.computeMaxima();
        itemsStats.selected = true;
        result.add(itemsStats);

        StatsChartData bannersStats = new StatsChartData(chartSets.get(3), chartSets.get(2));
        bannersStats.computeMaxima();
        bannersStats.selected = true;
        result.add(bannersStats);

        return result;
    }

    /**
     * Called from doOnNext with the list made by buildStatsPairs: index 0 is items and index 1 is
     * banners. It keeps both pairs for the select methods, then draws each chart for the first
     * time.
     */
    void applyStats(List<StatsChartData> statsPairs) {
        itemsStats = statsPairs.get(0);
        bannersStats = statsPairs.get(1);

        getView().showItemsChart(itemsStats);
        getView().showBannersChart(bannersStats);
    }

    /**
     * Acts only when the current week is selected. A repeated click on the active button changes
     * nothing and does not redraw the chart.
     */
    public void selectPrevItems() {
        boolean currentSelected = itemsStats.selected;

        if (currentSelected) {
            itemsStats.selected = false;
            getView().bindItemsState(itemsStats);
        }
    }

    /**
     * Acts only when the previous week is selected. A repeated click on the active button changes
     * nothing and does not redraw the chart.
     */
    public void selectCurrItems() {
        boolean currentSelected = itemsStats.selected;

        if (!currentSelected) {
            itemsStats.selected = true;
            getView().bindItemsState(itemsStats);
        }
    }

    /**
     * Same toggle as selectPrevItems, applied to the banners pair and the banners chart.
     */
    public void selectPrevBanners() {
        boolean currentSelected = bannersStats.selected;

        if (currentSelected) {
            bannersStats.selected = false;
            getView().bindBannersState(bannersStats);
        }
    }

    /**
     * Same toggle as selectCurrItems, applied to the banners pair and the banners chart.
     */
    public void selectCurrBanners() {
        boolean currentSelected = bannersStats.selected;

        if (!currentSelected) {
            bannersStats.selected = true;
            getView().bindBannersState(bannersStats);
        }
    }
}
