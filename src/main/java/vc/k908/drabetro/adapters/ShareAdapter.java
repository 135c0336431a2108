/*
 * Lists share targets, each as an icon and a label in a list_row_share row whose ViewHolder is
 * kept in the view's tag. A target that isResolved takes its icon and label from the activity in
 * its resolveInfo through the PackageManager; any other target uses its own label and its order
 * field as a drawable resource id.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.models.ShareTarget;

/**
 * Share adapter
 */
public class ShareAdapter extends ArrayAdapter<ShareTarget> {
  private Context context;

  public ShareAdapter(Context context, List<ShareTarget> items) {
    // Layout -1 is passed because getView inflates each row itself.
    super(context, -1, items);
    this.context = context;
  }

  @Override public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;

    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.list_row_share, parent, false);
      holder = new ViewHolder(convertView);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    ShareTarget item = getItem(position);

    if (item.isResolved()) {
      PackageManager pm = context.getPackageManager();
      // Icon and label are loaded from the package manager on every bind; nothing is cached here.
      Drawable drawable = item.resolveInfo.activityInfo.loadIcon(pm);
      String label = item.resolveInfo.activityInfo.loadLabel(pm).toString();
      holder.icon.setImageDrawable(drawable);
      holder.label.setText(label);
    } else {
      // For unresolved targets the order field is used as a drawable resource, so it must hold a
      // valid resource id.
      holder.icon.setImageResource(item.order);
      holder.label.setText(item.label);
    }

    return convertView;
  }

  private class ViewHolder {
    public ImageView icon;
    public TextView label;

    public ViewHolder(View view) {
      // The row layout must contain views with the platform ids icon and text1; findViewById
      // returns null otherwise and binding would fail.
      icon = (ImageView) view.findViewById(android.R.id.icon);
      label = (TextView) view.findViewById(android.R.id.text1);
      view.setTag(this);
    }
  }
}
