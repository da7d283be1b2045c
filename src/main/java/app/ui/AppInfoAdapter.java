package app.ui;

import com.cbmapp.hc.sm.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lordara.bloomadtool.bean.AppInfo;

import java.util.List;

/**
 * Binds AppInfo rows to the item_app_info layout.
 */
public final class AppInfoAdapter extends d.d.a.c.a.a<AppInfo, BaseViewHolder> {
    public AppInfoAdapter(List<AppInfo> data) {
        super(R.layout.item_app_info, data);
    }
}
