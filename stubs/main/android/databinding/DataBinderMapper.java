// Stands in for android.databinding.DataBinderMapper from the data binding runtime library.
package android.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps a layout id and an inflated root to its generated binding. Each module's generated mapper
 * extends this; DataBindingUtil asks the app's mapper and the mappers it depends on in turn.
 */
public abstract class DataBinderMapper {

    /**
     * Returns the binding for a layout inflated to a single root, or null when this mapper does
     * not know the layout.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * Returns the binding for a merge layout inflated to several roots, or null.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
            int layoutId);

    /**
     * Returns the layout id for a root tag such as "layout/name_0", or 0 when unknown.
     */
    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /**
     * The mappers of the libraries this module depends on; none by default.
     */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
