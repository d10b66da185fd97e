/*
 * Binds a fixed array of title strings to rows, one row per element. When a row is clicked, a new
 * TapAnimationListener is built with the activity, the row's current adapter position and the
 * listener's onWordClick, and it is started on the clicked view.
 */
package dictionary.base.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;
import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.TapAnimationListener;

import dictionary.core.listener.WordClickListener;

/*
 * The list of dictionary titles; a tapped row plays the tap animation, then reports its position.
 */
public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.ViewHolder> {
    private final Context context;
    private final String[] titles;
    private final WordClickListener listener;
    private final Activity activity;

    public WordListAdapter(Context context, String[] titles, WordClickListener listener, Activity activity) {
        this.context = context;
        this.titles = titles;
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params without attaching
        // it, because RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dictionary, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(titles[position]);
        holder.itemView.setOnClickListener(v ->
                new TapAnimationListener(activity, holder.getAdapterPosition(), listener::onWordClick).startTapAnimation(v));
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
        }
    }
}
