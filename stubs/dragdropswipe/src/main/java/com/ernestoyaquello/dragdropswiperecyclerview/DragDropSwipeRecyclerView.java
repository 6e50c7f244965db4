// Stand-in for DragDropSwipeRecyclerView (com.ernestoyaquello.dragdropswiperecyclerview), which no
// registry here serves: a RecyclerView whose items, inflated from the item_layout attribute, are
// reordered by dragging their handle. The drag listener hears of each move and of the drop.
package com.ernestoyaquello.dragdropswiperecyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener;

public class DragDropSwipeRecyclerView extends RecyclerView {
    public enum ListOrientation {
        /**
         * This stub has only this one orientation, while the library also offers horizontal, grid
         * and unconstrained-dragging orientations.
         */
        VERTICAL_LIST_WITH_VERTICAL_DRAGGING(ItemTouchHelper.UP | ItemTouchHelper.DOWN);

        final int dragFlags;

        ListOrientation(int dragFlags) {
            this.dragFlags = dragFlags;
        }
    }

    final int itemLayout;
    ListOrientation orientation = ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING;
    OnItemDragListener<?> dragListener;
    final ItemTouchHelper touchHelper;

    public DragDropSwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragDropSwipeRecyclerView);
        // Only item_layout is read here; the library's other attributes, such as those for what
        // shows behind a swiped item, are ignored.
        itemLayout = a.getResourceId(R.styleable.DragDropSwipeRecyclerView_item_layout, 0);
        a.recycle();
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            private int from = NO_POSITION;

            @Override
            public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
                // The swipe flags are always 0, so no item can be swiped, unlike the library,
                // where this orientation also allows swiping items sideways.
                return makeMovementFlags(orientation.dragFlags, 0);
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
                if (from == NO_POSITION) from = viewHolder.getAdapterPosition();
                return ((DragDropSwipeAdapter<?, ?>) getAdapter()).move(viewHolder.getAdapterPosition(), target.getAdapterPosition(), dragListener);
            }

            @Override
            public void onSwiped(ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView recyclerView, ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                if (from != NO_POSITION) {
                    ((DragDropSwipeAdapter<?, ?>) getAdapter()).drop(from, viewHolder.getAdapterPosition(), dragListener);
                }
                from = NO_POSITION;
            }
        });
        touchHelper.attachToRecyclerView(this);
    }

    public ListOrientation getOrientation() {
        return orientation;
    }

    public void setOrientation(ListOrientation orientation) {
        this.orientation = orientation;
    }

    public OnItemDragListener<?> getDragListener() {
        return dragListener;
    }

    public void setDragListener(OnItemDragListener<?> dragListener) {
        this.dragListener = dragListener;
    }
}
