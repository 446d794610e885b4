/*
 * Shows a list of four-option questions, allows at most one checked option per question, and
 * reports every pick or unpick to a Callback. The chosen option for each question id is kept in
 * mSelectedChoices, so a recycled row can show the right check. getView clears all four boxes and
 * then rechecks the stored choice through selectChoiceCheckBox. Taps are handled by the option
 * rows, not the checkboxes, which are made unclickable. Each click handler updates the box, the
 * map and then the callback, in that order.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnezo.tutor.Model.QuestionModelItem;
import com.jalnezo.tutor.R;

import java.util.List;

public class QuestionAdapter extends BaseMyAdapter<QuestionModelItem> {

    /**
     * Receives the question id and the option number (1 to 4) of every pick and unpick. It is set
     * once in the constructor.
     */
    private Callback mCallback;

    // Chosen option (1 to 4) per question id; an absent key means no option is checked.
    private SparseIntArray mSelectedChoices = new SparseIntArray();

    /**
     * Every option click calls callback without a null check, so a null callback fails on the
     * first tap.
     */
    public QuestionAdapter(Context context, List<QuestionModelItem> list, Callback callback) {
        super(context, list);
        mCallback = callback;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        // The checkboxes are made unclickable here so a tap on a box does not toggle it by itself.
        // The enclosing option row's listener is then the only place where the check state, the
        // map and the callback change.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_question, null);
            viewHolder.tvQuestion = convertView.findViewById(R.id.tv_question);
            viewHolder.llChoiceParent = convertView.findViewById(R.id.ll_choice);
            viewHolder.llOne = convertView.findViewById(R.id.ll_one);
            viewHolder.cbOne = convertView.findViewById(R.id.cb_one);
            viewHolder.cbOne.setClickable(false);
            viewHolder.tvAnswerOne = convertView.findViewById(R.id.tv_answer_one);
            viewHolder.llTwo = convertView.findViewById(R.id.ll_two);
            viewHolder.cbTwo = convertView.findViewById(R.id.cb_two);
            viewHolder.cbTwo.setClickable(false);
            viewHolder.tvAnswerTwo = convertView.findViewById(R.id.tv_answer_two);
            viewHolder.llThree = convertView.findViewById(R.id.ll_three);
            viewHolder.cbThree = convertView.findViewById(R.id.cb_three);
            viewHolder.cbThree.setClickable(false);
            viewHolder.tvAnswerThree = convertView.findViewById(R.id.tv_answer_three);
            viewHolder.llFour = convertView.findViewById(R.id.ll_four);
            viewHolder.cbFour = convertView.findViewById(R.id.cb_four);
            viewHolder.cbFour.setClickable(false);
            viewHolder.tvAnswerFour = convertView.findViewById(R.id.tv_answer_four);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final QuestionModelItem questionModelItem = mList.get(position);
        // The number comes from the list position, not the question id. Position 0 shows "Q1:"
        // followed by the question text.
        viewHolder.tvQuestion.setText("Q" + String.valueOf(position + 1) + ":" + questionModelItem.question);
        viewHolder.llChoiceParent.setVisibility(View.VISIBLE);
        viewHolder.tvAnswerOne.setText("A." + questionModelItem.answerA);
        viewHolder.tvAnswerTwo.setText("B." + questionModelItem.answerB);
        viewHolder.tvAnswerThree.setText("C." + questionModelItem.answerC);
        viewHolder.tvAnswerFour.setText("D." + questionModelItem.answerD);
        // All four boxes are cleared first because a recycled view may still carry another
        // question's checks. SparseIntArray.get returns 0 for an id with no entry, and
        // selectChoiceCheckBox has no case for 0, so an unanswered question shows all boxes
        // unchecked.
        viewHolder.cbOne.setChecked(false);
        viewHolder.cbTwo.setChecked(false);
        viewHolder.cbThree.setChecked(false);
        viewHolder.cbFour.setChecked(false);
        selectChoiceCheckBox(viewHolder, mSelectedChoices.get(questionModelItem.id));

        // The listeners are replaced on every getView, so each one captures the question item and
        // holder of the latest binding for this view.
        viewHolder.llOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked option unchecks it, removes the question's entry and reports
                // a delete for option 1. Otherwise option 1 becomes the only checked box, 1 is
                // stored and an add is reported. With B checked, tapping A calls only
                // addQuestionAnswer(id, 1). The map entry for 2 is overwritten, but no delete is
                // reported for it.
                if (viewHolder.cbOne.isChecked()) {
                    viewHolder.cbOne.setChecked(false);
                    mSelectedChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 1);
                } else {
                    selectChoiceCheckBox(viewHolder, 1);
                    mSelectedChoices.put(questionModelItem.id, 1);
                    mCallback.addQuestionAnswer(questionModelItem.id, 1);
                }

            }
        });
        viewHolder.llTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbTwo.isChecked()) {
                    viewHolder.cbTwo.setChecked(false);
                    mSelectedChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 2);
                } else {
                    selectChoiceCheckBox(viewHolder, 2);
                    mSelectedChoices.put(questionModelItem.id, 2);
                    mCallback.addQuestionAnswer(questionModelItem.id, 2);
                }
            }
        });
        viewHolder.llThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbThree.isChecked()) {
                    viewHolder.cbThree.setChecked(false);
                    mSelectedChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 3);
                } else {
                    selectChoiceCheckBox(viewHolder, 3);
                    mSelectedChoices.put(questionModelItem.id, 3);
                    mCallback.addQuestionAnswer(questionModelItem.id, 3);
                }
            }
        });
        viewHolder.llFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder.cbFour.isChecked()) {
                    viewHolder.cbFour.setChecked(false);
                    mSelectedChoices.delete(questionModelItem.id);
                    mCallback.deleteQuestionAnswer(questionModelItem.id, 4);
                } else {
                    selectChoiceCheckBox(viewHolder, 4);
                    mSelectedChoices.put(questionModelItem.id, 4);
                    mCallback.addQuestionAnswer(questionModelItem.id, 4);
                }
            }
        });
        return convertView;
    }


    /**
     * Checks only the box numbered which (1 to 4) and unchecks the other three, so the four boxes
     * behave as one radio group. Any other value, such as the 0 returned for a missing map key,
     * leaves the boxes as they are.
     */
    private void selectChoiceCheckBox(ViewHolder viewHolder, int which) {
        switch (which) {
            case 1:
                viewHolder.cbOne.setChecked(true);
                viewHolder.cbTwo.setChecked(false);
                viewHolder.cbThree.setChecked(false);
                viewHolder.cbFour.setChecked(false);
                break;
            case 2:
                viewHolder.cbTwo.setChecked(true);
                viewHolder.cbOne.setChecked(false);
                viewHolder.cbThree.setChecked(false);
                viewHolder.cbFour.setChecked(false);
                break;
            case 3:
                viewHolder.cbThree.setChecked(true);
                viewHolder.cbOne.setChecked(false);
                viewHolder.cbTwo.setChecked(false);
                viewHolder.cbFour.setChecked(false);
                break;
            case 4:
                viewHolder.cbFour.setChecked(true);
                viewHolder.cbOne.setChecked(false);
                viewHolder.cbTwo.setChecked(false);
                viewHolder.cbThree.setChecked(false);
                break;
        }
    }

    /**
     * Holds the question text, the choice container, and each option's clickable row, checkbox and
     * answer text, all found once when the row view is inflated.
     */
    public static class ViewHolder {
        private TextView tvQuestion;
        private LinearLayout llChoiceParent;
        private LinearLayout llOne;
        private CheckBox cbOne;
        private TextView tvAnswerOne;
        private LinearLayout llTwo;
        private CheckBox cbTwo;
        private TextView tvAnswerTwo;
        private LinearLayout llThree;
        private CheckBox cbThree;
        private TextView tvAnswerThree;
        private LinearLayout llFour;
        private CheckBox cbFour;
        private TextView tvAnswerFour;
    }

    /**
     * questionId is the QuestionModelItem id. answerId is the option number, 1 to 4, for A to D.
     */
    public interface Callback {
        public void addQuestionAnswer(int questionId, int answerId);

        public void deleteQuestionAnswer(int questionId, int answerId);
    }


}
