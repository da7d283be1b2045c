/*
 * Builds a detail screen for one installed app, described by an AppInfo read from the starting
 * intent. It opens a context for that package to inspect its assets, classifies its framework, and
 * fills rows whose label prefixes are bold. It also lists requested permissions found in
 * DangerPermissions.perList and shows MD5, SHA1 and SHA256 signature hashes from SignatureUtils.
 * Two listener classes handle the buttons: one launches or uninstalls the app, and the other
 * copies or shares a text dump of the content area, built by walking the views recursively.
 */
package com.lordara.bloomadtool

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import app.base.BaseActivity
import app.dialog.DangerPermissions
import app.ui.util.SignatureUtils
import com.cbmapp.hc.sm.R
import com.lordara.bloomadtool.bean.AppInfo

class AppInfoDetailActivity : BaseActivity() {

    /**
     * BEAN is the extra key that onCreate reads; callers must put the AppInfo parcelable under it.
     */
    companion object {
        const val BEAN = "bean"

        /**
         * Uses the application context from App.AppHolder, so it can be called from the nested
         * listener classes without an activity reference.
         */
        fun makeToast(resId: Int) {
            Toast.makeText(App.AppHolder.getInstance(), resId, Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * One instance is created for each button; onClick picks the action by view id, and ids it
     * does not know are ignored.
     */
    class AppActionListener(
        private val activity: AppInfoDetailActivity,
        private val info: AppInfo
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.btn_open_app -> {
                    // Tapping open on this tool's own entry shows a toast instead of relaunching
                    // itself.
                    if (info.packageName == activity.packageName) {
                        val content =
                            activity.getString(R.string.has_opened_app, activity.getString(R.string.app_name))
                        Toast.makeText(App.AppHolder.getInstance(), content.toString(), Toast.LENGTH_SHORT).show()
                    } else {
                        val packageName = info.packageName
                        val resolveIntent = Intent(Intent.ACTION_MAIN, null)
                        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                        resolveIntent.setPackage(packageName)
                        val pManager: PackageManager = App.AppHolder.getInstance().packageManager
                        // Lists the launcher activities declared by the target package; the first
                        // one running in the package's default process is preferred.
                        val apps = pManager.queryIntentActivities(resolveIntent, 0)
                        var className = ""
                        if (apps.isNotEmpty()) {
                            for (ri in apps) {
                                val processName = ri.activityInfo.processName
                                if (processName == packageName) {
                                    className = ri.activityInfo.name
                                    break
                                }
                            }
                            // Example: if the only launcher activity runs in process "pkg:remote",
                            // the loop finds no match and the first entry is used instead.
                            if (className.isEmpty()) {
                                // 如果没有找到与包名相同的进程名称，则默认取第一个
                                className = apps[0].activityInfo.name
                            }
                        }
                        // If the package has no launcher activity, className stays empty and the
                        // tap does nothing, without any feedback.
                        if (className.isNotEmpty()) {
                            // 创建一个 Intent 用于启动应用
                            val intent = Intent(Intent.ACTION_MAIN)
                            intent.addCategory(Intent.CATEGORY_LAUNCHER)
                            intent.component = ComponentName(packageName, className)
                            activity.startActivity(intent)
                        }
                    }
                }
                R.id.btn_uninstall_app -> {
                    // Uninstalling itself is refused with a toast; any other package goes to the
                    // system uninstall prompt through ACTION_DELETE with a package: URI.
                    if (info.packageName == activity.packageName) {
                        makeToast(R.string.not_uninstall_self)
                    } else {
                        //调用系统卸载界面
                        val packageURI = Uri.parse("package:${info.packageName}")
                        val uninstallIntent = Intent(Intent.ACTION_DELETE, packageURI)
                        activity.startActivity(uninstallIntent)
                    }
                }
            }
        }
    }

    /**
     * Handles the copy, share and back controls; copy and share both send the same text from
     * getContentText.
     */
    class ToolbarClickListener(private val activity: AppInfoDetailActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            when (v.id) {
                R.id.tv_copy -> {
                    val clipboard =
                        App.AppHolder.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The clip label is null, and only the plain joined text of the content area
                    // is copied.
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, activity.getContentText()))
                    makeToast(R.string.copy_success)
                }
                R.id.iv_share -> {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        // 设置启动模式
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(Intent.EXTRA_TEXT, activity.getContentText())
                    }
                    // The chooser title is a fixed literal rather than a string resource.
                    activity.startActivity(Intent.createChooser(intent, "分享"))
                }
                R.id.iv_back -> {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Formats the resource with content, then bolds characters 0 until boldLength; boldLength must
     * not exceed the formatted length, or setSpan throws.
     */
    fun setBoldText(textView: TextView, textId: Int, boldLength: Int, content: String) {
        val title = App.AppHolder.getInstance().getString(textId, content)
        val boldText = SpannableString(title)
        val boldSpan = StyleSpan(Typeface.BOLD)
        boldText.setSpan(boldSpan, 0, boldLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = boldText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_info_detail)
        // A missing BEAN extra throws here, so this activity can only be started with an AppInfo
        // attached.
        val info = intent.getParcelableExtra<AppInfo>(BEAN)!!
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = info.name
        // createPackageContext throws NameNotFoundException if the package is no longer installed;
        // the context is used only to read the target's assets.
        val byAppName = App.AppHolder.getInstance().createPackageContext(
            info.packageName,
            Context.CONTEXT_INCLUDE_CODE or Context.CONTEXT_IGNORE_SECURITY
        )
        var controlXml = ""
        try {
            // Any failure to open or read this asset is swallowed, which leaves controlXml empty
            // so detection falls through to the widget check.
            val inputStream = byAppName.assets.open("data/dcloud_control.xml")
            controlXml = inputStream.reader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
        }
        // The markers are tested in order and the first match wins; for example, a file containing
        // both "H5" and "__UNI__" is labelled "5plus".
        val appType = if (controlXml.isNotEmpty() && "__W2A__" in controlXml) {
            "web2App"
        } else if (controlXml.isNotEmpty() && "H5" in controlXml) {
            "5plus"
        } else if (controlXml.isNotEmpty() && "__UNI__" in controlXml) {
            "uni"
        } else {
            // list can return null or an empty array; either way the app is classified "native".
            val widgetList: Array<String>? = byAppName.assets.list("widget")
            if (widgetList != null && "config.xml" in widgetList) {
                "apiCloud"
            } else {
                "native"
            }
        }
        val tvAppType: TextView = findViewById(R.id.tv_app_type)
        setBoldText(tvAppType, R.string.app_type, 3, appType)
        val tvPkg:TextView = findViewById(R.id.tv_pkg)
        setBoldText(tvPkg, R.string.pkg_name, 3, info.packageName)
        val tvVersionName:TextView = findViewById(R.id.tv_version_name)
        setBoldText(tvVersionName, R.string.version_name, 4, info.versionName)
        val tvVersionCode:TextView = findViewById(R.id.tv_version_code)
        setBoldText(tvVersionCode, R.string.version_code, 12, info.versionCode.toString())
        val tvTargetSdkVersion:TextView = findViewById(R.id.tv_target_sdk_version)
        setBoldText(tvTargetSdkVersion, R.string.target_sdk_version, 17, info.targetSdkVersion.toString())
        val tvDebugger:TextView = findViewById(R.id.tv_debugger)
        setBoldText(tvDebugger, R.string.debugger,8,if (info.debuggable) "是" else "否")
        val tvDangerPermissionContent:TextView = findViewById(R.id.tv_danger_permission_content)
        val sb = StringBuilder()
        // A null permission list skips the loop, so the empty-result text below is shown.
        info.requestedPermission?.forEach { permission ->
            if (permission in DangerPermissions.perList) {
                sb.append("${permission}\n")
            }
        }
        // trim drops the trailing newline; for example, two matches "A\nB\n" become "A\nB".
        val dangerPermission = sb.toString().trim()
        tvDangerPermissionContent.text = if (dangerPermission.isEmpty()) "无危险权限" else dangerPermission
        /*--- MD5、SHA1、SHA256 ---*/
        fun setLabel(content: String) {
            // One span instance serves all three strings; each SpannableString keeps its own
            // reference to it, so all three labels are bold.
            val boldSpan = StyleSpan(Typeface.BOLD)
            // Converted to pixels with rounding: at scaledDensity 2.0, 13 * 2 + 0.5 = 26.5, which
            // truncates to 26 px.
            val defaultFontSizeSP = 13
            val scaledDensity = App.AppHolder.getInstance().resources.displayMetrics.scaledDensity
            // 将默认字体大小转换为像素单位
            val defaultFontSizePixels = (defaultFontSizeSP * scaledDensity + 0.5f).toInt()
            // 创建 AbsoluteSizeSpan，指定默认字体大小
            val absoluteSizeSpan = AbsoluteSizeSpan(defaultFontSizePixels)
            val tvContent: TextView = findViewById(R.id.tv_md5_content)
            // content is the MD5 hash passed in by the caller; the SHA1 and SHA256 hashes are
            // fetched inside this function instead.
            val text = getString(R.string.md5,content)
            val spannableString = SpannableString(text)
            spannableString.setSpan(boldSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The size span covers everything after the bold prefix, so the hash text is drawn at
            // a fixed pixel size rather than the TextView's own size.
            spannableString.setSpan(absoluteSizeSpan, 4, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvContent.text = spannableString

            val tvSha1Content: TextView = findViewById(R.id.tv_sha1_content)
            val text1 = getString(R.string.sha1,SignatureUtils.getSignatureHash(info.packageName, "SHA1"))
            val spannableString1 = SpannableString(text1)
            spannableString1.setSpan(boldSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString1.setSpan(absoluteSizeSpan, 5, spannableString1.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvSha1Content.text = spannableString1

            val tvSha256Content: TextView = findViewById(R.id.tv_sha256_content)
            val text2 = getString(R.string.sha256,SignatureUtils.getSignatureHash(info.packageName, "SHA256"))
            val spannableString2 = SpannableString(text2)
            spannableString2.setSpan(boldSpan, 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString2.setSpan(absoluteSizeSpan, 7, spannableString2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvSha256Content.text = spannableString2
        }
        setLabel(SignatureUtils.getSignatureHash(info.packageName, "MD5"))

        val tvCopy = findViewById<TextView>(R.id.tv_copy)
        val ivShare = findViewById<ImageView>(R.id.iv_share)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        // Each control gets its own listener instance, but all of them share this activity
        // reference.
        tvCopy.setOnClickListener(ToolbarClickListener(this))
        ivShare.setOnClickListener(ToolbarClickListener(this))
        ivBack.setOnClickListener(ToolbarClickListener(this))

        val btnOpenApp: Button = findViewById(R.id.btn_open_app)
        val btnUninstallApp:Button = findViewById(R.id.btn_uninstall_app)
        btnOpenApp.setOnClickListener(AppActionListener(this, info))
        btnUninstallApp.setOnClickListener(AppActionListener(this, info))
    }

    /**
     * Collects TextViews depth-first in child order, so a nested container's TextViews appear at
     * that container's position. Buttons are TextView subclasses, so any button inside the parent
     * is included too.
     */
    fun findTextViews(parent: ViewGroup): List<TextView> {
        val textViewList = mutableListOf<TextView>()
        for (child in parent.children) {
            if (child is TextView) {
                textViewList.add(child)
            }
            if (child is ViewGroup) {
                textViewList.addAll(findTextViews(child))
            }
        }
        return textViewList
    }

    fun getContentText(): String {
        val layoutContent:LinearLayout = findViewById(R.id.layout_content)
        // Each view's text is joined with newlines, and span styling is lost in the resulting
        // String; an empty layout gives an empty string.
        return findTextViews(layoutContent).joinToString("\n") { it.text }
    }
}
