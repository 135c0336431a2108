// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// The type is the price point's letter ("B" or "C"), as the app's product offers name it.
package vc908.stickerfactory.billing;

public class PricePoint {
    public static final String TYPE_B = "B";
    public static final String TYPE_C = "C";

    private final String label;
    private final float value;
    private final String type;

    public PricePoint(String label, float value, String type) {
        this.label = label;
        this.value = value;
        this.type = type;
    }

    public String getLabel() {
        return label;
    }

    public float getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
