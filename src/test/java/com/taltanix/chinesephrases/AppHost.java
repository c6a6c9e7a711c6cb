/*
 * Drives the app through a simulated device session. run reads the step lines and launches the
 * first screen. After each step, settle advances the main looper and calls transitions, which
 * turns the app's own starts and finishes into launch and close calls. stack holds the live
 * activity controllers with the top screen last. requests runs parallel to it, holding each
 * entry's result request or null. stopped marks controllers already stopped under a newer screen,
 * so that close and restart know their lifecycle state.
 */
package com.taltanix.chinesephrases;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTabHost;

import com.taltanix.chinesephrases.activity.MainActivity;
import com.taltanix.chinesephrases.activity.SplashActivity;
import com.taltanix.chinesephrases.service.PlayerService;

import app.common.AppPreferences;
import appserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * The app's start under Robolectric, its host here. It does the host's part and no more: it
 * launches the manifest's launcher activity as Android does, brings up each activity the app
 * starts, finishes and returns from them, and plays media to its end; then it performs the lines
 * of the steps file named by -Dsteps (see the README). Not a test: run it with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    /** Length the host gives every sound and video it plays, in ms. */
    public static final int MEDIA_DURATION = 1000;
    /** Height of the soft keyboard, in pixels. */
    public static final int KEYBOARD_HEIGHT = 260;

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Intent> requests = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /**
     * Toasts already reported, so settle prints only new ones.
     */
    private int toasts;
    /**
     * The last state passed to keyboard, so a repeated show or hide does not change the display
     * height twice.
     */
    private boolean keyboardShown;

    /**
     * What a device gives the app: media that plays to its end, and its player service bound to
     * the screens that bind it (returned). Tests call it too.
     */
    public static PlayerService prepareHost() {
        // Every media source reports MEDIA_DURATION ms with no preparation delay, so playback
        // completes after one second of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(MEDIA_DURATION, 0));
        Application app = RuntimeEnvironment.getApplication();
        Intent player = new Intent(app, PlayerService.class);
        PlayerService service = Robolectric.buildService(PlayerService.class, player).create().get();
        // Binding to this component returns this instance's binder, so screens that bind share the
        // very service returned to the caller.
        shadowOf(app).setComponentNameAndServiceForBindService(player.getComponent(), service.onBind(player));
        return service;
    }

    /** Lets worker threads answer and the main looper deliver their messages, for up to 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses wall-clock time, not the looper clock, because worker threads run in
        // real time.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // This runs the main-thread tasks already due without moving the clock, so callbacks
            // that workers posted are delivered.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps the home screen's tab view at index, as a user does; returns the fragment the tab host shows. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T tab(MainActivity home, int index) {
        TabWidget tabs = ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).getTabWidget();
        // The click goes to the tab_item view inside the tab, as a real tap would.
        tabs.getChildTabViewAt(index).findViewById(R.id.tab_item).performClick();
        // The tab switch commits its fragment through the looper, so idling is needed before the
        // fragment can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast is unchecked. A T that differs from the tab's fragment fails with
        // ClassCastException at the caller.
        return (T) home.getSupportFragmentManager().findFragmentByTag(home.tabItems.get(index).getTabTag());
    }

    /** Starts the server replacement on a free local port and points the app at it. */
    public static void startServer() throws java.io.IOException {
        // Port 0 lets StubServer.start pick any free port, and the returned number goes into the
        // URL.
        System.setProperty("app.server.url", "http://127.0.0.1:" + StubServer.start(0));
    }

    public static void stopServer() {
        StubServer.stop();
        // Cleared so that a later run in the same JVM does not reach a stopped server.
        System.clearProperty("app.server.url");
    }

    /**
     * Registers the device with the server as the start screen does, and lets the start screen
     * hand over to the home screen (that start is taken off the list of started screens).
     */
    public static void registerDevice() {
        // setup runs the start screen through create, start and resume, which begins registration.
        Robolectric.buildActivity(SplashActivity.class).setup();
        AppPreferences sp = AppPreferences.getInstance(RuntimeEnvironment.getApplication());
        // The token fills in once the server answers, and waitFor gives the network thread real
        // time for that.
        waitFor(() -> !sp.getToken().isEmpty());
        // Three seconds of looper time let the start screen's delayed hand-over run.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        // This removes the home screen's start from Robolectric's queue, so no later transitions
        // call launches it.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void run() throws Exception {
        prepareHost();
        startServer();
        Application app = RuntimeEnvironment.getApplication();
        // Show and hide requests to the input method now reach keyboard, which resizes the
        // display.
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE)).setSoftInputVisibilityHandler(this::keyboard);
        List<String> lines = new ArrayList<>();
        String steps = System.getProperty("steps");
        if (steps != null && !steps.isEmpty()) {
            // Without -Dsteps the list stays empty, and the run only launches the launcher
            // activity and closes it again.
            lines = Files.readAllLines(new File(steps).toPath(), StandardCharsets.UTF_8);
        }
        // A first line that starts an exported activity takes the launcher's place.
        String first = lines.isEmpty() ? "" : lines.get(0).trim();
        // Only the very first line is checked, so a blank or # line before a start line still
        // brings up the launcher. For example, "start TonesActivity" replaces the launcher only if
        // the manifest exports it; otherwise the launcher comes up and the step prints "not
        // exported".
        if (!first.startsWith("start ") || !exported(activity(first))) {
            PackageManager pm = app.getPackageManager();
            // A request code of -1 means that no result is expected.
            launch(pm.getLaunchIntentForPackage(app.getPackageName()), -1);
        }
        for (String raw : lines) {
            String line = raw.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            perform(line);
            // 50 ms of looper time after each step lets posted work finish and started screens
            // come up before the foreground is printed.
            settle(50);
            System.out.println("  foreground: " + describeForeground());
        }
        // Closing from the top down takes each remaining screen through its lifecycle to destroy
        // before the server goes away.
        while (!stack.isEmpty()) {
            close(stack.size() - 1);
        }
        stopServer();
    }

    private void perform(String line) throws Exception {
        // The limit of three keeps spaces in a type step's text: "type field ni hao" gives
        // words[2] = "ni hao".
        String[] words = line.split("\\s+", 3);
        if (!stack.isEmpty()) {
            // As on a device, the activity's current focus is its window's focused view.
            shadowOf(top().get()).setCurrentFocus(top().get().getWindow().getDecorView().findFocus());
        }
        switch (words[0]) {
            case "start":
                // As an intent from outside the app, it reaches only what the manifest exports.
                ComponentName activity = activity(line);
                if (!exported(activity)) {
                    System.out.println("  not exported: " + activity.getClassName());
                    break;
                }
                // This splits again without a limit, so every word after the activity name is read
                // as an extra. An extra's value therefore cannot hold spaces.
                String[] parts = line.split("\\s+");
                Intent intent = new Intent().setComponent(activity);
                for (int i = 2; i < parts.length; i++) {
                    putExtra(intent, parts[i]);
                }
                launch(intent, -1);
                break;
            case "click":
                // An optional third word picks among shown views that share the id: "click item 2"
                // takes the third one found.
                View view = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                if (view.getParent() instanceof AdapterView) {
                    // A tap on a list or grid item goes to the list's item click.
                    AdapterView<?> list = (AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    list.performItemClick(view, position, list.getItemIdAtPosition(position));
                } else {
                    // As a tap does, it reaches the nearest view that takes clicks.
                    while (!view.isClickable() && !view.hasOnClickListeners() && view.getParent() instanceof View) {
                        view = (View) view.getParent();
                    }
                    view.performClick();
                }
                break;
            case "type":
                // A tap on the field brings up the soft keyboard, then the text is typed.
                EditText field = (EditText) find(words[1], 0);
                field.requestFocus();
                ((InputMethodManager) field.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
                // setText replaces whatever the field held, and a step with no text clears the
                // field.
                field.setText(words.length > 2 ? words[2] : "");
                break;
            case "ime":
                // The keyboard's action key (search, go, done...) on that field.
                TextView actionField = (TextView) find(words[1], 0);
                // The mask drops flag bits such as IME_FLAG_NO_EXTRACT_UI and leaves only the
                // action value.
                int action = actionField.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                actionField.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                break;
            case "back":
                // A showing dialog takes the back press before the screen under it.
                Dialog dialog = showingDialog();
                if (dialog != null) {
                    dialog.onBackPressed();
                } else {
                    top().get().onBackPressed();
                }
                break;
            case "wait":
                // "wait N" adds N ms of looper time to the 50 ms that follows every step.
                settle(Long.parseLong(words[1]));
                break;
            case "dump":
                dump();
                break;
            case "shot":
                shot(words[1]);
                break;
            default:
                // An unknown step word ends the whole run.
                throw new IllegalArgumentException("unknown step: " + line);
        }
    }

    /** The activity a start line names: a class name, or a name in the activity package. */
    private static ComponentName activity(String line) {
        String name = line.split("\\s+")[1];
        // ".TonesActivity" and "TonesActivity" both become
        // com.taltanix.chinesephrases.activity.TonesActivity. Any other name containing a dot is
        // used as given.
        name = name.startsWith(".") ? "com.taltanix.chinesephrases.activity" + name : name;
        if (!name.contains(".")) {
            name = "com.taltanix.chinesephrases.activity." + name;
        }
        return new ComponentName(RuntimeEnvironment.getApplication(), name);
    }

    /** Whether the app's manifest exports the activity, so that an intent from outside reaches it. */
    private static boolean exported(ComponentName activity) {
        try {
            // A class missing from the manifest throws NameNotFoundException and counts as not
            // exported.
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(activity, 0).exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** key=value (a String), key:int=5, key:long=5, key:bool=true. */
    private static void putExtra(Intent intent, String pair) {
        // A pair without '=' makes indexOf return -1, and substring then throws, ending the run.
        String key = pair.substring(0, pair.indexOf('='));
        String value = pair.substring(pair.indexOf('=') + 1);
        // "count:int=5" puts int 5 under "count". The suffix lengths 4 and 5 strip ":int", ":long"
        // and ":bool".
        if (key.endsWith(":int")) {
            intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
        } else if (key.endsWith(":long")) {
            intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
        } else if (key.endsWith(":bool")) {
            // parseBoolean gives true only for "true" in any case; every other value gives false.
            intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
        } else {
            intent.putExtra(key, value);
        }
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent intent, int requestCode) throws Exception {
        // This is null when no activity in the environment matches, for example an implicit intent
        // that nothing handles.
        ComponentName component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        if (component == null) {
            System.out.println("  no activity for " + intent);
            return;
        }
        int flags = intent.getFlags();
        // CLEAR_TASK closes every screen first, so the new one is alone on the stack.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                close(stack.size() - 1);
            }
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // CLEAR_TOP closes the topmost instance of the same component along with all screens
            // above it. With stack A, B, C and a start of B, it closes C and B, and the new B goes
            // on top of A. With no match, nothing closes.
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().getComponentName().equals(component)) {
                    while (stack.size() > i) {
                        close(stack.size() - 1);
                    }
                    break;
                }
            }
        }
        // The screen below pauses before the new one is created and stops only after the new one
        // has resumed, in the system's order.
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : top();
        if (below != null) {
            below.pause();
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
        // The copy carries the resolved component, so the new activity's getIntent names it
        // explicitly.
        Intent started = new Intent(intent).setComponent(component);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started);
        stack.add(controller);
        // The entry holds a copy that carries the request code, for close to pass to
        // receiveResult. Starts without a result keep null here.
        requests.add(requestCode >= 0 ? new Intent(started).putExtra("host.requestCode", requestCode) : null);
        controller.setup();
        if (below != null) {
            below.stop();
            stopped.add(below);
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> controller = stack.remove(index);
        Intent request = requests.remove(index);
        // A screen already stopped under another only needs destroying. One still resumed is
        // paused and stopped first.
        if (!stopped.remove(controller)) {
            controller.pause().stop();
        }
        controller.destroy();
        // The bottom screen has none below it to return a result to. Otherwise the result code and
        // data go to the screen now directly below.
        if (request != null && index > 0) {
            ShadowActivity below = shadowOf(stack.get(index - 1).get());
            ShadowActivity closed = shadowOf(controller.get());
            below.receiveResult(request, closed.getResultCode(), closed.getResultIntent());
        }
    }

    /** The soft keyboard takes the lower part of the screen while it is up, as on a device. */
    private void keyboard(boolean shown) {
        // Repeated calls are ignored, so the height never shifts twice in one direction.
        if (shown == keyboardShown) {
            return;
        }
        keyboardShown = shown;
        Display display = ShadowDisplay.getDefaultDisplay();
        // At these qualifiers the 640dp-high display is 1280 px, so it becomes 1020 px while the
        // keyboard is up.
        shadowOf(display).setHeight(display.getHeight() + (shown ? -KEYBOARD_HEIGHT : KEYBOARD_HEIGHT));
        if (!stack.isEmpty()) {
            // Global-layout listeners of the top screen see the size change, as they would when a
            // keyboard opens.
            top().get().getWindow().getDecorView().getViewTreeObserver().dispatchOnGlobalLayout();
        }
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    /** Runs the main looper and its clock for ms, in real time too so that network replies come in. */
    private void settle(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        do {
            // The looper advances in 10 ms slices, with a short real sleep between slices for
            // network threads. A 50 ms settle therefore takes about five slices, followed by a
            // final idle.
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
            Thread.sleep(2);
            // Calling transitions in every slice lets started screens come up during the wait, not
            // only at its end.
            transitions();
        } while (SystemClock.uptimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
        transitions();
        // Only the latest toast's text is printed, so if two toasts appear in one settle, the
        // first goes unreported.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** Brings up what the app started and drops what it finished, as the system would. */
    private void transitions() throws Exception {
        boolean changed = true;
        // This repeats until nothing changes, because launching or closing a screen can itself
        // start or finish others.
        while (changed) {
            changed = false;
            // What a screen started comes up before it is closed, as on a device (a screen that
            // starts another and finishes leaves the new one on top).
            if (!stack.isEmpty()) {
                // Starts for a result are taken first, so that their request code is kept.
                ShadowActivity.IntentForResult forResult = shadowOf(top().get()).getNextStartedActivityForResult();
                if (forResult != null) {
                    // Robolectric logs every start in both lists: take it off the other one too.
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                    launch(forResult.intent, forResult.requestCode);
                    changed = true;
                    continue;
                }
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                launch(next, -1);
                changed = true;
                continue;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    close(i);
                    changed = true;
                    // i == stack.size() means the closed screen was the top. Only then does the
                    // new top, if it was stopped, restart and resume; a finished screen lower down
                    // resumes nothing.
                    if (i == stack.size() && !stack.isEmpty() && stopped.remove(top())) {
                        top().restart().resume();
                    }
                    break;
                }
            }
        }
    }

    private Dialog showingDialog() {
        // The shown list also keeps dismissed dialogs, so this returns the newest one that is
        // still showing.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    private View foregroundRoot() {
        Dialog dialog = showingDialog();
        if (dialog != null) {
            return dialog.getWindow().getDecorView();
        }
        return top().get().getWindow().getDecorView();
    }

    private String describeForeground() {
        if (stack.isEmpty()) {
            return "(none)";
        }
        Dialog dialog = showingDialog();
        return top().get().getClass().getSimpleName() + (dialog != null ? " + dialog" : "");
    }

    /** The index-th shown view named idName in the foreground window (dialog first). */
    private View find(String idName, int index) {
        // The app's own ids are tried first, then the platform's, so "list" can name
        // android.R.id.list.
        int id = RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName());
        // getIdentifier returns 0 for an unknown name. If neither package has the name, the search
        // below finds nothing and the step fails with "no shown view".
        if (id == 0) {
            id = RuntimeEnvironment.getApplication().getResources().getIdentifier(idName, "id", "android");
        }
        List<View> found = new ArrayList<>();
        // The search is depth-first in child order, so the index counts views in tree order.
        collect(foregroundRoot(), id, found);
        if (found.size() <= index) {
            throw new IllegalArgumentException("no shown view " + idName + " #" + index);
        }
        return found.get(index);
    }

    private static void collect(View view, int id, List<View> found) {
        // isShown is false under any hidden ancestor, so a whole hidden subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        if (view.getId() == id) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, found);
            }
        }
    }

    private void dump() {
        System.out.println("  activity: " + describeForeground());
        dumpView(foregroundRoot());
    }

    private static void dumpView(View view) {
        if (!view.isShown()) {
            return;
        }
        // Only TextViews with text are printed; buttons and edit fields count as TextViews.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String name = "";
            if (view.getId() != View.NO_ID) {
                try {
                    // Ids with no resource entry, such as generated ones, throw here and are
                    // printed in hex instead.
                    name = view.getResources().getResourceEntryName(view.getId());
                } catch (RuntimeException e) {
                    name = "#" + Integer.toHexString(view.getId());
                }
            }
            System.out.println("    " + (name.isEmpty() ? "-" : name) + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dumpView(group.getChildAt(i));
            }
        }
    }

    private void shot(String file) throws Exception {
        View root = foregroundRoot();
        // Bitmap sizes of at least 1 px are used, since createBitmap rejects a zero size before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // Only the foreground window is drawn, so a showing dialog is shot without the screen
        // behind it.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  shot: " + new File(file).getAbsolutePath());
    }
}
