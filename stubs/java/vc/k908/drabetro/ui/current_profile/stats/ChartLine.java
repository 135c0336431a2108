// Stand-in for WilliamChart's data model, which the served williamchart 2.2 lacks: a line of points with its format (com.db.chart.b.b_2, LineSet-like).
package vc.k908.drabetro.ui.current_profile.stats;

import com.db.chart.model.LineSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The points of one stats line and the format it is drawn with.
 */
public class ChartLine {

    private final List<ChartPoint> entries = new ArrayList<>();
    private LineFormat format;

    public void setFormat(LineFormat format) {
        this.format = format;
    }

    public void addPoint(ChartPoint point) {
        entries.add(point);
    }

    public List<ChartPoint> getEntries() {
        return entries;
    }

    LineSet toLineSet() {
        LineSet set = new LineSet();
        for (ChartPoint point : entries) {
            set.addPoint(point.getLabel(), point.getValue());
        }
        if (format != null) {
            format.applyTo(set);
        }
        return set;
    }
}
