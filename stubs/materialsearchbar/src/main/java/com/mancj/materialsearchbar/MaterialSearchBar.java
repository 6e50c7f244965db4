// Stand-in for MaterialSearchBar (com.mancj.materialsearchbar), which no registry here serves: a
// search field (mt_editText) with a clear button (mt_clear) above a suggestions list
// (mt_recycler). Touching the field enables search; disabling it clears the text and hides the
// list. The listener hears of both, and of the keyboard's search action.
package com.mancj.materialsearchbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mancj.materialsearchbar.adapter.SuggestionsAdapter;

public class MaterialSearchBar extends LinearLayout {
    public interface OnSearchActionListener {
        void onSearchStateChanged(boolean enabled);

        void onSearchConfirmed(CharSequence text);

        /**
         * Nothing in this stub calls this, since it builds no navigation or back button; the
         * library reports its buttons' clicks here.
         */
        void onButtonClicked(int buttonCode);
    }

    public static final int BUTTON_BACK = 3;

    private final EditText editText;
    private final RecyclerView recycler;
    private OnSearchActionListener listener;
    private boolean searchEnabled;

    public MaterialSearchBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        editText = new EditText(context);
        editText.setId(R.id.mt_editText);
        editText.setSingleLine(true);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(android.R.string.search_go);
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView clear = new ImageView(context);
        clear.setId(R.id.mt_clear);
        clear.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        clear.setOnClickListener(v -> editText.setText(""));
        row.addView(clear, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        recycler = new RecyclerView(context);
        recycler.setId(R.id.mt_recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setVisibility(GONE);
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) enableSearch();
            return false;
        });
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) enableSearch();
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) listener.onSearchConfirmed(editText.getText());
            return true;
        });
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public void enableSearch() {
        if (searchEnabled) return;
        searchEnabled = true;
        if (listener != null) listener.onSearchStateChanged(true);
    }

    public void disableSearch() {
        if (!searchEnabled) return;
        searchEnabled = false;
        editText.setText("");
        editText.clearFocus();
        hideSuggestionsList();
        if (listener != null) listener.onSearchStateChanged(false);
    }

    /**
     * Shows the list at once, with no animation, unlike the library, which animates the list's
     * height open.
     */
    public void showSuggestionsList() {
        recycler.setVisibility(VISIBLE);
    }

    public void hideSuggestionsList() {
        recycler.setVisibility(GONE);
    }

    public void setCustomSuggestionAdapter(SuggestionsAdapter<?, ?> adapter) {
        recycler.setAdapter(adapter);
    }

    public void setOnSearchActionListener(OnSearchActionListener listener) {
        this.listener = listener;
    }
}
