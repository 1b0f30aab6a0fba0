/*
 * Turns Android permission names into short Chinese descriptions and, when a permission is
 * missing, shows a dialog that names it and offers to open settings. describePermission is a pure
 * lookup. checkPermission asks PermissionChecker whether the permission is held and, if not,
 * builds the dialog using that lookup for the message. Its positive button hands the activity to a
 * SettingsOpenListener. The last two methods are static pass-throughs to PackageUpdater and
 * SettingsOpenListener. All members are static and share no fields, so no call order is needed.
 */
package app.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.app.activity.MainActivity;

import app.update.PackageUpdater;

/**
 * Stateless holder of static helpers; nothing here creates an instance or keeps state between
 * calls.
 */
public class PermissionHelper {
	/**
	 * Returns a human-readable label for a permission string, or the string itself when no branch
	 * matches, so callers always get something printable. Matching uses String.equals, so it is
	 * exact and case-sensitive: "android.permission.CAMERA" yields "要求能够访问相机设备", but
	 * "android.permission.BLUETOOTH" has no branch of its own (only BLUETOOTH_ADMIN and
	 * BLUETOOTH_PRIVILEGED do) and comes back unchanged. A null argument throws
	 * NullPointerException at the first equals call.
	 */
	public static String describePermission(String permission) {
		// Seeding the result with the input is what makes the fall-through case return the raw
		// permission name instead of null or an empty label.
		String text = permission;

		// The chain is tested top to bottom and stops at the first match, so an unknown name costs
		// one comparison per branch before falling out. Because each test compares against a fixed
		// literal, the order of branches does not change the result; a new entry can go anywhere
		// as long as its literal is not already tested earlier. Several names share one label on
		// purpose of the mapping as written: both location permissions give "位置", both
		// GET_ACCOUNTS variants give the same text, and READ_EXTERNAL_STORAGE and
		// WRITE_EXTERNAL_STORAGE both give "存储".
		if (permission.equals("android.permission.ACCESS_CHECKIN_PROPERTIES")) {
			// 权限：ACCESS_CHECKIN_PROPERTIES
			text = "允许读写访问属性表";

		} else if (permission.equals("android.permission.ACCESS_COARSE_LOCATION") || permission.equals("android.permission.ACCESS_FINE_LOCATION")) {
			// 权限：ACCESS_COARSE_LOCATION / ACCESS_FINE_LOCATION
			text = "位置";

		} else if (permission.equals("android.permission.ACCESS_LOCATION_EXTRA_COMMANDS")) {
			// 权限：ACCESS_LOCATION_EXTRA_COMMANDS
			// 访问额外的位置提供程序命令
			text = "访问额外的位置提供程序命令";

		} else if (permission.equals("android.permission.ACCESS_NETWORK_STATE")) {
			// 权限：ACCESS_NETWORK_STATE
			// 访问有关网络的信息
			text = "访问有关网络的信息";

		} else if (permission.equals("android.permission.ACCESS_NOTIFICATION_POLICY")) {
			// 权限：ACCESS_NOTIFICATION_POLICY
			// 希望访问通知策略的应用程序的标记。
			text = "希望访问通知策略的应用程序的标记";

		} else if (permission.equals("android.permission.ACCOUNT_MANAGER")) {
			// 权限：ACCOUNT_MANAGER
			// 启动账户认证
			text = "启动账户认证";

		} else if (permission.equals("com.android.voicemail.permission.ADD_VOICEMAIL")) {
			// 权限：
			// com.android.voicemail.permission.ADD_VOICEMAIL
			// 添加到系统中的语音邮件
			text = "添加到系统中的语音邮件";

		} else if (permission.equals("android.permission.BATTERY_STATS")) {
			// 权限：BATTERY_STATS
			// 收集电池统计信息
			text = "收集电池统计信息";

		} else if (permission.equals("android.permission.BIND_APPWIDGET")) {
			// 权限：BIND_APPWIDGET
			// 告诉APPWIDGET的服务，应用程序可以访问APPWIDGET的数据
			text = "告诉APPWIDGET的服务，应用程序可以访问APPWIDGET的数据";

		} else if (permission.equals("android.permission.BIND_CARRIER_MESSAGING_SERVICE")) {
			// 权限：BIND_CARRIER_MESSAGING_SERVICE
			// 这个常数是在API级别23否决
			text = "这个常数是在API级别23否决";

		} else if (permission.equals("android.permission.BIND_CARRIER_SERVICES")) {
			// 权限：BIND_CARRIER_SERVICES
			// 允许在载体应用程序中绑定服务的系统进程将有此权限
			text = "允许在载体应用程序中绑定服务的系统进程将有此权限";

		} else if (permission.equals("android.permission.BIND_QUICK_SETTINGS_TILE")) {
			// 权限：BIND_QUICK_SETTINGS_TILE
			// 绑定到第三方快速设置瓷砖
			text = "绑定到第三方快速设置瓷砖";

		} else if (permission.equals("android.permission.BLUETOOTH_ADMIN")) {
			// 权限：BLUETOOTH_ADMIN
			// 发现和配对蓝牙设备
			text = "发现和配对蓝牙设备";

		} else if (permission.equals("android.permission.BLUETOOTH_PRIVILEGED")) {
			// 权限：BLUETOOTH_PRIVILEGED
			// 配对蓝牙设备无需用户交互，并允许或拒绝访问或访问电话簿信息
			text = "配对蓝牙设备无需用户交互，并允许或拒绝访问或访问电话簿信息";

		} else if (permission.equals("android.permission.BODY_SENSORS")) {
			// 权限：BODY_SENSORS
			// 访问用户使用的传感器的数据来测量他/她的身体内发生的事情，如心率
			text = "访问用户使用的传感器的数据来测量他/她的身体内发生的事情，如心率";

		} else if (permission.equals("android.permission.BROADCAST_PACKAGE_REMOVED")) {
			// 权限：BROADCAST_PACKAGE_REMOVED
			// 广播已删除应用程序包的通知
			text = "广播已删除应用程序包的通知";

		} else if (permission.equals("android.permission.BROADCAST_SMS")) {
			// 权限：BROADCAST_SMS
			// 广播短信回执通知
			text = "广播短信回执通知";

		} else if (permission.equals("android.permission.BROADCAST_STICKY")) {
			// 权限：BROADCAST_STICKY
			// 广播粘性意图
			text = "广播粘性意图";

		} else if (permission.equals("android.permission.BROADCAST_WAP_PUSH")) {
			// 权限：BROADCAST_WAP_PUSH
			// 广播WAP PUSH回执通知
			text = "广播WAP PUSH回执通知";

		} else if (permission.equals("android.permission.CALL_PHONE")) {
			// 权限：CALL_PHONE
			// 启动一个电话没有经过用户确认电话拨号用户界面
			text = "启动一个电话没有经过用户确认电话拨号用户界面";

		} else if (permission.equals("android.permission.CALL_PRIVILEGED")) {
			// 权限：CALL_PRIVILEGED
			// 调用任何电话号码，包括急救号码，未经用户确认电话放置拨号用户界面
			text = "调用任何电话号码，包括急救号码，未经用户确认电话放置拨号用户界面";

		} else if (permission.equals("android.permission.CAMERA")) {
			// 权限：CAMERA
			// 要求能够访问相机设备
			text = "要求能够访问相机设备";

		} else if (permission.equals("android.permission.CAPTURE_AUDIO_OUTPUT")) {
			// 权限：android.permission.CAPTURE_AUDIO_OUTPUT
			// 捕获音频输出
			text = "捕获音频输出";

		} else if (permission.equals("android.permission.CAPTURE_SECURE_VIDEO_OUTPUT")) {
			// 权限：CAPTURE_SECURE_VIDEO_OUTPUT
			// 捕获安全视频输出
			text = "捕获安全视频输出";

		} else if (permission.equals("android.permission.CAPTURE_VIDEO_OUTPUT")) {
			// 权限：CAPTURE_VIDEO_OUTPUT
			// 捕获视频输出
			text = "捕获视频输出";

		} else if (permission.equals("android.permission.CHANGE_COMPONENT_ENABLED_STATE")) {
			// 权限：CHANGE_COMPONENT_ENABLED_STATE
			// 更改是否启用或不使用应用程序组件
			text = "更改是否启用或不使用应用程序组件";

		} else if (permission.equals("android.permission.CHANGE_CONFIGURATION")) {
			// 权限：CHANGE_CONFIGURATION
			// 修改当前配置
			text = "修改当前配置";

		} else if (permission.equals("android.permission.CHANGE_NETWORK_STATE")) {
			// 权限：CHANGE_NETWORK_STATE
			// 更改网络连接状态
			text = "更改网络连接状态";

		} else if (permission.equals("android.permission.CHANGE_WIFI_MULTICAST_STATE")) {
			// 权限：CHANGE_WIFI_MULTICAST_STATE
			// 进入WIFI组播模式
			text = "进入WIFI组播模式";

		} else if (permission.equals("android.permission.CHANGE_WIFI_STATE")) {
			// 权限：CHANGE_WIFI_STATE
			// 更改WIFI连接状态
			text = "更改WIFI连接状态";

		} else if (permission.equals("android.permission.CLEAR_APP_CACHE")) {
			// 权限：CLEAR_APP_CACHE
			// 清除设备上所有已安装的应用程序的缓存
			text = "清除设备上所有已安装的应用程序的缓存";

		} else if (permission.equals("android.permission.CONTROL_LOCATION_UPDATES")) {
			// 权限：CONTROL_LOCATION_UPDATES
			// 允许启用/禁用从无线电位置更新通知
			text = "允许启用/禁用从无线电位置更新通知";

		} else if (permission.equals("android.permission.DELETE_CACHE_FILES")) {
			// 权限：
			// android.permission.DELETE_CACHE_FILES
			// 删除缓存文件
			text = "删除缓存文件";

		} else if (permission.equals("android.permission.DELETE_PACKAGES")) {
			// 权限：android.permission.DELETE_PACKAGES
			text = "删除包";

		} else if (permission.equals("android.permission.DIAGNOSTIC")) {
			// android.permission.DIAGNOSTIC
			// 允许程序RW诊断资源
			text = "允许程序RW诊断资源";

		} else if (permission.equals("android.permission.DISABLE_KEYGUARD")) {
			// 权限：android.permission.DISABLE_KEYGUARD
			// 如果它是不安全的禁用键盘锁
			text = "如果它是不安全的禁用键盘锁";

		} else if (permission.equals("android.permission.DUMP")) {
			// 权限：android.permission.DUMP
			// 从系统服务检索状态转储信息
			text = "从系统服务检索状态转储信息";

		} else if (permission.equals("android.permission.EXPAND_STATUS_BAR")) {
			// 权限：android.permission.EXPAND_STATUS_BAR
			// 扩展或折叠状态栏
			text = "扩展或折叠状态栏";

		} else if (permission.equals("android.permission.FACTORY_TEST")) {
			// 权限：FACTORY_TEST
			// 作为制造商测试应用程序运行，作为ROOT用户运行
			text = "作为制造商测试应用程序运行，作为ROOT用户运行";

		} else if (permission.equals("android.permission.GET_ACCOUNTS") || permission.equals("android.permission.GET_ACCOUNTS_PRIVILEGED")) {
			// 权限：GET_ACCOUNTS
			// 允许访问帐户服务中的帐户列表
			text = "允许访问帐户服务中的帐户列表";

		} else if (permission.equals("android.permission.GET_PACKAGE_SIZE")) {
			// 权限：GET_PACKAGE_SIZE
			// 找出任何包所使用的空间
			text = "找出任何包所使用的空间";

		} else if (permission.equals("android.permission.GLOBAL_SEARCH")) {
			// 权限：GLOBAL_SEARCH
			// 用于内容提供程序，允许全局搜索系统访问其数据
			text = "用于内容提供程序，允许全局搜索系统访问其数据";

		} else if (permission.equals("android.permission.INSTALL_LOCATION_PROVIDER")) {
			// 权限：android.permission.INSTALL_LOCATION_PROVIDER
			// 将位置提供程序安装到位置管理器中
			text = "将位置提供程序安装到位置管理器中";

		} else if (permission.equals("android.permission.INSTALL_PACKAGES")) {
			// 权限：android.permission.INSTALL_PACKAGES
			// 安装安装包
			text = "安装安装包";

		} else if (permission.equals("com.android.launcher.permission.INSTALL_SHORTCUT")) {
			// 权限：com.android.launcher.permission.INSTALL_SHORTCUT
			// 在启动器里生成快捷方式
			text = "在启动器里生成快捷方式";

		} else if (permission.equals("android.permission.INTERNET")) {
			// 权限：android.permission.INTERNET
			// 使用网络
			text = "使用网络";

		} else if (permission.equals("android.permission.KILL_BACKGROUND_PROCESSES")) {
			// 权限：KILL_BACKGROUND_PROCESSES
			// 调用 killBackgroundProcesses(String)
			text = "调用 killBackgroundProcesses(String)";

		} else if (permission.equals("android.permission.LOCATION_HARDWARE")) {
			// 权限：LOCATION_HARDWARE
			// 使用硬件的位置特征，如地理围栏API
			text = "使用硬件的位置特征，如地理围栏API";

		} else if (permission.equals("android.permission.MANAGE_DOCUMENTS")) {
			// android.permission.MANAGE_DOCUMENTS
			// 管理文件的存取
			text = "管理文件的存取";

		} else if (permission.equals("android.permission.MASTER_CLEAR")) {
			// 权限：MASTER_CLEAR
			// 不适用于第三方应用
			text = "不适用于第三方应用";

		} else if (permission.equals("android.permission.MEDIA_CONTENT_CONTROL")) {
			// 权限：MEDIA_CONTENT_CONTROL
			// 知道什么内容播放和控制其播放
			text = "知道什么内容播放和控制其播放";

		} else if (permission.equals("android.permission.MODIFY_AUDIO_SETTINGS")) {
			// android.permission.MODIFY_AUDIO_SETTINGS
			// 修改全局音频设置
			text = "修改全局音频设置";

		} else if (permission.equals("android.permission.MODIFY_PHONE_STATE")) {
			// 权限：MODIFY_PHONE_STATE
			// 允许修改的电话状态
			text = "允许修改的电话状态";

		} else if (permission.equals("android.permission.MOUNT_FORMAT_FILESYSTEMS")) {
			// 权限：MOUNT_FORMAT_FILESYSTEMS
			// 允许格式化文件系统可移动存储
			text = "允许格式化文件系统可移动存储";

		} else if (permission.equals("android.permission.MOUNT_UNMOUNT_FILESYSTEMS")) {
			// 权限：MOUNT_UNMOUNT_FILESYSTEMS
			// 允许安装和卸载可移动存储的文件系统
			text = "允许安装和卸载可移动存储的文件系统";

		} else if (permission.equals("android.permission.PACKAGE_USAGE_STATS")) {
			// 权限：PACKAGE_USAGE_STATS
			// 收集组件使用统计信息
			text = "收集组件使用统计信息";

		} else if (permission.equals("android.permission.PROCESS_OUTGOING_CALLS")) {
			// 权限：PROCESS_OUTGOING_CALLS
			// 看到在呼出呼叫期间拨出的号码
			text = "看到在呼出呼叫期间拨出的号码";

		} else if (permission.equals("android.permission.READ_CALENDAR")) {
			// 权限：READ_CALENDAR
			// 读取日历数据
			text = "读取日历数据";

		} else if (permission.equals("android.permission.READ_CALL_LOG")) {
			// 权限：READ_CALL_LOG
			// 读取调用日志
			text = "读取调用日志";

		} else if (permission.equals("android.permission.READ_CONTACTS")) {
			// 权限：READ_CONTACTS
			// 读取联系人数据
			text = "读取联系人数据";

		} else if (permission.equals("android.permission.READ_EXTERNAL_STORAGE")) {
			// 权限：READ_EXTERNAL_STORAGE
			// 存储
			text = "存储";

		} else if (permission.equals("android.permission.READ_FRAME_BUFFER")) {
			// 权限：READ_FRAME_BUFFER
			// 屏幕截图
			text = "屏幕截图";

		} else if (permission.equals("android.permission.READ_LOGS")) {
			// 权限：READ_LOGS
			// 读取低级系统日志文件
			text = "读取低级系统日志文件";

		} else if (permission.equals("android.permission.READ_PHONE_STATE")) {
			// 权限：android.permission.READ_PHONE_STATE
			// 允许只读访问电话状态
			text = "允许只读访问电话状态";

		} else if (permission.equals("android.permission.READ_SMS")) {
			// 权限：android.permission.READ_SMS
			// 读取SMS消息
			text = "读取SMS消息";

		} else if (permission.equals("android.permission.READ_SYNC_SETTINGS")) {
			// 权限：android.permission.READ_SYNC_SETTINGS
			// 读取同步设置
			text = "读取同步设置";

		} else if (permission.equals("android.permission.READ_SYNC_STATS")) {
			// 权限：READ_SYNC_STATS
			// 读取同步统计
			text = "读取同步统计";

		} else if (permission.equals("com.android.voicemail.permission.READ_VOICEMAIL")) {
			// 权限：com.android.voicemail.permission.READ_VOICEMAIL
			// 读取语音邮件
			text = "读取语音邮件";

		} else if (permission.equals("android.permission.REBOOT")) {
			// 权限：REBOOT
			// 重新启动设备
			text = "重新启动设备";

		} else if (permission.equals("android.permission.RECEIVE_BOOT_COMPLETED")) {
			// 权限：RECEIVE_BOOT_COMPLETED
			// 接收 ACTION_BOOT_COMPLETED 是系统启动完后播出
			text = "接收 ACTION_BOOT_COMPLETED 是系统启动完后播出";

		} else if (permission.equals("android.permission.RECEIVE_MMS")) {
			// 权限：RECEIVE_MMS
			// 监视传入彩信消息
			text = "监视传入彩信消息";

		} else if (permission.equals("android.permission.RECEIVE_SMS")) {
			// 权限：RECEIVE_SMS
			// 接收短信
			text = "接收短信";

		} else if (permission.equals("android.permission.RECEIVE_WAP_PUSH")) {
			// 权限：RECEIVE_WAP_PUSH
			// 接收WAP消息
			text = "接收WAP消息";

		} else if (permission.equals("android.permission.RECORD_AUDIO")) {
			// 权限：RECORD_AUDIO
			// 录制音频
			text = "录制音频";

		} else if (permission.equals("android.permission.REORDER_TASKS")) {
			// 权限：REORDER_TASKS
			// 更改任务的顺序
			text = "更改任务的顺序";

		} else if (permission.equals("android.permission.REQUEST_INSTALL_PACKAGES")) {
			// 权限：android.permission.REQUEST_INSTALL_PACKAGES
			// 请求安装包
			text = "请求安装包";

		} else if (permission.equals("android.permission.SEND_SMS")) {
			// 权限：android.permission.SEND_SMS
			// 发送短信
			text = "发送短信";

		} else if (permission.equals("com.android.alarm.permission.SET_ALARM")) {
			// 权限：com.android.alarm.permission.SET_ALARM
			// 广播意图为用户设置警报
			text = "广播意图为用户设置警报";

		} else if (permission.equals("android.permission.SET_ALWAYS_FINISH")) {
			// 权限：SET_ALWAYS_FINISH
			// 在后台设置活动是否立即完成
			text = "在后台设置活动是否立即完成";

		} else if (permission.equals("android.permission.SET_ANIMATION_SCALE")) {
			// 权限：SET_ANIMATION_SCALE
			// 修改全局动画缩放因子
			text = "修改全局动画缩放因子";

		} else if (permission.equals("android.permission.SET_DEBUG_APP")) {
			// 权限：SET_DEBUG_APP
			// 配置调试应用程序
			text = "配置调试应用程序";

		} else if (permission.equals("android.permission.SET_TIME")) {
			// 权限：SET_TIME
			// 设置系统时间
			text = "设置系统时间";

		} else if (permission.equals("android.permission.SET_TIME_ZONE")) {
			// 权限：SET_TIME_ZONE
			// 设置系统时区
			text = "设置系统时区";

		} else if (permission.equals("android.permission.SET_WALLPAPER")) {
			// 权限：SET_WALLPAPER
			// 设置墙纸
			text = "设置墙纸";

		} else if (permission.equals("android.permission.SET_WALLPAPER_HINTS")) {
			// 权限：SET_WALLPAPER_HINTS
			// 设置墙纸提示
			text = "设置墙纸提示";

		} else if (permission.equals("android.permission.SIGNAL_PERSISTENT_PROCESSES")) {
			// 权限：SIGNAL_PERSISTENT_PROCESSES
			// 请求将信号发送到所有持久进程
			text = "请求将信号发送到所有持久进程";

		} else if (permission.equals("android.permission.STATUS_BAR")) {
			// 权限：android.permission.STATUS_BAR
			// 打开、关闭或禁用状态栏及其图标
			text = "打开、关闭或禁用状态栏及其图标";

		} else if (permission.equals("android.permission.SYSTEM_ALERT_WINDOW")) {
			// 权限：android.permission.SYSTEM_ALERT_WINDOW
			// 使用的类型 TYPE_SYSTEM_ALERT创建窗口，上面显示的所有其他应用程序
			text = "使用的类型 TYPE_SYSTEM_ALERT创建窗口，上面显示的所有其他应用程序";

		} else if (permission.equals("android.permission.TRANSMIT_IR")) {
			// 权限：android.permission.TRANSMIT_IR
			// 允许使用该设备的红外发射器
			text = "允许使用该设备的红外发射器";

		} else if (permission.equals("com.android.launcher.permission.UNINSTALL_SHORTCUT")) {
			// 权限：
			// com.android.launcher.permission.UNINSTALL_SHORTCUT
			// 在启动器中卸载快捷方式
			text = "在启动器中卸载快捷方式";

		} else if (permission.equals("android.permission.UPDATE_DEVICE_STATS")) {
			// 权限：UPDATE_DEVICE_STATS
			// 更新设备统计信息
			text = "更新设备统计信息";

		} else if (permission.equals("android.permission.USE_SIP")) {
			// 权限：android.permission.USE_SIP
			// 使用SIP服务
			text = "使用SIP服务";

		} else if (permission.equals("android.permission.VIBRATE")) {
			// 权限：android.permission.VIBRATE
			// 允许访问振荡器
			text = "允许访问振荡器";

		} else if (permission.equals("android.permission.WAKE_LOCK")) {
			// 许可: android.permission.WAKE_LOCK
			// 允许使用POWERMANAGER
			text = "允许使用POWERMANAGER";

		} else if (permission.equals("android.permission.WRITE_APN_SETTINGS")) {
			// 许可: android.permission.WRITE_APN_SETTINGS
			// 设置APN
			text = "设置APN";

		} else if (permission.equals("android.permission.WRITE_CALENDAR")) {
			// 许可: android.permission.WRITE_CALENDAR
			// 编写日历数据
			text = "编写日历数据";

		} else if (permission.equals("android.permission.WRITE_CALL_LOG")) {
			// 许可: android.permission.WRITE_CALL_LOG
			// 写入调用日志数据
			text = "写入调用日志数据";

		} else if (permission.equals("android.permission.WRITE_CONTACTS")) {
			// 许可: android.permission.WRITE_CONTACTS
			// 编写联系人数据
			text = "编写联系人数据";

		} else if (permission.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
			// 许可: android.permission.WRITE_EXTERNAL_STORAGE
			// 存储
			text = "存储";

		} else if (permission.equals("android.permission.WRITE_GSERVICES")) {
			// 许可: android.permission.WRITE_GSERVICES
			// 修改谷歌服务图
			text = "修改谷歌服务图";

		} else if (permission.equals("android.permission.WRITE_SECURE_SETTINGS")) {
			// 许可: android.permission.WRITE_SECURE_SETTINGS
			// 读取或写入安全系统设置
			text = "读取或写入安全系统设置";

		} else if (permission.equals("android.permission.WRITE_SETTINGS")) {
			// 许可: android.permission.WRITE_SETTINGS
			// 读取或写入系统设置
			text = "读取或写入系统设置";

		} else if (permission.equals("android.permission.WRITE_SYNC_SETTINGS")) {
			// 许可: android.permission.WRITE_SYNC_SETTINGS
			// 编写同步设置
			text = "编写同步设置";

		} else if (permission.equals("android.permission.ACCESS_WIFI_STATE")) {
			// android.permission.ACCESS_WIFI_STATE
			// 访问有关WIFI网络的信息
			text = "访问有关WIFI网络的信息";

		} else if (permission.equals("com.android.voicemail.permission.WRITE_VOICEMAIL")) {
			// com.android.voicemail.permission.WRITE_VOICEMAIL
			// 修改和删除系统中的现有的语音邮件
			text = "修改和删除系统中的现有的语音邮件";
		}

		// Reached for every input, matched or not; the only exit from the method.
		return text;
	}

