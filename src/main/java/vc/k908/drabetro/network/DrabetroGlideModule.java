/*
 * Glide configuration that asks for ARGB_8888 decoding, so bitmaps keep an alpha channel and use
 * four bytes per pixel. registerComponents adds no components.
 */
package vc.k908.drabetro.network;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.module.GlideModule;

import javax.inject.Singleton;

@Singleton
public class DrabetroGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
