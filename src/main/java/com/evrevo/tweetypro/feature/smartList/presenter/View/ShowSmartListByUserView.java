/*
 * Calls for a screen showing SmartListModel entries: the presenter pushes the list, signals with
 * notifyFiend, sets a title from a name, closes through finishView, and reaches an
 * AppCompatActivity.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import android.support.v7.app.AppCompatActivity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.SmartListModel;

import java.util.List;

public interface ShowSmartListByUserView  extends LoadDataView {
    void ShowListToRecycleView(List<SmartListModel> mSmartLists);
    void notifyFiend();
    void finishView();
    AppCompatActivity getActivity();
    void setTitleByName(String name);
}
