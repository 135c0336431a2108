// Stand-in for WilliamChart's data model, which the served williamchart 2.2 lacks: a labelled chart value (com.db.chart.b.e_2, a Point/ChartEntry).
package vc.k908.drabetro.ui.current_profile.stats;

/**
 * One labelled value of a stats line. The label can be replaced after creation, as formatLabels
 * does.
 */
public class ChartPoint {

    private String label;
    private final float value;

    public ChartPoint(String label, float value) {
        this.label = label;
        this.value = value;
    }

    public static ChartPoint create(String label, int value) {
        return new ChartPoint(label, value);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public float getValue() {
        return value;
    }
}
