package com.norratra.adapter;

import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.image.ImageLoader;
import com.norratra.view.CircularImageView;

/**
 * A chainable holder. A viewId of 0 means the item view itself. Setters skip views of the wrong
 * type without error.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener {

	/**
	 * Click listener for this holder's view.
	 */
	private final AdapterView.OnItemClickListener clickListener;

	/**
	 * Create a new item view holder.
	 * 
	 * @param view
	 *            Top-most view in this holder's layout
	 * @param listener
	 *            Click listener for this holder's view
	 */
	public ItemViewHolder(View view, AdapterView.OnItemClickListener listener) {
		super(view);
		clickListener = listener;
		view.setOnClickListener(this);
		// Adds a ripple or selector background only when there is none. The padding is saved first
		// and then restored, because setting a background resource can replace the view's padding.
		if (view.getBackground() == null) {
			TypedValue typedValue = new TypedValue();
			Resources.Theme theme = view.getContext().getTheme();

			int top = view.getPaddingTop();
			int bottom = view.getPaddingBottom();
			int left = view.getPaddingLeft();
			int right = view.getPaddingRight();

			if (theme.resolveAttribute(android.R.attr.selectableItemBackground,
					typedValue, true))
				view.setBackgroundResource(typedValue.resourceId);

			view.setPadding(left, top, right, bottom);
		}

	}

	private View findItemView(int viewId) {
		return viewId == 0 ? itemView : itemView.findViewById(viewId);
	}

	public ItemViewHolder setTextColorRes(int viewId, int colorId) {
		View view = findItemView(viewId);
		if (view instanceof TextView) {
			int color = ContextCompat.getColor(view.getContext(), colorId);
			TextView textView = (TextView) view;
			textView.setTextColor(color);
		}

		return this;
	}

	/**
	 * Set item view click listener.
	 * 
	 * @param viewId
	 *            Optional id to find child view if not using the entire item
	 *            view
	 * @param listener
	 *            OnClickListener instance to handle the click events.
	 * @return This holder.
	 */
	public ItemViewHolder setItemClickListener(int viewId,
			View.OnClickListener listener) {
		View view = findItemView(viewId);
		view.setOnClickListener(listener);

		return this;
	}

	/**
	 * Set text for a {@link TextView}.
	 * 
	 * @param viewId
	 *            Resource Id of the TextView to recieve the text.
	 * @param text
	 *            Text to set.
	 * @return This holder.
	 */
	public ItemViewHolder setItemText(int viewId, CharSequence text) {
		View view = findItemView(viewId);
		if (view instanceof TextView)
			((TextView) view).setText(text);

		return this;
	}

	/**
	 * Set an image for an {@link ImageView}.
	 * 
	 * @param viewId
	 *            Resource Id of the ImageView to receive the image.
	 * @param imageUrl
	 *            Url of the image to load.
	 * @return This holder.
	 */

	public ItemViewHolder setImageUrl(int viewId, String imageUrl) {
		// Find the view with the id and assign it to a local variable.
		View view = findItemView(viewId);
		if (view instanceof ImageView) {
			ImageLoader.loadWithPlaceholder((ImageView) view, imageUrl,
					R.drawable.logo);
		}
		return this;
	}

	/** Fallback position used when the adapter position is unavailable. */
	private int position = -1;

	/**
	 * Set the current position for this holder.
	 * 
	 * @param position
	 *            Position for this holder.
	 */
	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Unlike the other setters, this has no type check. A viewId not found in the layout throws.
	 */
	public ItemViewHolder setBackgroundColorRes(int viewId, int colorId) {

		// Finding the view with the given id.
		View view = findItemView(viewId);

		// Resolving the color id to actual color.
		int color = ContextCompat.getColor(view.getContext(), colorId);

		// Setting the color as this view's background color.
		view.setBackgroundColor(color);

		return this;
	}

	/**
	 * Loads an image into a {@link CircularImageView}.
	 *
	 * @param viewId
	 *            Resource Id of the CircularImageView to receive the image.
	 * @param imageUrl
	 *            Url of the image to load.
	 * @return This holder.
	 */
	public ItemViewHolder setCircleImageUrl(int viewId, String imageUrl) {
		View view = findItemView(viewId);
		if (view instanceof CircularImageView) {
			ImageLoader.loadCircle((CircularImageView) view, imageUrl,
					R.drawable.logo);
		}
		return this;
	}

	public ItemViewHolder setImageRes(int viewId, int imageRes) {
		View view = findItemView(viewId);
		if (view instanceof ImageView) {
			((ImageView) view).setImageResource(imageRes);
		}
		return this;
	}

	@Override
	public void onClick(View view) {
		if (clickListener != null) {

			// A negative adapter position means the holder is not bound, for example during a
			// layout change. In that case the position set by setPosition is used if it is 0 or
			// more, otherwise the click is dropped. The AdapterView argument is always null.
			int position = getAdapterPosition();
			if (position >= 0)
				clickListener.onItemClick(null, view, position, getItemId());
			else if (this.position > -1)
				clickListener
						.onItemClick(null, view, this.position, getItemId());
		}
	}
}
