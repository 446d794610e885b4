/*
 * Loads position type names and ids from two resource arrays into parallel lists at construction,
 * and maps an id to the name at the same index.
 */
package com.jalnezo.tutor.Utils;

import android.content.Context;

import com.jalnezo.tutor.R;

import java.util.ArrayList;

public class PositionTypeUtils {
    public ArrayList<String> positionTypeNameList = new ArrayList<String>();
    public ArrayList<Integer> positionTypeIdList = new ArrayList<Integer>();
    private Context mContext = null;

    public PositionTypeUtils(Context context) {
        mContext = context;
        positionTypeNameList();
        positionTypeIdList();
    }

    public ArrayList<String> positionTypeNameList(){
        String[] positionType = mContext.getResources().getStringArray(R.array.position_type);
        for (int i = 0; i < positionType.length; i++) {
            positionTypeNameList.add(positionType[i]);
        }
        return positionTypeNameList;
    }

    public ArrayList<Integer> positionTypeIdList(){
        // Ids are matched to names purely by position, so this array must list ids in the same
        // order and number as position_type.
        int[] positionTypeId = mContext.getResources().getIntArray(R.array.position_type_id);

        for (int i = 0; i < positionTypeId.length; i++) {
            positionTypeIdList.add(positionTypeId[i]);
        }
        return positionTypeIdList;
    }

    /**
     * 根据position_type_id返回对应的position_type文字描述
     */
    public String getPositionTypeById(int position_type_id) {
        // An unmatched id keeps index 0 and returns the first name; with no names at all, get(0)
        // throws.
        int positionTypeIndex = 0;
        for (int i = 0;i<positionTypeIdList.size(); i++) {
            if (position_type_id == positionTypeIdList.get(i)) {
                positionTypeIndex = i;
                break;
            }
        }
        return positionTypeNameList.get(positionTypeIndex);
    }
}
