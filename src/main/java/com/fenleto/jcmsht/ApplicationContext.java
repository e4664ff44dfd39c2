package com.fenleto.jcmsht;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.libray.basetools.BaseAppContext;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.event.entry.RequestPermissionEventEntry;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.commonsdk.UMConfigure;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

import androidx.multidex.MultiDex;

import app.core.AppContextHolder;
import app.core.AsyncImageLoader;
import app.core.PushManager;
import app.core.UserManager;
import app.config.AppConstants;
import app.util.ConfirmDialog;
import app.util.PaymentVoicePlayer;
import app.util.DeviceUtils;
import app.util.Preferences;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApplicationContext extends BaseAppContext {
    private static Context appContext;
    public boolean initialized = false;
    public static boolean debugMode = false;

    public static Context getAppContext() {
        return appContext;
    }

    static {
        // The header creator is static so every SmartRefreshLayout built later picks it up; it
        // must be set before any layout is inflated.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((mcontext, layout) -> {
            layout.setPrimaryColorsId(R.color.transparent, android.R.color.black);
            return new ClassicsHeader(mcontext).setTimeFormat(new SimpleDateFormat("更新于 yyyy-MM-dd HH:mm"));
        });
        // Sets the footer text shown once no more pages remain; assigned statically so it applies
        // to all footers.
        ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经是最后一页了";
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setFooterHeight(50f);
            return new ClassicsFooter(context).setDrawableSize(20f);
        });
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getAppContext() is non-null for everything initialised below.
        appContext = this.getApplicationContext();
        PaymentVoicePlayer.init();
        Resources res = getResources();
        DisplayMetrics metrics = res.getDisplayMetrics();
        // ignore the system font scale
        metrics.scaledDensity = metrics.density;

        UserManager.SDK_VERSION = DeviceUtils.getVersion(this);

        UMConfigure.setLogEnabled(true);
        // preInit only, without full initialisation, which is deferred until the privacy agreement
        // flag is set.
        UMConfigure.preInit(this, AppConstants.UMENG_APP_KEY, AppConstants.UMENG_CHANNEL);
        // Returns without starting push unless the agreement was accepted and this is the main
        // process.
        initAfterPrivacyAgreement();

        ZXingLibrary.initDisplayOpinion(this);

        AppContextHolder.context = getApplicationContext();
        // Options are kept in AppContextHolder so other code can reach the same instance passed to
        // Unicorn.config.
        AppContextHolder.ysfOptions = createUnicornOptions();
        Unicorn.config(this, AppConstants.QIYU_APP_KEY, AppContextHolder.ysfOptions,
                new AsyncImageLoader(this));

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    private void initAfterPrivacyAgreement() {
        // Nothing starts until the "privacy_agreement" preference is true, so a fresh install
        // defers push setup.
        if (!Preferences.getBoolean("privacy_agreement")) {
            return;
        }
        // Skipped in secondary processes so push initialises once per app, not once per process.
        if (!PushManager.isMainProcess(this)) {
            return;
        }
        // Push setup runs on a plain background thread so onCreate is not blocked; nothing waits
        // for it.
        Thread thread = new Thread(this::initInBackground);
        thread.start();
    }

    private void initInBackground() {
        PushManager.initPush(getApplicationContext());

    }


    public static final String fileProviderAuthority = "com.fenleto.jcmsht.fileprovider";


    /**
     * @return 七鱼客服配置
     */
    private YSFOptions createUnicornOptions() {
        YSFOptions options = new YSFOptions();
        options.sdkEvents = new SDKEvents();
        options.sdkEvents.eventProcessFactory = new EventProcessFactory() {

            @Override
            public UnicornEventBase eventOf(int eventType) {

                // 5 = permission request event
                if (eventType == 5) {
                    return new PermissionEventListener(ApplicationContext.this.getApplicationContext());
                } else {
                    return null;
                }
            }
        };
        return options;
    }


    /**
     * Explains a permission request before it runs and reacts to denial, mapping permission names
     * to readable words.
     */
    public class PermissionEventListener implements UnicornEventBase<RequestPermissionEventEntry> {

        private Map<String, String> permissionNames = new HashMap<>();
        private Context context;

        public PermissionEventListener(Context c) {
            this.context = c;
            permissionNames.put("android.permission.RECORD_AUDIO", "麦克风");
            permissionNames.put("android.permission.CAMERA", "相机");
            permissionNames.put("android.permission.READ_EXTERNAL_STORAGE", "存储");
            permissionNames.put("android.permission.WRITE_EXTERNAL_STORAGE", "存储");
            permissionNames.put("android.permission.READ_MEDIA_AUDIO", "多媒体文件");
            permissionNames.put("android.permission.READ_MEDIA_IMAGES", "多媒体文件");
            permissionNames.put("android.permission.READ_MEDIA_VIDEO", "多媒体文件");
            permissionNames.put("android.permission.POST_NOTIFICATIONS", "通知栏权限");
        }

        /**
         * Returns "" for null, empty or wholly unknown lists. Duplicates collapse through the set,
         * so READ and WRITE storage give a single "存储". HashSet order is not fixed, so joined
         * order can vary.
         */
        private String describePermissions(List<String> permissions) {
            String permissionWord = "";
            if (permissions == null || permissions.size() == 0) {
                return permissionWord;
            }
            Set<String> newPermissions = new HashSet<>();
            for (int i = 0; i < permissions.size(); i++) {
                if (!TextUtils.isEmpty(permissionNames.get(permissions.get(i)))) {
                    newPermissions.add(permissionNames.get(permissions.get(i)));
                }
            }
            if (newPermissions.isEmpty()) {
                return "";
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : newPermissions) {
                stringBuilder.append(s);
                stringBuilder.append("、");
            }
            // Drops the trailing "、"; e.g. "相机、存储、" becomes "相机、存储".
            if (stringBuilder.length() > 0) {
                stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            }
            return stringBuilder.toString();
        }


        @Override
        public boolean onDenyEvent(Context context, RequestPermissionEventEntry eventEntry) {
            String permisstionWord = describePermissions(eventEntry.getPermissionList());
            ConfirmDialog dialog = new ConfirmDialog(context);
            // An empty description falls back to "相关" so the message still reads as a sentence.
            dialog.showMessage("您没有：" + (TextUtils.isEmpty(permisstionWord) ? "相关" : permisstionWord) + "权限，\n是否进行其他设置", "确定", "取消", new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    Toast.makeText(context, "请前往设置界面打开相应权限", Toast.LENGTH_SHORT).show();
                }
            });

            // Returning true means this dialog replaces the SDK's own denial handling.
            return true;
        }

        @Override
        public void onEvent(RequestPermissionEventEntry eventEntry, Context context, EventCallback<RequestPermissionEventEntry> eventCallback) {
            int scenesType = eventEntry.getScenesType();
            String scenesWord = "";
            // Scene 10 only shows a toast and returns without calling the callback, so the request
            // does not go ahead here.
            if (scenesType == 10) {
                Toast.makeText(this.context, "适配Android13,没有通知栏权限,需要给通知栏权限", Toast.LENGTH_SHORT).show();
                return;
            }
            switch (scenesType) {
                case 1:
                    scenesWord = "拍摄视频/麦克风";
                    break;
                case 2:
                    scenesWord = "保存图片到本地";
                    break;
                case 3:
                    scenesWord = "保存视频到本地";
                    break;
                case 4:
                    scenesWord = "选择本地视频";
                    break;
                case 5:
                    scenesWord = "选择本地文件";
                    break;
                case 6:
                    scenesWord = "选择本地图片";
                    break;
                case 7:
                    scenesWord = "拍照";
                    break;
                case 8:
                    scenesWord = "录音";
                    break;
                case 9:
                    scenesWord = "视频客服";
                    break;

            }

            String permisstionWord = describePermissions(eventEntry.getPermissionList());
            ConfirmDialog dialog = new ConfirmDialog(context);

            // An unknown scene type leaves scenesWord empty and the title becomes just "权限使用说明".
            // The request proceeds only on confirm; cancel never calls the callback.
            dialog.showWithTitle(scenesWord + "权限使用说明", "我们需要您的" + scenesWord + "权限，用于" + scenesWord + "使用。", "确定", "取消", new ConfirmDialog.ConfirmCallback() {

                @Override
                public void onConfirm() {
                    eventCallback.onProcessEventSuccess(eventEntry);
                }
            });
        }
    }

}
