/*
 * Passes one smart-list model between screens through an enum singleton. getSmartListData returns
 * the stored value and then clears it.
 */
package com.evrevo.tweetypro.util.DataholderUtils;

import com.evrevo.tweetypro.model.SmartListModel;

public enum DataHolderSmartlist {
    INSTANCE;
    private SmartListModel mSmartlistModel;
    public static boolean hasSmartData() {
        return INSTANCE.mSmartlistModel != null;
    }

    public static void setSmartListData(SmartListModel smartListModel) {
        INSTANCE.mSmartlistModel = smartListModel;
    }


    public static SmartListModel getSmartListData() {
        SmartListModel data = INSTANCE.mSmartlistModel;
        // After this, hasSmartData is false until setSmartListData is called again, so the model
        // is consumed once.
        INSTANCE.mSmartlistModel = null;
        return data;
    }
}
