// Stand-in for DragDropSwipeRecyclerView's adapter (com.ernestoyaquello.dragdropswiperecyclerview),
// which no registry here serves: an adapter over a data set, each item inflated from the list's
// item layout; touching an item's handle starts dragging it, and a drag moves it in the data set.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DragDropSwipeAdapter<T, U extends DragDropSwipeAdapter.ViewHolder> extends RecyclerView.Adapter<U> {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    private List<T> dataSet;
    private DragDropSwipeRecyclerView list;

    public DragDropSwipeAdapter(List<T> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
    }

    public List<T> getDataSet() {
        return dataSet;
    }

    public void setDataSet(List<T> dataSet) {
        this.dataSet = new ArrayList<>(dataSet);
        notifyDataSetChanged();
    }

    protected abstract U getViewHolder(View itemLayout);

    protected abstract void onBindViewHolder(T item, U viewHolder, int position);

    protected abstract View getViewToTouchToStartDraggingItem(T item, U viewHolder, int position);

    /**
     * Nothing in this stub ever calls canBeSwiped, since its lists never let an item be swiped; in
     * the library, swiping items away is part of the list's behaviour.
     */
    protected boolean canBeSwiped(T item, U viewHolder, int position) {
        return true;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        list = (DragDropSwipeRecyclerView) recyclerView;
    }

    @Override
    public U onCreateViewHolder(ViewGroup parent, int viewType) {
        return getViewHolder(LayoutInflater.from(parent.getContext()).inflate(list.itemLayout, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(U holder, int position) {
        T item = dataSet.get(position);
        onBindViewHolder(item, holder, position);
        View handle = getViewToTouchToStartDraggingItem(item, holder, position);
        if (handle != null) {
            handle.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) list.touchHelper.startDrag(holder);
                return false;
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

    @SuppressWarnings("unchecked")
    boolean move(int from, int to, OnItemDragListener<?> listener) {
        if (from < 0 || to < 0) return false;
        Collections.swap(dataSet, from, to);
        notifyItemMoved(from, to);
        if (listener != null) ((OnItemDragListener<T>) listener).onItemDragged(from, to, dataSet.get(to));
        return true;
    }

    @SuppressWarnings("unchecked")
    void drop(int initial, int last, OnItemDragListener<?> listener) {
        if (listener != null && last >= 0) ((OnItemDragListener<T>) listener).onItemDropped(initial, last, dataSet.get(last));
    }
}
