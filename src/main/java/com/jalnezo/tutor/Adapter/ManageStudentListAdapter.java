/*
 * Shows a numbered list of students, each row with an avatar, a name and one value column whose
 * text and colour depend on the current manage type. Callers push data through update or
 * updateManageType; both replace the list model's items and call notifyDataSetChanged, so the list
 * calls getView again for the visible rows. getView reuses rows through the ViewHolder stored in
 * the view tag, zero-pads the row number, then switches on mType to decide which item field fills
 * the value column and how it is coloured. Two helper objects turn numeric area and payment ids
 * into display text.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnezo.tutor.Model.ManageStudentByGroupModel;
import com.jalnezo.tutor.Model.ManageStudentByGroupModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.ImageLoaderUtils;
import com.jalnezo.tutor.Utils.LocationUtils;
import com.jalnezo.tutor.Utils.PayUtils;
import com.jalnezo.tutor.Manage.New.CollegeStudentFragment;
import com.honeyant.HAListView.HAListItemViewHolder;
import com.honeyant.HAListView.HAListViewAdapter;

import java.util.ArrayList;

public class ManageStudentListAdapter extends HAListViewAdapter<ManageStudentByGroupModel, HAListItemViewHolder> {

    /**
     * Turns the numeric area id in traineeSite into a province name for the trainee-site column;
     * built once per adapter from the constructor's context.
     */
    private LocationUtils mLocationUtils;
    /**
     * Turns a numeric payment id into display text for the payment column; built once per adapter
     * like the location helper.
     */
    private PayUtils mPayUtils;
    /**
     * Selects which item field the value column shows. It starts at 1 and only updateManageType
     * changes it. If the value matches no case in getView, tvValue keeps whatever text and colour
     * the recycled row last had.
     */
    private int mType = 1;

    public ManageStudentListAdapter(Context context, HAListViewListener haListener) {
        super(context, haListener);
        mLocationUtils = new LocationUtils(context);
        mPayUtils = new PayUtils(context);
    }

    /**
     * Keeps the current mType and swaps only the items, so the same column is redrawn for the new
     * students. The list reference is stored as given, not copied.
     */
    public void update(ArrayList<ManageStudentByGroupModelItem> modelItems) {
        this.listModel.modelItems = modelItems;
        this.notifyDataSetChanged();
    }

    /**
     * Sets the type before notifying, so that when the list redraws, every row renders the new
     * column from the new items.
     */
    public void updateManageType(int type, ArrayList<ManageStudentByGroupModelItem> modelItems) {
        mType = type;
        this.listModel.modelItems = modelItems;
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only once and then recycled; its holder is cached in the view tag so
        // later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.list_item_manage_student, null);
            holder.tvNumber = convertView.findViewById(R.id.tv_number);
            holder.ivAvatar = convertView.findViewById(R.id.iv_avatar);
            holder.tvName = convertView.findViewById(R.id.tv_name);
            holder.tvValue = convertView.findViewById(R.id.tv_value);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ManageStudentByGroupModelItem item = listModel.modelItems.get(i);
        // Row numbers are 1-based, and only single-digit numbers get a leading zero: position 0
        // shows "01", position 8 shows "09", position 9 shows "10" and position 99 shows "100".
        // The last two branches print the number unchanged.
        int index = i + 1;
        String ss = String.valueOf(index);
        if (index < 10) {
            holder.tvNumber.setText("0" + ss);
        } else if (index >= 10 && index < 100) {
            holder.tvNumber.setText(ss);
        } else if (index >= 100) {
            holder.tvNumber.setText(ss);
        }
        //头像
        ImageLoaderUtils.loadUserAvatar(item.studentAvatar, holder.ivAvatar);
        // Name and avatar are set for every mode; only the value column below depends on mType.
        holder.tvName.setText(item.studentName);
        // Most cases map a "0"/"1" status string to a red "not done" or green "done" label. Each
        // field read here must be non-null for its mode, since equals and Float.valueOf are called
        // on it directly. In the cases with an "else if" for "1", any other value leaves the
        // recycled row's earlier text and colour in place.
        switch (mType) {
            case CollegeStudentFragment.MANAGE_TYPE_CHECKIN_RATE:
                // checkinRate is shown with a percent sign and parsed as a float. The threshold of
                // 60 is inclusive: "60" is green and "59.5" is red. A non-numeric string throws
                // NumberFormatException.
                holder.tvValue.setText(item.checkinRate + "%");
                if (Float.valueOf(item.checkinRate) >= 60) {
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                } else {
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_STATUS:
                // Only "0" counts as not interned; any other string, including "2", takes the
                // green "done" branch.
                if (item.traineeStatus.equals("0")) {
                    holder.tvValue.setText("未实习");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else {
                    holder.tvValue.setText("已实习");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_CLASSROOM_SCORE:
                // A score of 60 or more is shown as-is in green. A lower score is replaced by a
                // fail label in red: "72" displays 72 and "45" displays 未通过.
                if (Float.valueOf(item.traineeClassRoomScore) >= 60) {
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                    holder.tvValue.setText(item.traineeClassRoomScore);
                } else {
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                    holder.tvValue.setText("未通过");
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TUITION:
                // Tuition, insurance, stay, agreement, qualification, report, paper and design all
                // follow this pattern: "0" is red 未交 and "1" is green 已交.
                if (item.tuition.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.tuition.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_INSURANCE:
                if (item.insurance.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.insurance.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_SELF_TRAINEE:
                // This mode is not pass/fail, so school-arranged uses blue instead of red.
                if (item.selfTrainee.equals("0")) {
                    holder.tvValue.setText("学校安排");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.blue_1D));
                } else if (item.selfTrainee.equals("1")) {
                    holder.tvValue.setText("自主安排");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_STAY:
                if (item.traineeStay.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.traineeStay.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_AGREEMENT:
                if (item.traineeAgreement.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.traineeAgreement.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_ENTERPRISE_QUALIFICATION:
                if (item.enterpriseQualification.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.enterpriseQualification.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_SITE:
                // Guards against both an empty value and the literal text "null" before parsing.
                // Anything else must be an integer area id, or Integer.valueOf throws.
                if (!TextUtils.isEmpty(item.traineeSite) && !item.traineeSite.equals("null")) {
                    holder.tvValue.setText(mLocationUtils.getProvinceByAreaId(Integer.valueOf(item.traineeSite)));
                } else {
                    holder.tvValue.setText("");
                }
                // The colour is green whether a province was found or the text was cleared.
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                break;
            case CollegeStudentFragment.MANAGE_TYPE_PAYMENT:
                // "0" is shown literally without a lookup; any other value is parsed as an integer
                // payment id and passed to the pay helper.
                if (item.payment.equals("0")) {
                    holder.tvValue.setText("0");
                } else {
                    holder.tvValue.setText(mPayUtils.getPayById(Integer.valueOf(item.payment)));
                }
                holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                break;
            case CollegeStudentFragment.MANAGE_TYPE_TRAINEE_REPORT:
                if (item.traineeReport.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.traineeReport.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_GRADUATION_PAPER:
                if (item.graduationPaper.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.graduationPaper.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_GRADUATION_DESIGN:
                if (item.graduationDesign.equals("0")) {
                    holder.tvValue.setText("未交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.graduationDesign.equals("1")) {
                    holder.tvValue.setText("已交");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_EMPLOYMENT_STATUS:
                // Employment uses its own labels, 未就业 and 已就业, but the same "0"/"1" colouring.
                if (item.employment.equals("0")) {
                    holder.tvValue.setText("未就业");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.employment.equals("1")) {
                    holder.tvValue.setText("已就业");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
            case CollegeStudentFragment.MANAGE_TYPE_INFORMATION_COLLECTION:
                // Information collection follows the same "0"/"1" pattern with collected and
                // not-collected labels.
                if (item.informationCollection.equals("0")) {
                    holder.tvValue.setText("未采集");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.red_FF3618));
                } else if (item.informationCollection.equals("1")) {
                    holder.tvValue.setText("已采集");
                    holder.tvValue.setTextColor(context.getResources().getColor(R.color.green_44));
                }
                break;
        }
        return convertView;
    }

    /**
     * Caches the four row views so that recycled rows can be rebound without new lookups.
     */
    public static class ViewHolder {
        private TextView tvNumber;
        private ImageView ivAvatar;
        private TextView tvName;
        private TextView tvValue;
    }
}
