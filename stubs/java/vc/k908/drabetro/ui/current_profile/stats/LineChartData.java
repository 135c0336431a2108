// Stand-in for WilliamChart's data model, which the served williamchart 2.2 lacks: the container of lines handed to the chart (com.db.chart.b.d_2).
package vc.k908.drabetro.ui.current_profile.stats;

import com.db.chart.model.ChartSet;

import java.util.ArrayList;
import java.util.List;

/**
 * The lines one chart shows at a time.
 */
public class LineChartData {

    private final List<ChartLine> lines = new ArrayList<>();

    public void addLine(ChartLine line) {
        lines.add(line);
    }

    public List<ChartLine> getLines() {
        return lines;
    }

    /**
     * The points of all lines, in line order.
     */
    public List<ChartPoint> getEntries() {
        List<ChartPoint> entries = new ArrayList<>();
        for (ChartLine line : lines) {
            entries.addAll(line.getEntries());
        }
        return entries;
    }

    /**
     * The lines as chart sets for LineChartView.addData.
     */
    public ArrayList<ChartSet> toChartSets() {
        ArrayList<ChartSet> sets = new ArrayList<>();
        for (ChartLine line : lines) {
            sets.add(line.toLineSet());
        }
        return sets;
    }
}
