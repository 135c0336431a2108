/*
 * Stateless singleton that finds the view with id android.R.id.content, which is the container the
 * activity's set content is placed in.
 */
package vc.k908.drabetro.base;

import android.app.Activity;
import android.view.ViewGroup;

import butterknife.ButterKnife;

final class ContentViewFinderImpl implements ContentViewFinder {

    private static final ContentViewFinderImpl instance = new ContentViewFinderImpl();

    private ContentViewFinderImpl() {
    }

    public static ContentViewFinder getInstance() {
        return instance;
    }

    @Override
    public ViewGroup findContentView(Activity activity) {
        // findById is generic, so the result is cast to ViewGroup at this return.
        return ButterKnife.findById(activity, android.R.id.content);
    }
}
