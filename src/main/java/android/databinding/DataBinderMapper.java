package android.databinding;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;

/**
 * Library 1.3.1 references this class but does not ship it: DataBindingUtil's static initializer
 * runs {@code new DataBinderMapper()} and calls the four lookup methods below on that instance.
 *
 * <p>The class must also carry {@link #TARGET_MIN_SDK}, which ViewDataBinding reads.
 *
 * <p>The module mappers (for example com.qx.qx_android.DataBinderMapperImpl) extend this class and
 * override all four methods plus {@link #collectDependencies()}.
 *
 * <p>An instance whose class is exactly DataBinderMapper is the root one that DataBindingUtil
 * makes. It loads the module mappers named in
 * META-INF/services/android.databinding.DataBinderMapper, adds every mapper reachable through
 * their collectDependencies() once each, and asks them in that order. A subclass instance loads
 * nothing: every module mapper runs this constructor through super(), so loading there would
 * recurse without end.
 */
public class DataBinderMapper {
    /**
     * Read by ViewDataBinding's static initializer (getstatic, so it must exist): the app's
     * minSdkVersion. At 14 or more a binding is stored on its root view under the id
     * R.id.dataBinding of com.android.databinding.library instead of replacing the view's tag.
     */
    public static final int TARGET_MIN_SDK = 19;

    private final List<DataBinderMapper> mappers = new ArrayList<>();

    public DataBinderMapper() {
        if (getClass() != DataBinderMapper.class) {
            return;
        }
        Set<Class<?>> seen = new HashSet<>();
        for (DataBinderMapper mapper
                : ServiceLoader.load(DataBinderMapper.class, DataBinderMapper.class.getClassLoader())) {
            add(mapper, seen);
        }
    }

    private void add(DataBinderMapper mapper, Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency, seen);
        }
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, view, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        for (DataBinderMapper mapper : mappers) {
            ViewDataBinding binding = mapper.getDataBinder(component, views, layoutId);
            if (binding != null) {
                return binding;
            }
        }
        return null;
    }

    public int getLayoutId(String tag) {
        for (DataBinderMapper mapper : mappers) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }

    public String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : mappers) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
