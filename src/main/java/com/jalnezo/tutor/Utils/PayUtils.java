/*
 * Keeps eight pay-range labels and eight numeric ids in parallel lists filled at construction, and
 * converts an index or an id to the matching entry.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import java.util.ArrayList;

public class PayUtils {
    public static WorkIndustryUtils instance;
    public ArrayList<String> payList = new ArrayList<String>();
    public ArrayList<Integer> payIdList = new ArrayList<Integer>();
    private static Context mContext;

    public PayUtils(Context context) {
        mContext = context;
        payList();
        payIdList();
    }

    public ArrayList<String> payList(){
        payList.add("1k以下");
        payList.add("1k-2k");
        payList.add("2k-3k");
        payList.add("3k-4k");
        payList.add("4k-5k");
        payList.add("5k-7k");
        payList.add("7k-10k");
        payList.add("10k以上");
        return payList;
    }
    /**
     * Id i pairs with label i; for example, id 7 goes with 7k-10k and id 20 with 10k以上.
     */
    public ArrayList<Integer> payIdList(){
        payIdList.add(1);
        payIdList.add(2);
        payIdList.add(3);
        payIdList.add(4);
        payIdList.add(5);
        payIdList.add(7);
        payIdList.add(10);
        payIdList.add(20);
        return payIdList;
    }

    /**
     * An index outside 0 to 7 makes get throw IndexOutOfBoundsException.
     */
    public String getIdByIndex(int index) {
        return payIdList.get(index) + "";
    }

    /**
     * Searches linearly; an id not in the list, such as 6, keeps index 0 and returns 1k以下.
     */
    public String getPayById(int id){
        int payIndex = 0;
        for (int i = 0;i<payIdList.size(); i++) {
            if (id == payIdList.get(i)) {
                payIndex = i;

                break;
            }
        }
        return payList.get(payIndex) + "";
    }
}
