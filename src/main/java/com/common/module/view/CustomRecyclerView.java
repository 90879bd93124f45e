/*
 * Couples a RecyclerView with a separate empty view. An adapter data observer reruns checkIfEmpty
 * on changes, inserts and removes, and checkIfEmpty shows exactly one of the two. setAdapter moves
 * the observer from the old adapter to the new one, setEmptyView records the view, and
 * setEmptyData fills its text, image and progress children.
 */
package com.common.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import com.common.module.R;

/**
 * RecyclerView that shows an empty view (layout_recycler_emptyview) while its adapter has no
 * items, and hides the empty view as soon as rows arrive.
 */
public class CustomRecyclerView extends RecyclerView {

    private View emptyView;

    /**
     * Only changes, inserts and removes are observed; moves and item updates leave the item count
     * as it was.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }
    };

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer is taken off the replaced adapter first, so that adapter no longer toggles
        // this view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        // Checked at once, because registering an observer reports nothing about items the adapter
        // already holds; a null adapter counts as empty.
        checkIfEmpty();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        checkIfEmpty();
    }

    /**
     * Text only; showProgress shows the spinner instead of a finished "nothing here" state.
     */
    public void setEmptyData(String text, boolean showProgress) {
        // A drawable of 0 means no image, so the image child is hidden.
        setEmptyData(text, 0, showProgress);
    }

    public void setEmptyData(String text, @DrawableRes int drawable, boolean showProgress) {
        // Nothing is filled until setEmptyView has been called.
        if (emptyView == null) {
            return;
        }
        TextView tvEmptyView = emptyView.findViewById(R.id.tvEmptyView);
        ImageView ivEmptyView = emptyView.findViewById(R.id.ivEmptyView);
        View pbEmptyView = emptyView.findViewById(R.id.pbEmptyView);
        // Each child is optional, so an empty view lacking one of them still works.
        if (tvEmptyView != null) {
            tvEmptyView.setText(text);
        }
        if (ivEmptyView != null) {
            if (drawable != 0) {
                ivEmptyView.setImageResource(drawable);
            }
            // With drawable 0 the image is only hidden, and its earlier picture stays set.
            ivEmptyView.setVisibility(drawable != 0 ? VISIBLE : GONE);
        }
        if (pbEmptyView != null) {
            pbEmptyView.setVisibility(showProgress ? VISIBLE : GONE);
        }
    }

    private void checkIfEmpty() {
        if (emptyView == null) {
            return;
        }
        // For example, an adapter with 0 items shows the empty view and sets this list to GONE;
        // inserting 1 item swaps them back.
        boolean isEmpty = getAdapter() == null || getAdapter().getItemCount() == 0;
        emptyView.setVisibility(isEmpty ? VISIBLE : GONE);
        setVisibility(isEmpty ? GONE : VISIBLE);
    }
}
