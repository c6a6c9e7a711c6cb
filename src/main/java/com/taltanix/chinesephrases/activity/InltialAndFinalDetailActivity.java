/*
 * Shows the detail page for one pinyin initial or final, passed in the "InltialAndFinal" intent
 * extra, with its text, example words from the database and a pronunciation video. onCreate works
 * out a local video directory and the file name "pinyin_<entry>". It queries the examples on a
 * background thread and posts each one as a Bundle to messageHandler, which fills the example
 * views on the main thread. If the mp4 is already stored locally it is played from there;
 * otherwise downloadVideo asks the server for a download URL, decrypts the reply with the random
 * key used to sign the request, and hands the URL to FileDownloader, whose handler sets up the
 * player once the file exists. onResume and onPause mark the visible time that is passed to
 * EventRecorder.
 */
package com.taltanix.chinesephrases.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.dao.AppDataBase;
import com.taltanix.chinesephrases.utils.JzvdStdMp4;
import com.taltanix.chinesephrases.utils.PlayerUtil;

import app.base.core.data.EventRecorder;
import app.clockin.model.FullPinyinModel;
import app.data.dao.PinyinDao;
import app.common.FileDownloader;
import app.common.ListItem;
import app.common.PermissionRequester;
import app.common.NetworkUtil;
import app.common.ResourceUtil;
import app.common.PermissionSettings;
import app.common.crypto.ResponseDecoder;
import app.common.crypto.RequestSigner;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.AesCipher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

// 拼音（Pinyin）的详情页面
public class InltialAndFinalDetailActivity extends SwipeActivity {

    /**
     * Views filled by messageHandler from each example row; initViews looks them all up before the
     * query thread starts, so they exist when the first message arrives.
     */
    public TextView pinyinExampleText, exampleNameText, exampleTranslateText, exampleSkillText, transliterateText, toneText1, toneText2, toneText3, toneText4, pronunciationNameText;
    public JzvdStdMp4 videoPlayer;
    public ImageView speakerImage;
    public ImageView play;
    public LinearLayout exampleLayout;
    public PlayerUtil playerUtil;
    public FileDownloader downloader;
    /**
     * videoDir ends with a slash so that paths are built by plain concatenation, e.g. videoDir +
     * "pinyin_a" + ".mp4"; initialFinal holds the intent extra, and onCreate rewrites ü to v in
     * it.
     */
    public String videoDir,initialFinal;
    public String videoName;
    public ImageView toneImage1,toneImage2,toneImage3;
    /**
     * Written by the background query thread in onCreate; the views only see the examples through
     * the Bundles posted to messageHandler.
     */
    public List<FullPinyinModel> examples;
    /**
     * resumeTime is set in onResume and pauseTime in onPause; together they bound the visible
     * interval given to EventRecorder.
     */
    public long pauseTime,resumeTime;


    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = msg.getData();

            pinyinExampleText.setText(bundle.getString("pinyinExample"));

            // The name is a string resource looked up by name: the example name plus "_pinyin",
            // e.g. "ba" gives "ba_pinyin". The translation below uses the same suffix.
            exampleNameText.setText(ResourceUtil.getString(InltialAndFinalDetailActivity.this, bundle.getString("pinyinExampleName") + "_pinyin"));

            transliterateText.setText(bundle.getString("pinyinExampleTransliterate"));

