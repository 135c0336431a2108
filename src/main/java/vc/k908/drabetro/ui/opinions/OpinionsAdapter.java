/*
 * ListView adapter that turns Opinion items into list_row_opinion rows showing author name, text,
 * formatted date, a recommendation thumb with a colored label, and the author's avatar. A row is
 * reused by reading back the ViewHolder stored as its tag, and row clicks are forwarded to an
 * OnOpinionClickListener when one is set.
 */
package vc.k908.drabetro.ui.opinions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.support.util.TimeFormatter;

public class OpinionsAdapter extends ArrayAdapter<Opinion> {

    private OnOpinionClickListener listener;

    protected OpinionsAdapter(Context context) {
        // Resource 0 is passed because getView inflates rows itself, so ArrayAdapter's own view
        // creation is not used.
        super(context, 0);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder opinionHolder;

        // A new row inflates the layout and its ViewHolder stores itself as the tag; a recycled
        // row reads that tag back, so the cast holds only for views created by this method.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.list_row_opinion, parent, false);

            opinionHolder = new ViewHolder(convertView);
        } else {
            opinionHolder = (ViewHolder) convertView.getTag();
        }

        // Set on each call because a recycled row still carries the click handler for the position
        // it showed before.
        convertView.setOnClickListener(v -> onItemClick(position, v));

        final Opinion opinion = getItem(position);

        opinionHolder.opinionTextView.setText(opinion.text);
        opinionHolder.profileName.setText(opinion.user.name);
        opinionHolder.opinionDate.setText(TimeFormatter.getInstance().formatListDate(opinion.date));

        // recommended picks matching values for all four views: true gives thumb-up, green and the
        // positive label, false gives thumb-down, red and the negative label.
        opinionHolder.opinionIndicator.setImageResource(
                opinion.recommended
                        ? R.drawable.ic_thumb_up_black_24dp
                        : R.drawable.ic_thumb_down_black_24dp
        );
        opinionHolder.opinionIndicator.setColorFilter(getContext().getResources().getColor(
                opinion.recommended
                        ? R.color.green
                        : R.color.red
        ));
        opinionHolder.opinionIndicatorText.setText(
                opinion.recommended
                        ? "Положительный"
                        : "Отрицательный"
        );
        opinionHolder.opinionIndicatorText.setTextColor(getContext().getResources().getColor(
                opinion.recommended
                        ? R.color.green
                        : R.color.red
        ));

        // Loads the big avatar resized to Dimens.avatarSize in both dimensions, showing
        // plug_avatar until it arrives; RESULT caches the resized image on disk rather than the
        // source.
        Glide.with(getContext())
                .load(opinion.user.bigAvatar)
                .placeholder(R.drawable.plug_avatar)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .override(Dimens.avatarSize, Dimens.avatarSize)
                .into(opinionHolder.profileImage);

        return convertView;
    }

    /**
     * Looks the item up by the position captured when the row was bound and does nothing when no
     * listener is set.
     */
    final void onItemClick(int position, View view) {
        if (listener != null) {
            listener.onOpinionClick(getItem(position));
        }
    }

    public interface OnOpinionClickListener {
        void onOpinionClick(Opinion opinion);
    }

    public static class ViewHolder {
        @Bind(R.id.opinion_text_view)
        TextView opinionTextView;

        @Bind(R.id.opinion_date)
        TextView opinionDate;

        @Bind(R.id.opinion_indicator_text)
        TextView opinionIndicatorText;

        @Bind(R.id.opinion_indicator)
        ImageView opinionIndicator;

        @Bind(R.id.profile_name)
        TextView profileName;

        @Bind(R.id.profile_image)
        ImageView profileImage;

        public ViewHolder(View view) {
            // The tag is set before binding so getView can recover this holder from any recycled
            // row.
            view.setTag(this);
            ButterKnife.bind(this, view);
        }
    }
}
