/*
 * Sends one AdRequest over HTTP on the AsyncTask thread pool and reports the outcome by calling
 * adRequest.onResult with the context, handler, reported flag and a result code. onPreExecute runs
 * first on the calling thread and stores connectivity in connected, which doInBackground then
 * reads. When offline, no request is made; instead the request's schedule host gets a fresh
 * 60-second retry timer and its listener is notified. Each failure path cancels the task before
 * reporting, so AsyncTask runs onCancelled instead of onPostExecute for it.
 */
package network;

import ad.view.NetworkUtils;

import android.content.Context;
import android.net.TrafficStats;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import schedule.RetryTimerTask;
import schedule.ScheduleHost;
import schedule.TimerScheduler;

import request.AdRequest;
import request.AdRequestBase;
import request.ScheduleSource;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;

/**
 * 非同期リクエストタスク
 *
 */
public final class NetworkRequestTask extends AsyncTask<AdRequest, Integer, AdRequest> {
	/**
	 * Used both for the connectivity check and as the first argument of onResult.
	 */
	public Context context;
	/** ネットワーク接続状態*/
	public boolean connected = true;
	public boolean pending = false;
	/** 結果通知時に渡すフラグ*/
	public boolean reported = false;
	/**
	 * Read once when the class loads and combined into the User-Agent header.
	 */
	public static final String osVersion = Build.VERSION.RELEASE;
	public static final String deviceModel = Build.MODEL;

	/** 結果通知用のHandler  */
	public Handler handler;

    /*
     * コンストラクタ.
     */
	public NetworkRequestTask(Context context, Handler handler) {
    	this.setContext(context);
    	this.setHandler(handler);
    	// Both flags start false; reported is passed to onResult as it stands.
    	this.resetPending();
    	this.resetReported();
    }

	/*
	 * Context設定.
	 */
	public final void setContext(Context context) {
		this.context = context;
	}

	/*
	 * Handler設定.
	 */
	public final void setHandler(Handler handler) {
		this.handler = handler;
	}

	/*
	 * Pending設定.
	 */
	public final void resetPending() {
		pending = false;
	}

	/*
	 * Reported設定.
	 */
	public final void resetReported() {
		reported = false;
	}

