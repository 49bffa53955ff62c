/*
 * Resizes an activity's content view to the visible window height so the soft keyboard does not
 * cover it. A global layout listener on the content child calls adjustContentHeight on each layout
 * pass. That method compares the visible frame height with the last value it saw and sets the
 * view's layout height to match.
 */
package com.norratra.format;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 主要解决在输入法弹出键盘之后，输入框被弹出软键盘覆盖的问题。
 */
public class KeyboardHeightFixer {

	public static void assistActivity(Activity activity) {

		// The instance is not kept here; the listener it registers holds a reference to it.
		new KeyboardHeightFixer(activity);
	}

	private View			contentView;
	private int				lastVisibleHeight;

	private FrameLayout.LayoutParams	contentParams;

	private KeyboardHeightFixer(Activity activity) {

		FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);

		contentView = content.getChildAt(0);

		contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				adjustContentHeight();
			}
		});

		contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
	}

	private void adjustContentHeight() {

		int visibleHeight = computeVisibleHeight();

		// lastVisibleHeight starts at 0, so the first layout pass always adjusts. Later passes act
		// only when the visible height changes.
		if (visibleHeight != lastVisibleHeight) {

			int contentHeight = contentView.getRootView().getHeight();
			int heightDifference = contentHeight - visibleHeight;
			// More than a quarter of the root hidden counts as keyboard shown: root 1920, visible
			// 1200, difference 720 > 480, so the height becomes 1200.
			if (heightDifference > (contentHeight / 4)) {
				// keyboard probably just became visible
				contentParams.height = contentHeight - heightDifference;

			} else {

				// keyboard probably just became hidden
				contentParams.height = contentHeight;

			}
			// A new layout pass is needed for the changed height to take effect.
			contentView.requestLayout();

			lastVisibleHeight = visibleHeight;
		}
	}

	private int computeVisibleHeight() {

		Rect r = new Rect();
		contentView.getWindowVisibleDisplayFrame(r);
		return (r.bottom - r.top);
	}

}
