/*
 * Runs a camera scan screen for watch-face QR codes. Once the preview surface exists, it opens the
 * shared CameraManager, maps the on-screen crop frame into camera-resolution pixels and creates a
 * ScanHandler bound to this activity. A decoded code reaches handleScanResult, which beeps,
 * vibrates and fetches the JSON named by the code's redirect field on a worker thread, posting the
 * body or an error back through the handler. processResult parses that body, checks the face's ROM
 * version range against the watch version read on each resume, and then either hands the face to
 * QrWatchfaceTaskManager and finishes or restarts the preview.
 */
package com.alvalin.tws.phoneside.store.qrscan;

import android.app.TwsActivity;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alvalin.tws.phoneside.store.R;
import com.alvalin.tws.phoneside.store.info.WatchfaceInfo2;
import com.alvalin.tws.phoneside.store.qrscan.camera.CameraManager;
import com.alvalin.tws.phoneside.store.qrscan.decoding.InactivityTimer;
import com.alvalin.tws.phoneside.store.qrscan.decoding.ScanHandler;
import com.tencent.tws.assistant.app.ActionBar;
import com.tencent.tws.assistant.widget.Toast;
import com.tencent.tws.framework.common.DevMgr;
import com.tencent.tws.framework.common.Device;
import com.tencent.tws.framework.common.WatchDeviceInfo;
import com.tencent.tws.phoneside.account.WatchDeviceInfoHelper;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import qrom.component.log.QRomLog;

public class CaptureActivity extends TwsActivity implements SurfaceHolder.Callback {

	private static String TAG = "CaptureActivity";

	/**
	 * Created in initCamera and cleared in onPause, so it is null between a pause and the next
	 * camera open. Worker-thread code therefore reads it once into a local before sending.
	 */
	private ScanHandler handler;

	/**
	 * True from surfaceCreated until surfaceDestroyed. onResume uses it to choose between opening
	 * the camera at once or waiting for the surface callback.
	 */
	private boolean hasSurface;

	private InactivityTimer inactivityTimer;

	private MediaPlayer beepPlayer;

	/**
	 * Recomputed on every resume from the ringer mode. When false it also stops initBeep from
	 * building the player.
	 */
	private boolean playBeep;

	private boolean vibrate;

	/**
	 * Crop rectangle in camera-resolution pixels, written by initCamera through the setters and
	 * read back through the public getters.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;

	private RelativeLayout container = null;
	private RelativeLayout cropLayout = null;

	boolean autoRestart = true;

	int pendingIndex = -1;
	int pendingCount = -1;
	int pendingFlag = -1;
	/**
	 * Watch ROM version with its dots removed, e.g. "2.1.0" gives 210. It stays -1 until a load
	 * succeeds, and while it is -1 isVersionSupported refuses every face.
	 */
	int watchVersion = -1;

	/**
	 * Looked up once when the activity object is built, so loadWatchVersion asks about that same
	 * device on every resume.
	 */
	Device connectedDevice;
	
	public CaptureActivity(){
		connectedDevice = DevMgr.getInstance().connectedDev();
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			initActionBar();
		setContentView(R.layout.activity_qr_scan);


		// Runs in onCreate, so it always happens before onResume and onPause reach
		// CameraManager.get().
		CameraManager.init(getApplication());

		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);

