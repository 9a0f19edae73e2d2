package vn.valbetia.servicehour.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.display.DisplayManagerGlobal;
import android.os.Looper;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowDisplayManagerGlobal;
import org.robolectric.shadows.ShadowToast;

/**
 * Android's system part for the app under Robolectric, for a person at the console (AppConsole) and for
 * tests that use the app as a person does: installs the manifest's content providers, starts the launcher
 * activity, hands on the activities, services and results the app asks for, binds its services, runs the
 * main looper, shows the top window (screen, dialog, popup or drop-down) as text and takes a person's
 * touches, keys, menu, scrolling and push messages. It does nothing of the app's own work. Call it from a
 * Robolectric test (the sandbox's main thread).
 */
public class Host {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PrintStream out;
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** Activities started for a result: closing one hands its result back. */
    private final Set<Intent> forResult = Collections.newSetFromMap(new IdentityHashMap<>());
    /** What the app threw on the main looper, in order. */
    public final List<Throwable> crashes = new ArrayList<>();
    private Object toastShown;

    /** What a person asked for is not on the screen (no such view, row or item). */
    public static class Unavailable extends IllegalArgumentException {
        Unavailable(String message) {
            super(message);
        }
    }

    /**
     * With this system property set to "true" (build/start.sh --customer-display), the device is a terminal with a
     * customer screen, a Sunmi T2: its second display, external and for presentations, faces the customer.
     */
    public static final String CUSTOMER_DISPLAY = "servicehour.customerDisplay";

