/*
 * RxJava mapping step that narrows an AppInfo list by name; an empty keyword returns the input
 * unchanged.
 */
package app.ui

import android.text.TextUtils
import com.lordara.bloomadtool.bean.AppInfo
import io.reactivex.functions.Function
import java.util.Locale

// Keeps the apps whose name contains the keyword, ignoring case
class AppNameFilter<T, R>(private val keyword: String) : Function<T, R> {
    override fun apply(t: T): R {
        var filter: R = t as R
        if (!TextUtils.isEmpty(keyword)) {
            // Needs t to be a List of AppInfo, or the casts fail.
            filter = (t as List<*>).filter {
                (it as AppInfo).name.lowercase(Locale.CHINA).contains(keyword.lowercase(Locale.CHINA))
            } as R
        }
        return filter
    }
}
