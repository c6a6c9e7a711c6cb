/*
 * Shows one phrase catalogue as four practice cards and, before they are used, makes sure the
 * catalogue's audio files are on local storage. onCreate reads the title, pinyin flag, position,
 * phrase list and selectType from the launching Intent, and keeps the list and position in static
 * fields. For a selectType other than 0 it also checks for audio files and shows an icon. When
 * files are missing, a signed request returns encrypted URL lists that are handed to
 * resourceDownloader, whose handler counts successful downloads to close the loading dialog. Card
 * listeners are attached by messageHandler once the message sent in onCreate is processed.
 */
package com.taltanix.chinesephrases.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;

import com.alibaba.fastjson.JSON;
import com.taltanix.chinesephrases.R;

import com.google.gson.Gson;
import app.clockin.model.PhraseItem;
import app.common.DeviceInfo;
import app.common.FileDownloader;
import app.common.LanguageUtils;
import app.common.ListItem;
import app.common.NetworkUtil;
import app.common.ResourceUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONObject;

public class DailyPhrasesCatalogueActivity extends SwipeActivity {

    private static final String TAG = "DailyPhrasesCatalogueActivity";

    public ImageView iconImage;

    public CardView sentencesCard;
    public CardView pronunciationCard;
    public CardView writingCard;
    public CardView matchCard;
    public String catalogueName;
    public String pinyin;
    public String dirPath;
    /**
     * Comes from the "selectType" extra and is -1 when it is absent; 0 hides the icon and skips
     * the audio check, and the pronunciation and writing cards turn 0 into PHRASES_TYPE 1.
     */
    public int selectType = -1;

    /**
     * Created only at the end of onCreate, but the download-list response handler calls it, so
     * that response has to be handled after onCreate has finished.
     */
    public FileDownloader resourceDownloader;
    /**
     * Counts downloads reported with result 1; failed downloads are not counted, so only successes
     * move it toward the list size that closes the dialog.
     */
    public int finishedCount =0;

    /**
     * Static, so every instance shares it and each onCreate overwrites it; it is -1 when the
     * "position" extra is missing.
     */
    public static int position;

    /**
     * Static and replaced by the Intent's list in onCreate; the audio check, the finish count and
     * every card read it from here.
     */
    public static ArrayList<PhraseItem> selectList = new ArrayList<>();

    /**
     * Returns the shared static list itself, as a raw ArrayList.
     */
    public static ArrayList getSelectList() {
        return selectList;
    }

