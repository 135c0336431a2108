/*
 * Pages through an array of image URLs, creating one FragmentImage per position; the page count is
 * the array length, so the array must be non-null.
 */
package vc.k908.drabetro.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import vc.k908.drabetro.ui.fragments.FragmentImage;

public class ImagePagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
	private String[] urls;

	public ImagePagerAdapter(FragmentManager fm, String[] images) {
		super(fm);
		urls = images;
	}

	@Override
	public Fragment getItem(int position) {
		return FragmentImage.newInstance(urls[position], true);
	}

	@Override
	public int getCount() {
		return urls.length;
	}
}
