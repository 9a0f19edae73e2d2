package vn.valbetia.servicehour.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's host for a person: launches the manifest's launcher activity under Robolectric with the real
 * Application and takes typed commands on standard input (see README, "Run the app"). It does the part of
 * Android's system: starts the activities and services the app asks for, runs the main looper between
 * commands, shows the screen. Not a test; build/start.sh runs it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class AppConsole {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Retrofit calls back on Android's main thread when it finds itself on Dalvik, as on a device;
        // it decides once, when its platform class loads
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppConsole.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // the person at this device allows what the app asks for
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        start(launch);
        settle();
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = prompt(in)) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            String cmd = line.split("\\s+", 2)[0], arg = line.length() > cmd.length() ? line.substring(cmd.length()).trim() : "";
            try {
                switch (cmd) {
                    case "quit": return;
                    case "screen": break;
                    case "wait": sleepSettle(arg.isEmpty() ? 2000 : Long.parseLong(arg)); break;
                    case "back": top().onBackPressed(); break;
                    case "tap": tap(arg); break;
                    case "type": {
                        String[] p = arg.split("\\s+", 2);
                        View v = find(p[0]);
                        if (!(v instanceof EditText)) { System.out.println("no field " + p[0]); continue; }
                        v.requestFocus();
                        ((EditText) v).setText(p.length > 1 ? p[1] : "");
                        break;
                    }
                    case "shot": shot(arg.isEmpty() ? "screen.png" : arg); continue;
                    default: System.out.println("commands: screen | tap <id|text> | type <id> <text> | back | wait [ms] | shot <file.png> | quit"); continue;
                }
            } catch (Throwable t) {
                System.out.println("! " + t);
                t.printStackTrace(System.out);
            }
            settle();
            show();
        }
    }

    private static String prompt(BufferedReader in) throws Exception {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }

    // ---- the system's part: activities, services, the looper
    private void start(Intent intent) {
        ComponentName c = intent.getComponent();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(c.getClassName());
            ActivityController<? extends Activity> ctl = Robolectric.buildActivity(cls, intent);
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) close(stack.pop());
            } else if (!stack.isEmpty()) {
                stack.peek().pause().stop();
            }
            stack.push(ctl);
            ctl.setup();
        } catch (ClassNotFoundException e) {
            System.out.println("(no activity " + c.getClassName() + ")");
        } catch (RuntimeException e) {
            System.out.println("! the app crashed starting " + c.getShortClassName() + ": " + e);
        }
    }

    private void startService(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (Throwable e) {
            System.out.println("(service " + intent.getComponent() + " failed: " + e + ")");
        }
    }

    /** Runs the main looper and hands on what the app asked for until nothing more happens for a moment. */
    private void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 700) {
            boolean busy = !shadowOf(Looper.getMainLooper()).isIdle();
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                System.out.println("! the app crashed: " + e);
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedService()) != null) { startService(next); busy = true; }
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) start(next); else System.out.println("(outside app: " + next + ")");
                busy = true;
            }
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                if (c != stack.peek() && c.get().isFinishing()) { stack.remove(c); close(c); busy = true; }
            }
            if (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                System.out.println("(" + done.get().getClass().getSimpleName() + " closed)");
                close(done);
                if (!stack.isEmpty()) {
                    ActivityController<? extends Activity> prev = stack.peek();
                    Intent req = done.get().getIntent();
                    shadowOf(prev.get()).receiveResult(req, shadowOf(done.get()).getResultCode(), shadowOf(done.get()).getResultIntent());
                    prev.restart().resume();
                }
                busy = true;
            }
            if (busy) quietSince = System.currentTimeMillis();
            try {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            } catch (RuntimeException e) {
                System.out.println("! the app crashed: " + e);
            }
            Thread.sleep(50);
        }
    }

    private static void close(ActivityController<? extends Activity> c) {
        try {
            c.pause().stop();
        } catch (RuntimeException alreadyStopped) {
            // an activity below the top is stopped already
        }
        try {
            c.destroy();
        } catch (RuntimeException e) {
            System.out.println("(closing " + c.get().getClass().getSimpleName() + ": " + e + ")");
        }
    }

    private void sleepSettle(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("no screen");
        return stack.peek().get();
    }

    // ---- what the screen shows
    private View root() {
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) return d.getWindow().getDecorView();
        Activity a = top();
        if (a instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) a).getSupportFragmentManager().getFragments())
                if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
                    return ((DialogFragment) f).getDialog().getWindow().getDecorView();
        }
        return a.getWindow().getDecorView();
    }

    private void show() {
        if (stack.isEmpty()) { System.out.println("(the app has no screen)"); return; }
        System.out.println("== " + top().getClass().getSimpleName() + (root() != top().getWindow().getDecorView() ? " (dialog)" : ""));
        List<String> lines = new ArrayList<>();
        describe(root(), lines);
        for (String l : lines) System.out.println("  " + l);
        CharSequence toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (toast != null) System.out.println("  toast: " + toast);
    }

    /** Shown and at least partly on the screen (a closed drawer's content is not). */
    private static boolean onScreen(View v) {
        return v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private void describe(View v, List<String> out) {
        if (!onScreen(v)) return;
        String id = idName(v);
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText() == null ? "" : t.getText().toString().replace('\n', ' ');
            String hint = t.getHint() == null ? "" : t.getHint().toString();
            String kind = v instanceof EditText ? "field" : v.isClickable() ? "button" : "text";
            if (v instanceof CompoundButton) kind = ((CompoundButton) v).isChecked() ? "[x]" : "[ ]";
            if (!text.isEmpty() || !hint.isEmpty() || id != null)
                out.add(kind + " " + (id == null ? "" : "#" + id + " ") + "\"" + text + "\"" + (hint.isEmpty() || !text.isEmpty() ? "" : " (" + hint + ")"));
        } else if (id != null && v.isClickable()) {
            out.add("tap #" + id);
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

    private View find(String key) {
        String k = key.startsWith("#") ? key.substring(1) : key;
        View[] hit = new View[1];
        walk(root(), v -> {
            if (hit[0] == null && k.equals(idName(v)) && onScreen(v)) hit[0] = v;
        });
        if (hit[0] == null) walk(root(), v -> {
            if (hit[0] == null && v instanceof TextView && onScreen(v)
                    && k.equalsIgnoreCase(String.valueOf(((TextView) v).getText()).trim())) hit[0] = v;
        });
        return hit[0];
    }

    private void walk(View v, java.util.function.Consumer<View> f) {
        if (!onScreen(v)) return;
        f.accept(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) walk(((ViewGroup) v).getChildAt(i), f);
    }

    private void tap(String key) {
        View v = find(key);
        if (v == null) { System.out.println("nothing to tap: " + key); return; }
        View target = v;
        while (target != null && !target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                return;
            }
            target = (View) target.getParent();
        }
        View clicked = target == null ? v : target;
        if (!clicked.performClick()) System.out.println("(" + (idName(clicked) == null ? key : "#" + idName(clicked)) + " does nothing)");
    }

    private void shot(String file) throws Exception {
        View v = root();
        Bitmap b = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
