/*
 * Returns the component held by a Context. The Context must implement ComponentHolder, or the cast
 * throws ClassCastException.
 */
package vc.k908.drabetro.base;

import android.content.Context;

public class ComponentResolver {

    public static <C> C resolveComponent(Context context) {
        @SuppressWarnings("unchecked")
        ComponentHolder<C> holder = (ComponentHolder<C>) context;
        return holder.getComponent();
    }
}