    @SuppressLint({"LongLogTag", "HandlerLeak"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailyphrases_catelogue);

        iconImage =findViewById(R.id.iconImage);
        sentencesCard = findViewById(R.id.sentencesCard);
        pronunciationCard = findViewById(R.id.pronunciationCard);
        writingCard = findViewById(R.id.writingCard);
        matchCard = findViewById(R.id.matchCard);

        setSwipeAnyWhere(true);

        // From Android Q the app-specific Downloads directory is used, with a trailing slash so
        // file names can be appended; if that directory is unavailable, dirPath stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (dir != null) {
                dirPath = dir.getAbsolutePath() + "/";
            }
        } else {
            // Older versions use a hidden ".chinese" folder at the root of external storage.
            dirPath = Environment.getExternalStorageDirectory() + "/.chinese/";
        }


        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        catalogueName = getIntent().getStringExtra("selectCatalogue");
        setTitle(catalogueName);
        pinyin= getIntent().getStringExtra("pinyin");
        position = getIntent().getIntExtra("position",-1);
        Log.i(TAG, "onCreate position=" + position);
        // Passes false with this position to the preferences every time the screen opens.
        sp.setCatalogueRewarded(false,position);
        // The list must be present, because the size() call on the next line dereferences it.
        selectList=(ArrayList)getIntent().getSerializableExtra("selectList");
        Log.i(TAG,"size:" + selectList.size());


        selectType = getIntent().getIntExtra("selectType",-1);

        if(selectType != 0) {
            Log.i("selectIndex", LanguageUtils.getLanguageCode());
            // Gets the raw language code; the method maps KO and TW itself.
            downloadAudioIfMissing(position, LanguageUtils.getLanguageCode());

            if (pinyin == null) {
                // Without pinyin the drawable name is "icon_" plus position, and with pinyin it is
                // "pinyin_icon_" plus position + 1; for position 3 that gives icon_3 or
                // pinyin_icon_4.
                iconImage.setImageResource(ResourceUtil.getDrawableId(this, "icon_" + position));
            } else {
                iconImage.setImageResource(ResourceUtil.getDrawableId(this, "pinyin_icon_" + (position + 1)));
            }
            iconImage.setVisibility(View.VISIBLE);
        }else{
            iconImage.setVisibility(View.GONE);
        }
        try {
            // messageHandler is a field, so it already exists here; the listeners are attached
            // when this message is handled, not during this call.
            messageHandler.sendEmptyMessage(0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        sp.refresh();

        // The handler receives one message per finished download, with the file name in obj and
        // the result in arg1.
        resourceDownloader = new FileDownloader(this, new Handler (){
            //抑制Lint（Android静态代码检查工具）警告
            @SuppressLint("HandlerLeak")
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                String fileName = (String) msg.obj;

                int result = msg.arg1;
                Log.i(TAG,"downloadFinish fileName:"+fileName +" ,result:"+result);
                if (result == 1) {
                    finishedCount++;
                    // With five phrases, the dialog closes on the fifth successful download.
                    if (finishedCount >= getSelectList().size()) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });

    }

    @SuppressLint("LongLogTag")
    public final void downloadAudioIfMissing(int catalogueIndex, String userLanguageCode) {
        if (pinyin != null) {
            return;
        }

        // Every phrase's audio name is sent, not only the missing ones, so the request covers the
        // whole catalogue.
        List<String> needDownloadItems = new ArrayList<>();
        for(PhraseItem item:selectList){
            needDownloadItems.add(item.getAudioUrl());
            Log.i(TAG,"音频不存在ori，itemsModel:"+item.getAudioUrl());
        }
        Log.i(TAG,"音频不存在ori，从网络下载itemsModel:dirName------" + dirPath);

        // 当前的文件名
        String filePath;
        File file;
        boolean hasOriAudio = true;
        boolean hasTraAudio = true;
        // 依次判断列表中所有的文件是否存在
        for(int i = 0; i< selectList.size(); i++){
            // Chinese audio is named <audioUrl>_CN.mp3 inside dirPath, so an item "a1" needs
            // a1_CN.mp3.
            filePath = dirPath + selectList.get(i).getAudioUrl() + "_CN.mp3";
            file = new File(filePath);
            // 如果文件不存在
            if (!file.exists()){
                hasOriAudio = false;
                Log.i(TAG,"音频不存在ori，从网络下载:" + filePath);
                // Stops at the first missing file, since one gap is enough to request the whole
                // list.
                break;
            }
            Log.i(TAG,"音频存在ori，从网络下载:" + filePath);
            // The parameter itself is reassigned and keeps the mapped value for later items and
            // for setResourceDownloaded. KO becomes an empty code, giving a1_.mp3, and TW becomes
            // CN, so the check hits a1_CN.mp3 again. Any other code, such as EN, checks a1_EN.mp3.
            if(userLanguageCode.equals("KO")){
                userLanguageCode="";
            }else if(userLanguageCode.equals("TW")){
                userLanguageCode="CN";
            }
            filePath = dirPath + selectList.get(i).getAudioUrl() + "_" + userLanguageCode +".mp3";
            file = new File(filePath);
            // 如果文件不存在
            if (!file.exists()){
                hasTraAudio = false;
                Log.i(TAG,"音频不存在tra，从网络下载:" + filePath);
                break;
            }
            Log.i(TAG,"音频存在tra，从网络下载:" + filePath);
        }

        boolean needCallInterface =false;
        // A request is needed when either kind of file is missing; when all files exist, the
        // method returns without touching the network.
        if(!hasOriAudio || !hasTraAudio){
            needCallInterface =true;
        }

        if (!needCallInterface) {
            return;
        }

        try {
            // The dialog shown here is dismissed by the response handler, and again by
            // resourceDownloader's handler once enough downloads succeed.
            loadingDialog.show();
            // Records the flag before the request is sent, using the possibly mapped language
            // code.
            sp.setResourceDownloaded(true,catalogueIndex,userLanguageCode);
            // 构造请求数据
            // 1.生成16位的随机秘钥
            String privateKey = RandomKeyGenerator.generate(16);

            // 2.构造业务数据(需要下载的音频列表，翻译语言，原文语言)
            TreeMap<String, Object> bizMap = new TreeMap<String, Object>();
            // get accessToken
            bizMap.put("accessToken", sp.getToken());
            // get userId
            bizMap.put("userId", sp.getUserId());
            // get resArray
            bizMap.put("resArray", JSON.toJSONString(needDownloadItems));
            // get traLanguageCode
            bizMap.put("traLanguageCode", LanguageUtils.getLanguageCode());
            // get oriLanguageCode
            bizMap.put("oriLanguageCode", "CN");

            // bizMap is a TreeMap, so the signer gets the fields sorted by key (accessToken,
            // oriLanguageCode, resArray, traLanguageCode, userId), with resArray as a fastjson
            // string. traLanguageCode is read again without the KO or TW mapping.
            Log.i(TAG, "LanguageLocale.getLanguageCode() :" + LanguageUtils.getLanguageCode());
            Log.i(TAG, "fileNameList :" + needDownloadItems);

            // 3.sign加密
            final ArrayList<ListItem> encrypted = RequestSigner.sign(bizMap, privateKey);


            // Runs with arg1 0 for a connection failure and 1 for a response string in obj; the
            // dialog is closed in both cases before anything else.
            Handler getDownloadFileListHandler = new Handler() {
                @SuppressLint("LongLogTag")
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    loadingDialog.dismiss();
                    // 1.发送失败
                    if (msg.arg1 == 0) {
                        Log.d(TAG, "连接失败 connect error");
                        // 2.发送成功
                    } else if (msg.arg1 == 1) {
                        String response = (String) msg.obj;
                        Log.e(TAG, response);
                        try {
                            // 获取服务器的返回数据
                            final JSONObject responseJson = new JSONObject(response);
                            // 获取返回值
                            int responseCode = responseJson.getInt("msg");
                            Log.d(TAG, "msg: " + responseCode);
                            // Only a msg value of 10099 leads to downloads; any other value, or
                            // any parse or decrypt error caught below, ends with no files queued.
                            if (responseCode == 10099) {
                                // 获取返回数据
                                String data = responseJson.getString("data");

                                // data解密
                                String s = AesCipher.decrypt(data, privateKey);
                                // 解码解密后的数据
                                String element = ResponseDecoder.decode(s);

                                // The data field was decrypted with the same 16-character key used
                                // to sign the request, then decoded into JSON holding oriData and
                                // traData, each a JSON array of URL strings.
                                final JSONObject dataElement = new JSONObject(element);
                                // get oriData
                                String oriData = dataElement.getString("oriData");
                                String traData = dataElement.getString("traData");

                                List<String> urlList = JSON.parseArray(oriData, String.class);
                                Log.i(TAG, "oriDownloadUrls: " + oriData);
                                // Each Chinese-audio URL is queued, and every success reported
                                // back raises finishedCount.
                                for(String url: urlList) {
                                    Log.i(TAG, "ori url=" + url);
                                    resourceDownloader.download(url);
                                }
                                Log.i(TAG, "languageCode: " + LanguageUtils.getLanguageIndex());
                                // Translation URLs are queued only when the language index is
                                // below 8; otherwise traData is left unused.
                                if (LanguageUtils.getLanguageIndex() < 8) {
                                    List<String> traUrlList = JSON.parseArray(traData, String.class);
                                    Log.i(TAG, "traDownloadUrls: " + traData);
                                    for(String url: traUrlList) {
                                        Log.i(TAG, "tra url=" + url);
                                        resourceDownloader.download(url);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };
            // The request goes to the base URL plus this fixed path, with the signed list as its
            // payload and the handler above receiving the reply.
            String serverUrl =
                    NetworkUtil.getBaseUrl() + "/sample_ssm_app/appGetRes/getDownloadFileListUrl.do";
            NetworkUtil.sendRequest(encrypted, serverUrl, getDownloadFileListHandler);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches the four card listeners. Sentences gets the list as a Serializable extra. The other
     * three screens get it converted by Gson.toJson into the "phrasesArray" string.
     */
    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        // Any message, whatever its what value, attaches all four listeners again and replaces
        // those set before.
        @SuppressLint("LongLogTag")
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {

                // Sentences receives the list itself as a Serializable extra, together with
                // pinyin, title, position and selectType.
                sentencesCard.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(DailyPhrasesCatalogueActivity.this, SentencesListActivity.class);
                        intent.putExtra("pinyin", pinyin);
                        intent.putExtra("selectList",getSelectList());
                        intent.putExtra("selectCatalogue",catalogueName);
                        intent.putExtra("position",position);
                        intent.putExtra("selectType",selectType);
                        startActivity(intent);
                    }
                });

                pronunciationCard.setOnClickListener(new View.OnClickListener() {
                    @SuppressLint("LongLogTag")
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG,"hasSpace:"+DeviceInfo.hasFreeSpace());
                        Intent intent = new Intent(DailyPhrasesCatalogueActivity.this, DailyPhrasesPronunciationPraticeActivity.class);
                        intent.putExtra("PRAME_TYPE",position);

                        // selectType 0 is sent as PHRASES_TYPE 1, and every other value, including
                        // -1, is sent as 0.
                        if(selectType == 0)
                            intent.putExtra("PHRASES_TYPE",1);
                        else
                            intent.putExtra("PHRASES_TYPE",0);
                        String jsonArray = new Gson().toJson(getSelectList());
                        intent.putExtra("pinyin", pinyin);
                        intent.putExtra("selectCatalogue",catalogueName);
                        intent.putExtra("phrasesArray", jsonArray);
                        intent.putExtra("selectType",selectType);
                        startActivity(intent);
                    }
                });


                writingCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writing gets position, pinyin and the JSON list, but no title or
                        // selectType.
                        Intent intent = new Intent(DailyPhrasesCatalogueActivity.this, WritingPracticeActivity.class);
                        intent.putExtra("PRAME_TYPE",position);
                        if(selectType == 0)
                            intent.putExtra("PHRASES_TYPE",1);
                        else
                            intent.putExtra("PHRASES_TYPE",0);

                        intent.putExtra("pinyin", pinyin);

                        intent.putExtra("phrasesArray", new Gson().toJson(getSelectList()));
                        startActivity(intent);
                    }
                });

                matchCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Match always sends PHRASES_TYPE 0, whatever selectType is, and sends no
                        // pinyin.
                        Intent intent = new Intent(DailyPhrasesCatalogueActivity.this, MatchPracticeActivity.class);
                        intent.putExtra("PRAME_TYPE",position);
                        intent.putExtra("PHRASES_TYPE",0);

                        intent.putExtra("phrasesArray", new Gson().toJson(getSelectList()));
                        startActivity(intent);
                    }
                });
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes the screen; other items go to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
