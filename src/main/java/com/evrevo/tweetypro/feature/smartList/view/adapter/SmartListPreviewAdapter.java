/*
 * Provides a two-page pager for one list: page 0 shows its tweets and page 1 its members. Both
 * fragments are built from the list and account models given to the constructor.
 * FragmentPagerAdapter calls getItem only when it needs to create a page's fragment.
 */
package com.evrevo.tweetypro.feature.smartList.view.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evrevo.tweetypro.feature.smartList.view.ShowMemberFragment;
import com.evrevo.tweetypro.feature.smartList.view.ShowTweetFragment;
import com.evrevo.tweetypro.model.SmartListModel;
import com.evrevo.tweetypro.model.TweetAccoutModel;

public class SmartListPreviewAdapter extends FragmentPagerAdapter {

    SmartListModel smartListModel;
    TweetAccoutModel tweetAccoutModel;

    public SmartListPreviewAdapter(FragmentManager fm, SmartListModel smartListModel, TweetAccoutModel tweetAccoutModel) {
        super(fm);
        this.smartListModel = smartListModel;
        this.tweetAccoutModel = tweetAccoutModel;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions beyond 1 return null, but getCount keeps the pager from asking for them.
        switch (position) {
            case 0:
                return ShowTweetFragment.newInstance(smartListModel, tweetAccoutModel);
            case 1:
                return ShowMemberFragment.newInstance(smartListModel, tweetAccoutModel);
            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem.
        return 2;
    }
}
