// Stand-in for the vc908.stickerfactory stickers SDK (not on Maven Central).
package vc908.stickerfactory.ui;

public interface OnStickerSelectedListener {
    void onStickerSelected(String code);
}
