/*
 * Parses one job position from JSON and derives a display pay label. After the raw fields are
 * copied, the payment_low and payment_up bounds are turned into paymentValue, with startValue and
 * endValue as intermediate strings.
 */
package com.jalnezo.tutor.Model;

import com.honeyant.HAModel.HAJsonParser;
import com.honeyant.HAModel.HAModel;

import org.json.JSONObject;

public class PositionModelItem extends HAModel implements HAJsonParser {

    public String tradeId;      //行业
    public String enterpriseId;
    public String enterpriseName;
    public String enterpriseNum;
    public String enterpriseLogo;
    public int status;
    public int positionType;
    public int paymentLow;
    public int paymentUp;
    /**
     * Display label built at the end of parseJson. It stays "" only if parseJson never runs with
     * non-null input.
     */
    public String paymentValue ="";
    public String cityId;
    public String introduction;
    public String name; //岗位名称
    public String location;
    public String id;
    public int resume;
    public String request;
    public int follow;
    public int state;
    public int studentJobState;
    //self-config
    public String startValue ="";
    public String endValue="";
    public String source;


    @Override
    public void parseJson(JSONObject json) {
        if (json != null) {
            tradeId = json.optString("trade_id");
            enterpriseId = json.optString("enterprise_id");
            enterpriseName = json.optString("enterprise_name");
            enterpriseNum = json.optString("enterprise_num");
            enterpriseLogo = json.optString("enterprise_logo");
            status = json.optInt("status");
            positionType = json.optInt("type");
            paymentUp = json.optInt("payment_up",0);
            paymentLow = json.optInt("payment_low",0);
            cityId = json.optString("city_id");
            introduction = json.optString("introduction");
            name = json.optString("name");
            location = json.optString("location");
            id = json.optString("id");
            resume = json.optInt("resume");
            request = json.optString("request");
            follow = json.optInt("follow");
            // The "stat" key fills state while "status" fills status; they are separate values.
            state=json.optInt("stat");
            studentJobState = json.optInt("studentjob_stat");
            source = json.optString("source");



           // When both bounds are 0, including when both keys are missing, the label becomes the
           // fixed negotiable text and startValue and endValue stay empty.
           if(paymentUp==0&& paymentLow ==0)
           {
               paymentValue ="面议";
           }
            else if(paymentUp==0&& paymentLow !=0)
            {
                // Only a lower bound is set here. Values of 1000 or more are shown in thousands by
                // integer division, so 2500 gives "2k" plus the "and above" suffix, while 800
                // stays "800".
                if(paymentLow>=1000)
                {
                    endValue=String.valueOf(paymentLow/1000)+"k";
                }
                else
                {
                    endValue=String.valueOf(paymentLow);
                }
                paymentValue =endValue+"以上";
            }
            else
            {
                // This branch is reached whenever paymentUp is non-zero, and both bounds are
                // formatted alike. Low 3000 with up 5000 gives "3k-5k", and low 0 with up 5000
                // gives "0-5k".
                if(paymentUp>=1000)
                {
                    startValue=String.valueOf(paymentUp/1000)+"k";
                }
                else
                {
                    startValue=String.valueOf(paymentUp);
                }

                if(paymentLow>=1000)
                {
                    endValue=String.valueOf(paymentLow/1000)+"k";
                }
                else
                {
                    endValue=String.valueOf(paymentLow);
                }
                paymentValue =endValue+"-"+startValue;
            }
        }
    }
}
