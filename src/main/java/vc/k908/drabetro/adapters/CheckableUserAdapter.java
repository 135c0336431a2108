/*
 * Lists users with a checked state and supports filtering by name. users is the list currently
 * shown; the first filtering run copies it into filteredUsers. From then on filteredUsers acts as
 * the full list that later filters start from and that addUsers appends to. The Filter matches on
 * a worker thread and swaps users on the UI thread, with lock guarding the copies made between the
 * two. Check marks come from checkedStates, keyed by user id.
 */
package vc.k908.drabetro.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import vc.k908.drabetro.R;
import vc.k908.drabetro.data.api.entities.ApiUser;
import vc.k908.drabetro.support.util.Dimens;

public class CheckableUserAdapter extends BaseAdapter implements Filterable {

    private final com.bumptech.glide.DrawableRequestBuilder<String> imageRequest;
    private UserFilter filter;
    private Context context;
    private List<ApiUser> users;
    private ArrayList<ApiUser> filteredUsers;
    /**
     * Rows whose user id has no entry show as unchecked.
     */
    private HashMap<Long, Boolean> checkedStates;

    /**
     * Guards filteredUsers between addUsers and the filter's worker-thread copies.
     */
    private final Object lock = new Object();

    public CheckableUserAdapter(Context context) {
        this.context = context;

        users = new ArrayList<ApiUser>();
        checkedStates = new HashMap<Long, Boolean>();
        filter = new UserFilter();
        imageRequest = Glide.with(context)
                .from(String.class)
                .override(Dimens.avatarSize, Dimens.avatarSize)
                .placeholder(R.drawable.plug_avatar);
    }

    @Override public Filter getFilter() {
        return filter;
    }

    public int getVisibleCount() {
        // Once any filter has run, this is the size of the full list rather than of the rows
        // currently shown, which getCount gives.
        return filteredUsers != null ? filteredUsers.size() : users.size();
    }

    @Override public int getCount() {
        return users.size();
    }

    @Override public Object getItem(int i) {
        return users.get(i);
    }

    @Override public long getItemId(int i) {
        // The position is returned only when the list is empty; otherwise the user id is.
        return users.size() == 0 ? i : users.get(i).userId;
    }

    public void addUsers(Collection<? extends ApiUser> extra) {
        synchronized (lock) {
            // After the first filter, new users go only into the full list and appear once the
            // filter runs again; before that they are shown at once.
            if (filteredUsers != null) {
                filteredUsers.addAll(extra);
            } else {
                users.addAll(extra);
            }
        }

        notifyDataSetChanged();
    }

    @Override public View getView(int i, View view, ViewGroup viewGroup) {
        UserViewHolder holder;

        if (view == null) {
            view = View.inflate(context, R.layout.list_row_broadcast_user, null);
            holder = new UserViewHolder(view);
        } else {
            holder = (UserViewHolder) view.getTag();
        }

        ApiUser user = (ApiUser) getItem(i);

        // The inflated row's root must implement Checkable, since the check state is set on the
        // row itself.
        Checkable checkable = (Checkable) view;

        checkable.setChecked(checkedStates.containsKey(user.userId) ? checkedStates.get(user.userId) : false);
        holder.titleView.setText(user.name);
        holder.dateView.setText(user.city);

        imageRequest.load(user.bigAvatar).into(holder.imageView);

        return view;
    }

    private class UserViewHolder {
        public TextView titleView;
        public TextView dateView;
        public ImageView imageView;
        public CheckBox checkBox;

        public UserViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title);
            dateView = (TextView) view.findViewById(R.id.date);
            imageView = (ImageView) view.findViewById(R.id.image);
            checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            view.setTag(this);
        }
    }

    private class UserFilter extends Filter {
        @Override protected Filter.FilterResults performFiltering(CharSequence s) {
            FilterResults result = new FilterResults();

            // The copy of the full list is taken only once, so later runs filter the full list
            // rather than the last result.
            if (filteredUsers == null) { // keep a copy of the full list on the first filtering
                synchronized (lock) {
                    filteredUsers = new ArrayList<ApiUser>(users);
                }
            }

            if (s == null || s.length() == 0) {
                ArrayList<ApiUser> list;

                synchronized (lock) {
                    // An empty or null query returns a fresh copy of the full list.
                    list = new ArrayList<ApiUser>(filteredUsers);
                }

                result.values = list;
                result.count = list.size();

            } else {
                String query = s.toString().toLowerCase();

                ArrayList<ApiUser> list;

                synchronized (lock) {
                    // Iterating over a copy lets addUsers keep adding under the lock while
                    // matching runs.
                    list = new ArrayList<ApiUser>(filteredUsers);
                }

                ArrayList<ApiUser> values = new ArrayList<ApiUser>();
                for (final ApiUser value : list) {
                    String name = value.name.toLowerCase();

                    // A user matches if the lowercased name starts with the query, or if any
                    // space-separated word does. For "anna maria", "mar" matches through the
                    // second word and the user is added once.
                    if (name.startsWith(query)) {
                        values.add(value);
                    } else {
                        final String[] words = name.split(" ");

                        for (String word : words) {
                            if (word.startsWith(query)) {
                                values.add(value);
                                break;
                            }
                        }
                    }
                }

                result.values = values;
                result.count = values.size();
            }

            return result;
        }

        @Override protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
            // Runs on the UI thread; an empty result invalidates the list so it shows no rows.
            users = (List<ApiUser>) results.values;
            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }
    }
}