	/**
	 * Returns true when the permission is missing and a dialog has been put on screen, and false
	 * when PermissionChecker reports it is already held and nothing is shown. The method does not
	 * wait for the user: it returns as soon as show() is called, so a true result means a request
	 * is pending, not that the permission is now granted. Callers must re-check later, for example
	 * after returning from settings. The cancelable flag only decides whether a second button is
	 * added.
	 */
	public static boolean checkPermission(Activity activity, String permission, boolean cancelable) {
		// The whole dialog path hangs on this single check; PermissionChecker decides what counts
		// as granted.
		if (!PermissionChecker.hasPermission(activity, permission)) {// 检测权限
			// The dialog is built on whatever MainActivity.getInstance() returns, not on the
			// activity argument. That argument is only handed to the settings listener below, so
			// the dialog's window belongs to MainActivity's instance.
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.getInstance());
			builder.setTitle("缺少权限");
			// The label from describePermission is wrapped in brackets inside a fixed sentence,
			// e.g. CAMERA gives "系统运行需要[要求能够访问相机设备]权限". For a name with no branch, the full raw
			// string such as "android.permission.BLUETOOTH" appears between the brackets.
			builder.setMessage("系统运行需要[" + describePermission(permission) + "]权限");
			// The positive button always exists, so even a non-cancelable dialog gives the user a
			// way forward. The listener receives the caller's activity, which is what it has to
			// work from when the button is pressed.
			builder.setPositiveButton("去打开", new SettingsOpenListener(activity));
			// With cancelable false, only the "去打开" button is added. The flag is not passed to the
			// builder's own setCancelable, so back-key and outside-touch handling stay at the
			// builder's default.
			if (cancelable) {
				// CancelListener is created per dialog and gets no arguments, so whatever it does
				// on click cannot depend on which permission was missing.
				builder.setNegativeButton("取消", new CancelListener());
			}
			// Showing is asynchronous and, as with any Android dialog, has to happen on the main
			// thread, so checkPermission must be called from the UI thread. A new dialog is built
			// on every call in which the permission is missing, so repeated calls can stack
			// dialogs.
			builder.create().show();

			// True signals that the caller should hold off on the action that needed the
			// permission, because a prompt is now on screen.
			return true;
		}
		// False is the normal path: the permission is held, no UI was created, and the caller can
		// go ahead at once.
		return false;
	}

	/**
	 * True when the permissions the package update asks for are all granted.
	 */
	public static boolean hasPermission(Context context) {
		// The context is passed straight through, and the answer comes entirely from
		// PackageUpdater.hasStoragePermissions. This method adds no check of its own and never
		// shows a dialog, unlike checkPermission.
		return PackageUpdater.hasStoragePermissions(context);
	}

	/**
	 * Opens this app's system settings page: an Application cannot ask for permissions itself.
	 */
	public static void requestPermission(Context context) {
		// Uses the static open method of the same SettingsOpenListener class whose instances back
		// the dialog's positive button. It returns without reporting whether the user changed
		// anything, so any follow-up check has to be made again by the caller later.
		SettingsOpenListener.open(context);
	}
}
