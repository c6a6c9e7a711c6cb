package com.taltanix.chinesephrases;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.TreeMap;

import app.common.FileDownloader;
import app.common.Md5Util;
import app.common.NetworkUtil;
import app.common.crypto.AesCipher;
import app.common.crypto.RandomKeyGenerator;
import app.common.crypto.RequestSigner;
import app.common.crypto.ResponseDecoder;

/**
 * The server jobs as the screens run them: RequestSigner.sign, NetworkUtil.sendRequest to the
 * server replacement, and the reply's data through AesCipher.decrypt and ResponseDecoder.decode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerJobsTest {

    @Before
    public void startServer() throws Exception {
        AppHost.startServer();
    }

    @After
    public void stopServer() {
        AppHost.stopServer();
    }

    /** Posts as the screens do; the reply's data, when there is one, comes back decoded. */
    public static JSONObject post(String path, TreeMap<String, Object> params) throws Exception {
        String key = RandomKeyGenerator.generate(16);
        Message[] answer = new Message[1];
        NetworkUtil.sendRequest(RequestSigner.sign(params, key), NetworkUtil.getBaseUrl() + path, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                answer[0] = Message.obtain(msg);
            }
        });
        waitFor(answer);
        assertEquals(1, answer[0].arg1);
        JSONObject reply = new JSONObject((String) answer[0].obj);
        if (reply.has("data")) {
            reply.put("data", new JSONObject(ResponseDecoder.decode(AesCipher.decrypt(reply.getString("data"), key))));
        }
        return reply;
    }

    public static void waitFor(Message[] answer) throws InterruptedException {
        for (int i = 0; i < 500 && answer[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no answer", answer[0] != null);
    }

    public static TreeMap<String, Object> params(String... namesAndValues) {
        TreeMap<String, Object> params = new TreeMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }

    public static String deviceToken() throws Exception {
        JSONObject reply = post("/examplecorp_ssm_app/appuser/postSystemInfo.do", params("uuid", Md5Util.md5("device"),
                "deviceBrand", "Chinese GG", "systemLanguage", "en", "systemModel", "robolectric", "systemVersion", "15"));
        assertEquals(20201, reply.getInt("msg"));
        assertFalse(reply.getJSONObject("data").getString("userId").isEmpty());
        return reply.getJSONObject("data").getString("accessToken");
    }

    @Test
    public void firstLaunchRegistersTheDevice() throws Exception {
        assertFalse(deviceToken().isEmpty());
    }

    @Test
    public void signUpThenLogInWithTheSameAccount() throws Exception {
        TreeMap<String, Object> account = params("email", "learner@example.com", "password", Md5Util.md5("secret1"), "uuid", "u1");
        JSONObject signUp = post("/sample_ssm_app/appuser/register.do", account);
        assertEquals(10023, signUp.getInt("msg"));
        assertFalse(signUp.getJSONObject("data").getString("accessToken").isEmpty());
        assertEquals(10021, post("/sample_ssm_app/appuser/register.do", account).getInt("msg"));

        JSONObject login = post("/chaojia_ssm_app/appuser/login.do", account);
        assertEquals(10007, login.getInt("msg"));
        assertEquals(signUp.getJSONObject("data").getString("userId"), login.getJSONObject("data").getString("userId"));
        assertNotEquals(10006, login.getJSONObject("data").getInt("memberFlag"));

        account.put("password", Md5Util.md5("wrong12"));
        assertNotEquals(10007, post("/chaojia_ssm_app/appuser/login.do", account).getInt("msg"));
    }

    @Test
    public void restorePurchaseFindsNoMembership() throws Exception {
        JSONObject reply = post("/chaojia_ssm_app/appuser/restorePurchase.do", params("accessToken", deviceToken(), "userId", "1"));
        assertEquals(10008, reply.getInt("msg"));
        assertNotEquals(10006, reply.getJSONObject("data").getInt("memberFlag"));
        assertNotEquals(10008, post("/chaojia_ssm_app/appuser/restorePurchase.do", params("accessToken", "forged", "userId", "1")).getInt("msg"));
    }

    @Test
    public void lessonAudioDownloadsIntoTheAppFolder() throws Exception {
        String token = deviceToken();
        JSONObject reply = post("/sample_ssm_app/appGetRes/getDownloadFileListUrl.do", params("accessToken", token, "userId", "1",
                "resArray", "[\"greetings_1\"]", "traLanguageCode", "EN", "oriLanguageCode", "CN"));
        assertEquals(10099, reply.getInt("msg"));
        JSONArray urls = reply.getJSONObject("data").getJSONArray("oriData");

        Application app = RuntimeEnvironment.getApplication();
        Message[] done = new Message[1];
        FileDownloader downloader = new FileDownloader(app, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                done[0] = Message.obtain(msg);
            }
        });
        downloader.download(urls.getString(0));
        waitFor(done);
        assertEquals(1, done[0].arg1);
        assertEquals("greetings_1_CN.mp3", done[0].obj);
        File saved = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "greetings_1_CN.mp3");
        assertArrayEquals(Files.readAllBytes(new File("stubs/appserver/files/greetings_1_CN.mp3").toPath()), Files.readAllBytes(saved.toPath()));

        // A file the server does not hold is refused, and a failed download leaves no file.
        assertEquals(10095, post("/chaojia_ssm_app/appGetRes/getDownloadFileUrl.do", params("accessToken", token, "userId", "1",
                "fileName", "missing_CN.mp3")).getInt("msg"));
        done[0] = null;
        downloader.download(urls.getString(0).replace("greetings_1_CN", "missing_CN"));
        waitFor(done);
        assertEquals(0, done[0].arg1);
        assertFalse(new File(saved.getParentFile(), "missing_CN.mp3").exists());
    }
}
