/*
 * Shows the catalogue names from the catalogues string array as a three-column grid. Tapping one
 * loads that catalogue's sentences from the Room database and opens DailyPhrasesCatalogueActivity
 * with them. Items below freeItemCount are open to everyone; later ones open directly only for
 * members, and otherwise a dialog offers a rewarded ad or the pro version. A tap records its
 * position in the static selectedPosition and starts loadLessonsInBackground. That worker fills
 * the lessons field and posts a message to resultHandler, which turns lessons into PhraseItem
 * objects and starts the activity. onCreateView must run first, because it sets context,
 * userSettings and loadingDialog, which the grid, the click path and the handler use.
 */
package com.taltanix.chinesephrases.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taltanix.chinesephrases.R;
import com.taltanix.chinesephrases.activity.DailyPhrasesCatalogueActivity;
import com.taltanix.chinesephrases.activity.ProVersionActivity;
import com.taltanix.chinesephrases.adapter.CatalogueFragmentAdapter;
import com.taltanix.chinesephrases.dao.AppDataBase;

import app.common.AnswerChecker;
import app.common.AppConfig;
import app.common.AppPreferences;
import app.common.LanguageUtils;
import app.common.LoadingDialogAlt;
import app.common.PermissionRequester;
import app.data.dao.PinyinDao;
import app.clockin.model.CatalogueItemModel;
import app.clockin.model.PhraseItem;
import app.clockin.model.SentenceEntry;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CatalogueFragment extends Fragment {

    /**
     * Static, so it is shared by every instance. The reward callback reads it after the ad closes
     * to know which catalogue to open, and skips the load when it is -1.
     */
    public static int selectedPosition;
    public RecyclerView recyclerView;
    public CatalogueFragmentAdapter adapter;
    public LoadingDialogAlt loadingDialog;
    public AppPreferences userSettings;

    public View rootView;
    public Context context;

    public RewardedAd rewardedAd;
    /**
     * Number of leading catalogues shown in colour and opened without a reward: with 12, positions
     * 0 to 11 are free and 12 onward are gated. The click listener sets it to 0 for members, which
     * turns the gate off for the rest of this fragment's life.
     */
    public int freeItemCount = 12;

    public List<CatalogueItemModel> catalogueItems = new ArrayList<CatalogueItemModel>();
    /**
     * Written by the worker thread in loadLessonsInBackground and read by resultHandler. The
     * handler sees the new list because the message is sent only after the query result has been
     * assigned.
     */
    public List<SentenceEntry> lessons = new ArrayList<>();

    public static int getSelectedPosition() {
        return selectedPosition;
    }

    public static int setSelectedPosition(int position) {
        CatalogueFragment.selectedPosition = position;
        return position;
    }

    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the fragment. This carries the worker's result back to that thread, where
     * the dialog is dismissed and the activity started.
     */
    @SuppressLint("HandlerLeak")
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            loadingDialog.dismiss();

            Bundle bundle = msg.getData();
            String catalogueName = bundle.getString("selectCatalogue");
            Intent intent = new Intent(context, DailyPhrasesCatalogueActivity.class);
            ArrayList<PhraseItem> phraseList = new ArrayList<PhraseItem>();
            for (int i = 0; i < lessons.size(); i++) {
                PhraseItem item = new PhraseItem();
                item.originalText = lessons.get(i).getOriginalText();
                item.transliterateText = lessons.get(i).getTransliterateText();
                String countryLanguage = LanguageUtils.getLanguageCode();

                // Codes are compared exactly, so only these upper-case values pick a specific
                // translation. Any other code, for example "EN" or "fr", falls through to
                // getTranslateDefault; "FR" picks getTranslateFR.
                if (countryLanguage.equals("JP")) {
                    item.translateText = lessons.get(i).getTranslateJP();
                } else if (countryLanguage.equals("KO")) {
                    item.translateText = lessons.get(i).getTranslateKO();
                } else if (countryLanguage.equals("AR")) {
                    item.translateText = lessons.get(i).getTranslateAR();
                } else if (countryLanguage.equals("TW")) {
                    item.translateText = lessons.get(i).getTranslateTW();
                } else if (countryLanguage.equals("RU")) {
                    item.translateText = lessons.get(i).getTranslateRU();
                } else if (countryLanguage.equals("IN")) {
                    item.translateText = lessons.get(i).getTranslateIN();
                } else if (countryLanguage.equals("VI")) {
                    item.translateText = lessons.get(i).getTranslateVI();
                } else if (countryLanguage.equals("TH")) {
                    item.translateText = lessons.get(i).getTranslateTH();
                } else if (countryLanguage.equals("ES")) {
                    item.translateText = lessons.get(i).getTranslateES();
                } else if (countryLanguage.equals("PT")) {
                    item.translateText = lessons.get(i).getTranslatePT();
                } else if (countryLanguage.equals("MS")) {
                    item.translateText = lessons.get(i).getTranslateMS();
                } else if (countryLanguage.equals("FR")) {
                    item.translateText = lessons.get(i).getTranslateFR();
                } else if (countryLanguage.equals("DE")) {
                    item.translateText = lessons.get(i).getTranslateDE();
                } else if (countryLanguage.equals("IT")) {
                    item.translateText = lessons.get(i).getTranslateIT();
                } else if (countryLanguage.equals("HI")) {
                    item.translateText = lessons.get(i).getTranslateHI();
                } else if (countryLanguage.equals("TR")) {
                    item.translateText = lessons.get(i).getTranslateTR();
                } else if (countryLanguage.equals("MY")) {
                    item.translateText = lessons.get(i).getTranslateMY();
                } else {
                    item.translateText = lessons.get(i).getTranslateDefault();
                }

                item.audioUrl = lessons.get(i).getAudioUrl();
                phraseList.add(item);
            }
            // The list goes in as a Serializable extra, so each PhraseItem is serialized into the
            // intent.
            intent.putExtra("selectList", phraseList);
            // The title extra is the catalogue name after AnswerChecker.localize, the same call
            // that produces the grid labels.
            intent.putExtra("selectCatalogue", AnswerChecker.localize(catalogueName, context));

            // Taken from the static selectedPosition, which the click listener or the reward
            // callback set before the load started.
            intent.putExtra("position", getSelectedPosition());
            startActivity(intent);
        }
    };

    /**
     * Loads one rewarded ad into rewardedAd using the configured unit id. A failed load, a
     * dismissal and a failed show each clear the field and call this method again, so a new ad is
     * requested right away. showRewardDialog offers the ad button only while the field is
     * non-null.
     */
    @SuppressLint("LongLogTag")
    public final void initRewardedVideoAd()
    {
        Log.d("CatalogueFragment", "initRewardedVideoAd.");
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(
            getContext(),
            AppConfig.REWARDED_AD_UNIT_ID,
            adRequest,
            new RewardedAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Log.d("CatalogueFragment", loadAdError.toString());
                    rewardedAd = null;
                    initRewardedVideoAd();
                }

                @Override
                public void onAdLoaded(@NonNull RewardedAd ad) {
                    rewardedAd = ad;
                    Log.d("CatalogueFragment", "Ad was loaded.");
                    rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdClicked() {
                            // Called when a click is recorded for an ad.
                            Log.d("CatalogueFragment", "Ad was clicked.");
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d("CatalogueFragment", "Ad dismissed fullscreen content.");
                            rewardedAd = null;
                            initRewardedVideoAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.e("CatalogueFragment", "Ad failed to show fullscreen content.");
                            rewardedAd = null;
                            initRewardedVideoAd();
                        }

                        @Override
                        public void onAdImpression() {
                            // Called when an impression is recorded for an ad.
                            Log.d("CatalogueFragment", "Ad recorded an impression.");
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Log.d("CatalogueFragment", "Ad showed fullscreen content.");
                        }
                    });
                }
            });
    }


    /**
     * Builds the grid models once and returns the cached list on later calls, so membership is
     * read only on the first build. Each item gets its name passed through AnswerChecker.localize
     * and an icon name from its index. With freeItemCount 12, index 3 gets "icon_3", and index 14
     * gets "icon_14" for a member and "icon_14_gray" otherwise. An empty string array yields an
     * empty list, and then every call rebuilds.
     */
    public final List<CatalogueItemModel> getCatalogueItems() {
        if(catalogueItems.size() != 0) return catalogueItems;
        String[] catalogueNames = getContext().getResources().getStringArray(R.array.catalogues);
        Log.i("CatalogueFragment","rvDatastypes:" + Arrays.toString(catalogueNames));
        for (int m = 0; m < catalogueNames.length; m++) {
            CatalogueItemModel catalogueItem = new CatalogueItemModel();
            catalogueItem.setCatalogueTitleText(AnswerChecker.localize(catalogueNames[m], getContext()));
            Log.i("CatalogueFragment", "rvDatastypes:" + AnswerChecker.localize(catalogueNames[m], getContext()));
            if (m < freeItemCount) {
                catalogueItem.setCatalogueAvatarImage("icon_" + m);
            } else if(userSettings.isMember()) {
                catalogueItem.setCatalogueAvatarImage("icon_" + m);
            } else {
                catalogueItem.setCatalogueAvatarImage("icon_" + m + "_gray");
            }
            catalogueItems.add(catalogueItem);
        }
        Log.i("CatalogueFragment","rvDatas:" + catalogueItems);
        return  catalogueItems;
    }

    public final void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recycler_view);

        catalogueItems = getCatalogueItems();
        adapter = new CatalogueFragmentAdapter(getContext(),catalogueItems);
        adapter.setOnItemClickListener(new CatalogueFragmentAdapter.OnCatalogueItemClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onItemClick(int position) throws Exception {
                Log.i("CatalogueFragment", "position:" + position);
                // Recorded before the branch so the reward callback, which runs later, knows which
                // catalogue was tapped.
                setSelectedPosition(position);
                if(userSettings.isMember()) freeItemCount = 0;
                if(freeItemCount > 0 && position >= freeItemCount) {
                    showRewardDialog();
                }else{
                    loadingDialog.show();
                    String[] catalogues = getContext().getResources().getStringArray(R.array.catalogues);
                    loadLessonsInBackground(catalogues[position], position);
                    setSelectedPosition(position);
                }
            }

            @Override
            public void onItemLongClick(int position) {
            }
        });
        // 设置recyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs the Room query on a new thread, since Room rejects queries on the main thread by
     * default. The result goes back through resultHandler, with the name and position in the
     * message bundle, and lessons is replaced before the message is sent. If the query or the
     * message step throws, the stack trace is printed and no message goes out, so this path never
     * dismisses the loading dialog the caller showed.
     */
    public final void loadLessonsInBackground(String catalogueName, int clickPosition) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try{
                    PinyinDao catalogueDao = AppDataBase.getInstance(
                            getContext()).getPinyinDao();
                    lessons = catalogueDao.findSentencesByCatalogue(catalogueName);

                    Log.i("LessonsCatalogueDao", "selectlList=" + lessons);

                    if (lessons != null) {
                        for (SentenceEntry item : lessons) {
                            Log.i("LessonsCatalogueDao", "item=" + item);
                        }
                    }

                    Message msg = Message.obtain();
                    Bundle bundle = new Bundle();
                    bundle.putString("selectCatalogue", catalogueName);
                    Log.i("CatalogueFragment", "position Thread:" + clickPosition);
                    bundle.putInt("position", clickPosition);
                    msg.setData(bundle);
                    resultHandler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * Builds a three-way choice: no thanks just closes the dialog, pay opens ProVersionActivity,
     * and accept appears only if a rewarded ad had already loaded when the dialog is built.
     * Accepting shows the ad. When the user earns the reward, the position in selectedPosition is
     * marked rewarded in userSettings and that catalogue is loaded the same way a free tap would
     * load it.
     */
    public final void showRewardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getContext().getString(R.string.dialog_reward_title));
        builder.setMessage(getContext().getString(R.string.dialog_reward_msg));
        builder.setNegativeButton(getContext().getString(R.string.dialog_reward_no_thank), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        if (rewardedAd != null) {
            Log.i("CatalogueFragment","展示广告");
            builder.setNeutralButton(getContext().getString(R.string.dialog_reward_accept),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        rewardedAd.show(getActivity(), new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Log.d("CatalogueFragment", "The user earned the reward.");
                                if(getSelectedPosition() != -1) {
                                    Log.i("CatalogueFragment", "onRewarded:" + getSelectedPosition());
                                    userSettings.setCatalogueRewarded(true, getSelectedPosition());
                                    loadingDialog.show();
                                    String[] catalogues = getContext().getResources().getStringArray(R.array.catalogues);
                                    loadLessonsInBackground(catalogues[getSelectedPosition()], getSelectedPosition());
                                }
                            }
                        });
                    }
                });
        } else {
            Log.d("CatalogueFragment", "The rewarded ad wasn't ready yet.");
        }

        builder.setPositiveButton(getContext().getString(R.string.dialog_reward_pay),
            new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openProVersion();
                }
            });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // Buttons are looked up only after show(), because the dialog creates its views then;
        // before that the lookup gives no button to colour.
        final Button buttonPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        buttonPositive.setTextColor(getResources().getColor(R.color.red));

        // Get the Negative button and change the text color
        final Button buttonNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        buttonNegative.setTextColor(Color.GRAY);

        // Get the Neutral button and change the text color
        final Button buttonNeutral = alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL);
        buttonNeutral.setTextColor(getResources().getColor(R.color.red));
    }

    public void openProVersion() {
        Intent intent = new Intent(getContext(), ProVersionActivity.class);
        startActivity(intent);
    }


    /**
     * Order matters: context, userSettings and loadingDialog are set before setupRecyclerView,
     * because building the items reads membership and the click path uses the dialog. The ad is
     * loaded only for non-members, so for members rewardedAd stays null and the reward dialog has
     * no accept button.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_catalogue, container, false);
        context = getContext();
        PermissionRequester.request(getActivity());
        userSettings = AppPreferences.getInstance(context);
        loadingDialog = new LoadingDialogAlt(context, 1);

        setupRecyclerView();

        if(!userSettings.isMember()) {
            initRewardedVideoAd();
        }
        return rootView;
    }


}
