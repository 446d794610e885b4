/*
 * Holds a résumé's basic personal details read from one JSON object by parseJson. It is
 * Serializable so it can be stored or passed as a whole.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import java.io.Serializable;

import org.json.JSONObject;

public class MicroResumeBasicInfoModelItem extends HAModel implements HAJsonParser, Serializable {

    public String birthday;
    public int hometown;
    public String jobphone;
    public int weight;
    public String email;
    public int height;

    /**
     * Null input assigns nothing. Missing int keys such as height become 0 and missing text
     * becomes empty.
     */
    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            birthday = json.optString("birthday");
            hometown = json.optInt("hometown");
            jobphone = json.optString("jobphone");
            weight = json.optInt("weight");
            email = json.optString("email");
            height = json.optInt("height");
        }
    }

}
