package start;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.annotation.GraphicsMode;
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
 * saves target/start.png and prints the texts on screen.
 * The app talks to the environment -Denv names (default local: http://localhost:3000, where the
 * stand-in server of stubs/server is started first, in this JVM).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private server.StandInServer standIn; // the stand-in of the app's servers (stubs/server), for env local

    @After
    public void stopServer() throws Exception {
        if (standIn != null) standIn.shutdown();
    }

    @Test
    public void start() throws Exception {
        // An exception that no thread of the app catches is printed (Crashlytics' handler would end the JVM).
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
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
        Activity activity = follow(Robolectric.buildActivity(cls, intent).setup().get());
        for (String pair : System.getProperty("type", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            type(activity, pair.substring(0, eq), pair.substring(eq + 1));
            activity = follow(activity);
        }
        for (String tap : System.getProperty("tap", "").split(",")) {
            if (tap.isEmpty()) continue;
            int eq = tap.indexOf('=');
            if (eq > 0) type(activity, tap.substring(0, eq), tap.substring(eq + 1)); // typing between taps
            else tap(activity, tap);
            activity = follow(activity);
        }
        // on a busy machine the last step's work on other threads may end later: a few more turns, while no screen starts
        for (int i = 0; i < 5 && shadowOf(activity).peekNextStartedActivity() == null; i++) idle();
        activity = follow(activity);
        View root = activity.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 1080, h = root.getHeight() > 0 ? root.getHeight() : 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        List<String> texts = shown(activity);
        System.out.println("screen: " + activity.getClass().getName() + " -> " + png.getAbsolutePath());
        for (String t : texts) System.out.println("  " + t);
    }

    /** The activities started for a result, each with its caller and the intent it was started with. */
    private static final Deque<Object[]> forResult = new ArrayDeque<>();
    private static final java.util.Map<Intent, Integer> requested = new java.util.IdentityHashMap<>();
    private static final java.util.Set<Object> sent = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * Runs the looper; each activity that the current one starts is started in turn and becomes the
     * current one. One started for a result hands it, as it finishes, to its caller, which becomes the
     * current one again.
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
            if (next == null && request != null && sent.add(request)) {
                request.send();
                next = shadow.getNextStartedActivity();
                sender = request.requestCode;
            }
            if (next != null) {
                boolean result = requested.remove(next) != null || sender != null;
                // an intent for the system (the notification-permission request) names no component: it is not followed
                if (next.getComponent() == null) { System.out.println("started outside the app: " + next.getAction()); idle(); continue; }
                System.out.println("started: " + next.getComponent().getClassName());
                Activity started = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
                if (result) forResult.push(new Object[] {activity, next, started, sender});
                activity = started;
            } else if (activity.isFinishing() && !forResult.isEmpty() && forResult.peek()[2] == activity) {
                Object[] call = forResult.pop();
                System.out.println("result: " + shadow.getResultCode() + " to " + call[0].getClass().getName());
                if (call[3] != null) ((androidx.activity.ComponentActivity) call[0]).getActivityResultRegistry()
                        .dispatchResult((Integer) call[3], shadow.getResultCode(), shadow.getResultIntent());
                else shadowOf((Activity) call[0]).receiveResult((Intent) call[1], shadow.getResultCode(), shadow.getResultIntent());
                activity = (Activity) call[0];
            } else {
                return activity;
            }
            idle();
        }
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
     */
    public static void tap(Activity activity, String tap) {
        View target = locate(activity, tap);
        if (target instanceof RootForTest) {
            SemanticsNode n = node((RootForTest) target, tap);
            AccessibilityAction<?> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
            boolean composeTakes = false; // whether the text or a node around it takes the touch
            for (SemanticsNode p = n; p != null && !composeTakes; p = p.getParent())
                composeTakes = SemanticsConfigurationKt.getOrNull(p.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null || takesTouches(p);
            View card = target; // else its touch goes on to the view around it that takes the click (a feed card)
            while (!composeTakes && !card.hasOnClickListeners() && card.getParent() instanceof View) card = (View) card.getParent();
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
                if (clickable.hasOnClickListeners() || clickable.isClickable()) clickable.performClick();
                else press(target);
            }
        } else if (!menuItem(tap)) {
            throw new AssertionError("no view with text, description or id " + tap);
        }
        System.out.println("tapped: " + tap);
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

    /** The view (or Compose root) that shows key, on the screen or a dialog over it, scrolling the lists down until it shows. */
    private static View locate(Activity activity, String key) {
        for (int i = 0; ; i++) {
            View target = find(activity.getWindow().getDecorView(), key, activity);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog(); // a dialog over the screen (a Compose Dialog too)
            if (target == null && dialog != null && dialog.isShowing()) target = find(dialog.getWindow().getDecorView(), key, activity);
            android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance(); // a popup's window (appcompat's PopupMenu)
            for (String name : windows.getViewRootNames()) {
                View root = windows.getRootView(name);
                int type = ((android.view.WindowManager.LayoutParams) root.getLayoutParams()).type;
                if (target == null && type >= android.view.WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= android.view.WindowManager.LayoutParams.LAST_SUB_WINDOW) target = find(root, key, activity);
            }
            if (target != null || i == 20 || !scroll(activity.getWindow().getDecorView())) return target;
            scrolled();
        }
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
    public static void press(Activity activity, String text) {
        View view = locate(activity, text);
        if (!(view instanceof RootForTest)) throw new AssertionError("no Compose text " + text);
        press(view, shows(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text), text);
    }

    /** Presses the node at its centre; one below the window's fold is first scrolled into it. */
    private static void press(View view, SemanticsNode n, String text) {
        layOut(view);
        androidx.compose.ui.geometry.Rect bounds = bounds(n);
        float y = (bounds.getTop() + bounds.getBottom()) / 2;
        if (y < 0 || y > view.getHeight()) { // the nearest list above it scrolls it to the middle of the window
            for (SemanticsNode p = n.getParent(); p != null; p = p.getParent()) {
                AccessibilityAction<?> scrollBy = SemanticsConfigurationKt.getOrNull(p.getConfig(), SemanticsActions.INSTANCE.getScrollBy());
                if (scrollBy == null || scrollBy.getAction() == null) continue;
                ((kotlin.jvm.functions.Function2<Float, Float, Boolean>) scrollBy.getAction()).invoke(0f, y - view.getHeight() / 2f);
                for (int i = 0; i < 20 && (y < 0 || y > view.getHeight()); i++) { // the scroll is animated: a few frames
                    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
                    layOut(view);
                    bounds = bounds(n);
                    y = (bounds.getTop() + bounds.getBottom()) / 2;
                }
                break;
            }
        }
        touch(view, (bounds.getLeft() + bounds.getRight()) / 2, (bounds.getTop() + bounds.getBottom()) / 2);
        System.out.println("pressed: " + text);
    }

    /** Presses the view at its centre, as a finger does, through its window. */
    private static void press(View target) {
        target.requestRectangleOnScreen(new android.graphics.Rect(0, 0, target.getWidth(), target.getHeight()), true);
        int[] at = new int[2];
        target.getLocationInWindow(at);
        touch(target.getRootView(), at[0] + target.getWidth() / 2f, at[1] + target.getHeight() / 2f);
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
        androidx.compose.ui.layout.LayoutCoordinates at = n.getLayoutInfo().getCoordinates(), root = at;
        while (root.getParentLayoutCoordinates() != null) root = root.getParentLayoutCoordinates();
        return root.localBoundingBoxOf(at, false);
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
    public static void type(Activity activity, String field, String text) {
        View view = field(activity.getWindow().getDecorView(), field, activity);
        for (int i = 0; view == null && i < 20 && scroll(activity.getWindow().getDecorView()); i++) { // below the fold
            scrolled();
            view = field(activity.getWindow().getDecorView(), field, activity);
        }
        if (view instanceof TextView) {
            view.requestFocus();
            ((TextView) view).setText(text);
        } else if (view instanceof RootForTest) {
            SemanticsNode n = editable(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), field);
            AccessibilityAction<?> set = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getSetText());
            ((kotlin.jvm.functions.Function1<AnnotatedString, ?>) set.getAction()).invoke(new AnnotatedString(text, java.util.Collections.emptyList(), java.util.Collections.emptyList()));
        } else {
            throw new AssertionError("no field with id, hint or label " + field);
        }
        System.out.println("typed: " + field + "=" + text);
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
        return node(root.getSemanticsOwner().getUnmergedRootSemanticsNode(), text, null);
    }

    private static SemanticsNode node(SemanticsNode n, String text, SemanticsNode clickable) {
        if (SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick()) != null) clickable = n;
        if (names(n, text)) return clickable != null ? clickable : n;
        for (SemanticsNode c : n.getChildren()) {
            SemanticsNode found = node(c, text, clickable);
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

    /** The texts on the activity's screen (views and Compose nodes), content descriptions in brackets. */
    public static List<String> shown(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView().getRootView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        else if (view.getContentDescription() != null) texts.add("[" + view.getContentDescription() + "]");
        if (view instanceof RootForTest) ((RootForTest) view).measureAndLayoutForTest();
        if (view instanceof RootForTest) collect(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), texts);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
