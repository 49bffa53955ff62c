/*
 * Shows list rows that slide open to reveal button menus. It does this by wrapping whatever
 * adapter is set in a Wrapper that puts each row view inside a SwipeMenuLayout. When the Wrapper
 * creates a holder, it asks the inner adapter for its holder, wraps that holder's view, and fills
 * the left and right menus through the SwipeMenuCreator for that view type. It then hooks row taps
 * and button taps to the listeners held by the outer view. Rows created before setSwipeMenuCreator
 * get no menu, and recycled holders keep the menus they were built with.
 */
package com.norratra.view.recycleview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView whose rows open a menu of buttons when dragged sideways (see SwipeMenuLayout).
 * The adapter set here is wrapped: each row gets the menus the SwipeMenuCreator fills; a row tap
 * goes to the SwipeItemClickListener, a button tap to the SwipeMenuItemClickListener.
 */
public class SwipeMenuRecyclerView extends RecyclerView {
    /**
     * Given to each SwipeMenu and passed back in SwipeMenuBridge, so a button listener can tell
     * which side was tapped.
     */
    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeItemClickListener itemClickListener;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeItemClickListener(SwipeItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        menuCreator = creator;
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Each call builds a new Wrapper, so the adapter RecyclerView holds is never the one
        // passed in. Null passes through unwrapped so the list can be emptied.
        super.setAdapter(adapter == null ? null : new Wrapper(adapter));
    }

    /**
     * The holder RecyclerView tracks: its itemView is the SwipeMenuLayout, while inner is the
     * holder the wrapped adapter created and is the one handed back to it for binding.
     */
    static final class Holder extends ViewHolder {
        final ViewHolder inner;

        Holder(SwipeMenuLayout layout, ViewHolder inner) {
            super(layout);
            this.inner = inner;
        }
    }

    private final class Wrapper extends Adapter<Holder> {
        private final Adapter<ViewHolder> inner;

        @SuppressWarnings("unchecked")
        Wrapper(Adapter adapter) {
            inner = adapter;
            // Every change the inner adapter reports is forwarded with the same positions, since
            // the Wrapper has exactly one row per inner row; moves are forwarded as a full
            // refresh.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(int start, int count) {
                    notifyItemRangeChanged(start, count);
                }

                @Override
                public void onItemRangeInserted(int start, int count) {
                    notifyItemRangeInserted(start, count);
                }

                @Override
                public void onItemRangeRemoved(int start, int count) {
                    notifyItemRangeRemoved(start, count);
                }

                @Override
                public void onItemRangeMoved(int from, int to, int count) {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return inner.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return inner.getItemViewType(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder innerHolder = inner.onCreateViewHolder(parent, viewType);
            final SwipeMenuLayout layout = new SwipeMenuLayout(parent.getContext(), innerHolder.itemView);
            ViewGroup.LayoutParams lp = innerHolder.itemView.getLayoutParams();
            // Width always fills the list; height keeps the inner row's own layout height when it
            // has one, and otherwise wraps content.
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height));
            final Holder holder = new Holder(layout, innerHolder);
            // Menus are built once per holder, from the view type alone, so every row of one type
            // shows the same buttons.
            if (menuCreator != null) {
                SwipeMenu left = new SwipeMenu(LEFT_DIRECTION);
                SwipeMenu right = new SwipeMenu(RIGHT_DIRECTION);
                menuCreator.onCreateMenu(left, right, viewType);
                addButtons(layout, layout.leftMenu, left, holder);
                addButtons(layout, layout.rightMenu, right, holder);
            }
            // The position is read at tap time, not at creation, because holders are reused for
            // other rows. setOnClickListener replaces any listener the inner adapter put on its
            // row root while creating it.
            innerHolder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            return holder;
        }

        private void addButtons(final SwipeMenuLayout layout, LinearLayout menu, final SwipeMenu swipeMenu, final Holder holder) {
            for (int i = 0; i < swipeMenu.items.size(); i++) {
                SwipeMenuItem item = swipeMenu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.text);
                button.setTextColor(item.textColor);
                button.setGravity(Gravity.CENTER);
                // A background of 0 leaves the button with no drawable; any other value is loaded
                // as a drawable resource id.
                if (item.background != 0) {
                    button.setBackground(ContextCompat.getDrawable(getContext(), item.background));
                }
                final int position = i;
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onItemClick(new SwipeMenuBridge(layout, swipeMenu.direction,
                                    position, holder.getAdapterPosition()));
                        }
                    }
                });
                menu.addView(button, new LinearLayout.LayoutParams(item.width, item.height));
            }
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            ((SwipeMenuLayout) holder.itemView).close();
            inner.onBindViewHolder(holder.inner, position);
        }
    }
}
