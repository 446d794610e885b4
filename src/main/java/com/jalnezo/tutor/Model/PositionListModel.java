/*
 * Fetches job positions, optionally filtered by trade and city. The two filter ids are fixed at
 * construction and added only when non-empty, and a code-0 response's "list" array becomes
 * PositionModelItem entries.
 */
package com.jalnezo.tutor.Model;

import android.text.TextUtils;

import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class PositionListModel extends HAListModel<PositionModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    private String mTradeId;
    private String mCityId;

    /**
     * Either argument may be null or empty to mean no filter on that field.
     */
    public PositionListModel(String tradeId, String cityId) {
        mTradeId = tradeId;
        mCityId = cityId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask task) {
        task.request.url = "https://api.fieldwork-service.example:8080/fieldwork/api/teacher/job/list";
        // TextUtils.isEmpty treats null and "" alike, so neither case puts an empty parameter into
        // the request.
        if (!TextUtils.isEmpty(mTradeId)) {
            task.request.params.put("trade_id", mTradeId);
        }
        if (!TextUtils.isEmpty(mCityId)) {
            task.request.params.put("city_id", mCityId);
        }
        task.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask task) {
        HttpResult positionListResult = (HttpResult) task.result;

        if (positionListResult.code == 0) {
            parseModelItems(positionListResult.data.optJSONArray("list"), PositionModelItem.class);
        }
    }
}
