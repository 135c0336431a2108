/*
 * Row view that looks up its photo, title, price, favourite button and avatar views once inflation
 * finishes, so an adapter can fill them through public fields without repeated lookups.
 */
package vc.k908.drabetro.ui.publishers.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.AspectRatioImageView;
import vc.k908.drabetro.ui.misc.BackupImageView;

/**
 * Root view of a publishers feed row (grid_row_publishers_feed): photo, title, price, the
 * favourite button and the publisher's avatar.
 */
public class PublishersFeedGridItemView extends LinearLayout {
    /**
     * All five fields stay null until onFinishInflate has run, so they can only be used on an
     * inflated view.
     */
    public AspectRatioImageView image;
    public TextView title;
    public TextView price;
    public ImageView buttonFavourite;
    public BackupImageView profileImage;

    public PublishersFeedGridItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        image = (AspectRatioImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        price = (TextView) findViewById(R.id.price);
        buttonFavourite = (ImageView) findViewById(R.id.button_favourite);
        profileImage = (BackupImageView) findViewById(R.id.profile_image);
    }
}
