package app.ui;

import com.cbmapp.hc.sm.R;
import com.lordara.bloomadtool.MainActivity;
import com.lordara.bloomadtool.bean.AppInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the loaded app list and pushes it into the main screen's adapter.
 */
public final class AppListConsumer<T> implements Consumer {

    public final MainActivity activity;

    public AppListConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        // The unchecked cast fails with ClassCastException on the first element access if another
        // type is emitted.
        List<AppInfo> it = (List<AppInfo>) o;
        // The list is copied, so later changes to the emitted list do not reach the adapter.
        this.activity.getAppAdapter().setList(new ArrayList(it));
        // The no-data view is set only when the list is empty and none is set yet, so it is not
        // installed twice.
        if (it.isEmpty() && !this.activity.getAppAdapter().hasEmptyView()) {
            this.activity.getAppAdapter().setEmptyView(R.layout.layout_no_data);
        }
    }
}
