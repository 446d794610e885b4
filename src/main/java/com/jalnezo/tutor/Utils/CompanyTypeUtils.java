/*
 * Reads the company type names once when constructed and maps a numeric id to a name by position.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import com.jalnezo.tutor.R;

/**
 * 企业性质：etype_id 从 1 开始，依次对应 R.array.company_type_name
 */
public class CompanyTypeUtils {
    private String[] mCompanyTypeNames;

    public CompanyTypeUtils(Context context) {
        mCompanyTypeNames = context.getResources().getStringArray(R.array.company_type_name);
    }

    /**
     * 根据etype_id返回企业性质，未知的id返回空字符串
     */
    public String getCompanyTypeNameById(int companyTypeId) {
        if (companyTypeId < 1 || companyTypeId > mCompanyTypeNames.length) {
            return "";
        }
        // Id 1 reads index 0, and id 3 reads index 2.
        return mCompanyTypeNames[companyTypeId - 1];
    }
}
