/*
 * Service-based player that keeps one MediaPlayer in a field and replaces it on each play call.
 * playAsset plays a bundled tracks/<path>.mp3, while playFile opens a downloaded <name>.mp3
 * through openLocalStream, copies it to the cache and plays the copy. Both set a completion
 * listener that releases the finished player and clears the field, which is why pauseMusic and
 * resumeMusic check for null. Only playAsset records a listening span with EventRecorder; the
 * binder forwards pause, resume and stop to this class.
 */
package com.taltanix.chinesephrases.utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import app.base.core.data.EventRecorder;
import app.base.core.player.PlayerBinder;
import app.common.DeviceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PlayerUtil extends Service {
	public MediaPlayer mediaPlayer;
	public long startTime;
	public long endTime;
	/**
	 * Set only by the one-argument constructor; the no-argument constructor leaves it null.
	 */
	public Context context;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		Log.i("PlayerUtil","onBind Start!" );
		return new PlayerUtilBinder();
	}

	public class PlayerUtilBinder extends Binder implements PlayerBinder{
		public PlayerUtilBinder() {
		}

		@Override
		public void playMusic(String path, int position) {
			playAsset(context, path);
		}

		@Override
		public void playAsset(Context context, String path) {}

		@Override
		public void stopPlaying() {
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

	public PlayerUtil(){}
	public PlayerUtil(Context context){
		this.context = context;
	}

	public void pauseMusic(){
		Log.i("PlayerUtil","pauseMusic");
		// The null check matters because a finished track's listener sets mediaPlayer to null.
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		}
	}
	public void resumeMusic(){
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			Log.i("PlayerUtil","conMusic");
			mediaPlayer.start();
		}
	}

	public boolean playing;
	private void setPlaying(boolean playing) {
		this.playing = playing;
	}

	public final InputStream openLocalStream(String fileName, Context context){
		String dirName = null;
		// Directory choice: on API 29 and up, the external Downloads folder, or
		// /storage/emulated/0/.chinese/ when that folder is unavailable; below 29, a .chinese
		// folder in external storage, created if missing.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
			final File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
			if (externalFilesDir != null){
				dirName = externalFilesDir.getAbsolutePath()+"/";
			}else {
				dirName = "/" + "storage/emulated/0" + "/.chinese/";
			}
		}else {
			dirName = Environment.getExternalStorageDirectory() + "/.chinese/";
			//判断文件夹是否存在，如果不存在则创建文件夹
			File file = new File(dirName);
			if (!file.exists()) {
				file.mkdir();
				Log.i("PlayerUtil", "创建文件：" + dirName);
			}
		}

		FileInputStream fileStream = null;
		String exactFileName = null;
		try {
			exactFileName = fileName+".mp3";
			File audio = new File(dirName+fileName+".mp3");
			fileStream = new FileInputStream(audio);
		} catch (IOException e) {
			// A missing file is only logged, and null is returned so that playFile stops early.
			e.printStackTrace();
			Log.e("PlayerUtil","exactFileName: "+exactFileName);
		}
		return fileStream;
	}

	public void playAsset(Context context, String path) {
		try {
			// The old player is released first, so at most one player holds native resources at a
			// time.
			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = new MediaPlayer();
			final AssetFileDescriptor descriptor = context.getAssets().openFd("tracks/" + path + ".mp3");
			if (mediaPlayer.isPlaying()){
				mediaPlayer.reset();
			}
			mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
			descriptor.close();
			mediaPlayer.prepare();
			startTime = System.currentTimeMillis();
			// The listener is set before start so a short track cannot finish unobserved. On
			// completion the player releases itself, the field drops it, and the span is recorded.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp.isPlaying()) {
						mp.stop();
					}
					mp.release();
					// The field is cleared only if it still points at this player, so a newer
					// player started by a later call is not dropped.
					if (mediaPlayer == mp) {
						mediaPlayer = null;
					}
					endTime = System.currentTimeMillis();
					EventRecorder recorder = new EventRecorder();
					recorder.record(context, startTime, endTime);
				}
			});
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void playFile(String fileName, Context context){
		Log.i("PlayerUtil","fileName:"+fileName);
		// A new player is created before the file is checked, so even when the file is missing the
		// previous player has already been released.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		InputStream inputStream = openLocalStream(fileName, context);
		if (inputStream == null) {
			return;
		}
		try {
			// MediaPlayer is given a path, so the stream is copied to temp.mp3 in the cache first;
			// each call overwrites that file.
			File tempFile = new File(context.getCacheDir(), "temp.mp3");
			DeviceInfo.copyToFile(inputStream, tempFile);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(tempFile.getAbsolutePath());
			mediaPlayer.prepare();
			// Unlike playAsset, completion here only releases the player and records no span.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (mp.isPlaying()) {
						mp.stop();
					}
					mp.release();
					if (mediaPlayer == mp) {
						mediaPlayer = null;
					}
				}
			});
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
