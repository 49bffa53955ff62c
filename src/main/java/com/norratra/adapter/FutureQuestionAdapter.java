/*
 * Rebuilds the radio buttons of a question each time its row is bound and writes the user's pick
 * back into that question object, so the answers live in the beans, not in the views.
 */
package com.norratra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.norratra.app.R;
import com.norratra.model.FutureQuestionBean;

import java.util.ArrayList;

/**
 * The quiz (FragFutureLearning): each row shows a question with its options as radio buttons; the
 * option picked is kept in the question's selected index, which the page scores.
 */
public class FutureQuestionAdapter extends BaseListAdapter<FutureQuestionBean> {

    public FutureQuestionAdapter(Context context, ArrayList<FutureQuestionBean> items) {
        super(context, items);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_future_question, parent, false);
        }
        final FutureQuestionBean question = items.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(question.getNum() + ". " + question.getTitle());
        RadioGroup group = convertView.findViewById(R.id.rg_options);
        // The listener is cleared before the old buttons are removed and the new checked one is
        // added, because a recycled row still holds the listener of its previous question and
        // would write into that question.
        group.setOnCheckedChangeListener(null);
        group.removeAllViews();
        for (int i = 0; i < question.getOptions().size(); i++) {
            RadioButton option = new RadioButton(context);
            // Ids start at 1 so that checkedId - 1 gives back the list index: with four options,
            // checking id 3 stores index 2.
            option.setId(i + 1);
            option.setText(question.getOptions().get(i));
            option.setChecked(i == question.getSelectedIndex());
            group.addView(option);
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                question.setSelectedIndex(checkedId - 1);
                // Marks the question as answered, in addition to storing the index.
                question.setChecked(true);
            }
        });
        return convertView;
    }
}
