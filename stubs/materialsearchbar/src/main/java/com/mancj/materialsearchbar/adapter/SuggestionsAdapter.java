// Stand-in for MaterialSearchBar's suggestions adapter (com.mancj.materialsearchbar.adapter), which
// no registry here serves: a RecyclerView adapter over a list of suggestions that a subclass binds.
package com.mancj.materialsearchbar.adapter;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SuggestionsAdapter<S, V extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<V> {
    private final LayoutInflater layoutInflater;
    protected List<S> suggestions = new ArrayList<>();

    public SuggestionsAdapter(LayoutInflater inflater) {
        this.layoutInflater = inflater;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public List<S> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<S> suggestions) {
        this.suggestions = new ArrayList<>(suggestions);
        notifyDataSetChanged();
    }

    public void clearSuggestions() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    /** The height of one suggestion row, in pixels. */
    public abstract int getSingleViewHeight();

    public abstract void onBindSuggestionHolder(S suggestion, V holder, int position);

    @Override
    public void onBindViewHolder(V holder, int position) {
        onBindSuggestionHolder(suggestions.get(position), holder, position);
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }
}
