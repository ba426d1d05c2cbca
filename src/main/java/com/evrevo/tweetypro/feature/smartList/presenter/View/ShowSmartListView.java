/*
 * Contract for a SmartListModel list screen that adds more error calls to LoadDataView. showErrors
 * takes a title and a message, failedLoading takes one message, and hideSwipeRefresh sits beside
 * the list-push and notifyFiend calls.
 */
package com.evrevo.tweetypro.feature.smartList.presenter.View;

import android.support.v7.app.AppCompatActivity;

import com.evrevo.tweetypro.feature.base.presenter.LoadDataView;
import com.evrevo.tweetypro.model.SmartListModel;

import java.util.List;

public interface ShowSmartListView  extends LoadDataView {
    void ShowListFriendToRecycleView(List<SmartListModel> mSmartLists);

    void notifyFiend();

    void finishView();

    AppCompatActivity getActivity();

    void showErrors(String title,String exMessage);
    void failedLoading(String errorMesaage);
    void hideSwipeRefresh();
}
