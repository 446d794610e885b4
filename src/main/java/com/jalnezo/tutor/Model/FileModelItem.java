/*
 * Describes one document entry: its id, type, url, university, dates, file type, name and size. It
 * also holds download state fields that are filled from the same JSON.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Serializable, so an entry can be passed where Java serialization is required.
 */
public class FileModelItem extends HAModel implements HAJsonParser, Serializable {

    public int id;
    public int typeId;
    public String url;
    public int universityId;
    public String date;
    public String time;
    public String fileType;
    public String name;
    public String size;
    public int downloadStatus;
    public String filePath;
    public String taskId;

    @Override
    public void parseJson(JSONObject jsonObject) {
        if (jsonObject != null) {

            this.id = jsonObject.optInt("id");
            this.typeId = jsonObject.optInt("type_id");
            this.url = jsonObject.optString("url");
            this.universityId = jsonObject.optInt("univ_id");
            this.date = jsonObject.optString("create_date");
            this.time = jsonObject.optString("ts");
            this.fileType = jsonObject.optString("filetype");
            this.name = jsonObject.optString("name");
            this.size = jsonObject.optString("size");

            // The download fields default to 0 and null when their keys are absent, so a fresh
            // server entry has no file path or task id.
            this.downloadStatus = jsonObject.optInt("download_status", 0);
            this.filePath = jsonObject.optString("file_path", null );
            this.taskId = jsonObject.optString("task_id", null );

        }
    }
}
