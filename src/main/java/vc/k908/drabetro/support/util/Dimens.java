/*
 * Avatar size in pixels, computed once from 52 dp: at density 2 that is 104.
 */
package vc.k908.drabetro.support.util;

public class Dimens {
    public static final int avatarSize = DeviceUtils.dpToPx(52);
}
