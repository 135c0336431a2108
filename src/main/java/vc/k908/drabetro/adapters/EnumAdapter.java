/*
 * Exposes an enum's constants, in declaration order, as adapter rows; subclasses still supply
 * getView.
 */
package vc.k908.drabetro.adapters;

import android.widget.BaseAdapter;

public abstract class EnumAdapter<T extends Enum<T>> extends BaseAdapter {
	private final T[] items;

	public EnumAdapter(Class<T> enumType) {
		items = enumType.getEnumConstants();
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return getConstant(position);
	}


	public T getConstant(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		// Row ids equal positions, since the constant array is fixed once built.
		return position;
	}

}
