/*
 * Lists work-experience entries as rows showing a company name, a year-month date span, and
 * work-content and work-result sections. An empty section shows a placeholder. Rows are recycled
 * through a ViewHolder stored in the view tag.
 */
package com.jalnezo.tutor.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnezo.tutor.Model.WorkExperienceModelItem;
import com.jalnezo.tutor.R;
import com.jalnezo.tutor.Utils.DateUtils;

import java.util.List;

public class MicroResumeDetailAdapter extends BaseMyAdapter<WorkExperienceModelItem> {

    public MicroResumeDetailAdapter(Context context, List<WorkExperienceModelItem> mList) {
        super(context, mList);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_item_micro_resume_detail, null);
            holder.tvCompanyName = convertView.findViewById(R.id.tv_company_name);//公司名称
            holder.tvTime = convertView.findViewById(R.id.tv_time);//时间
            holder.tvWorkContent = convertView.findViewById(R.id.tv_work_content);//工作内容
            holder.tvWorkResult = convertView.findViewById(R.id.tv_work_result);//工作成果
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        WorkExperienceModelItem workExperienceModelItem = mList.get(i);
        holder.tvCompanyName.setText(workExperienceModelItem.enterpriseName);
        String startTime = "";
        // The start date is parsed as year-month-day and reformatted as year-month. If parsing
        // fails, the stack trace is printed and startTime stays empty, so the row still shows the
        // separator and the end date.
        try {
            startTime = DateUtils.ConverToStringYYMM(DateUtils.ConverToDateYYMMDD(workExperienceModelItem.startTime));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String endTime = "";
        // The date 9999-12-31 marks an ongoing position and is shown as 至今 instead of a date.
        // endTime must be non-null, because equals is called on it.
        if (workExperienceModelItem.endTime.equals("9999-12-31")) {
            endTime = "至今";
        } else {
            try {
                endTime = DateUtils.ConverToStringYYMM(DateUtils.ConverToDateYYMMDD(workExperienceModelItem.endTime));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        holder.tvTime.setText(startTime + "-" + endTime);
        // TextUtils.isEmpty treats both null and "" as empty, so either shows the 无 placeholder
        // under the heading.
        if (TextUtils.isEmpty(workExperienceModelItem.content)) {
            holder.tvWorkContent.setText("工作内容：\n\n" + "无");
        } else {
            holder.tvWorkContent.setText("工作内容：\n\n" + workExperienceModelItem.content);
        }
        if (TextUtils.isEmpty(workExperienceModelItem.result)) {
            holder.tvWorkResult.setText("工作成果：\n\n" + "无");
        } else {
            holder.tvWorkResult.setText("工作成果：\n\n" + workExperienceModelItem.result);
        }
        return convertView;
    }

    public static class ViewHolder {
        private TextView tvCompanyName;
        private TextView tvTime;
        private TextView tvWorkContent;
        private TextView tvWorkResult;
    }
}
