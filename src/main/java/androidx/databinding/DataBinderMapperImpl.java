package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * The app's root binding mapper, loaded by DataBindingUtil: it hands every layout to the app
 * module's mapper.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Owns no layout itself, so this lookup returns null for every id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    /**
     * Same for multi-root layouts: null whatever the views or layout id.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The app module's mapper, which knows this app's layouts.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        return Collections.<DataBinderMapper>singletonList(new com.solmetix.findphone.DataBinderMapperImpl());
    }
}