	/**
	 * リクエスト開始
	 * @param adBase リクエスト
	 */
	public final void startRequest(AdRequestBase adBase) {
		// The thread pool lets several tasks run in parallel rather than one after another. An
		// AsyncTask runs only once, so each request needs a new instance, and the cast fails
		// unless adBase is an AdRequest.
		this.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (AdRequest) adBase);
	}

    /*
     * Get設定
     */
    public static void configureGetRequest(HttpURLConnection conn, AdRequest adRequest) throws ProtocolException {
    	// Example: model "ModelX" and release "13" give "ModelX 13 Android OS SampleSDKVer=2.0".
    	String ua = deviceModel + " " + osVersion + " Android OS SampleSDKVer=2.0";
    	// Exceeding the 3 s connect or 1.5 s read limit throws SocketTimeoutException, which
    	// doInBackground reports as TIMEOUT.
    	conn.setConnectTimeout(3000);
    	conn.setReadTimeout(1500 * 1);
    	conn.setRequestMethod("GET");
    	conn.setDoInput(true);
    	// Redirects are not followed, so a 301 or 302 counts as success and its own body is handed
    	// to onResult.
    	conn.setInstanceFollowRedirects(false);
    	conn.setRequestProperty("User-Agent", ua);
    	conn.setRequestProperty("Accept-Encoding", "gzip");
 	    conn.setRequestProperty("Accept-Charset", "UTF-8");
    	conn.setRequestProperty("Content-Type", "application/json");
    	conn.setRequestProperty("Cache-Control", "no-cache");

    }

    /*
     * Post設定
     */
    public static void configurePostRequest(HttpsURLConnection conn, AdRequest adRequest) throws ProtocolException {
    	String ua = deviceModel + " " + osVersion + " Android OS SampleSDKVer=2.0";
    	conn.setConnectTimeout(3000);
    	conn.setReadTimeout(1500 * 1);
    	conn.setRequestMethod("POST");
    	// setDoOutput must be set before doInBackground calls getOutputStream.
    	conn.setDoOutput(true);
    	conn.setDoInput(true);
    	conn.setInstanceFollowRedirects(false);
    	conn.setRequestProperty("User-Agent", ua);
 	    conn.setRequestProperty("Accept-Charset", "UTF-8");
    	conn.setRequestProperty("Accept-Encoding", "gzip");
    	conn.setRequestProperty("Content-Type", "application/json");
    	conn.setRequestProperty("Cache-Control", "no-cache");
    }

    /**
     * ネットワークリクエストタスク.
     */
	@Override
	public final AdRequest doInBackground(AdRequest... adRequests) {
		// Only the first request passed in is handled.
		AdRequest adRequest = adRequests[0];
		boolean isGET = false;
		OutputStream out = null;
		if (connected) {
			if (!isCancelled()) {
				try {
					// Tags this thread's socket traffic so it is counted separately in
					// TrafficStats.
					TrafficStats.setThreadStatsTag(0x2710);
					// devモードでは常にGET、それ以外はPOST以外をGETで統一する
					if (adRequest != null && "dev".equals(adRequest.settings.getRequestmode())) {
						isGET = true;
					} else {
	                    // Any method other than exactly "POST", including "post" in lower case, is
	                    // sent as GET.
	                    isGET = !"POST".equals(adRequest.method);
					}
					if (adRequest != null) {
                        // GETリクエスト
						if (isGET) {
							URL url = null;
							try {
								url = new URL(adRequest.url);
							} catch (Exception e) {
								// The trace is only turned into a string and dropped; url stays
								// null and the else branch reports NETWORK_FAIL.
								Log.getStackTraceString(e);
							}
							if (url != null) {
								HttpURLConnection conn = null;
								conn = (HttpURLConnection) url.openConnection();
								configureGetRequest(conn, adRequest);
								conn.connect();
								// ステータスコードの判定を（200 <= status <= 302）の場合に成功とする。
								int statusCode = conn.getResponseCode();
                                // Example: 204 and 302 succeed, while 304 or 404 give SERVER_FAIL.
                                boolean isSuccess = (statusCode >= 200 && statusCode <= 302);
                                if (isSuccess) {
                                    // Checked again so nothing is reported if the task was
                                    // cancelled while waiting for the response.
                                    if (!isCancelled()) {
                                        InputStream in = conn.getInputStream();
                                        adRequest.onResult(context, in, handler, reported, AdRequest.ResultCode.NETWORK_SUCCESS);
                                        // The stream is closed as soon as onResult returns, so
                                        // onResult must read the body before returning.
                                        in.close();
                                    }
                                } else {
                                    if (!isCancelled()) {
                                        adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.SERVER_FAIL);
                                    }
                                }
								// Reached only on the normal path; an exception skips the
								// disconnect.
								conn.disconnect();

							// URLがnullの場合、ここへ
							} else {
								if (!isCancelled()) {
									// Cancelling before reporting makes AsyncTask call onCancelled
									// instead of onPostExecute.
									cancel(true);
									adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.NETWORK_FAIL);
								}
							}
						}
						// POSTリクエスト
						else {
							URL url = null;
							try {
								url = new URL(adRequest.url);
							} catch (Exception e) {
								Log.getStackTraceString(e);
							}
							if (url != null) {
								HttpsURLConnection conn = null;
								// Fails for a non-https URL; the ClassCastException falls to the
								// generic catch and is reported as NETWORK_FAIL.
								conn = (HttpsURLConnection) url.openConnection();
								configurePostRequest(conn, adRequest);
								// getOutputStream opens the connection itself, so the connect call
								// below has no further effect; nothing is written, so the body is
								// empty.
								out = conn.getOutputStream();
								conn.connect();

								// ステータスコードの判定を（200 <= status <= 302）の場合に成功とする。
								int statusCode = conn.getResponseCode();
                                boolean isSuccess = (statusCode >= 200 && statusCode <= 302);
                                if (isSuccess) {
                                    if (!isCancelled()) {
                                        InputStream in = conn.getInputStream();
                                        adRequest.onResult(context, in, handler, reported, AdRequest.ResultCode.NETWORK_SUCCESS);
                                        in.close();
                                    }
                                } else {
                                    if (!isCancelled()) {
                                        adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.SERVER_FAIL);
                                    }
                                }

								conn.disconnect();
							} else {
								if (!isCancelled()) {
									cancel(true);
									adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.NETWORK_FAIL);
								}
							}
						}
					}
				} catch (SocketTimeoutException e) {
					// Timeout
					if (!isCancelled()) {
						// SocketTimeoutException is an IOException, so its catch has to come
						// before the IOException one.
						cancel(true);
						adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.TIMEOUT);
					}
				} catch (IOException e) {
					e.printStackTrace();
					if (!isCancelled()) {
						cancel(true);
						// Other I/O errors report SERVER_FAIL, while any other exception reports
						// NETWORK_FAIL.
						adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.SERVER_FAIL);
					}
				} catch (Exception e) {
					if (!isCancelled()) {
						cancel(true);
						adRequest.onResult(context, null, handler, reported, AdRequest.ResultCode.NETWORK_FAIL);
					}
				} finally {
					// Close処理は何が起きようとも必ず実施
					if (out != null) {
						try {
							// A failure while closing is ignored so that it cannot replace the
							// result already reported.
							out.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
		// Network非接続時に実行
		else {
			// 終了済みにする
			if (!isCancelled()) {
				cancel(true);
				ScheduleSource sc = adRequest.scheduleSource;
				if (sc != null) {
					// The cast requires the schedule source to be a ScheduleHost.
					ScheduleHost host = (ScheduleHost) sc;
					TimerScheduler scheduler = host.scheduler;
					// 再スケジュール（60秒後）
					if (scheduler.retryEnabled) {
						Timer timer = scheduler.timer;
						if (timer != null) {
							// A cancelled Timer cannot be scheduled again, so a new one is created
							// below.
							timer.cancel();
							scheduler.timer.purge();
						}
						TimerTask timerTask = scheduler.timerTask;
						if (timerTask != null) {
							timerTask.cancel();
						}
						scheduler.scheduled = false;
						scheduler.timer = null;
						scheduler.timerTask = null;
						scheduler.timer = new Timer();
						RetryTimerTask retryTask = scheduler.timerTask = new RetryTimerTask(scheduler, null);
						// A one-shot retry 60000 ms (60 s) from now.
						scheduler.timer.schedule(retryTask, 60000L);
					}
					TimerScheduler.OnScheduleListener listener = host.listener;
					if (listener != null) {
						// Runs even when retry is disabled.
						listener.OnSchedule();
					}
				}
			}
		}

		// Reaches onPostExecute only if the task was not cancelled.
		return adRequest;
	}

    /* ネットワーク接続チェック. */
    @Override
    public final void onPreExecute() {
    	// Runs before doInBackground, so connected reflects the network state at the moment the
    	// task starts.
    	connected = NetworkUtils.isConnected(context);
    	super.onPreExecute();
    }

    /* 進捗更新. */
	@Override
	public final void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}

	/* 終了. */
	@Override
	public final void onPostExecute(AdRequest adRequest) {
		super.onPostExecute(adRequest);
	}

	/* 中断. */
	@Override
	public final void onCancelled() {
		super.onCancelled();
	}

}
