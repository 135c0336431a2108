/*
 * RecyclerView adapter for an append-only list of opinions that grows page by page through
 * addOpinions. Each row shows text, author name, formatted date, a recommendation thumb with a
 * colored label, and the author's avatar loaded by Glide. Tapping a row hands its Opinion to the
 * OnOpinionSelectedListener, and item ids come from opinionId.
 */
package vc.k908.drabetro.ui.opinions;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.support.util.Dimens;
import vc.k908.drabetro.support.util.TimeFormatter;

public class OpinionsRecyclerAdapter extends RecyclerView.Adapter<OpinionsRecyclerAdapter.OpinionViewHolder> {

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Only grows: addOpinions appends and nothing removes, so existing items keep their positions.
     */
    private final List<Opinion> opinions;

    private OnOpinionSelectedListener listener;

    public OpinionsRecyclerAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        opinions = new ArrayList<>();
    }

    public void setListener(OnOpinionSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public OpinionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = inflater.inflate(R.layout.list_row_opinion, parent, false);

        return new OpinionViewHolder(view);
    }

    private void onItemClick(int position, View v) {
        // Requires a listener set through setListener before any row is tapped.
        listener.onOpinionSelected(opinions.get(position));
    }

    @Override
    public void onBindViewHolder(OpinionViewHolder opinionHolder, int position) {
        // Replaced on every bind because holders are recycled across positions.
        opinionHolder.itemView.setOnClickListener(v -> onItemClick(position, v));

        final Opinion opinion = opinions.get(position);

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
        opinionHolder.opinionIndicator.setColorFilter(context.getResources().getColor(
                opinion.recommended
                        ? R.color.green
                        : R.color.red
        ));
        opinionHolder.opinionIndicatorText.setText(
                opinion.recommended
                        ? "Положительный"
                        : "Отрицательный"
        );
        opinionHolder.opinionIndicatorText.setTextColor(context.getResources().getColor(
                opinion.recommended
                        ? R.color.green
                        : R.color.red
        ));

        // Loads the big avatar resized to Dimens.avatarSize square, showing plug_avatar until it
        // arrives; RESULT caches the resized image on disk.
        Glide.with(context)
                .load(opinion.user.bigAvatar)
                .placeholder(R.drawable.plug_avatar)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .override(Dimens.avatarSize, Dimens.avatarSize)
                .into(opinionHolder.profileImage);
    }

    @Override
    public long getItemId(int position) {
        // Unboxes opinionId, so every loaded opinion needs an id; with stable ids on, RecyclerView
        // uses it to track rows across changes.
        return opinions.get(position).opinionId;
    }

    @Override
    public int getItemCount() {
        return opinions.size();
    }

    /**
     * Appends and notifies only the new range, e.g. 20 existing plus 20 new notifies positions 20
     * to 39; an empty page changes nothing and sends no notification.
     */
    public void addOpinions(List<Opinion> items) {

        if (items.size() > 0) {

            final int insertPosition = opinions.size();

            opinions.addAll(items);

            notifyItemRangeInserted(insertPosition, items.size());
        }
    }

    public interface OnOpinionSelectedListener {
        void onOpinionSelected(Opinion opinion);
    }

    public static class OpinionViewHolder extends RecyclerView.ViewHolder {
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

        public OpinionViewHolder(View itemView) {
            super(itemView);

            // Fills the annotated fields from the inflated row once, when the holder is created;
            // later binds reuse them.
            ButterKnife.bind(this, itemView);
        }
    }
}
