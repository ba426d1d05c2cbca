/*
 * Groups AccountWidgetTypeModel items under one header text as a section for the sectioned
 * recycler view library. getChildItems returns the list passed to the constructor and
 * getSectionText returns the header.
 */
package com.evrevo.tweetypro.feature.widgetsTweety;

import com.intrusoft.sectionedrecyclerview.Section;

import java.util.List;

public class SectionAccountHeader implements Section<AccountWidgetTypeModel> {

    private List<AccountWidgetTypeModel> childList;
    private String sectionText;
    public SectionAccountHeader(List<AccountWidgetTypeModel> childList, String sectionText)
    {
        this.childList = childList;
        this.sectionText = sectionText;
    }
    @Override
    public List<AccountWidgetTypeModel> getChildItems() {
        return childList;
    }

    public String getSectionText() {
        return sectionText;
    }
}
