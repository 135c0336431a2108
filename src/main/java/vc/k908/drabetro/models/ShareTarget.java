/*
 * Describes one share list entry: either a resolved app given by its ResolveInfo, or a labelled
 * entry with a sort order, and isResolved tells the two apart.
 */
package vc.k908.drabetro.models;

import android.content.pm.ResolveInfo;

public class ShareTarget {

    public ResolveInfo resolveInfo;
    public String label;
    public int order;

    public ShareTarget(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    public ShareTarget(String label, int order) {
        this.label = label;
        this.order = order;
    }

    public boolean isResolved(){
        return resolveInfo != null;
    }
}
