/*
 * Lists the installed apps under a search field and opens a detail screen for the tapped one.
 * onCreate wires the adapter's row click to an intent carrying that row's AppInfo, sets the
 * adapter on the list, runs loadApps on every text change, and runs it once with an empty keyword.
 * Each load reads the packages on the io scheduler, filters them through AppNameFilter with the
 * keyword, and passes the result to AppListConsumer on the main thread. The latest subscription is
 * held in loading, so a newer keyword or onDestroy disposes the previous one.
 */
package com.lordara.bloomadtool

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.AppInfoAdapter
import app.ui.AppListConsumer
import app.ui.AppNameFilter
import com.cbmapp.hc.sm.R
import com.lordara.bloomadtool.bean.AppInfo
import com.lordara.bloomadtool.widget.ClearEditText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MainActivity : BaseActivity() {

    val appAdapter = AppInfoAdapter(ArrayList())

    // The load in flight; a newer keyword replaces it, so an older result never lands last
    private var loading: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // The position indexes the adapter's current, already filtered items, so the extra is the
        // AppInfo of the row that was tapped.
        appAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(this, AppInfoDetailActivity::class.java)
            startActivity(intent.putExtra(AppInfoDetailActivity.BEAN, appAdapter.getItem(position)))
        }
        findViewById<RecyclerView>(R.id.recycler_view).adapter = appAdapter
        findViewById<ClearEditText>(R.id.et_search).doAfterTextChanged { loadApps(it.toString()) }
        // An empty keyword keeps every app, as MainActivityTest shows, so the screen opens with
        // the full list.
        loadApps("")
    }

    // Reads the installed apps off the main thread and delivers those whose name holds the keyword
    private fun loadApps(keyword: String) {
        // The previous load is disposed before the new one is assigned, so at most one is
        // subscribed; on the first call loading is null and the safe call skips it.
        loading?.dispose()
        loading = Observable.fromCallable { readInstalledApps() }
            .map(AppNameFilter<List<AppInfo>, List<AppInfo>>(keyword))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppListConsumer<List<AppInfo>>(this))
    }

    private fun readInstalledApps(): List<AppInfo> {
        val pm = packageManager
        // GET_PERMISSIONS fills requestedPermissions, which goes straight into AppInfo and is null
        // for a package that requests none.
        return pm.getInstalledPackages(PackageManager.GET_PERMISSIONS).map { pi ->
            val ai = pi.applicationInfo
            // debuggable is true when the FLAG_DEBUGGABLE bit is set; a null versionName becomes
            // an empty string; the icon is set after construction.
            AppInfo(
                pi.packageName,
                ai.loadLabel(pm).toString(),
                ai.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0,
                pi.versionName ?: "",
                pi.versionCode,
                ai.targetSdkVersion,
                pi.requestedPermissions
            ).apply { icon = ai.loadIcon(pm) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps a pending load from delivering its list to the destroyed screen.
        loading?.dispose()
    }
}
