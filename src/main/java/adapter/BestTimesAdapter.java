/*
 * Fills a RecyclerView with best times: the constructor keeps at most five entries,
 * onCreateViewHolder inflates item_best_time into an EntryViewHolder that caches its two text
 * views, and onBindViewHolder writes one entry into them.
 */
package adapter;

import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elremex.sudoku.R;

import java.util.ArrayList;
import java.util.List;

import stats.GameStats;

/**
 * The best recent times of one grade, in the order GameStats keeps them (best first, at most
 * five): the time as MM:SS and the day it was set.
 */
public final class BestTimesAdapter extends RecyclerView.Adapter<BestTimesAdapter.EntryViewHolder> {
    private final List<GameStats.Entry> entries;

    /** Shows at most MAX_ENTRIES of the given entries, in the given order. */
    public static final int MAX_ENTRIES = 5;

    public BestTimesAdapter(@NonNull List<GameStats.Entry> entries) {
        // For example, 3 entries stay 3 and 8 become the first 5; copying the sublist means later
        // changes to the caller's list do not reach the adapter.
        this.entries = new ArrayList<>(entries.subList(0, Math.min(entries.size(), MAX_ENTRIES)));
    }

    public static final class EntryViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final TextView dateText;

        public EntryViewHolder(@NonNull View itemView) {
            super(itemView);
            timeText = itemView.findViewById(R.id.timeText);
            dateText = itemView.findViewById(R.id.dateText);
        }
    }

    @NonNull
    @Override
    public EntryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_best_time, parent, false);
        return new EntryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EntryViewHolder holder, int position) {
        GameStats.Entry entry = entries.get(position);
        // formatElapsedTime reads the value as seconds, so 125 shows as 02:05.
        holder.timeText.setText(DateUtils.formatElapsedTime(entry.time));
        // A null date leaves the text empty instead of failing; otherwise the date uses the
        // device's locale date format.
        holder.dateText.setText(entry.date != null
                ? DateFormat.getDateFormat(holder.itemView.getContext()).format(entry.date.getTime())
                : "");
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
