// Stand-in for WilliamChart's data model, which the served williamchart 2.2 lacks: the line style builder (com.db.chart.b.f_2).
package vc.k908.drabetro.ui.current_profile.stats;

import com.db.chart.model.LineSet;

/**
 * How a stats line is drawn: line, dots and fill colours, line thickness, dot radius and
 * smoothing.
 */
public class LineFormat {

    private final int color;
    private final int dotsColor;
    private final int fillColor;
    private final float thickness;
    private final float dotsRadius;
    private final boolean smooth;

    private LineFormat(Builder builder) {
        color = builder.color;
        dotsColor = builder.dotsColor;
        fillColor = builder.fillColor;
        thickness = builder.thickness;
        dotsRadius = builder.dotsRadius;
        smooth = builder.smooth;
    }

    public static Builder builder() {
        return new Builder();
    }

    void applyTo(LineSet set) {
        set.setColor(color)
                .setDotsColor(dotsColor)
                .setFill(fillColor)
                .setThickness(thickness)
                .setDotsRadius(dotsRadius)
                .setSmooth(smooth);
    }

    public static class Builder {
        private int color;
        private int dotsColor;
        private int fillColor;
        private float thickness = 1.0F;
        private float dotsRadius;
        private boolean smooth;

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder dotsColor(int dotsColor) {
            this.dotsColor = dotsColor;
            return this;
        }

        public Builder fillColor(int fillColor) {
            this.fillColor = fillColor;
            return this;
        }

        public Builder thickness(float thickness) {
            this.thickness = thickness;
            return this;
        }

        public Builder dotsRadius(float dotsRadius) {
            this.dotsRadius = dotsRadius;
            return this;
        }

        public Builder smooth(boolean smooth) {
            this.smooth = smooth;
            return this;
        }

        public LineFormat build() {
            return new LineFormat(this);
        }
    }
}
