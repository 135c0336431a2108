/*
 * Shows users in a list with name, city and avatar, reusing rows through a UserHolder kept in the
 * view tag. When a pattern is set, each name goes through highlight and is shown as HTML with its
 * matches colored. SearchViewBinder reuses highlight for cursor rows. Avatars load through one
 * Glide request builder made in the constructor, which sizes them to the avatar dimension and
 * shows a placeholder while they load.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.support.util.Dimens;

public class UserAdapter extends ArrayAdapter<ApiUser> {

	private Pattern pattern;
	private Matcher matcher;

	private final DrawableRequestBuilder<String> imageLoader;

	public UserAdapter(Context context) {
		super(context, -1, new ArrayList<ApiUser>());

		imageLoader = Glide.with(context)
				.from(String.class)
				.diskCacheStrategy(DiskCacheStrategy.SOURCE)
				.override(Dimens.avatarSize, Dimens.avatarSize)
				.placeholder(R.drawable.plug_avatar);
	}

	/**
	 * The pattern takes effect on the next getView. A null pattern turns highlighting off.
	 */
	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.list_row_user, parent, false);
			holder = new UserHolder(convertView);
		} else {
			holder = (UserHolder) convertView.getTag();
		}
		ApiUser user = getItem(position);
		if (pattern != null) {
			// A fresh matcher is made for each name, because find keeps its position between
			// calls.
			matcher = pattern.matcher(user.name);
			holder.name.setText(Html.fromHtml(highlight(matcher, user.name)));
		} else holder.name.setText(user.name);
		holder.subtitle.setText(user.city);
		imageLoader.load(user.bigAvatar).into(holder.avatar);
		return convertView;
	}

	/**
	 * Wraps group 1 of each match in an orange font tag and escapes the rest of the name, so the
	 * result can be parsed as HTML. A pattern without group 1 makes group(1) throw.
	 */
	static String highlight(Matcher matcher, String name) {
		StringBuilder replacement = new StringBuilder();
		int last = 0;
		// Example with pattern (n) and name Anna: the loop appends A, then a colored n twice with
		// nothing between the matches, and the final step appends the tail a.
		while (matcher.find()) {
			// The text between the end of the previous match and the start of this one is escaped
			// and kept. Characters of the match that fall outside group 1 are dropped.
			replacement.append(TextUtils.htmlEncode(name.substring(last, matcher.start())));
			String group = matcher.group(1);
			replacement.append("<font color=#FF9933>")
					.append(group == null ? "" : TextUtils.htmlEncode(group))
					.append("</font>");
			last = matcher.end();
		}
		replacement.append(TextUtils.htmlEncode(name.substring(last)));
		return replacement.toString();
	}

	private class UserHolder {

		public TextView name;
		public TextView subtitle;
		public ImageView avatar;

		public UserHolder(View view) {
			name = (TextView) view.findViewById(R.id.text_title);
			subtitle = (TextView) view.findViewById(R.id.text_subtitle);
			avatar = (ImageView) view.findViewById(R.id.list_row_icon);
			view.setTag(this);
		}
	}
}