            // Captured as final so the click listener plays this example's voice asset; a later
            // message replaces the listener with its own voice.
            final String voice = bundle.getString("pinyinExampleVoice");
            exampleLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playerUtil.playAsset(InltialAndFinalDetailActivity.this, voice);
                }
            });

            String pronunciationName=bundle.getString("pinyinExamplePronunciationName");
            // Unlike the name and the translation, the pronunciation name is looked up without the
            // "_pinyin" suffix.
            pronunciationNameText.setText(ResourceUtil.getString(InltialAndFinalDetailActivity.this,pronunciationName));

            exampleTranslateText.setText(ResourceUtil.getString(InltialAndFinalDetailActivity.this, bundle.getString("pinyinExampleTranslate") + "_pinyin"));
            exampleSkillText.setText(bundle.getString("pinyinPronunciationSkill"));
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_initial_final_detail);

        try{
            // Created first because the click handlers set up later all play through it.
            playerUtil = new PlayerUtil(InltialAndFinalDetailActivity.this);

            initialFinal = getIntent().getStringExtra("InltialAndFinal");
            videoPlayer = findViewById(R.id.video_player);


            // initViews runs before the ü-to-v rewrite below, so the title and the large letter
            // show the entry exactly as received, e.g. "üan".
            initViews();


            // API 29 and later use the app's own Downloads directory, and videoDir stays null if
            // that directory is unavailable. Older versions use a dot-prefixed .chinese folder at
            // the root of external storage.
            if (Build.VERSION.SDK_INT >= 29) {
                File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                if (dir != null) {
                    videoDir = dir.getAbsolutePath() + "/";
                }
            } else {
                videoDir = Environment.getExternalStorageDirectory() + "/.chinese/";
            }
            play = findViewById(R.id.play);

            // For these three entries the video player and the play button are hidden.
            if (initialFinal.equals("iu")|initialFinal.equals("ui")|initialFinal.equals("un")){
                videoPlayer.setVisibility(View.GONE);
                play.setVisibility(View.GONE);
            }

            //文件名中的 ü 替换成 v
            if (initialFinal.equals("ü")|initialFinal.equals("üan")|initialFinal.equals("ün")|initialFinal.equals("üe")){
                // Only the four listed entries are rewritten, e.g. "üan" becomes "van", so
                // videoName becomes "pinyin_van".
                initialFinal = initialFinal.replace("ü","v");
            }

            videoName = "pinyin_"+initialFinal;

            // The DAO query runs on a new thread and reaches the views only through
            // messageHandler, one Message per example. A null list posts nothing, so the example
            // views keep their layout defaults. Exceptions are only printed.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PinyinDao pinyinDao = AppDataBase.getInstance(InltialAndFinalDetailActivity.this).getPinyinDao();
                        examples = pinyinDao.findByInitialAndFinal(initialFinal);

                        if (examples != null) {
                            for (final FullPinyinModel model : examples) {
                                Message message = Message.obtain();
                                Bundle bundle = new Bundle();
                                bundle.putString("pinyinExample",model.getPinyinExample());
                                bundle.putString("pinyinExampleName",model.getPinyinExampleName());
                                bundle.putString("pinyinExampleTranslate",model.getPinyinExampleTranslate());
                                bundle.putString("pinyinExampleTransliterate",model.getPinyinExampleTransliterate());
                                bundle.putString("pinyinExampleVoice",model.getPinyinExampleVoice());
                                bundle.putString("pinyinExamplePronunciationName",model.getPinyinExamplePronunciationName());
                                bundle.putString("pinyinPronunciationSkill",model.getPinyinPronunciationSkill());
                                message.setData(bundle);
                                messageHandler.sendMessage(message);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
            }).start();






            // Receives FileDownloader's completion, with the result in arg1 and the file name in
            // obj. The loading dialog is dismissed for every result; only result 1 checks the file
            // and, if it exists, points the player at it and hides the play button.
            downloader = new FileDownloader(this, new Handler() {
                @Override
                public void handleMessage(@NonNull Message msg) {
                    super.handleMessage(msg);

                    int result = msg.arg1;
                    String fileName = (String) msg.obj;

                    Log.i("FinalDetailActivity", "downloadFinish fileName:" + fileName+" ,result:"+result);


                    loadingDialog.dismiss();
                    if (result == 1) {


                        File video_file = new File(videoDir + videoName + ".mp4");
                        if (video_file.exists()){
                            Log.i("FinalDetailActivity", "视频文件存在，从本地读取:"+videoDir + videoName + ".mp4");
                            videoPlayer.setUp(videoDir + videoName + ".mp4", "", 0);
                            play.setVisibility(View.GONE);

                        }else{
                            play.setVisibility(View.VISIBLE);
                        }
                    }

                }
            });

            // Without a network connection, a dialog is shown and the click does nothing else.
            play.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onClick(View v) {

                    if (!NetworkUtil.isNetworkAvailable(InltialAndFinalDetailActivity.this)){
                        showNoNetworkDialog(InltialAndFinalDetailActivity.this);
                        return;
                    }
                    boolean hasrefuse;
                    // API 33 and later check READ_MEDIA_AUDIO, and older versions check
                    // READ_EXTERNAL_STORAGE. When the rationale flag is false a permission request
                    // is sent, but the click still goes on to the download without waiting for the
                    // user's answer.
                    if (Build.VERSION.SDK_INT >= 33) {
                        hasrefuse = ActivityCompat.shouldShowRequestPermissionRationale(InltialAndFinalDetailActivity.this, Manifest.permission.READ_MEDIA_AUDIO);//通过返回值，判断用户的行为
                        Log.i("hasrefuse", String.valueOf(hasrefuse));
                        if (!hasrefuse) {//第一次申请权限或者拒绝了权限并选择不再提示，才会弹出申请权限的窗。第一次申请权限或者选择不再提示时返回false，拒绝权限返回true。

                            PermissionRequester.requestMediaAudioPermission(InltialAndFinalDetailActivity.this);

                        }
                    } else {
                        hasrefuse = ActivityCompat.shouldShowRequestPermissionRationale(InltialAndFinalDetailActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);//通过返回值，判断用户的行为
                        Log.i("hasrefuse", String.valueOf(hasrefuse));
                        if (!hasrefuse) {//第一次申请权限或者拒绝了权限并选择不再提示，才会弹出申请权限的窗。第一次申请权限或者选择不再提示时返回false，拒绝权限返回true。

                            PermissionRequester.requestStoragePermission(InltialAndFinalDetailActivity.this);

                        }
                    }

                    // A true rationale flag opens the settings dialog instead of starting a
                    // download.
                    if (hasrefuse) {
                        PermissionSettings.showSettingsDialog(InltialAndFinalDetailActivity.this);
                    } else{

                        loadingDialog.show();

                        String info = "pinyin/" + videoName + ".mp4";
                        downloadVideo(info);

                        // This check runs straight after the request is sent, so it only finds a
                        // file stored earlier; a new download is picked up by the downloader's
                        // handler instead.
                        File video_file = new File(videoDir + videoName + ".mp4");
                        if (video_file.exists()){
                            Log.i("FinalDetailActivity", "视频文件存在，从本地读取:"+videoDir + videoName + ".mp4");
                            videoPlayer.setUp(videoDir + videoName + ".mp4", "", 0);
                            play.setVisibility(View.GONE);
                            showOkToast();
                            loadingDialog.dismiss();

                        }else{
                            play.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });


            // Starting state: an existing local file is played directly; otherwise the play button
            // is shown and the download starts at once. In both cases the player is pointed at the
            // expected local path.
            File video_file = new File(videoDir + videoName + ".mp4");
            if (video_file.exists()){
                Log.i("FinalDetailActivity", "视频文件存在，从本地读取:"+videoDir + videoName + ".mp4");
                videoPlayer.setUp(videoDir + videoName + ".mp4", "", 0);
                play.setVisibility(View.GONE);
            }else {
                play.setVisibility(View.VISIBLE);
                String info = "pinyin/" + videoName + ".mp4";
                downloadVideo(info);
                videoPlayer.setUp(videoDir + videoName + ".mp4", "", 0);
            }
            // The poster is a drawable looked up by videoName, e.g. "pinyin_van", and loaded with
            // Glide.
            Glide.with(videoPlayer.getContext()).load(ResourceUtil.getDrawableId(this, videoName))
                    .into(videoPlayer.posterImageView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void initViews() {
        TextView text_Main_Title = findViewById(R.id.mian_title_text);
        TextView initialFinalText = findViewById(R.id.initial_final_text);
        initialFinalText.setText(initialFinal);
        text_Main_Title.setText(initialFinal);

        toneImage1=findViewById(R.id.tone_image1);
        toneImage2=findViewById(R.id.tone_image2);
        toneImage3=findViewById(R.id.tone_image3);

        pinyinExampleText = findViewById(R.id.pinyin_example_text);
        exampleTranslateText = findViewById(R.id.example_translate_text);
        exampleSkillText = findViewById(R.id.pronunciation_skill_text);
        transliterateText = findViewById(R.id.transliterate_text);

        toneText1 = findViewById(R.id.tone_text1);
        toneText2 = findViewById(R.id.tone_text2);

        exampleNameText = findViewById(R.id.example_name_text);
        toneText3 = findViewById(R.id.tone_text3);
        toneText4 = findViewById(R.id.tone_text4);
        pronunciationNameText = findViewById(R.id.pronunciation_name_text);

        speakerImage = findViewById(R.id.play_speaker_image);
        exampleLayout = findViewById(R.id.example_layout);

        // Both the speaker icon and the large letter play the asset named by initialFinal, read at
        // click time, so after onCreate they use the v form, e.g. "van".
        speakerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerUtil.playAsset(InltialAndFinalDetailActivity.this, initialFinal);

            }
        });
        initialFinalText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playerUtil.playAsset(InltialAndFinalDetailActivity.this, initialFinal);

            }
        });


        // 返回箭头
        RelativeLayout relativeLayout = findViewById(R.id.relativeLayout);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        setSwipeAnyWhere(true);
    }

    /**
     * Shows the loading dialog, then asks the server for a download URL for info, a path such as
     * "pinyin/pinyin_a.mp4". A random 16-character key goes into the signed request, and the
     * handler keeps the same key to decrypt the reply. A null info returns after the dialog has
     * been shown.
     */
    public final void downloadVideo(String info) {

        loadingDialog.show();

        if (info == null) return;

        //生成随机密钥
        String key = RandomKeyGenerator.generate(16);

        // TreeMap keeps the parameters sorted by name when they are handed to RequestSigner.sign.
        TreeMap<String,Object> map = new TreeMap<>();
        map.put("accessToken",sp.getToken());
        map.put("userId",sp.getUserId());
        map.put("fileName",info);

        ArrayList<ListItem> data = null;
        try {
            data = RequestSigner.sign(map, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Handler handler = new Handler(){
            @SuppressLint("LongLogTag")
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // arg1 of 0 shows a connection-failure toast; arg1 of 1 carries the response body
                // as a String in obj.
                int what = msg.arg1;
                if(what==0){

                    loadingDialog.dismiss();

                    Toast toast = Toast.makeText(InltialAndFinalDetailActivity.this, getResources().getString(R.string.toast_text_network_connect_failure), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }else if(what==1){
                    String str = (String) msg.obj;
                    Log.d("FinalDetailActivity", str);

                    try {
                        JSONObject obj = new JSONObject(str);
                        int responseCode = obj.getInt("msg");
                        Log.d("FinalDetailActivity", "msg: "+responseCode);
                        // Only a msg of 10094 leads to a download. Its data field is decrypted
                        // with this call's key, decoded and parsed again, and the data field of
                        // that JSON is the URL. Any other code shows a network-error toast.
                        if (responseCode == 10094 ) {

                            str =  obj.getString("data");

                            //解密
                            str = AesCipher.decrypt(str,key);
                            str = ResponseDecoder.decode(str);

                            obj = new JSONObject(str);
                            final String download_url = obj.getString("data");

                            // info.substring(6) turns "pinyin/pinyin_a.mp4" into "/pinyin_a.mp4",
                            // the name given to FileDownloader; the loading dialog stays up until
                            // the downloader's handler dismisses it.
                            downloader.downloadFile(download_url, info.substring(6));// 去除开头的 "pinyin"
                        } else {
                            loadingDialog.dismiss();
                            Toast toast = Toast.makeText(InltialAndFinalDetailActivity.this, getResources().getString(R.string.network_error), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }

                    } catch (Exception e) {
                        // A parsing or decryption failure only dismisses the dialog, with no
                        // toast.
                        e.printStackTrace();
                        loadingDialog.dismiss();
                    }
                }
            }
        };

        // The outcome arrives at the handler above as a Message whose arg1 gives the status.
        NetworkUtil.sendRequest(data, NetworkUtil.getBaseUrl() + "/chaojia_ssm_app/appGetRes/getDownloadFileUrl.do", handler);
    }




    // toast
    public void showOkToast() {
        Toast toast = Toast.makeText(InltialAndFinalDetailActivity.this, "OK", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Static so that any Context can show the connection-failure dialog; its only button closes
     * it.
     */
    public static void showNoNetworkDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(context.getString(R.string.title_error)).setMessage(context.getString(R.string.toast_text_network_connect_failure)).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();

        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.colorPrimary));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
    }
    @Override
    public void onPause() {
        // Records the span from the last onResume to now, before super.onPause runs.
        pauseTime = System.currentTimeMillis();
        new EventRecorder().record(InltialAndFinalDetailActivity.this, resumeTime, pauseTime);
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }
}
