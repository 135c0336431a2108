// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
package vc908.stickerfactory.billing;

public class Prices {
    private PricePoint pricePointB;
    private PricePoint pricePointC;

    public Prices setPricePointB(String label, float value) {
        pricePointB = new PricePoint(label, value, PricePoint.TYPE_B);
        return this;
    }

    public Prices setPricePointC(String label, float value) {
        pricePointC = new PricePoint(label, value, PricePoint.TYPE_C);
        return this;
    }

    public PricePoint getPricePointB() {
        return pricePointB;
    }

    public PricePoint getPricePointC() {
        return pricePointC;
    }
}
