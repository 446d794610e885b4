/*
 * Lists documents of one type for the signed-in user's university. The type id is fixed at
 * construction. The university id is read from login state each time the request is built. On
 * result code 0, the "list" array is parsed into FileModelItem entries.
 */
package com.jalnezo.tutor.Model;

import com.jalnezo.hacommon.LoginAccountInfo.LoginAccountInfo;
import com.jalnezo.hacommon.Request.HttpResult;
import com.honeyant.HAHttpRequest.HAHttpTask;
import com.honeyant.HAModel.HAListModel;

public class FileModel extends HAListModel<FileModelItem> implements HAHttpTask.HAHttpTaskBuildParamsFilter, HAHttpTask.HAHttpTaskSucceededFilter {

    private String mTypeId;

    /**
     * The type id is kept as given and sent as "type_id" on every request from this model.
     */
    public FileModel(String typeId) {

        mTypeId = typeId;
    }

    @Override
    public void onHAHttpTaskBuildParamsFilterExecute(HAHttpTask haHttpTask) {

        haHttpTask.request.url = "https://api.tutor.example:8080/fieldwork/api/teacher/doc/list";
        // universityId is passed through String.valueOf before it is put into the parameters.
        haHttpTask.request.params.put("univ_id", String.valueOf(LoginAccountInfo.getInstance().universityId));
        haHttpTask.request.params.put("type_id", mTypeId);

        haHttpTask.request.method = 0;
    }

    @Override
    public void onHAHttpTaskSucceededFilterExecute(HAHttpTask haHttpTask) {

        HttpResult httpResult = (HttpResult) haHttpTask.result;
        if (httpResult.code == 0) {

            parseModelItems(httpResult.data.optJSONArray("list"), FileModelItem.class);
        }
    }
}
