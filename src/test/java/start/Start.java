package start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * README's start command: mvn -q -B test -Dtest=Start [-Duser=email/password] [-Dactivity=<class>] [-Dextras=k=v,..]
 * [-Ddata=<uri>] [-Dtype=field=text,..] [-Dtap=a,b,..] [-Denv=local]
 * Launches the activity (RalmeTiaMain when none is named; while that is not in the build, the
 * first activity of the manifest that is) with the app's Application and runs the main looper;
 * then types each text into the field found by its id name, hint or label (-Dtype), and taps each
 * view by its text, content description or id name in order (-Dtap; an entry field=text types there),
 * running the looper after each step, each activity that the app starts becoming the current one (and
 * one started for a result handing it back to its caller as it finishes); at the end it
 * saves target/start.png and prints the texts on screen (of the topmost window: a dialog or sheet that shows).
 * An entry back of -Dtap presses the system Back; swipe:text swipes the card that shows the text aside; reopen
 * opens the app again from its icon, a link (https://..) as the mail app hands it over. The window is a phone's screen (PHONE).
 * The app talks to the environment -Denv names (default local: http://localhost:3000, where the
 * stand-in server of stubs/server is started first, in this JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = Start.PHONE)
public class Start {
    /** A phone's screen (Robolectric's qualifiers), for the start and the tests that draw the window. */
    public static final String PHONE = "w412dp-h915dp";

    private server.StandInServer standIn; // the stand-in of the app's servers (stubs/server), for env local

    @After
    public void stopServer() throws Exception {
        if (standIn != null) standIn.shutdown();
        System.clearProperty("robolectric.createActivityContexts");
    }

    @Test
    public void start() throws Exception {
        // An exception that no thread of the app catches is printed (Crashlytics' handler would end the JVM).
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        // an activity's context has its display, as on a device (the partner flow's preview reads it)
        System.setProperty("robolectric.createActivityContexts", "true");
        // frames come at the display's pace as the app's time goes, as a device's vsync does (Robolectric's own
        // moves its clock on to each frame asked for: an endless animation, a spinner, would keep the looper busy for ever)
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        String env = System.getProperty("env", "local");
        if (env.equals("local")) standIn = new server.StandInServer().start(3000);
        pointAtServer(env);
        FromStartKt.browserStandIn();
        String user = System.getProperty("user", ""); // -Duser=email/password: signed in first, through the app's SessionManager
        if (!user.isEmpty()) FromStartKt.signIn(user.substring(0, user.indexOf('/')), user.substring(user.indexOf('/') + 1));
        Class<? extends Activity> cls = pick(System.getProperty("activity", ""));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), cls);
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.startsWith("LoanKey:")) { // a loan's key, LoanKey:<type>:<guid>, as the screens that open a loan pass it
                String[] k = value.split(":", 3);
                intent.putExtra(key, new app.loan2.LoanKey(app.loans3.LoanType.valueOf(k[1]), k[2], k[2]));
            } else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
            else intent.putExtra(key, value);
        }
        String data = System.getProperty("data", ""); // -Ddata=<uri>: the intent's data, a link
        if (!data.isEmpty()) intent.setData(android.net.Uri.parse(data));
        System.out.println("start: " + cls.getName());
        Activity activity = follow(launch(cls, intent));
        for (String pair : System.getProperty("type", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            type(activity, pair.substring(0, eq), pair.substring(eq + 1));
            activity = follow(activity);
        }
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            int eq = tap.indexOf('=');
            if (tap.equals("reopen") || tap.contains("://")) activity = open(tap); // the app's icon, or a link tapped in the mail app or browser
            else if (eq > 0) type(activity, tap.substring(0, eq), tap.substring(eq + 1)); // typing between taps
            else if (tap.equals("back")) back(activity);
            else if (tap.startsWith("swipe:")) swipe(activity, tap.substring(6)); // a list's card swiped aside
            else {
                // a finger waits for what it taps: the screen that the last step opens (after a sign-in's answer)
                for (long until = System.currentTimeMillis() + 30_000; locate(activity, tap) == null && System.currentTimeMillis() < until; ) activity = follow(activity);
                tap(activity, tap);
            }
            activity = follow(activity);
        }
        // on a busy machine the last step's work on other threads may end later: a few more turns, while no screen starts
        for (int i = 0; i < 5 && shadowOf(activity).peekNextStartedActivity() == null; i++) idle();
        activity = follow(activity);
        View root = activity.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View window : windows(activity)) { // the screen as it shows: the activity's window, the dialogs and sheets over it
            int ww = window.getWidth() > 0 ? window.getWidth() : w, wh = window.getHeight() > 0 ? window.getHeight() : h;
            window.measure(View.MeasureSpec.makeMeasureSpec(ww, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(wh, View.MeasureSpec.EXACTLY));
            window.layout(0, 0, ww, wh);
            android.view.WindowManager.LayoutParams params = (android.view.WindowManager.LayoutParams) window.getLayoutParams();
            if (window != root && params != null && (params.flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0)
                canvas.drawColor(android.graphics.Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
            int[] at = new int[2];
            window.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(window == root ? 0 : at[0], window == root ? 0 : at[1]);
            window.draw(canvas);
            canvas.restore();
        }
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = shown(activity);
        System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        View top = topmost(activity);
        if (top != root) System.out.println("window: " + (dialogOf(top) != null ? dialogOf(top).getClass().getName() : top.getClass().getName()));
        for (String t : texts) System.out.println("  " + t);
    }

    /** The activities started for a result, each with its caller and the intent it was started with. */
    private static final Deque<Object[]> forResult = new ArrayDeque<>();
    private static final java.util.Map<Intent, Integer> requested = new java.util.IdentityHashMap<>();
    private static final java.util.Set<Object> sent = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
    /** Each activity started, with the one that started it: shown again when the started one finishes (Back). */
    private static final java.util.Map<Activity, Activity> callers = new java.util.WeakHashMap<>();

    /**
     * Runs the looper; each activity that the current one starts is started in turn and becomes the
     * current one. One started for a result hands it, as it finishes, to its caller, which becomes the
     * current one again; so does the caller of one that finishes otherwise (Back), while it is not finishing.
     */
    @SuppressWarnings("unchecked")
    public static Activity follow(Activity activity) throws Exception {
        idle();
        while (true) {
            ShadowActivity shadow = shadowOf(activity);
            // Robolectric logs every start with its request code (-1 for none), beside the started intents
            for (ShadowActivity.IntentForResult started; (started = shadow.getNextStartedActivityForResult()) != null; )
                if (started.requestCode >= 0) requested.put(started.intent, started.requestCode);
            Intent next = shadow.getNextStartedActivity();
            Integer sender = null; // an IntentSender started for a result (ML Kit's scanner): sent, as the device does
            ShadowActivity.IntentSenderRequest request = shadow.getLastIntentSenderRequest();
            if (next != null && request != null) sent.add(request); // Robolectric sent it as it was started: not again on return
            else if (next == null && request != null && sent.add(request)) {
                request.send();
                next = shadow.getNextStartedActivity();
                sender = request.requestCode;
            }
            if (next != null) {
                boolean result = requested.remove(next) != null || sender != null;
                // an intent for the system (the notification-permission request) names no component: it is not followed
                if (next.getComponent() == null) { System.out.println("started outside the app: " + next.getAction()); idle(); continue; }
                System.out.println("started: " + next.getComponent().getClassName());
                cover(activity, next);
                Activity started = launch((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next);
                if (result) forResult.push(new Object[] {activity, next, started, sender});
                callers.put(started, activity);
                activity = started;
            } else if (activity.isFinishing() && !forResult.isEmpty() && forResult.peek()[2] == activity) {
                Object[] call = forResult.pop();
                System.out.println("result: " + shadow.getResultCode() + " to " + call[0].getClass().getName());
                ActivityController<? extends Activity> caller = stopped.remove(call[0]) ? controller((Activity) call[0]) : null;
                if (caller != null) caller.restart(); // shown again: started, given the result, resumed
                if (call[3] != null) ((androidx.activity.ComponentActivity) call[0]).getActivityResultRegistry()
                        .dispatchResult((Integer) call[3], shadow.getResultCode(), shadow.getResultIntent());
                else shadowOf((Activity) call[0]).receiveResult((Intent) call[1], shadow.getResultCode(), shadow.getResultIntent());
                if (caller != null) caller.resume();
                activity = (Activity) call[0];
            } else if (activity.isFinishing() && callers.get(activity) != null && !callers.get(activity).isFinishing()) {
                System.out.println("back to: " + callers.get(activity).getClass().getName());
                activity = callers.get(activity);
                if (stopped.remove(activity) && controller(activity) != null) controller(activity).restart().resume();
            } else {
                return activity;
            }
            idle();
            // a finished screen leaves the window, wherever it stands (not only the current one), once the screen shown next has drawn, as on a device
            for (ActivityController<? extends Activity> c : screens) if (c.get() != activity && c.get().isFinishing()) gone(c.get());
        }
    }

    /**
     * The app opened again on the device, in the state it has (its settings, session and stand-in's store kept):
     * reopen as its launcher icon starts it afresh, a link as the mail app or browser hands it over (a VIEW of
     * the link, which the manifest resolves: the app's links reach DynamicLinkActivity).
     */
    @SuppressWarnings("unchecked")
    private static Activity open(String tap) throws Exception {
        Intent intent = tap.equals("reopen") ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(tap)).addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setPackage(ApplicationProvider.getApplicationContext().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        android.content.pm.ActivityInfo found = ApplicationProvider.getApplicationContext().getPackageManager().resolveActivity(intent, 0).activityInfo;
        if (tap.equals("reopen")) { // the app was closed first: its screens are gone, with what they were still starting
            for (ActivityController<? extends Activity> c : screens) if (!c.get().isDestroyed()) (stopped.remove(c.get()) ? c : c.pause().stop()).destroy();
            screens.clear();
            forResult.clear();
            while (shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity() != null) { }
        }
        System.out.println("opened: " + found.name + " (" + tap + ")");
        return launch((Class<? extends Activity>) Class.forName(found.name), intent.setClassName(found.packageName, found.name));
    }

    /**
     * The screen that a started one covers is paused and stopped, as on a device (Compose's frames and its animations
     * stop with it); shown again, it is started and resumed. One that shows through (translucent, floating) is left as it is.
     */
    private static void cover(Activity covered, Intent next) throws Exception {
        ActivityController<? extends Activity> c = controller(covered);
        if (c == null || covered.isDestroyed() || stopped.contains(covered)) return;
        Resources.Theme theme = covered.getResources().newTheme();
        int style = covered.getPackageManager().getActivityInfo(next.getComponent(), 0).getThemeResource();
        if (style != 0) theme.applyStyle(style, true);
        android.util.TypedValue v = new android.util.TypedValue();
        for (int attr : new int[] {android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating})
            if (theme.resolveAttribute(attr, v, true) && v.type == android.util.TypedValue.TYPE_INT_BOOLEAN && v.data != 0) return;
        c.pause().stop();
        stopped.add(covered);
    }

    /** A finished screen destroyed, as the device does once it has left the window (its subscriptions end with it). */
    private static void gone(Activity finished) {
        ActivityController<? extends Activity> c = controller(finished);
        if (c != null && !finished.isDestroyed()) (stopped.remove(finished) ? c : c.pause().stop()).destroy();
    }

    private static final java.util.Set<Activity> stopped = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private static ActivityController<? extends Activity> controller(Activity activity) {
        for (ActivityController<? extends Activity> c : screens) if (c.get() == activity) return c;
        return null;
    }

    /** The screens that the run (or the test) has started, set up, as the app's task holds them; the Application they run in. */
    private static final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private static Object screensOf;

    private static Activity launch(Class<? extends Activity> cls, Intent intent) {
        if (screensOf != ApplicationProvider.getApplicationContext()) screens.clear(); // a test's app has its own (none of an earlier test's)
        screensOf = ApplicationProvider.getApplicationContext();
        screens.add(Robolectric.buildActivity(cls, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    /** The app's environment setting (prefs key ENV, app.session2.EnvironmentManager): local is http://localhost:3000. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void pointAtServer(String env) throws Exception {
        Class<?> prefs, key;
        try {
            prefs = Class.forName("app.nexus.settings.AppPrefs");
            key = Class.forName("app.config.keys.StringPreference");
        } catch (ClassNotFoundException e) {
            return; // not in the build yet
        }
        Object appPrefs = prefs.getConstructor(android.app.Application.class).newInstance(ApplicationProvider.getApplicationContext());
        prefs.getMethod("putString", key, String.class).invoke(appPrefs, Enum.valueOf((Class<Enum>) key, "ENV"), env);
    }

    /** Runs the main looper through 3 s of the app's time, letting work on other threads finish between steps. */
    public static void idle() throws InterruptedException {
        // the jobs' tests too: frames at the display's pace, as start() sets (else a loading shimmer's frames ran the
        // clock on by hours in one step, timing out the request that it waited for)
        ShadowChoreographer.setPaused(true);
        for (int i = 0; i < 30; i++) {
            // as a device's frame does: what the app's background work wrote to Compose state is applied,
            // so that its screens recompose (Compose's global snapshot observer is started once a JVM)
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> pick(String name) throws Exception {
        if (!name.isEmpty()) return (Class<? extends Activity>) Class.forName(name);
        List<String> names = new ArrayList<>();
        names.add("com.ralmetia.auth.controllers.RalmeTiaMain");
        Matcher m = Pattern.compile("<activity android:name=\"([\\w.]+)\"")
                .matcher(new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml"))));
        while (m.find()) names.add(m.group(1));
        for (String n : names) {
            try {
                return (Class<? extends Activity>) Class.forName(n);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                // not in the build yet
            }
        }
        throw new AssertionError("no activity of the manifest is in the build");
    }

    /**
     * Taps the view (or Compose node) that shows the text or has the content description, id name (or
     * test tag), scrolling the screen's lists down to it when it is not laid out yet. What takes no
     * click (a card that takes raw touches, a tab) is pressed as a finger does; a Compose text that
     * nothing in Compose takes a touch for is a click on the view around it that takes one (a feed card).
     * A text that nothing takes a click for, beside a control that shows none (a switch, a checkbox), taps
     * that control; an icon button without text or description is named by its icon's resource name
     * (a Material icon's by its name). A disabled control is reported, not pressed; the field
     * typed into loses its focus first, as a tap elsewhere takes it.
     */
    public static void tap(Activity activity, String tap) throws InterruptedException {
        loseFocus(activity);
        View target = locate(activity, tap);
        boolean picked = false; // a popup menu's item, picked
        // a finger waits for what it taps while the screen settles (the app's loads run on other threads; a real-time deadline)
        for (long until = System.currentTimeMillis() + 30_000; target == null && !(picked = menuItem(tap)) && System.currentTimeMillis() < until; target = locate(activity, tap)) idle();
        if (target instanceof RootForTest) {
            SemanticsNode n = node((RootForTest) target, tap);
            boolean composeTakes = false; // whether the text or a node around it takes the touch
            for (SemanticsNode p = n; p != null && !composeTakes; p = p.getParent())
                composeTakes = SemanticsConfigurationKt.getOrNull(p.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null || takesTouches(p);
            View card = target; // else its touch goes on to the view around it that takes the click (a feed card)
            while (!composeTakes && !card.hasOnClickListeners() && card.getParent() instanceof View) card = (View) card.getParent();
            boolean clicks = false; // whether the text or a node around it takes a click
            for (SemanticsNode p = n; p != null && !clicks; p = p.getParent()) clicks = SemanticsConfigurationKt.getOrNull(p.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null;
            if (!clicks && !card.hasOnClickListeners()) { // a label: the control in its row
                SemanticsNode control = control(((RootForTest) target).getSemanticsOwner().getUnmergedRootSemanticsNode(), n);
                if (control != null) n = control;
            }
            AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            if ((click != null && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getDisabled()) != null)
                    || (click == null && card != target && card.hasOnClickListeners() && !card.isEnabled())) {
                System.out.println("disabled: " + tap);
                return;
            }
            if (click != null && click.getAction() != null && !takesTouches(n)) ((kotlin.jvm.functions.Function0<?>) click.getAction()).invoke();
            else if (card != target && card.hasOnClickListeners()) card.performClick();
            else press(target, n, tap);
        } else if (target != null) {
            View clickable = target; // the view, or the nearest ancestor that takes the click
            while (!clickable.hasOnClickListeners() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
            View item = target; // else a list's item (a popup menu's) is clicked through its list
            while (item.getParent() instanceof View && !(item.getParent() instanceof android.widget.AdapterView)) item = (View) item.getParent();
            if (!clickable.hasOnClickListeners() && item.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) item.getParent();
                list.performItemClick(item, list.getPositionForView(item), list.getItemIdAtPosition(list.getPositionForView(item)));
            } else {
                if (!clickable.hasOnClickListeners()) { // else the nearest that is clickable (a tab)
                    clickable = target;
                    while (!clickable.isClickable() && clickable.getParent() instanceof View) clickable = (View) clickable.getParent();
                }
                if (!clickable.hasOnClickListeners() && !clickable.isClickable() && toggleAfter(target) != null) clickable = toggleAfter(target); // a label: its switch
                if ((clickable.hasOnClickListeners() || clickable.isClickable()) && !clickable.isEnabled()) {
                    System.out.println("disabled: " + tap);
                    return;
                }
                if (clickable.hasOnClickListeners() || clickable.isClickable()) clickable.performClick();
                else press(target);
            }
        } else if (!picked) {
            throw new AssertionError("no view with text, description or id " + tap);
        }
        System.out.println("tapped: " + tap);
    }

    /** The switch or checkbox laid out right after the label (a form's field under its title), or null. */
    private static View toggleAfter(View label) {
        if (!(label.getParent() instanceof ViewGroup)) return null;
        ViewGroup row = (ViewGroup) label.getParent();
        View next = row.indexOfChild(label) + 1 < row.getChildCount() ? row.getChildAt(row.indexOfChild(label) + 1) : null;
        return next instanceof android.widget.CompoundButton && next.getVisibility() == View.VISIBLE ? next : null;
    }

    /**
     * The control in the label's row that shows no text and no icon (a switch or checkbox beside its
     * label), the nearest to it, or null.
     */
    private static SemanticsNode control(SemanticsNode root, SemanticsNode label) {
        List<SemanticsNode> all = new ArrayList<>();
        flatten(root, all);
        androidx.compose.ui.geometry.Rect at = bounds(label);
        float nearest = Float.MAX_VALUE;
        SemanticsNode found = null;
        for (SemanticsNode c : all) {
            if (SemanticsConfigurationKt.getOrNull(c.getConfig(), SemanticsActions.INSTANCE.getOnClick()) == null) continue;
            List<String> texts = new ArrayList<>();
            collect(c, texts);
            if (!texts.isEmpty() || !TouchKt.painters(c).isEmpty()) continue;
            androidx.compose.ui.geometry.Rect b = bounds(c);
            if (b.getLeft() <= at.getLeft() && b.getRight() >= at.getRight() && b.getTop() <= at.getTop() && b.getBottom() >= at.getBottom()) continue; // around the label
            float gap = Math.max(0, Math.max(b.getTop() - at.getBottom(), at.getTop() - b.getBottom())); // a label with its description beside the control
            if (gap >= b.getHeight()) continue; // not in its row
            float distance = gap * 10000 + Math.max(0, Math.max(b.getLeft() - at.getRight(), at.getLeft() - b.getRight()));
            if (distance < nearest) {
                nearest = distance;
                found = c;
            }
        }
        return found;
    }

    private static boolean focused; // a field typed into holds the focus

    /** Focuses the Compose field, as a finger's tap on it does (the field that had the focus loses it). */
    public static void focus(SemanticsNode field) {
        AccessibilityAction<?> focus = SemanticsConfigurationKt.getOrNull(field.getConfig(), SemanticsActions.INSTANCE.getRequestFocus());
        if (focus == null || focus.getAction() == null) return;
        ((kotlin.jvm.functions.Function0<?>) focus.getAction()).invoke();
        focused = true;
    }

    /** The field typed into last loses its focus (what the app does when a field is left runs). */
    private static void loseFocus(Activity activity) {
        if (!focused) return;
        focused = false;
        for (View window : windows(activity)) {
            if (window.findFocus() != null) window.findFocus().clearFocus();
            clearFocus(window);
        }
        try {
            idle();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static void clearFocus(View view) {
        if (view instanceof RootForTest) {
            try {
                ((androidx.compose.ui.focus.FocusManager) view.getClass().getMethod("getFocusOwner").invoke(view)).clearFocus(false);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) clearFocus(((ViewGroup) view).getChildAt(i));
    }

    /** The system Back, taken by the topmost window: a dialog's or sheet's (which closes), a popup's, else the activity's. */
    public static void back(Activity activity) {
        View top = topmost(activity);
        android.app.Dialog dialog = dialogOf(top);
        if (dialog != null) dialog.onBackPressed();
        else if (top != activity.getWindow().getDecorView()) {
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        } else activity.onBackPressed();
        System.out.println("pressed: back");
    }

    /** The windows of the activity that show, from its own up: the dialogs, sheets and popups over it. */
    private static List<View> windows(Activity activity) {
        List<View> windows = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        windows.add(decor);
        android.view.WindowManagerGlobal global = android.view.WindowManagerGlobal.getInstance();
        boolean above = false;
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root == decor) above = true;
            else if (above && root.getVisibility() == View.VISIBLE && owner(root) == activity) windows.add(root);
        }
        return windows;
    }

    /** The topmost window of the activity, as the screen shows it. */
    private static View topmost(Activity activity) {
        List<View> windows = windows(activity);
        return windows.get(windows.size() - 1);
    }

    /** The dialog whose window the root is, or null. */
    private static android.app.Dialog dialogOf(View root) {
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == root) return dialog;
        return null;
    }

    /** The activity that a window's root belongs to (a dialog's, through its context), or null. */
    private static Activity owner(View root) {
        android.app.Dialog dialog = dialogOf(root);
        android.content.Context context = dialog != null ? dialog.getContext() : root.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) context = ((android.content.ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? (Activity) context : null;
    }

    /** Picks the item with the title from the popup menu that shows (an overflow menu's). */
    private static boolean menuItem(String title) {
        android.widget.PopupMenu popup = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        if (popup == null || !shadowOf(popup).isShowing()) return false;
        for (int i = 0; i < popup.getMenu().size(); i++) {
            android.view.MenuItem item = popup.getMenu().getItem(i);
            if (!title.contentEquals(item.getTitle())) continue;
            popup.dismiss();
            shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(item);
            return true;
        }
        return false;
    }

    /** The view (or Compose root) that shows key, in the topmost window first (a dialog over the screen), scrolling the lists down until it shows. */
    private static View locate(Activity activity, String key) {
        for (int i = 0; ; i++) {
            List<View> windows = windows(activity);
            View target = null;
            for (int w = windows.size() - 1; w >= 0 && target == null; w--) target = find(windows.get(w), key, activity);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog(); // a dialog over the screen (a Compose Dialog too)
            if (target == null && dialog != null && dialog.isShowing()) target = find(dialog.getWindow().getDecorView(), key, activity);
            android.view.WindowManagerGlobal global = android.view.WindowManagerGlobal.getInstance(); // a popup's window (appcompat's PopupMenu)
            for (String name : global.getViewRootNames()) {
                View root = global.getRootView(name);
                int type = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type;
                if (target == null && type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) target = find(root, key, activity);
            }
            View top = windows.get(windows.size() - 1);
            if (target != null || i == 20 || !(scroll(top) || (top != windows.get(0) && scroll(windows.get(0))))) return target;
            scrolled();
        }
    }

    /** The view that find looks for (locate's, field's), waited for as tap waits for its target. */
    private static View settled(java.util.function.Supplier<View> find) throws InterruptedException {
        View found = find.get();
        for (long until = System.currentTimeMillis() + 30_000; found == null && System.currentTimeMillis() < until; found = find.get()) idle();
        return found;
    }

    /** Whether the node takes raw touches (pointerInteropFilter, as app/ui2/SlotCardButton's cards, whose click does nothing). */
    private static boolean takesTouches(SemanticsNode n) {
        for (androidx.compose.ui.layout.ModifierInfo m : n.getLayoutInfo().getModifierInfo())
            if (m.getModifier().getClass().getName().endsWith("PointerInteropFilter")) return true;
        return false;
    }

    /** A few frames: Compose animates a scroll. */
    private static void scrolled() {
        for (int i = 0; i < 5; i++) {
            androidx.compose.runtime.snapshots.Snapshot.Companion.sendApplyNotifications();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** Scrolls each list on screen that can go further down by half a screen; false when none can. */
    private static boolean scroll(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        boolean scrolled = false;
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            scrolled = scroll(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), view.getHeight() / 2f);
        } else if (view.canScrollVertically(1)) {
            view.scrollBy(0, Math.max(view.getHeight() / 2, 1));
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) scrolled |= scroll(group.getChildAt(i));
        }
        return scrolled;
    }

    @SuppressWarnings("unchecked")
    private static boolean scroll(SemanticsNode n, float by) {
        androidx.compose.ui.semantics.ScrollAxisRange range = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getVerticalScrollAxisRange());
        AccessibilityAction<?> scrollBy = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
        if (range != null && scrollBy != null && scrollBy.getAction() != null && range.getValue().invoke() < range.getMaxValue().invoke()) {
            ((kotlin.jvm.functions.Function2<Float, Float, Boolean>) scrollBy.getAction()).invoke(0f, by);
            return true;
        }
        boolean scrolled = false;
        for (SemanticsNode c : n.getChildren()) scrolled |= scroll(c, by);
        return scrolled;
    }

    /**
     * Presses the Compose text as a finger does (down, then up, at its centre), for what takes raw
     * touches (pointerInteropFilter) rather than a click.
     */
    public static void press(Activity activity, String text) throws InterruptedException {
        View view = settled(() -> locate(activity, text));
        if (!(view instanceof RootForTest)) throw new AssertionError("no Compose text " + text);
        press(view, shows(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text), text);
    }

    /** Presses the node at the centre of what shows of it; one that doesn't show whole (below the window's fold, under a bar) is first scrolled to the middle of the window, and pressed once the list rests. */
    private static void press(View view, SemanticsNode n, String text) {
        layOut(view);
        androidx.compose.ui.geometry.Rect bounds = bounds(n), shown = bounds(n, true);
        if (shown.getHeight() < bounds.getHeight()) { // the nearest list above it scrolls it to the middle of the window
            for (SemanticsNode p = n.getParent(); p != null; p = p.getParent()) {
                AccessibilityAction<?> scrollBy = SemanticsConfigurationKt.getOrNull(p.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
                if (scrollBy == null || scrollBy.getAction() == null) continue;
                ((kotlin.jvm.functions.Function2<Float, Float, Boolean>) scrollBy.getAction()).invoke(0f, (bounds.getTop() + bounds.getBottom() - view.getHeight()) / 2f);
                for (int i = 0; i < 20 && shown.getHeight() < bounds.getHeight(); i++) { // the scroll is animated: a few frames
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    layOut(view);
                    bounds = bounds(n);
                    shown = bounds(n, true);
                }
                scrolled(); // as a finger waits for the list to rest: a touch while it still scrolls only stops it (Compose's scrollable takes the down)
                layOut(view);
                bounds = bounds(n);
                shown = bounds(n, true);
                break;
            }
        }
        touch(view, (shown.getLeft() + shown.getRight()) / 2, (shown.getTop() + shown.getBottom()) / 2);
        System.out.println("pressed: " + text);
    }

    /** Presses the view at its centre, as a finger does, through its window. */
    private static void press(View target) {
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        touch(target.getRootView(), at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
    }

    /**
     * Swipes the list's card that shows the text aside, as a finger does through its window: down at its centre,
     * moved to the right across the window, up (a card that its list's ItemTouchHelper lets go then goes).
     */
    public static void swipe(Activity activity, String text) throws InterruptedException {
        View target = settled(() -> locate(activity, text));
        if (target == null) throw new AssertionError("no view with text, description or id " + text);
        View root = target.getRootView();
        int[] at = new int[2];
        target.getLocationInWindow(at);
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) root.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x + i * root.getWidth() / 12f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x + 10 * root.getWidth() / 12f, y, 0));
        System.out.println("swiped: " + text);
    }

    private static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void layOut(View view) {
        try { // laid out as the touch will find it (Compose's Owner.measureAndLayout)
            view.getClass().getMethod("measureAndLayout", boolean.class).invoke(view, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Where the node stands, not clipped by the scrolling or translated containers above it. */
    private static androidx.compose.ui.geometry.Rect bounds(SemanticsNode n) {
        return bounds(n, false);
    }

    /** The node's bounds in its root, clipped (what shows of it) or whole. */
    private static androidx.compose.ui.geometry.Rect bounds(SemanticsNode n, boolean clipped) {
        androidx.compose.ui.layout.LayoutCoordinates at = n.getLayoutInfo().getCoordinates(), root = at;
        while (root.getParentLayoutCoordinates() != null) root = root.getParentLayoutCoordinates();
        return root.localBoundingBoxOf(at, clipped);
    }

    private static SemanticsNode shows(SemanticsNode n, String text) {
        if (names(n, text)) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode found = shows(c, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Whether the node shows the text, or has it as content description or test tag. */
    private static boolean names(SemanticsNode n, String key) {
        List<String> descriptions = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
        return texts(n).contains(key) || key.equals(SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getTestTag()))
                || (descriptions != null && descriptions.contains(key));
    }

    /** Types text into the field found by its id name, its hint or its label (a TextInputLayout's hint, a Compose field's label); * is the first field on screen. */
    @SuppressWarnings("unchecked")
    public static void type(Activity activity, String field, String text) throws InterruptedException {
        View view = field(activity, field);
        for (int i = 0; view == null && i < 20 && scroll(topmost(activity)); i++) { // below the fold
            scrolled();
            view = field(activity, field);
        }
        if (view == null) view = settled(() -> field(activity, field));
        if (view instanceof TextView) {
            view.requestFocus();
            focused = true;
            ((TextView) view).setText(text);
        } else if (view instanceof RootForTest) {
            SemanticsNode n = editable(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), field);
            focus(n); // as a finger's tap on it does
            AccessibilityAction<?> set = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            ((kotlin.jvm.functions.Function1<AnnotatedString, ?>) set.getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        } else {
            throw new AssertionError("no field with id, hint or label " + field);
        }
        System.out.println("typed: " + field + "=" + text);
    }

    /** The field in the topmost window that has it (a dialog's first). */
    private static View field(Activity activity, String key) {
        List<View> windows = windows(activity);
        View found = null;
        for (int w = windows.size() - 1; w >= 0 && found == null; w--) found = field(windows.get(w), key, activity);
        return found;
    }

    private static View field(View view, String key, Activity activity) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof android.widget.EditText) {
            CharSequence hint = ((TextView) view).getHint();
            if (key.equals("*") || key.equals(idName(view, activity)) || (hint != null && key.contentEquals(hint))) return view;
        }
        if (view instanceof com.google.android.material.textfield.TextInputLayout) {
            com.google.android.material.textfield.TextInputLayout layout = (com.google.android.material.textfield.TextInputLayout) view;
            if ((layout.getHint() != null && key.contentEquals(layout.getHint())) || key.equals(idName(view, activity))) {
                if (layout.getEditText() != null) return layout.getEditText();
            }
        }
        if (view instanceof RootForTest) ((RootForTest) view).measureAndLayoutForTest();
        if (view instanceof RootForTest
                && editable(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), key) != null) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = field(group.getChildAt(i), key, activity);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Compose text field whose label, placeholder or test tag is key (or that lies under a node that shows it). */
    private static SemanticsNode editable(SemanticsNode root, String key) {
        SemanticsNode n = editable(root, key, false);
        if (n != null) return n;
        // else the field that shows it as its placeholder, or the first field after the label drawn above it
        List<SemanticsNode> all = new ArrayList<>();
        flatten(root, all);
        int at = -1;
        for (int i = 0; i < all.size() && at < 0; i++) if (names(all.get(i), key)) at = i;
        if (at < 0) return null;
        for (int i = at; i >= 0; i--) if (setsText(all.get(i)) && shows(all.get(i), key) != null) return all.get(i);
        for (int i = at; i < all.size(); i++) if (setsText(all.get(i))) return all.get(i);
        return null;
    }

    private static boolean setsText(SemanticsNode n) {
        return SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null;
    }

    private static void flatten(SemanticsNode n, List<SemanticsNode> all) {
        all.add(n);
        for (SemanticsNode c : n.getChildren()) flatten(c, all);
    }

    private static SemanticsNode editable(SemanticsNode n, String key, boolean named) {
        String tag = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getTestTag());
        named = named || key.equals("*") || texts(n).contains(key) || key.equals(tag);
        if (named && SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText()) != null) return n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode found = editable(c, key, named);
            if (found != null) return found;
        }
        return null;
    }

    private static String idName(View view, Activity activity) {
        if (view.getId() == View.NO_ID) return null;
        try {
            return activity.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null; // an id without a resource name
        }
    }

    /** The Compose node that shows text, or else the nearest clickable ancestor of it. */
    private static SemanticsNode node(RootForTest root, String text) {
        root.measureAndLayoutForTest(); // as a device's next frame would: what changed since is laid out
        SemanticsNode n = node(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, null, -1);
        // a selected tab whose title a control on its page shows too (the tab view's "Sign in"): the finger means the control
        if (n != null && Boolean.TRUE.equals(SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getSelected()))) {
            SemanticsNode control = node(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, null, n.getId());
            if (control != null) n = control;
        }
        return n != null ? n : TouchKt.iconButton(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, ((View) root).getContext());
    }

    private static SemanticsNode node(SemanticsNode n, String text, SemanticsNode clickable, int passed) {
        if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) clickable = n;
        if (names(n, text) && (clickable != null ? clickable : n).getId() != passed) return clickable != null ? clickable : n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode found = node(c, text, clickable, passed);
            if (found != null) return found;
        }
        return null;
    }

    private static List<String> texts(SemanticsNode n) {
        List<String> out = new ArrayList<>();
        List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsProperties.INSTANCE.getText());
        if (text != null) for (AnnotatedString a : text) out.add(a.getText());
        return out;
    }

    private static void collect(SemanticsNode n, List<String> texts) {
        texts.addAll(texts(n));
        for (SemanticsNode c : n.getChildren()) collect(c, texts);
    }

    private static View find(View view, String key, Activity activity) {
        if (view instanceof RootForTest && node((RootForTest) view, key) != null) return view;
        if (view instanceof TextView && key.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof android.widget.CompoundButton && ((TextView) view).getText().length() == 0 && key.contentEquals(String.valueOf(((TextView) view).getHint()))) return view; // a switch whose label is its hint (a form's yes/no)
        if (key.equals(idName(view, activity)) || (view.getContentDescription() != null && key.contentEquals(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), key, activity);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts on the activity's topmost window (a dialog or sheet over it), views and Compose nodes, content descriptions in brackets. */
    public static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(topmost(activity), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        else if (view instanceof android.widget.CompoundButton && ((TextView) view).getHint() != null) texts.add(((TextView) view).getHint().toString());
        else if (view.getContentDescription() != null) texts.add("[" + view.getContentDescription() + "]");
        if (view instanceof RootForTest) ((RootForTest) view).measureAndLayoutForTest();
        if (view instanceof RootForTest) collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
