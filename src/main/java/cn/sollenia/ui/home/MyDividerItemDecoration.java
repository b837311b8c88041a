/*
 * getItemOffsets reserves room after each qualifying item and onDraw paints the drawable into that
 * room. Both ask hasDivider, so the reserved space and the drawing match item for item. Until
 * setDrawable is called, no item qualifies, so no space is reserved and nothing is drawn.
 */
package cn.sollenia.ui.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the given drawable between items: below each item for VERTICAL, to its right for
 * HORIZONTAL. The last item gets a divider only when drawLastDivider is true.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final boolean drawLastDivider;
    private Drawable divider;

    public MyDividerItemDecoration(Context context, int orientation, boolean drawLastDivider) {
        this.orientation = orientation;
        this.drawLastDivider = drawLastDivider;
    }

    public void setDrawable(Drawable drawable) {
        divider = drawable;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        if (divider == null) return false;
        int position = parent.getChildAdapterPosition(child);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // Example: with 5 items and drawLastDivider false, positions 0 to 3 get a divider and
        // position 4 does not; a child with no adapter position gets none.
        return position != RecyclerView.NO_POSITION && (drawLastDivider || position < count - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (!hasDivider(view, parent)) {
            outRect.set(0, 0, 0, 0);
        } else if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so dividers are drawn just for items currently laid
        // out.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == RecyclerView.VERTICAL) {
                // The reserved gap lies past the item's margin, so the divider starts at bottom
                // plus bottomMargin; e.g. bottom 300, margin 8 and a 2px drawable give bounds 308
                // to 310.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(child.getLeft(), top, child.getRight(), top + divider.getIntrinsicHeight());
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, child.getTop(), left + divider.getIntrinsicWidth(), child.getBottom());
            }
            divider.draw(c);
        }
    }
}