		container = (RelativeLayout) findViewById(R.id.capture_containter);
		cropLayout = (RelativeLayout) findViewById(R.id.capture_crop_layout);
		ImageView scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
		// Scales the scan line vertically from 0 to full height every 2000 ms and restarts from
		// zero each time, with the pivot at the top-left by default, so the line grows downward
		// repeatedly.
		ScaleAnimation scanAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f);
		scanAnimation.setRepeatCount(Animation.INFINITE);
		scanAnimation.setRepeatMode(Animation.RESTART);
		scanAnimation.setInterpolator(new LinearInterpolator());
		scanAnimation.setDuration(2000);
		scanLineView.startAnimation(scanAnimation);


	}

	private void initActionBar() {
		ActionBar actionBar = getTwsActionBar();
		int actionBarBgColor = getResources().getColor(R.color.my_action_bar_bg_color);
		actionBar.setTitle(getResources().getString(R.string.scan_actionbar_title));
		actionBar.setBackgroundDrawable(new ColorDrawable(actionBarBgColor));
		actionBar.setStackedBackgroundDrawable(getResources().getDrawable(R.drawable.ab_solid_light_holo_opacity));
	}

	@Override
	protected void onDestroy() {
		// The beep player is released here rather than in onPause, so it survives pause and resume
		// and initBeep builds it at most once per activity.
		inactivityTimer.shutdown();
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Quitting and nulling the handler lets initCamera build a fresh one on the next resume. A
		// result that arrives from a worker thread in between finds no handler and is dropped.
		if (handler != null) {
			handler.quit();
			handler = null;
		}
		// The camera is closed on every pause, so every resume must reopen it, either directly or
		// through surfaceCreated.
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// The activity was paused but not stopped, so the surface still
			// exists. Therefore
			// surfaceCreated() won't be called, so init the camera here.
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the
			// camera.
			surfaceHolder.addCallback(this);
			// Push-buffer surfaces are needed for camera preview on Android versions before 3.0;
			// later versions ignore this setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent or vibrate ringer modes suppress only the beep; vibrate is still set true below.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeep();
		vibrate = true;
		// Re-read on each resume so the version check uses the watch's current ROM version.
		loadWatchVersion();
	}

	/**
	 * Opens the camera on the surface and scales the crop frame from container pixels to camera
	 * pixels as view value × camera extent ÷ container extent. For example, a 1920×1080 resolution
	 * gives width 1080 and height 1920, and a crop left of 180 in a 720-wide container gives 180 ×
	 * 1080 / 720 = 270. Multiplying before dividing keeps integer division from truncating small
	 * ratios to zero.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
			Point point = CameraManager.get().getCameraResolution();
			// The resolution's x and y are swapped here, so crop widths are scaled against the
			// camera's y extent and crop heights against its x extent.
			int width = point.y;
			int height = point.x;

			int x = cropLayout.getLeft() * width / container.getWidth();
			int y = cropLayout.getTop() * height / container.getHeight();

			int cropWidth = cropLayout.getWidth() * width / container.getWidth();
			int cropHeight = cropLayout.getHeight() * height / container.getHeight();

			setCropLeft(x);
			setCropTop(y);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Keeps an existing handler, so a second call in the same resume cycle does not create
		// another.
		if (handler == null) {
			handler = new ScanHandler(this);
		}
	}

	/**
	 * Strips dots from the face's min and max ROM bounds and compares the watch version with them,
	 * inclusive at both ends: "1.0.0" and "3.0.0" become 100 and 300, so a watch at 200 passes and
	 * one at 310 fails. If a bound does not parse, maxVer stays -1 and the range check rejects
	 * every known watch version. Every rejection shows a toast and returns false.
	 */
	private boolean isVersionSupported(WatchfaceInfo2 info) {
		String minVerStr = "";
		String maxVerStr = "";
		int minVer = -1;
		int maxVer = -1;
		minVerStr = info.getRomMinVer();
		maxVerStr = info.getRomMaxVer();
		minVerStr = minVerStr.replace(".", "");
		maxVerStr = maxVerStr.replace(".", "");
		QRomLog.w(TAG, "checkoutVersion minver = " + minVerStr + " maxver=" + maxVerStr);
		try {
			minVer = Integer.parseInt(minVerStr);
			maxVer = Integer.parseInt(maxVerStr);
			QRomLog.w(TAG, "checkoutVersion min = " + minVer + " max=" + maxVer);
		} catch (Exception e) {
			QRomLog.w(TAG, "checkoutVersion error");
		}

		// Checked before the range so that an unknown watch version gets its own message instead
		// of the too-low one.
		if (watchVersion == -1) {
			Toast.makeText(getApplicationContext(), R.string.scan_download_watch_version_error, 0)
					.show();
			return false;
		}

		if (watchVersion < minVer || watchVersion > maxVer) {

			Toast.makeText(getApplicationContext(), R.string.scan_download_watch_version_low, 0).show();
			return false;
		}

		return true;
	}

	/**
	 * 音乐播放完成的监听
	 */
	private final OnCompletionListener completionListener = new OnCompletionListener() {
		// Rewinds after each play so that the next start() in playBeepAndVibrate plays the beep
		// from the beginning.
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceCreated(SurfaceHolder holder) {
		// The flag makes a repeated call for the same surface skip a second camera open.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// Only the flag is cleared; the camera itself is closed in onPause.
		hasSurface = false;

	}

	public int getCropLeft() {
		return cropLeft;
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	/**
	 * 
	 * @param result
	 *            The contents of the scanned code.
	 */
	public void handleScanResult(String result) {
		// Gives feedback first, then starts the redirect fetch, which returns at once because the
		// request runs on its own thread.
		inactivityTimer.onActivity();
		playBeepAndVibrate();

		fetchRedirect(result);

	}

	public int getCropTop() {
		return cropTop;
	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public void handleScanText(String text) {
		// Passes the text straight to processResult, with no beep and no redirect fetch.
		processResult(text);
	}

	private void initBeep() {
		// Built once, and only while beeping is enabled; if an earlier resume was silent, the
		// player is created on the first resume with a normal ringer.
		if (playBeep && beepPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			beepPlayer = new MediaPlayer();
			beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			beepPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor is closed once the player holds its data source, and prepare()
				// runs synchronously so a later start() can play at once.
				file.close();
				beepPlayer.setVolume(0.5f, 0.5f);
				beepPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves no player, so playBeepAndVibrate skips the sound but still
				// vibrates.
				beepPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && beepPlayer != null) {
			beepPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	/**
	 * A parsed face with a supported version is handed to QrWatchfaceTaskManager for download and
	 * the scanner closes with a long note. An unsupported version restarts the preview for another
	 * scan, and unparseable JSON goes to showInfoError, which also restarts it. The handler is
	 * used without a null check, so this relies on the scan being active.
	 */
	public void processResult(String result) {
		Log.d(TAG, result);
		WatchfaceInfo2 info = parseWatchfaceInfo(result);
		if (info != null) {
			if (isVersionSupported(info)) {
				QrWatchfaceTaskManager.getInstance().setCurrentWatchface(info);

				Toast.makeText(CaptureActivity.this, R.string.scan_download_intall_watchface_note, 1)
						.show();
				this.finish();
			} else {
				handler.sendEmptyMessage(R.id.restart_preview);
			}
		} else {
			showInfoError();
		}
	}

	public int getCropHeight() {
		return cropHeight;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	public void fetchRedirect(final String json) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					QRomLog.d(TAG, "[parseJson] json=" + json);
					String url = new JSONObject(json).getString("redirect");
					String urlResult = "";
					HttpClient client = new DefaultHttpClient();
					if (!url.startsWith("http://") && !url.startsWith("https://")) {
						url = "http://" + url;
					}
					HttpGet get = new HttpGet(url);

					QRomLog.w(TAG, "parse url = " + url);
					QRomLog.d(TAG, "start to get the HttpResponse");
					HttpResponse response = client.execute(get);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						QRomLog.d(TAG, "the network is normal.");
						// The body is decoded as UTF-8 and becomes the message object for the
						// handler's thread.
						urlResult = EntityUtils.toString(response.getEntity(), "utf-8");

						QRomLog.w(TAG, "parse json = " + urlResult);
						Message msg = new Message();
						msg.what = R.id.get_json;
						msg.obj = urlResult;
						// Read once: onPause may clear the handler meanwhile.
						ScanHandler currentHandler = handler;
						if(currentHandler!= null){
							currentHandler.sendMessage(msg);
						}
					}
					client.getConnectionManager().shutdown();
				} catch (JSONException e) {
					ScanHandler currentHandler = handler;
					if(currentHandler!= null){
						currentHandler.sendEmptyMessage(R.id.scan_error);
					}
					e.printStackTrace();
				}catch(ClientProtocolException e){
					QRomLog.d(TAG, "ClientProtocolException");
					reportNetworkError();
					e.printStackTrace();
				} catch (IOException e) {
					QRomLog.d(TAG, "IOException");
					reportNetworkError();
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * Called from the fetch thread; posts network_error only if a handler still exists.
	 */
	private void reportNetworkError(){
		QRomLog.d(TAG, "enter the network error log");
		Message msg = new Message();
		msg.what = R.id.network_error;
		ScanHandler currentHandler = handler;
		// The handler is cleared in onPause, which may happen while the request is running
		if (currentHandler != null) {
			currentHandler.sendMessage(msg);
		}
	}

	/**
	 * id, iVerCode, sName, sPkgName, iSize, sDownloadUrl and sIconUrl are required, and a missing
	 * or unconvertible one makes the whole result null. The DM and OS version bounds are fixed
	 * strings, not read from the JSON. The ROM bounds are set only when present.
	 */
	public WatchfaceInfo2 parseWatchfaceInfo(String result) {
		WatchfaceInfo2 wfi = new WatchfaceInfo2();
		try {
			JSONObject json = new JSONObject(result);
			wfi.setId(json.getInt("id"));
			wfi.setDmMinVer("00000");
			wfi.setDmMaxVer("11111");
			wfi.setOsMinVer("00000");
			wfi.setOsMaxVer("11111");
			wfi.setIconUrl("");
			wfi.setInUse(true);
			wfi.setVerCode(json.getInt("iVerCode"));
			wfi.setName(json.getString("sName"));
			wfi.setPackageName(json.getString("sPkgName"));
			wfi.setApkSize(json.getLong("iSize"));
			wfi.setDownloadUrl(json.getString("sDownloadUrl"));
			wfi.setIconUrl(json.getString("sIconUrl"));
			if (json.has("maxRomVer")) {
				wfi.setRomMaxVer(json.getString("maxRomVer"));
			}

			if (json.has("minRomVer")) {
				wfi.setRomMinVer(json.getString("minRomVer"));
			}

		} catch (JSONException e) {
			wfi = null;
			e.printStackTrace();
		}
		return wfi;

	}

	/**
	 * Uses the application context for the toast, then closes the scanner.
	 */
	public void showNetworkErrorAndFinish() {
		Toast.makeText(getApplicationContext(), getResources().getString(R.string.network_error), 0)
				.show();
		this.finish();
	}

	public void showInfoError() {
		// The preview restarts before the error toast, so the user can aim at another code at
		// once.
		handler.sendEmptyMessage(R.id.restart_preview);
		Toast.makeText(getApplicationContext(), R.string.scan_download_info_error, 0).show();

	}

	public Handler getHandler() {
		// Null while paused or after a failed camera open.
		return handler;
	}

	private void loadWatchVersion() {
		// This initial string is never parsed. Without device info, watchVersion keeps its earlier
		// value, which is -1 on a fresh activity.
		String watchVersionStr = "0.0.0";
		WatchDeviceInfo info = WatchDeviceInfoHelper.getInstance().getWatchDeviceInfo(connectedDevice);
		if (info != null) {
			watchVersionStr = info.m_strTosVer;
			try {
				// Read as isVersionSupported reads the face's bounds: "2.0.0" gives 200.
				watchVersion = Integer.parseInt(watchVersionStr.replace(".", ""));
			} catch (Exception e) {
				QRomLog.e(TAG, "getWatchVersion error");
			}
		}
		QRomLog.w(TAG, "getWatchVersion " + watchVersion);
	}
}
