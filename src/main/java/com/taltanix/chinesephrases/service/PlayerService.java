/*
 * Bound service that plays one audio track at a time through a single MediaPlayer and reports
 * listening spans. Clients call through PlayerServiceBinder: playAsset opens a bundled mp3
 * directly, while playMusic reads either a bundled track or a downloaded file, copies it to a
 * cache file and plays that copy. startTime is set on each start or resume and endTime on pause or
 * completion, and each span is passed to EventRecorder; completion also sends the track duration
 * to SentencesListActivity.handler. When a downloaded file is missing, downloadAudio asks the
 * server for its URL and hands it to PermissionRequester.download.
 */
package com.taltanix.chinesephrases.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.taltanix.chinesephrases.activity.SentencesListActivity;

import app.base.core.data.EventRecorder;
import app.base.core.player.PlayerBinder;
import app.common.AppPreferences;
import app.common.NetworkUtil;
import app.common.PermissionRequester;
import app.common.DeviceInfo;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.TreeMap;

import org.json.JSONObject;

public class PlayerService extends Service {
	public MediaPlayer mediaPlayer;
	public AppPreferences config;
	/**
	 * Track length in milliseconds from MediaPlayer.getDuration after the latest start; it is the
	 * value sent with the completion message.
	 */
	public int duration;
	/**
	 * Wall-clock millisecond times bounding the current listening span: startTime is reset on each
	 * start and resume, and endTime on pause and completion.
	 */
	public long startTime;
	public long endTime;

	@Nullable
	public IBinder onBind(Intent intent) {
		Log.i("PlayerService","onBind Start!" );
		// Each bind gets a fresh binder object, but every binder drives this service's single
		// mediaPlayer field.
		return new PlayerServiceBinder();
	}

	public void onCreate() {
		Log.i("PlayerService","onCreate Start!" );
		// The player and preferences are created here because playMusic, pauseMusic and the speed
		// setting use them without null checks.
		mediaPlayer = new MediaPlayer();
		config = AppPreferences.getInstance(getApplicationContext());
		super.onCreate();
	}

	public void onDestroy() {
		Log.i("PlayerService","onDestroy Start!" );
		// Stops and releases the current player so its native resources are freed when the service
		// ends.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}

		super.onDestroy();
	}

	public class PlayerServiceBinder extends Binder implements PlayerBinder {

		@Override
		public void playMusic(String path, int position) {
			PlayerService.this.playMusic(path, position);
		}

