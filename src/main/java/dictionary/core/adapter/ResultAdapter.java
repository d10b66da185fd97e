/*
 * Keeps the full word list and a filtered copy, and the list shows only the filtered copy, which
 * starts with every word. filter stores the dictionary type, rebuilds the copy from the words
 * whose searched side begins with the trimmed, lowercased query, and redraws everything. Both the
 * searched side and the meaning line depend on dicType and urduMode, so a row's text follows the
 * last filter call.
 */
package dictionary.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrevex.multilanguagetranslatoranddictionary.arabicurdutranslatoranddictionary.R;

import dictionary.core.listener.OnItemClickListener;
import dictionary.core.model.WordEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * The search results of a dictionary. dicType: 1 English to Arabic and Urdu, 2 English to Arabic,
 * 3 English to Urdu, 4 Arabic to Urdu, 5 Urdu to Arabic; urduMode searches by the dictionary's other language.
 */
public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ViewHolder> {
    private final Context context;
    private final List<WordEntry> words;
    private final List<WordEntry> results = new ArrayList<>();
    private final OnItemClickListener listener;
    private final boolean urduMode;
    /**
     * Not final, because each filter call replaces the type given to the constructor.
     */
    private int dicType;

    public ResultAdapter(Context context, List<WordEntry> words, OnItemClickListener listener, int dicType, boolean urduMode) {
        this.context = context;
        this.words = words;
        this.listener = listener;
        this.dicType = dicType;
        this.urduMode = urduMode;
        results.addAll(words);
    }

    // Keeps the words whose searched side starts with the text and returns how many there are
    public int filter(String text, int dicType) {
        this.dicType = dicType;
        // Locale.ROOT keeps case folding the same in any device language; a query of only spaces
        // trims to nothing and matches every word.
        String query = text.trim().toLowerCase(Locale.ROOT);
        results.clear();
        for (WordEntry word : words) {
            if (searchedWord(word).toLowerCase(Locale.ROOT).startsWith(query)) {
                results.add(word);
            }
        }
        notifyDataSetChanged();
        return results.size();
    }

    private String searchedWord(WordEntry word) {
        if (urduMode) {
            // In urduMode, types 2 and 5 search the Arabic side and every other type searches
            // Urdu; for example, dicType 3 with urduMode searches Urdu.
            return dicType == 2 || dicType == 5 ? word.getArabicWord() : word.getUrduWord();
        }
        // Otherwise type 4 searches Arabic, type 5 searches Urdu, and types 1, 2, 3 or any other
        // value search English.
        return dicType == 4 ? word.getArabicWord() : dicType == 5 ? word.getUrduWord() : word.getEnglishWord();
    }

    private String meaning(WordEntry word) {
        List<String> sides = new ArrayList<>();
        // For dicType 3 the sides are English and Urdu; removing the searched English word then
        // leaves only the Urdu text as the meaning.
        if (dicType != 4) sides.add(word.getEnglishWord());
        if (dicType != 3) sides.add(word.getArabicWord());
        if (dicType != 2) sides.add(word.getUrduWord());
        // remove(Object) drops only the first equal string, so when two sides hold identical text,
        // the copy that was not searched still shows.
        sides.remove(searchedWord(word));
        // One blank side is dropped, so an entry with no Urdu text shows no separator followed by
        // nothing.
        sides.remove("");
        return String.join("  |  ", sides);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WordEntry word = results.get(position);
        holder.tvWord.setText(searchedWord(word));
        holder.tvMeaning.setText(meaning(word));
        // The click passes the WordEntry captured at bind time together with the adapter position
        // read at click time.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition(), word));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvWord;
        final TextView tvMeaning;

        ViewHolder(View itemView) {
            super(itemView);
            tvWord = itemView.findViewById(R.id.tvWord);
            tvMeaning = itemView.findViewById(R.id.tvMeaning);
        }
    }
}
