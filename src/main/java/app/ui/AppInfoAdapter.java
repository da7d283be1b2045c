/*
 * A list adapter that binds each AppInfo to one item_app_info row, filling its icon, app name and
 * package name views.
 */
package app.ui;

import com.cbmapp.hc.sm.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lordara.bloomadtool.bean.AppInfo;

import java.util.List;

public final class AppInfoAdapter extends BaseQuickAdapter<AppInfo, BaseViewHolder> {
    public AppInfoAdapter(List<AppInfo> data) {
        super(R.layout.item_app_info, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppInfo item) {
        // The holder setters return the holder, so all three views of a row are filled in one
        // chained call.
        holder.setImageDrawable(ViewIds.iv_icon, item.getIcon())
                .setText(ViewIds.tv_name, item.getName())
                .setText(ViewIds.tv_package, item.getPackageName());
    }
}