		@Override
		public void playAsset(Context context, String path) {
			setPlaying(true);
			try {
				// Any previous player is released and replaced, so a track in progress is cut off
				// rather than queued.
				if (mediaPlayer != null) {
					mediaPlayer.release();
				}
				mediaPlayer = new MediaPlayer();
				// the asset for "laos" is stored under "laoos"
				if (path.equals("laos")){
					path = path.replace(path,"laoos");
				}
				// Opens tracks/<path>.mp3 from the APK assets; a missing asset throws, and the
				// catch below only logs it.
				final AssetFileDescriptor fd = context.getAssets().openFd("tracks/" + path + ".mp3");
				if (mediaPlayer.isPlaying()){
					mediaPlayer.reset();
				}
				mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
				// MediaPlayer keeps its own copy of the descriptor after setDataSource, so closing
				// it here does not stop playback.
				fd.close();
				mediaPlayer.prepare();
				// PlaybackParams exist only from API 23, so older devices play at normal speed;
				// newer ones use the speed stored in preferences.
				if (android.os.Build.VERSION.SDK_INT >= 23){
					PlaybackParams params = mediaPlayer.getPlaybackParams();
					Log.i("PlayerService","sp.getPlayerSpeed1(): " +config.getPlayerSpeed());
					params.setSpeed(config.getPlayerSpeed());
					mediaPlayer.setPlaybackParams(params);
				}
				mediaPlayer.start();
				startTime = System.currentTimeMillis();
				// 获取歌曲长度
				setDuration(mediaPlayer.getDuration());
				mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						endTime = System.currentTimeMillis();
						EventRecorder recorder = new EventRecorder();
						recorder.record(PlayerService.this.getApplicationContext(), startTime, endTime);
						Log.i("PlayerService", "position:duration1---" + getDuration());// 长度
						Message message = Message.obtain();// 获取一个现成的消息
						Bundle bundle = new Bundle();
						bundle.putInt("duration", duration);
						message.setData(bundle);
						// SentencesListActivity.handler is read as a static field when the track
						// ends, so that activity must have set it by then; the duration travels
						// under the key "duration".
						SentencesListActivity.handler.sendMessage(message);
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		public void stopPlaying() {
			// Only clears the playing flag; the player itself is left as it is.
			setPlaying(false);
		}

		@Override
		public void pause() {
			pauseMusic();
		}

		@Override
		public void resume() {
			resumeMusic();
		}
	}

	// ------------------文件发送----------------------
	public final void downloadAudio(String audioName) {
		if (audioName == null){
			return;
		}
		// A fresh key per request from RandomKeyGenerator.generate(16); the handler below captures
		// it so that only this request's response is decrypted with it.
		String key = RandomKeyGenerator.generate(16);

		// TreeMap iterates its keys in sorted order (accessToken, fileName, userId), which is the
		// order RequestSigner.sign sees them in.
		TreeMap<String,Object> parameters = new TreeMap<>();
		parameters.put("accessToken",config.getToken());
		parameters.put("userId",config.getUserId());
		parameters.put("fileName",audioName);
		ArrayList requestParams = null;
		try {
			requestParams = RequestSigner.sign(parameters,key);
		}catch (Exception e){
			e.printStackTrace();
		}

		Handler fileDownloadHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// arg1 is set by NetworkUtil: 0 means the connection failed, and 1 means obj
				// carries the response text.
				if (msg.arg1 == 0){
					Log.d("PlayerService","连接失败 connect error");
				} else if (msg.arg1 == 1){
					String response = (String) msg.obj;
					Log.d("PlayerService",response);
					try {
						JSONObject jsonObject = new JSONObject(response);
						int responseCode = jsonObject.getInt("msg");
						Log.d("PlayerService","msg: "+responseCode);

						// Only a msg code of 10094 leads on: the data field is decrypted by
						// AesCipher with this request's key, passed through ResponseDecoder,
						// parsed as JSON again, and its data string is handed to
						// PermissionRequester.download.
						if (responseCode==10094){
							String oriData = jsonObject.getString("data");
							String decrypt = AesCipher.decrypt(oriData,key);
							decrypt= ResponseDecoder.decode(decrypt);
							jsonObject = new JSONObject(decrypt);

							String oriDownloadUrls = jsonObject.getString("data");
							Log.i("PlayerService","oriDownloadUrls: "+oriDownloadUrls);
							PermissionRequester.download(oriDownloadUrls);
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
			}
		};
		NetworkUtil.sendRequest(requestParams, NetworkUtil.getBaseUrl()+"/chaojia_ssm_app/appGetRes/getDownloadFileUrl.do",fileDownloadHandler);
	}


	public final InputStream openAssetStream(String fileName){
		InputStream in = null;
		try {
			in = getAssets().open(fileName+".mp3");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return in;
	}

	public final InputStream openLocalFile(String fileName){
		// Directory choice: on API 29 and up, the app's external Downloads folder, or a fixed
		// /storage/emulated/0/.chinese/ path when that folder is unavailable; below 29, a .chinese
		// folder in external storage, created if missing.
		File downloads = getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
		String dirName = downloads == null ? null : downloads.getAbsolutePath()+"/";
		Log.i("PlayerService","isExternalStorageLegacy：Build.VERSION_CODES.Q---dirName------"+dirName);
		if (Build.VERSION.SDK_INT >= 29){
			final File externalFilesDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			if (externalFilesDir == null){
				dirName = "/" + "storage/emulated/0" + "/.chinese/";
			}
			Log.i("PlayerService","isExternalStorageLegacy：Build.VERSION_CODES.Q---------"+dirName);
		}else {
			dirName = Environment.getExternalStorageDirectory() + "/.chinese/";
			Log.i("PlayerService","isExternalStorageLegacy：Build.VERSION_CODES.99---------"+dirName);
			//判断文件夹是否存在，如果不存在则创建文件夹
			File file = new File(dirName);
			if (!file.exists()) {
				file.mkdir();
				Log.i("PlayerService", "创建文件：" + dirName);
			}
		}

		FileInputStream fileStream = null;

		try {
			// Builds <dir><fileName>.mp3; for example, dir .../Download/ and name hello give
			// .../Download/hello.mp3.
			File audio = new File(dirName+fileName+".mp3");
			Log.i("PlayerService", "创建文件：" + dirName + fileName + ".mp3");
			fileStream = new FileInputStream(audio);
		} catch (FileNotFoundException e) {
			// A missing file starts a download of <fileName>.mp3 and returns null, so playMusic
			// returns without playing anything.
			downloadAudio(fileName+".mp3");
			e.printStackTrace();
		}
		return fileStream;
	}

	public void playMusic(String path, final int position) {
		Log.i("PlayerService","position:"+position);
		Log.i("PlayerService","position path:"+path);
		Log.i("PlayerService","playMusic");
		try {
			// reset returns the shared player to its idle state so that a new data source can be
			// set.
			mediaPlayer.reset();
			InputStream in;
			// Positions below 3 are read from bundled assets under tracks/; any higher position is
			// read from the downloaded files.
			if (position < 3 ){
				in = openAssetStream("tracks/"+path);
			}else {
				in = openLocalFile(path);
				Log.i("PlayerService", "sp.fileDescriptor(): -------" + path + "---------" + in);
			}
			if (in == null){
				return;
			}
			// MediaPlayer is given a file path, so the stream is first copied to temp.mp3 in the
			// cache directory; each call overwrites that same file.
			File tempFile = new File(getCacheDir(), "temp.mp3");
			DeviceInfo.copyToFile(in, tempFile);
			mediaPlayer.setDataSource(tempFile.getAbsolutePath());
			mediaPlayer.prepare();

			if (android.os.Build.VERSION.SDK_INT >= 23){
				PlaybackParams params = mediaPlayer.getPlaybackParams();
				Log.i("PlayerService","sp.getPlayerSpeed1(): " +config.getPlayerSpeed());
				params.setSpeed(config.getPlayerSpeed());
				mediaPlayer.setPlaybackParams(params);
			}
			mediaPlayer.start();
			startTime = System.currentTimeMillis();
			// 获取歌曲长度
			duration = mediaPlayer.getDuration();
			// On completion the span from startTime is closed and recorded, and the duration is
			// sent to SentencesListActivity.handler.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					Log.i("PlayerService", "position:duration---" + getDuration());// 长度
					Message message = Message.obtain();// 获取一个现成的消息
					Bundle bundle = new Bundle();
					bundle.putInt("duration", getDuration());
					endTime = System.currentTimeMillis();
					EventRecorder recorder = new EventRecorder();
					recorder.record(PlayerService.this.getApplicationContext(), startTime, endTime);
					message.setData(bundle);
					SentencesListActivity.handler.sendMessage(message);
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public void pauseMusic(){
		Log.i("PlayerService","pauseMusic");
		// Only a playing track is paused and its span recorded, so repeated pauses record nothing
		// extra.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			endTime = System.currentTimeMillis();
			EventRecorder recorder = new EventRecorder();
			recorder.record(PlayerService.this, startTime, endTime);
		}
	}
	public void resumeMusic(){
		if (!mediaPlayer.isPlaying()) {
			Log.i("PlayerService","conMusic");
			mediaPlayer.start();
			// The next recorded span starts here, so the pause is not counted.
			startTime = System.currentTimeMillis();
		}
	}

	public boolean playing;
	/**
	 * This flag is only written through setPlaying; actual playback state is read from
	 * mediaPlayer.isPlaying.
	 */
	private void setPlaying(boolean playing) {
		this.playing = playing;
		}

	private int getDuration() {
		return this.duration;
	}

	private void setDuration(int duration) {
		this.duration = duration;
	}

}
