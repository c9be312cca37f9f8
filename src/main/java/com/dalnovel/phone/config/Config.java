package com.dalnovel.phone.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.github.welvorix.MyApp;
import com.github.welvorix.mvp.NetUtil22;
import com.dalnovel.phone.R;

import java.net.NetworkInterface;
import java.net.SocketException;

public class Config {

	private static final boolean DEBUG = true;

	/** The server address. */
	private static final String SERVER_ADDRESS         = "http://api.app.example:80/server";
	/** The application download url. */
	public static final String APP_DOWNLOAD_URL        = "http://www.app.example/wap/";
	/** The user type pos. */
	public static final byte USER_TYPE_POS             = 1;
	/** The Constant WT_CONFIG. */
	public static final String WT_CONFIG               = "wt_sp_config";
	public static final String WT_RECEIPT              = "wt_receipt";
	public static final String CONFIG_SYNC_GOODS       = "wt_sp_sync_goods";

	/** 图片服务地址 */
	public static final String IMG_ADDRESS             = "http://img.app.example/";

	/** 列表页每页显示条数 */
	public static final int LIST_PAGE_SIZE             = 20;

	/** 自动取消订单原因 */
	public static final String AUTO_REFUSE_ONLINE_ORDER_REASON = "订单超时，商家未接单";

	public static final String APP_PACKAGE_BM = "com.weitoo.bm";

	/** 服务返回异常信息 */
	public static final String SERVER_MSG_ERROR = "系统错误";

	public static final String DOWNLOAD_URL_KEY          = "download_url";
	public static final String DOWNLOAD_RECEIVERC        = "download";

	/**
	 * Prefers the server_base_url setting (NetUtil22.baseUrl), then the R.string.SERVER_ADDRESS
	 * resource, and falls back to the built-in address when that is empty or whitespace only.
	 */
	public static String getServerAddress() {
		String server = NetUtil22.baseUrl(MyApp.getInstance().getResources().getString(R.string.SERVER_ADDRESS));
		if (null == server || server.trim().equals("")) {
			return SERVER_ADDRESS;
		}
		return server;
	}

	/**
	 * 获取wifi的mac地址
	 *
	 * @return : the mac address.
	 */
	@SuppressWarnings("unused")
	public static String getMacAddress() {
		WifiManager WiFiManage = (WifiManager)MyApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = WiFiManage.getConnectionInfo();
		// Colons are dropped and letters upper-cased, so a4:5e:60:c1:02:ff becomes A45E60C102FF.
		// The result is empty when there is no connection info or no address.
		String macAddress = (info == null || info.getMacAddress() == null) ? "" : info.getMacAddress().replace(":", "").toUpperCase();
		Log.i("Login", "--- DVB Mac Address : " + macAddress);
		
		return macAddress;
	}

	/**
	 * 获取mac以太
	 *
	 * @return : the mac address.
	 */
	private static String getMacAddress2() {
		String macSerial = "";
		try {
			byte[] mac = NetworkInterface.getByName("eth0").getHardwareAddress();
			StringBuffer buf = new StringBuffer();
			for(int i = 0; i < mac.length; i++) {
				// Masking maps a negative byte into 0 to 255, so -1 gives ff rather than ffffffff.
				int b = mac[i] & 0xff;
				String kk = Integer.toHexString(b);
				// Pads to two characters per byte, so 10 gives 0a and the bytes stay aligned.
				if(kk.length() == 1) {
					kk = "0" + kk;
				}
				buf.append(kk);
			}
			macSerial = buf.toString();
			macSerial = macSerial.toUpperCase();
		} catch (SocketException ex) {
			ex.printStackTrace();
		}

		return macSerial;
	}

	public static final class Package {
		private String packageName;
		private String versionName;
		private int versionCode;

		public Package(String packageName, String versionName, int versionCode) {
			this.packageName = packageName;
			this.versionName = versionName;
			this.versionCode = versionCode;
		}

		/**
		 * Gets the package name.
		 *
		 * @return the package name
		 */
		public String getPackageName() {
			return packageName;
		}

		/**
		 * Sets the package name.
		 *
		 * @param packageName the new package name
		 */
		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		/**
		 * Gets the version name.
		 *
		 * @return the version name
		 */
		public String getVersionName() {
			return versionName;
		}

		/**
		 * Sets the version name.
		 *
		 * @param versionName the new version name
		 */
		public void setVersionName(String versionName) {
			this.versionName = versionName;
		}

		/**
		 * Gets the version code.
		 *
		 * @return the version code
		 */
		public int getVersionCode() {
			return versionCode;
		}

		/**
		 * Sets the version code.
		 *
		 * @param versionCode the new version code
		 */
		public void setVersionCode(int versionCode) {
			this.versionCode = versionCode;
		}
	}

	/**
	 * 根据包名获取包版本信息.
	 *
	 * @param packageName
	 *            the package name
	 * @return the package
	 */
	public static Config.Package getPackage(String packageName) {
		// Returns null without asking the package manager when there is no app instance or no
		// name.
		if (MyApp.getInstance() == null || packageName == null) {
			return null;
		}

		Config.Package pkg = null;
		try {
			// Flags 0 requests no extra package details.
			PackageInfo pi = MyApp.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			pkg = new Config.Package(pi.packageName, pi.versionName, pi.versionCode);
		} catch (Exception e) {
			return null;
		}

		return pkg;
	}

	/**
	 * 获取当前应用的包版本.
	 *
	 * @return : 版本号.
	 */
	public static String getPackageVersion() {

		Config.Package pkg = Config.getPackage(MyApp.getInstance().getPackageName());
		// Gives an empty string instead of null when the package info cannot be read.
		if (null == pkg) {
			return "";
		}

		return pkg.getVersionName();
	}
}
