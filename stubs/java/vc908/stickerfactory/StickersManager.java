// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central): the called members only.
// A sticker code is text of the form "[[pack_name]]"; the pack is the part before the first '_'.
package vc908.stickerfactory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.Toast;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import vc908.stickerfactory.billing.Prices;
import vc908.stickerfactory.ui.activity.ShopWebViewActivity;

public final class StickersManager {
    private static final Set<String> purchasedPacks = Collections.synchronizedSet(new HashSet<String>());
    private static volatile Prices prices = new Prices();
    private static volatile Class<? extends ShopWebViewActivity> shopClass = ShopWebViewActivity.class;

    private StickersManager() {
    }

    public static boolean isSticker(String text) {
        return text != null && text.length() > 4 && text.startsWith("[[") && text.endsWith("]]")
                && text.indexOf(']') == text.length() - 2 && text.lastIndexOf('[') == 1;
    }

    static String packOf(String code) {
        String name = code.substring(2, code.length() - 2);
        int i = name.indexOf('_');
        return i > 0 ? name.substring(0, i) : name;
    }

    /** The activity the stickers panel opens as the shop. */
    public static void setShopClass(Class<? extends ShopWebViewActivity> activityClass) {
        shopClass = activityClass;
    }

    public static void openShop(Context context) {
        context.startActivity(new Intent(context, shopClass));
    }

    /** The SDK's server is not rebuilt: the token goes nowhere. */
    public static void sendGcmToken(String token) {
    }

    public static void setPrices(Prices newPrices) {
        prices = newPrices;
    }

    public static Prices getPrices() {
        return prices;
    }

    public static void onPackPurchased(String packName) {
        purchasedPacks.add(packName);
    }

    public static boolean isPackPurchased(String packName) {
        return purchasedPacks.contains(packName);
    }

    /** The SDK's server is not rebuilt: the id goes nowhere. */
    public static void setUserID(String id) {
    }

    public static void showPackInfoByCode(Context context, String code) {
        if (isSticker(code)) {
            Toast.makeText(context, "Sticker pack: " + packOf(code), Toast.LENGTH_SHORT).show();
        }
    }

    public static StickerLoader with(Context context) {
        return new StickerLoader();
    }

    public static final class StickerLoader {
        public StickerRequest loadSticker(String code) {
            return new StickerRequest(code);
        }
    }

    /** Draws the sticker code as text on a plain square. */
    public static final class StickerRequest {
        private final String code;

        StickerRequest(String code) {
            this.code = code;
        }

        public void into(ImageView imageView) {
            Bitmap bitmap = Bitmap.createBitmap(128, 128, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.rgb(255, 236, 179));
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.rgb(66, 66, 66));
            paint.setTextSize(18);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(code == null ? "" : code, 64, 70, paint);
            imageView.setImageBitmap(bitmap);
            imageView.setContentDescription(code);
        }
    }
}
