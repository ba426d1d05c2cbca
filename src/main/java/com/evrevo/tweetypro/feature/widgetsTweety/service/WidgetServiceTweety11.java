package com.evrevo.tweetypro.feature.widgetsTweety.service;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.evrevo.tweetypro.feature.widgetsTweety.ListProviderTweety;

/**
 * Service behind the tweet list of both widget providers. The intent carries the widget id, from
 * which ListProviderTweety reads the widget's account or smart list.
 */
public class WidgetServiceTweety11 extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListProviderTweety(getApplicationContext(), intent);
    }
}
