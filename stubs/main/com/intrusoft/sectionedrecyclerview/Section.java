// Stands in for Section of the intrusoft sectioned recycler view library.
package com.intrusoft.sectionedrecyclerview;

import java.util.List;

/**
 * One section of a SectionRecyclerViewAdapter: a header item owning a list of children.
 */
public interface Section<C> {
    List<C> getChildItems();
}
