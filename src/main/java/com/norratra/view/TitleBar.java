/*
 * Inflates the shared title bar layout into itself and wires its back area to close the hosting
 * page. The setters change only the centred title view (text, icon, click); pages reach the other
 * parts by id.
 */
package com.norratra.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norratra.app.R;

/**
 * The pages' title bar: a back area that closes the page, the title
 * in the middle and a right-hand area, with the ids the pages look up (rl_titel_break, title_le,
 * rl_title_right, title_right, img_top_tight, seek_right).
 */
public class TitleBar extends RelativeLayout {
    private final TextView titleText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views its children, so findViewById here and
        // in the pages finds them.
        LayoutInflater.from(context).inflate(R.layout.layout_title_bar, this, true);
        titleText = (TextView) findViewById(R.id.title_le);
        findViewById(R.id.rl_titel_break).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can be finished; in any other context the back area
                // does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setTitleRes(int titleId) {
        titleText.setText(titleId);
    }

    /** The title with an icon right of it (e.g. an arrow that opens a picker). */
    public void setTitleImage(String title, int drawableRes) {
        titleText.setText(title);
        // The icon sits right of the text at its own size; passing 0 removes it, and any left, top
        // or bottom icon is cleared too.
        titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public void setTitleClick(OnClickListener listener) {
        titleText.setOnClickListener(listener);
    }
}