    public Host(PrintStream out) throws Exception {
        this.out = out;
        if (Boolean.getBoolean(CUSTOMER_DISPLAY)) addCustomerDisplay();
        // Robolectric's own binding hands back a null binder; with this it binds the app's services as Android does
        System.setProperty("robolectric.bindRealServices", "true");
        // Retrofit calls back on Android's main thread when it finds itself on Dalvik, as on a device;
        // it decides once, when its platform class loads
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // the display draws its frames as the clock moves, not at once: a view that animates for good (a turning
        // progress drawable) leaves the looper idle between frames, as on a device
        ShadowChoreographer.setPaused(true);
        // the device's own id, which Android sets once for the device (null under Robolectric otherwise)
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID,
                String.format("%016x", java.util.concurrent.ThreadLocalRandom.current().nextLong()));
        PackageManager pm = app.getPackageManager();
        // the person at this device allows what the app asks for
        shadowOf(app).grantPermissions(pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // the app's process starts with the manifest's content providers
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.buildContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class)).create(p);
        }
    }

    /** The terminal's customer screen: Robolectric adds a built-in display, made external for presentations. */
    private static void addCustomerDisplay() throws ReflectiveOperationException {
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel("T2");
        int id = ShadowDisplayManager.addDisplay("w1024dp-h600dp");
        DisplayInfo external = DisplayManagerGlobal.getInstance().getDisplayInfo(id);
        external.type = Display.TYPE_EXTERNAL;
        external.flags |= Display.FLAG_PRESENTATION;
        Method change = ShadowDisplayManagerGlobal.class.getDeclaredMethod("changeDisplay", int.class, DisplayInfo.class);
        change.setAccessible(true);
        change.invoke(Shadow.extract(DisplayManagerGlobal.getInstance()), id, external);
    }

    /** Starts the app from its launcher icon. */
    public void launch() throws InterruptedException {
        linkDataPath();
        start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
    }

    /**
     * Android's fixed data path of the app (/data/data/<package>), which some of its code reads files from, as a
     * link to this run's data folder. Runs side by side share the path: each touch points it at its own run again.
     */
    private void linkDataPath() {
        Path fixed = Paths.get("/data/data", app.getPackageName()), own = app.getDataDir().toPath();
        try {
            if (Files.isSymbolicLink(fixed) && Files.readSymbolicLink(fixed).equals(own)) return;
            Files.createDirectories(fixed.getParent());
            Path link = Files.createSymbolicLink(fixed.resolveSibling(fixed.getFileName() + "." + ProcessHandle.current().pid()), own);
            Files.move(link, fixed, StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException | UnsupportedOperationException e) {
            out.println("(no link at " + fixed + ": " + e + ")");
        }
    }

    // ---- the system's part: activities, services, the looper
    private void start(Intent intent) {
        ComponentName c = intent.getComponent();
        try {
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(Class.forName(c.getClassName()).asSubclass(Activity.class), intent);
            Class<?> wanted = ctl.get().getClass();
            boolean singleTop = (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean below = stack.stream().anyMatch(a -> a.get().getClass() == wanted);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) close(stack.pop());
            } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && below || singleTop && !stack.isEmpty() && top().getClass() == wanted) {
                // the screens above the one asked for are finished; with SINGLE_TOP it stays and is handed the intent, else it starts anew
                boolean wasTop = top().getClass() == wanted;
                while (top().getClass() != wanted) close(stack.pop());
                if (singleTop) {
                    ActivityController<? extends Activity> kept = stack.peek();
                    if (wasTop) kept.pause(); else kept.restart();
                    kept.newIntent(intent).resume();
                    return;
                }
                close(stack.pop());
            } else if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(ctl);
            ctl.setup();
        } catch (ClassNotFoundException e) {
            out.println("(no activity " + c.getClassName() + ")");
        } catch (RuntimeException e) {
            crash("starting " + c.getShortClassName(), e);
        }
    }

    private void startService(Intent intent) {
        try {
            Robolectric.buildService(Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class), intent).create().startCommand(0, 1);
        } catch (Throwable e) {
            out.println("(service " + intent.getComponent() + " failed: " + e + ")");
        }
    }

    /** bindService also lists its intent among the started services; Robolectric keeps the app's bound services by component. */
    private static boolean bound(Intent intent) {
        try {
            Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation());
            Field f = instrumentation.getClass().getDeclaredField("realBoundServices");
            f.setAccessible(true);
            Object services = f.get(instrumentation);
            Field records = services.getClass().getDeclaredField("records");
            records.setAccessible(true);
            return ((Map<?, ?>) records.get(services)).containsKey(intent.getComponent());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the app's code as the system does at a touch or a looper message; what it throws is its crash. */
    private void idle(Runnable r) {
        try {
            r.run();
        } catch (RuntimeException e) {
            crash("", e);
        }
    }

    private void crash(String where, Throwable e) {
        crashes.add(e);
        out.println("! the app crashed" + (where.isEmpty() ? "" : " " + where) + ": " + e);
        for (Throwable t = e; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (t != e) out.println("  caused by " + t);
            StackTraceElement[] st = t.getStackTrace();
            for (int i = 0; i < Math.min(6, st.length); i++) out.println("    at " + st[i]);
        }
    }

    /** Runs the main looper and hands on what the app asked for until nothing more happens for a moment. */
    public void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis(), drawingSince = 0, requestSince = 0;
        // quiet for 700 ms of the machine's time and of the app's clock, which moves 50 ms a look (slower than the
        // machine's when it is busy), so that what the app posts for later (a screen's fragment) comes first
        int quietLooks = 0;
        while (System.currentTimeMillis() - quietSince < 700 || quietLooks < 14) {
            // the clock moves first, so that what its messages start (a request) is looked for before the quiet counts
            idle(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)));
            Thread.sleep(50);
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            idle(() -> shadowOf(Looper.getMainLooper()).idle());
            ShadowActivity.IntentForResult r;
            while (!stack.isEmpty() && (r = shadowOf(top()).getNextStartedActivityForResult()) != null) {
                if (r.requestCode >= 0) forResult.add(r.intent);
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                if (next.getComponent() == null) out.println("(outside app: " + next + ")");
                else if (!bound(next)) startService(next);
                busy = true;
            }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) start(next); else out.println("(outside app: " + next + ")");
                busy = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c != stack.peek() && c.get().isFinishing()) { stack.remove(c); close(c); busy = true; }
            }
            if (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                out.println("(" + done.get().getClass().getSimpleName() + " closed)");
                close(done);
                if (!stack.isEmpty()) {
                    Intent req = done.get().getIntent();
                    if (forResult.remove(req)) {
                        Activity back = top();
                        idle(() -> shadowOf(back).receiveResult(req, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent()));
                    }
                    idle(() -> stack.peek().restart().resume());
                }
                busy = true;
            }
            // a view that animates (a progress spinner while a server answers) or a progress dialog shown counts, and so
            // does a request on its way; one left turning, shown or waiting for good stops counting after some seconds
            drawingSince = since(!stack.isEmpty() && (frame() | progressShown()), drawingSince);
            requestSince = since(working(), requestSince);
            long now = System.currentTimeMillis();
            if (drawingSince != 0 && now - drawingSince < 10000 || requestSince != 0 && now - requestSince < 10000) busy = true;
            if (busy) quietSince = System.currentTimeMillis();
            quietLooks = busy ? 0 : quietLooks + 1;
        }
    }

    private Bitmap frame;

    /**
     * Draws the top window when something in it asked to be drawn again, as the display's next frame does on a
     * device: views that animate by scrolling (a drawer sliding open, a pager turning) move on as they draw.
     */
    private boolean frame() {
        View w = root();
        if (!w.isDirty() || w.getWidth() == 0 || w.getHeight() == 0) return false;
        if (frame == null || frame.getWidth() != w.getWidth() || frame.getHeight() != w.getHeight()) {
            frame = Bitmap.createBitmap(w.getWidth(), w.getHeight(), Bitmap.Config.ARGB_8888);
        }
        idle(() -> w.draw(new Canvas(frame)));
        return w.isDirty();
    }

    /** When a state that keeps the app busy began, or 0 while it does not hold. */
    private static long since(boolean holds, long since) {
        return !holds ? 0 : since == 0 ? System.currentTimeMillis() : since;
    }

    /** A window over the top screen (a dialog) that shows a turning progress bar. */
    private boolean progressShown() {
        boolean[] shown = {false};
        for (View w : windows()) {
            if (w != top().getWindow().getDecorView()) walk(w, v -> shown[0] |= v instanceof ProgressBar && ((ProgressBar) v).isIndeterminate(), true);
        }
        return shown[0];
    }

    /**
     * The app's requests and the work on their answers until it is handed to the main thread: a task running on the
     * threads of its HTTP client, its Rx schedulers, AsyncTask and its executors (their idle threads wait for work).
     */
    private static boolean working() {
        ThreadGroup all = Thread.currentThread().getThreadGroup();
        while (all.getParent() != null) all = all.getParent();
        Thread[] threads = new Thread[all.activeCount() + 16];
        for (int i = all.enumerate(threads) - 1; i >= 0; i--) {
            String name = threads[i].getName();
            if (threads[i].getState() == Thread.State.RUNNABLE && (name.startsWith("OkHttp") || name.startsWith("Rx")
                    || name.startsWith("AsyncTask #") || name.startsWith("pool-"))) return true;
        }
        return false;
    }

    private void close(ActivityController<? extends Activity> c) {
        try {
            c.pause().stop();
        } catch (RuntimeException alreadyStopped) {
            // an activity below the top is stopped already
        }
        try {
            c.destroy();
        } catch (RuntimeException e) {
            out.println("(closing " + c.get().getClass().getSimpleName() + ": " + e + ")");
        }
    }

    /** Lets time pass (timers, services, server replies), then settles. */
    public void waitFor(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            idle(() -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)));
            Thread.sleep(100);
        }
        settle();
    }

    public Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen");
        return stack.peek().get();
    }

    // ---- what the screen shows
    /**
     * The window a touch or key reaches: of the top screen's windows (its dialogs, and the popups and drop-downs
     * over them or over the screen), the last one shown; else the screen itself.
     */
    public View root() {
        return windows().get(0);
    }

    /** The top screen's shown windows, the top one first, the screen itself last. */
    private List<View> windows() {
        View decor = top().getWindow().getDecorView();
        List<View> shown = new ArrayList<>();
        shown.add(decor);
        Set<Object> tokens = new java.util.HashSet<>();
        tokens.add(top().getWindow().getAttributes().token);
        tokens.add(decor.getWindowToken());
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w == decor || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)) continue;
            if (tokens.contains(((WindowManager.LayoutParams) w.getLayoutParams()).token)) {
                if (w.getWindowToken() != null) tokens.add(w.getWindowToken());
                if (w.isShown()) shown.add(0, w);
            }
        }
        return shown;
    }

    /** The screen as text: the top activity, then the texts, fields and buttons of the top window with their ids. */
    public List<String> screen() {
        List<String> lines = new ArrayList<>();
        if (stack.isEmpty()) { lines.add("(the app has no screen)"); return lines; }
        View root = root();
        String over = "";
        if (root != top().getWindow().getDecorView()) {
            int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
            over = type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW && type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? " (popup)" : " (dialog)";
        }
        lines.add("== " + top().getClass().getSimpleName() + over);
        describe(root, lines);
        // what a presentation shows on another display (the customer screen)
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w.isShown() && w.getDisplay() != null && w.getDisplay().getDisplayId() != Display.DEFAULT_DISPLAY) {
                lines.add("== customer display");
                describe(w, lines);
            }
        }
        Object toast = ShadowToast.getLatestToast();
        if (toast != null && toast != toastShown) lines.add("  toast: " + ShadowToast.getTextOfLatestToast());
        toastShown = toast;
        return lines;
    }

    /**
     * Shown and at least partly on the screen (a closed drawer's content is not), and not hidden from a person
     * (as a screen reader hides the screen behind an open drawer).
     */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect())
                && v.getImportantForAccessibility() != View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS;
    }

    private static void describe(View v, List<String> out) {
        if (!onScreen(v)) return;
        String id = idName(v), desc = description(v);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().replace('\n', ' ');
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            String kind = v instanceof EditText ? "field" : v.isClickable() ? "button" : "text";
            if (v instanceof CompoundButton) kind = ((CompoundButton) v).isChecked() ? "[x]" : "[ ]";
            if (!text.isEmpty() || !hint.isEmpty() || id != null)
                out.add("  " + kind + " " + (id == null ? "" : "#" + id + " ") + "\"" + text + "\"" + (hint.isEmpty() || !text.isEmpty() ? "" : " (" + hint + ")")
                        + (t.getError() == null ? "" : " error: \"" + t.getError() + "\""));
        } else if (id != null && v instanceof SwipeRefreshLayout) {
            out.add("  pull #" + id + (((SwipeRefreshLayout) v).isRefreshing() ? " (refreshing)" : ""));
        } else if (id != null && (v instanceof AbsListView || v instanceof RecyclerView)) {
            out.add("  list #" + id);
        } else if (id != null && scrolls(v)) {
            out.add("  scrolls #" + id);
        } else if (v.isClickable() && (id != null || desc != null && !texts(v).contains(desc))) {
            out.add("  tap " + (id != null ? "#" + id : "\"" + desc + "\""));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), out);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || (v.getId() >>> 24) == 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Exception e) {
            return null;
        }
    }

    /** The view's content description; a toolbar's unlabelled navigation button is "navigation". */
    private static String description(View v) {
        if (v.getContentDescription() != null) return v.getContentDescription().toString();
        boolean inToolbar = v.getParent() instanceof androidx.appcompat.widget.Toolbar || v.getParent() instanceof android.widget.Toolbar;
        return inToolbar && v instanceof android.widget.ImageButton ? "navigation" : null;
    }

    private static String texts(View row) {
        List<String> t = new ArrayList<>();
        walk(row, v -> {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) t.add(((TextView) v).getText().toString().replace('\n', ' '));
        }, false);
        return String.join(" | ", t);
    }

    /**
     * A view of the top window on the screen, by id ("#" optional), text or content description. A popup that
     * takes no focus (a field's error bubble) leaves the windows below it within reach, as on a device.
     */
    public View find(String key) {
        String k = key.startsWith("#") ? key.substring(1) : key;
        View[] hit = new View[1];
        for (View w : windows()) {
            walk(w, v -> {
                if (hit[0] == null && k.equals(idName(v))) hit[0] = v;
            }, true);
            // by its words: of the views that show them, one a touch acts on (a row, a button) before a mere title
            List<View> named = new ArrayList<>();
            if (hit[0] == null) walk(w, v -> {
                if (v instanceof TextView && k.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())
                        || k.equalsIgnoreCase(description(v))) named.add(v);
            }, true);
            for (View v : named) if (hit[0] == null && actsOnTouch(v)) hit[0] = v;
            if (hit[0] == null && !named.isEmpty()) hit[0] = named.get(0);
            if (hit[0] != null || !(w.getLayoutParams() instanceof WindowManager.LayoutParams)
                    || (((WindowManager.LayoutParams) w.getLayoutParams()).flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) break;
        }
        return hit[0];
    }

    private static boolean actsOnTouch(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable() || p.getParent() instanceof AdapterView) return true;
        }
        return false;
    }

    private View need(String key) {
        View v = find(key);
        if (v == null) throw new Unavailable("nothing on the screen called " + key);
        return v;
    }

    private static void walk(View v, Consumer<View> f, boolean shownOnly) {
        if (shownOnly && !onScreen(v)) return;
        f.accept(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), f, shownOnly);
    }

    // ---- a person's touches and keys
    public void tap(String key) throws InterruptedException {
        linkDataPath();
        tap(need(key), key);
        settle();
    }

    /**
     * Taps a view in a list's row (numbered from 0, as pick numbers them) by its id or text: the list brings the row
     * into view first. Rows that a plain layout holds are the views of that id or text in order.
     */
    public void tap(String key, int row) throws InterruptedException {
        View first = need(key), list = first, inRow = null;
        while (list != null && !(list instanceof AbsListView || list instanceof RecyclerView)) list = list.getParent() instanceof View ? (View) list.getParent() : null;
        if (list instanceof RecyclerView) {
            scrollTo((RecyclerView) list, row);
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(row);
            inRow = h == null ? null : h.itemView;
        } else if (list instanceof AbsListView) {
            AbsListView lv = (AbsListView) list;
            lv.setSelection(row);
            settle();
            inRow = row < lv.getCount() ? lv.getChildAt(row - lv.getFirstVisiblePosition()) : null;
        }
        String k = key.startsWith("#") ? key.substring(1) : key;
        List<View> named = new ArrayList<>();
        walk(list == null ? root() : inRow == null ? first : inRow, v -> {
            if (k.equals(idName(v)) || v instanceof TextView && k.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) named.add(v);
        }, true);
        int at = list == null ? row : 0;
        if (list != null && inRow == null || at >= named.size()) throw new Unavailable("no row " + row + " with " + key);
        linkDataPath();
        tap(named.get(at), key);
        settle();
    }

    private void tap(View v, String key) {
        View target = v;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                View row = target;
                int pos = list.getPositionForView(row);
                idle(() -> list.performItemClick(row, pos, list.getItemIdAtPosition(pos)));
                return;
            }
            target = (View) target.getParent();
        }
        View clicked = target == null ? v : target;
        touch(clicked);
        boolean[] handled = {true};
        idle(() -> handled[0] = clicked.performClick());
        if (!handled[0]) out.println("(" + (idName(clicked) == null ? key : "#" + idName(clicked)) + " does nothing)");
    }

    /** The finger on the view's middle, through its window, so the touch listeners on the way see it; the click follows. */
    private void touch(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL}) {
            MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
            idle(() -> v.getRootView().dispatchTouchEvent(e));
            e.recycle();
        }
    }

    /**
     * A long press on a view or a list row: the finger goes down on it, the view (or the list) takes the long press,
     * and when nothing takes it the lift clicks, as Android's views do.
     */
    public void hold(String key) throws InterruptedException {
        linkDataPath();
        View v = need(key), target = v;
        boolean[] held = {false};
        while (!target.isLongClickable() && target.getParent() instanceof View && !(target.getParent() instanceof AdapterView)) target = (View) target.getParent();
        if (target.getParent() instanceof AdapterView && ((AdapterView<?>) target.getParent()).getOnItemLongClickListener() != null) {
            AdapterView<?> list = (AdapterView<?>) target.getParent();
            View row = target;
            int pos = list.getPositionForView(row);
            idle(() -> held[0] = list.getOnItemLongClickListener().onItemLongClick(list, row, pos, list.getItemIdAtPosition(pos)));
        } else if (target.isLongClickable()) {
            View pressed = target;
            touch(pressed);
            idle(() -> held[0] = pressed.performLongClick());
        }
        if (!held[0]) tap(v, key);
        settle();
    }

    /**
     * A pull on a pull-to-refresh layout (the id of the layout or of any view in it): as the layout does when a
     * finger pulls far enough, its spinner shows and the listener the app set is told.
     */
    public void refresh(String key) throws InterruptedException {
        View v = need(key);
        while (!(v instanceof SwipeRefreshLayout) && v.getParent() instanceof View) v = (View) v.getParent();
        if (!(v instanceof SwipeRefreshLayout)) throw new Unavailable(key + " does not refresh");
        SwipeRefreshLayout layout = (SwipeRefreshLayout) v;
        try {
            Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            SwipeRefreshLayout.OnRefreshListener listener = (SwipeRefreshLayout.OnRefreshListener) f.get(layout);
            idle(() -> {
                layout.setRefreshing(true);
                if (listener != null) listener.onRefresh();
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Types into a field; as with the keyboard's keys, a change of text takes the field's error message away. */
    public void type(String key, String text) throws InterruptedException {
        View v = need(key);
        if (!(v instanceof EditText)) throw new Unavailable("no field " + key);
        idle(() -> {
            v.requestFocus();
            ((EditText) v).setText(text);
            ((EditText) v).setError(null);
        });
        settle();
    }

    /** The keyboard's action key (Done, Next, Search...) in a field, as the keyboard sends it. */
    public void ime(String key) throws InterruptedException {
        View v = need(key);
        if (!(v instanceof TextView)) throw new Unavailable("no field " + key);
        TextView t = (TextView) v;
        t.requestFocus();
        int action = t.getImeOptions() & EditorInfo.IME_MASK_ACTION;
        if (t.getImeActionLabel() != null) action = t.getImeActionId();
        else if (action == EditorInfo.IME_ACTION_UNSPECIFIED) action = t.focusSearch(View.FOCUS_DOWN) != null ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE;
        int sent = action;
        idle(() -> t.onEditorAction(sent));
        settle();
    }

    /** The back key, to the top window: a dialog or popup first, else the screen. */
    public void back() throws InterruptedException {
        View w = root();
        idle(() -> {
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            w.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        });
        settle();
    }

    private static boolean scrolls(View v) {
        return v instanceof AbsListView || v instanceof RecyclerView || v.canScrollVertically(1) || v.canScrollVertically(-1)
                || v.canScrollHorizontally(1) || v.canScrollHorizontally(-1);
    }

    /**
     * Brings a row into view: a list's item at that position, or a scrolling view's row (its content's child) at
     * that index. The view named may be the list or scrolling view, or any view in it.
     */
    public void scroll(String key, int position) throws InterruptedException {
        View v = need(key);
        while (!scrolls(v) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v instanceof RecyclerView) scrollTo((RecyclerView) v, position);
        else if (v instanceof AbsListView) ((AbsListView) v).setSelection(position);
        else if (v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof ViewGroup && scrolls(v)) {
            ViewGroup content = (ViewGroup) ((ViewGroup) v).getChildAt(0);
            List<View> rows = new ArrayList<>();
            for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i).getVisibility() != View.GONE) rows.add(content.getChildAt(i));
            if (rows.isEmpty()) throw new Unavailable(key + " has no rows");
            View row = rows.get(Math.max(0, Math.min(position, rows.size() - 1)));
            if (v instanceof HorizontalScrollView) v.scrollTo(row.getLeft(), 0); else v.scrollTo(0, row.getTop());
        } else throw new Unavailable(key + " does not scroll");
        settle();
    }

    /**
     * Brings a list's item into view: the list scrolls to it, or, where it can't scroll itself (laid out at its full
     * height in a scrolling view), the row asks the views around it to bring it on screen, as focus does.
     */
    private void scrollTo(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        if (h != null && !list.canScrollVertically(1) && !list.canScrollVertically(-1) && !list.canScrollHorizontally(1) && !list.canScrollHorizontally(-1))
            idle(() -> h.itemView.requestRectangleOnScreen(new android.graphics.Rect(0, 0, h.itemView.getWidth(), h.itemView.getHeight()), true));
    }

    // ---- the options menu: the action bar's and the toolbars' on the top window, fragments' items included
    private List<Menu> menus() {
        List<Menu> menus = new ArrayList<>();
        walk(root(), v -> {
            if (v instanceof androidx.appcompat.widget.Toolbar) menus.add(((androidx.appcompat.widget.Toolbar) v).getMenu());
            else if (v instanceof android.widget.Toolbar) menus.add(((android.widget.Toolbar) v).getMenu());
        }, true);
        return menus;
    }

    private static void items(Menu menu, String indent, Map<MenuItem, Menu> out, List<String> lines) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) continue;
            out.put(item, menu);
            String id = itemId(item);
            lines.add("  " + indent + "menu \"" + item.getTitle() + "\"" + (id.isEmpty() ? "" : " #" + id) + (item.isEnabled() ? "" : " (disabled)"));
            if (item.hasSubMenu()) items(item.getSubMenu(), indent + "  ", out, lines);
        }
    }

    /** A menu item's id: its resource name, or the number the app gave it in code. */
    private static String itemId(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) return "";
        try {
            return (id >>> 24) == 0 ? String.valueOf(id) : RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (android.content.res.Resources.NotFoundException madeInCode) {
            return String.valueOf(id);
        }
    }

    /** The options menu's items as the system shows them (visible ones, sub-menus indented). */
    public List<String> menu() {
        List<String> lines = new ArrayList<>();
        for (Menu m : menus()) items(m, "", new LinkedHashMap<>(), lines);
        if (lines.isEmpty()) lines.add("(no menu on this screen)");
        return lines;
    }

    /** Selects an options-menu item by its title or id, as a tap on it in the bar or the overflow does. */
    public void menu(String key) throws InterruptedException {
        String k = key.startsWith("#") ? key.substring(1) : key;
        Map<MenuItem, Menu> all = new LinkedHashMap<>();
        for (Menu m : menus()) items(m, "", all, new ArrayList<>());
        for (Map.Entry<MenuItem, Menu> e : all.entrySet()) {
            MenuItem item = e.getKey();
            String id = itemId(item);
            if (item.isEnabled() && (k.equals(id) || item.getTitle() != null && k.equalsIgnoreCase(item.getTitle().toString().trim()))) {
                idle(() -> e.getValue().performIdentifierAction(item.getItemId(), 0));
                settle();
                return;
            }
        }
        throw new Unavailable("no menu item " + key);
    }

    // ---- lists, spinners and drop-downs
    /** The first list in a window, shown even if empty (an empty list has no size on the screen). */
    private static View list(View root) {
        View[] hit = new View[1];
        walk(root, v -> {
            if (hit[0] == null && v.isShown() && (v instanceof AbsListView || v instanceof RecyclerView)) hit[0] = v;
        }, false);
        return hit[0];
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<String> rows(View list) {
        List<String> rows = new ArrayList<>();
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            RecyclerView.Adapter a = rv.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                rows.add(texts(h.itemView));
            }
        } else {
            Adapter a = ((AbsListView) list).getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) rows.add(texts(a.getView(i, null, (ViewGroup) list)));
        }
        return rows;
    }

    /**
     * The rows of a list, or of the drop-down a spinner (or any view that opens one) shows, all of them, numbered;
     * with a choice (a row's number or text), scrolls to that row and taps it as a person does.
     */
    public List<String> pick(String key, String choice) throws InterruptedException {
        View v = need(key), list = v instanceof AbsListView || v instanceof RecyclerView ? v : null;
        if (list == null) {
            View before = root();
            tap(v, key);
            settle();
            if (root() == before) throw new Unavailable(key + " opens no list");
            if ((list = list(root())) == null) {
                back();
                throw new Unavailable(key + " opens no list");
            }
        }
        List<String> rows = rows(list), shown = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) shown.add("  " + i + ": " + rows.get(i));
        if (rows.isEmpty()) shown.add("  (no rows)");
        if (choice == null) {
            if (list != v) back();
            return shown;
        }
        int pos = -1;
        if (choice.matches("\\d+")) pos = Integer.parseInt(choice);
        for (int i = 0; pos < 0 && i < rows.size(); i++) if (rows.get(i).equalsIgnoreCase(choice)) pos = i;
        for (int i = 0; pos < 0 && i < rows.size(); i++) for (String t : rows.get(i).split(" \\| ")) if (t.equalsIgnoreCase(choice)) pos = i;
        if (pos < 0 || pos >= rows.size()) throw new Unavailable("no row " + choice);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.scrollToPosition(pos);
            settle();
            View row = rv.findViewHolderForAdapterPosition(pos).itemView, clickable = row;
            if (!row.isClickable()) {
                View[] c = new View[1];
                walk(row, x -> { if (c[0] == null && x.isClickable()) c[0] = x; }, true);
                clickable = c[0] == null ? row : c[0];
            }
            View tapped = clickable;
            idle(tapped::performClick);
        } else {
            AbsListView lv = (AbsListView) list;
            lv.setSelection(pos);
            settle();
            int at = pos;
            View row = lv.getChildAt(at - lv.getFirstVisiblePosition());
            // a row that takes clicks itself (as the rey library's drop-down rows do) gets the tap; else the list does
            idle(() -> { if (row.isClickable()) row.performClick(); else lv.performItemClick(row, at, lv.getItemIdAtPosition(at)); });
        }
        settle();
        return Collections.singletonList("  picked " + shown.get(pos).trim());
    }

    // ---- push messages
    /** A data message from the app's push server (key=value|key=value...), handed to the app's messaging service as Google's service does. */
    public void push(String data) throws InterruptedException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : data.split("\\|")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) throw new Unavailable("not key=value: " + pair);
            map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1));
        }
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        ResolveInfo r = app.getPackageManager().resolveService(event, 0);
        if (r == null) throw new IllegalStateException("the app has no messaging service");
        event.setClassName(r.serviceInfo.packageName, r.serviceInfo.name);
        ServiceController<? extends FirebaseMessagingService> service;
        try {
            service = Robolectric.buildService(Class.forName(r.serviceInfo.name).asSubclass(FirebaseMessagingService.class), event).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        RemoteMessage message = new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com").setData(map).build();
        // the messaging service receives on a worker thread of its own
        Thread worker = new Thread(() -> {
            try {
                service.get().onMessageReceived(message);
            } catch (RuntimeException e) {
                crash("receiving a push message", e);
            }
        }, "Firebase-Messaging-Intent-Handle");
        worker.start();
        worker.join();
        settle();
        idle(service::destroy);
        settle();
    }

    /** A picture of the top window. */
    public void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }
}
