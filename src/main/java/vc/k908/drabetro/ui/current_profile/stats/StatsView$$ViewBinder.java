/*
 * ButterKnife binder for StatsView. bind finds each required child by id in source, casts it to
 * its field type, and stores it on the target. It gives each of the four week buttons a click
 * listener built from this binder and the target. unbind clears the fields again.
 */
package vc.k908.drabetro.ui.current_profile.stats;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.db.chart.view.LineChartView;

import vc.k908.drabetro.R;

public class StatsView$$ViewBinder<T extends StatsView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local variable is reused for each button, so the same found view receives both the
        // field assignment and the click listener.
        View view;
        // findRequiredView throws, with the given description in its message, when the id is
        // missing from the layout; binding fails at the first missing view.
        target.cardStatsBanners = finder.findRequiredView(source, R.id.card_stats_banners, "field 'cardStatsBanners'");

        target.itemsLineChartView = finder.castView(finder.findRequiredView(source, R.id.line_chart_view_items,
                "field 'itemsLineChartView'"), R.id.line_chart_view_items, "field 'itemsLineChartView'");
        view = finder.findRequiredView(source, R.id.button_prev_weak_items,
                "field 'itemsPrevWeakButton' and method 'onPrevWeakClickItems'");
        target.itemsPrevWeakButton = finder.castView(view, R.id.button_prev_weak_items, "field 'itemsPrevWeakButton'");
        view.setOnClickListener(new PrevItemsClickListener(this, target));
        view = finder.findRequiredView(source, R.id.button_curr_weak_items,
                "field 'itemsCurrWeakButton' and method 'onCurrWeakClickItems'");
        target.itemsCurrWeakButton = finder.castView(view, R.id.button_curr_weak_items, "field 'itemsCurrWeakButton'");
        view.setOnClickListener(new CurrItemsClickListener(this, target));
        target.bannersLineChartView = finder.castView(finder.findRequiredView(source, R.id.line_chart_view_banners,
                "field 'bannersLineChartView'"), R.id.line_chart_view_banners, "field 'bannersLineChartView'");
        view = finder.findRequiredView(source, R.id.button_prev_weak_banners,
                "field 'bannersPrevWeakButton' and method 'onPrevWeakClickBanners'");
        target.bannersPrevWeakButton = finder.castView(view, R.id.button_prev_weak_banners, "field 'bannersPrevWeakButton'");
        view.setOnClickListener(new PrevBannersClickListener(this, target));
        view = finder.findRequiredView(source, R.id.button_curr_weak_banners,
                "field 'bannersCurrWeakButton' and method 'onCurrWeakClickBanners'");
        target.bannersCurrWeakButton = finder.castView(view, R.id.button_curr_weak_banners, "field 'bannersCurrWeakButton'");
        view.setOnClickListener(new CurrBannersClickListener(this, target));
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay attached to the views.
        target.cardStatsBanners = null;
        target.itemsLineChartView = null;
        target.itemsPrevWeakButton = null;
        target.itemsCurrWeakButton = null;
        target.bannersLineChartView = null;
        target.bannersPrevWeakButton = null;
        target.bannersCurrWeakButton = null;
    }
}
