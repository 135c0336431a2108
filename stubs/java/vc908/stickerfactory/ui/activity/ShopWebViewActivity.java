// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// The shop page lists the packs and their prices; nothing is bought here: onPurchase is only called by the
// app's own code, and onPurchaseFail/onPurchase do nothing on their own (every pack stays unpaid).
package vc908.stickerfactory.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import vc908.stickerfactory.StickersManager;
import vc908.stickerfactory.billing.PricePoint;
import vc908.stickerfactory.billing.Prices;

public class ShopWebViewActivity extends AppCompatActivity {
    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        Prices prices = StickersManager.getPrices();
        StringBuilder html = new StringBuilder("<html><body><h3>Sticker shop</h3><ul>");
        appendPrice(html, prices.getPricePointB());
        appendPrice(html, prices.getPricePointC());
        html.append("</ul></body></html>");
        webView.loadData(html.toString(), "text/html; charset=utf-8", "UTF-8");
    }

    private static void appendPrice(StringBuilder html, PricePoint pricePoint) {
        if (pricePoint != null) {
            html.append("<li>").append(pricePoint.getLabel()).append("</li>");
        }
    }

    protected void onPurchase(String packName, String packId, PricePoint pricePoint) {
    }

    protected void onPurchaseFail() {
    }
}
