/*
 * Starts the app under Robolectric from the launcher or a named activity, then replays a
 * comma-separated list of steps and prints the view tree after each. It keeps its own back stack
 * of activity controllers. show pushes a new activity; follow reacts to whatever the top one did,
 * either starting the requested activity or popping a finished one, so lifecycle calls arrive in
 * Android's order. Every step is followed by settle before the screen is printed, and failures are
 * AssertionErrors naming the step.
 */
package com.elremex.sudoku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Collectors;

import androidx.appcompat.app.AppCompatDelegate;
import board.Cell;
import com.elremex.sudoku.ui.view.BoardView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command (see README.md): runs the app under Robolectric the way Android starts it and prints what
 * the screen shows. Not part of the test run (its name matches no Surefire include); run it with
 * {@code mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 * Settings (system properties, given to mvn with -D):
 *   start.activity  activity class to start instead of the launcher (full name, or relative to com.elremex.sudoku[.ui])
 *   start.extras    extras for it, e.g. grade=3 or gameId=abc (comma-separated; digits give an int, true/false a
 *                   boolean, "quoted" or other values a String)
 *   start.clicks    steps, comma-separated, done in order: an id name (click that view), text:Yes (click the first
 *                   shown view whose text is Yes, dialogs first), back (press back)
 *   start.settle    how many times the main looper is idled after each step (default 40, 25 ms apart)
 *   start.log       true: print android.util.Log output too
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    private static final String PKG = "com.elremex.sudoku";
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private String lastToast;

    @Test
    public void start() throws Exception {
        // Boolean.getBoolean is true only when the property's text is true, ignoring case; any
        // other value leaves logging off.
        if (Boolean.getBoolean("start.log")) ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        out("application: " + app.getClass().getName());
        String name = System.getProperty("start.activity", "").trim();
        Intent intent;
        if (name.isEmpty()) {
            intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            intent.setClassName(app, launcher(app));
        } else {
            intent = new Intent().setClassName(app, activityClass(name).getName());
        }
        putExtras(intent, System.getProperty("start.extras", ""));
        show(intent, "start");
        String clicks = System.getProperty("start.clicks", "").trim();
        if (clicks.isEmpty()) return;
        int n = 0;
        // Steps are numbered from 1 over the non-empty ones only, so in "a,,b" the step b is
        // number 2.
        for (String step : clicks.split(",")) {
            step = step.trim();
            if (step.isEmpty()) continue;
            n++;
            // A step after the last activity finished has nothing to act on, so the run fails
            // instead of touching a stale controller.
            if (stack.isEmpty()) throw new AssertionError("step " + n + " (" + step + "): the app has no activity left");
            perform(step);
            settle();
            follow("after step " + n + " (" + step + ")");
        }
    }

    private String launcher(Application app) {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        // Without a resolvable launcher entry the menu activity is assumed; with several, the
        // first one the package manager returns is used.
        return found.isEmpty() ? PKG + ".ui.MenuActivity" : found.get(0).activityInfo.name;
    }

    private static Class<?> activityClass(String name) throws ClassNotFoundException {
        // The name is tried as given, then under the app package, then under its ui package; for
        // GameActivity the third name, com.elremex.sudoku.ui.GameActivity, is the one that loads.
        for (String candidate : new String[] {name, PKG + "." + name, PKG + ".ui." + name}) {
            try {
                return Class.forName(candidate);
            } catch (ClassNotFoundException ignored) {
            }
        }
        throw new ClassNotFoundException("start.activity: no class " + name);
    }

    private static void putExtras(Intent intent, String extras) {
        for (String kv : extras.split(",")) {
            int eq = kv.indexOf('=');
            // A piece without '=' or with nothing before it, such as "=5" or the empty text from a
            // trailing comma, is skipped.
            if (eq <= 0) continue;
            String k = kv.substring(0, eq).trim(), v = kv.substring(eq + 1).trim();
            // The checks run in order. "3" in quotes stays the String 3, and up to nine digits
            // with an optional minus become an int, which cannot overflow, so grade=3 gives the
            // int 3. true or false become a boolean, and anything else is kept as raw text.
            if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) intent.putExtra(k, v.substring(1, v.length() - 1));
            else if (v.matches("-?\\d{1,9}")) intent.putExtra(k, Integer.parseInt(v));
            else if (v.equals("true") || v.equals("false")) intent.putExtra(k, Boolean.parseBoolean(v));
            else intent.putExtra(k, v);
        }
    }

    /** Starts the activity the intent names, on top of the current one, as Android would. */
    @SuppressWarnings("unchecked")
    private void show(Intent intent, String title) throws Exception {
        // The class comes from the intent's component, which is why follow passes on only intents
        // that name one.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> previous = stack.peek();
        // The old top is paused, then the new one is created and resumed, and only then is the old
        // one stopped: the order Android uses when one activity starts another.
        if (previous != null) previous.pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
        if (previous != null) previous.stop();
        settle();
        follow(title);
    }

    /** After a step: follows a started activity or a finished one, then prints the screen. */
    private void follow(String title) throws Exception {
        ActivityController<? extends Activity> current = stack.peek();
        // Robolectric records every started intent, and taking the next one consumes it, so each
        // start is handled once.
        Intent next = shadowOf(current.get()).getNextStartedActivity();
        // Intents without a component cannot be built into an activity here, so they are only
        // reported and skipped.
        while (next != null && next.getComponent() == null) {
            out("(started an intent outside the app: " + next + ")");
            next = shadowOf(current.get()).getNextStartedActivity();
        }
        // The previous activity is restarted and resumed before the finished one stops and is
        // destroyed. That happens unless the finishing activity also started another, in which
        // case show brings the new one up instead.
        if (current.get().isFinishing()) {
            stack.pop();
            current.pause();
            if (next == null && !stack.isEmpty()) stack.peek().restart().resume();
            current.stop().destroy();
            out("(" + current.get().getClass().getSimpleName() + " finished)");
            settle();
            // Nothing is left and nothing was started, so the run reports an empty app and prints
            // no screen.
            if (next == null && stack.isEmpty()) {
                out("=== " + title + ": the app has no activity left ===");
                return;
            }
        }
        if (next != null) {
            Bundle extras = next.getExtras();
            // Extras are listed by sorted key, so a title such as "start -> .ui.GameActivity with
            // grade=2" reads the same on every run.
            String with = extras == null ? "" : " with " + extras.keySet().stream().sorted().map(k -> k + "=" + extras.get(k)).collect(Collectors.joining(", "));
            // show calls follow again, so a chain of activities that start one another is followed
            // to its end.
            show(next, title + " -> " + next.getComponent().getShortClassName() + with);
            return;
        }
        print(title);
    }

    private void perform(String step) {
        if (step.equals("back")) {
            // Back goes only to the latest showing dialog because the loop returns on its first
            // pass; the activity gets it only when no dialog shows.
            for (Dialog d : showingDialogs()) {
                d.onBackPressed();
                return;
            }
            stack.peek().get().onBackPressed();
            return;
        }
        View target = null;
        if (step.startsWith("menu:")) {
            Activity a = stack.peek().get();
            out("(options menu item " + step.substring(5) + ")");
            // menu:<id name> clicks an options-menu item through Robolectric without opening the
            // menu.
            shadowOf(a).clickMenuItem(a.getResources().getIdentifier(step.substring(5), "id", a.getPackageName()));
            return;
        }
        if (step.startsWith("wait:")) {
            out("(the clock moves on " + step.substring(5) + " s)");
            // wait:<seconds> advances only the main looper's clock, so tasks posted with delays
            // run while real time stands still.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.parseLong(step.substring(5))));
            return;
        }
        if (step.startsWith("cell:")) {
            // cell:<index> taps one board cell with a down and an up event at its centre; indices
            // 0 to 80 count row by row.
            BoardView board = stack.peek().get().findViewById(R.id.game_board);
            int index = Integer.parseInt(step.substring(5));
            float x = board.getPaddingLeft() + (index % 9 + 0.5f) * board.cellWidth;
            float y = board.getPaddingTop() + (index / 9 + 0.5f) * board.cellHeight;
            out("(touch cell " + index + ")");
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
            return;
        }
        if (step.startsWith("text:")) {
            String text = step.substring(5);
            for (Dialog d : showingDialogs()) {
                // The first dialog holding the text wins; later dialogs are still visited but no
                // longer searched.
                if (target == null) target = findText(d.getWindow().getDecorView(), text);
            }
            if (target == null) target = findText(stack.peek().get().getWindow().getDecorView(), text);
            if (target == null) throw new AssertionError("step " + step + ": no shown view with text \"" + text + "\"");
        } else {
            Activity a = stack.peek().get();
            // getIdentifier returns 0 for an unknown name, which is reported before any search.
            int id = a.getResources().getIdentifier(step, "id", a.getPackageName());
            if (id == 0) throw new AssertionError("step " + step + ": no id named " + step);
            for (Dialog d : showingDialogs()) {
                if (target == null) target = d.getWindow().getDecorView().findViewById(id);
            }
            if (target == null) target = a.findViewById(id);
            if (target == null) throw new AssertionError("step " + step + ": no view with id " + step + " on this screen");
        }
        out("(click " + describe(target) + ")");
        // A label inside a row or tab: the row or tab takes the click.
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        target.performClick();
    }

    private static View findText(View v, String text) {
        // isShown also checks every ancestor, so hidden views and everything under them are
        // skipped.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Showing dialogs (AlertDialogs, bottom sheets, DialogFragments), the latest first. */
    private static List<Dialog> showingDialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing()) shown.add(0, d);
        return shown;
    }

    /** Idles the main looper repeatedly, with short real sleeps so that background work (Dispatchers.IO) can post back. */
    private static void settle() throws InterruptedException {
        // Integer.getInteger falls back to 40 when the property is absent or not a number; 40
        // rounds cost about one second of real time and one of looper time.
        int rounds = Integer.getInteger("start.settle", 40);
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private void print(String title) {
        Activity a = stack.peek().get();
        boolean night = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES;
        out("=== " + title + ": " + a.getClass().getName() + (night ? " (night mode)" : "") + " ===");
        View content = a.findViewById(android.R.id.content);
        // The content view leaves out the window decor; the decor view is used only when no
        // content view exists.
        walk(content != null ? content : a.getWindow().getDecorView(), 0);
        for (Dialog d : showingDialogs()) {
            out("--- dialog " + d.getClass().getSimpleName() + " ---");
            View dc = d.findViewById(android.R.id.content);
            walk(dc != null ? dc : d.getWindow().getDecorView(), 0);
        }
        String toast = ShadowToast.getTextOfLatestToast();
        // Only a changed latest toast is printed, so a second toast with the same text goes
        // unreported.
        if (toast != null && !toast.equals(lastToast)) out("--- toast: " + toast);
        lastToast = toast;
    }

    private void walk(View v, int depth) {
        out("  ".repeat(depth) + describe(v));
        if (v instanceof BoardView && ((BoardView) v).cells != null) printBoard((BoardView) v, "  ".repeat(depth + 1));
        // A GONE group is still listed but its children are not, while INVISIBLE groups are walked
        // in full.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i), depth + 1);
        }
    }

    /** The board row by row (a given digit as " 5 ", an entered one as "(5)"), then the selection, conflicts and notes. */
    private static void printBoard(BoardView board, String indent) {
        StringBuilder notes = new StringBuilder();
        List<Integer> errors = new ArrayList<>();
        for (int row = 0; row < 9; row++) {
            StringBuilder line = new StringBuilder(indent);
            for (int column = 0; column < 9; column++) {
                Cell cell = board.cells.get(row * 9 + column);
                String digit = cell.value == null ? "." : String.valueOf(cell.value);
                // Each cell takes three characters and a bar follows columns 2 and 5, so every row
                // is 29 characters after the indent.
                line.append(cell.given || cell.value == null ? " " + digit + " " : "(" + digit + ")");
                line.append(column % 3 == 2 && column < 8 ? "|" : "");
                // Conflicts are listed only while the board shows errors, matching what the user
                // sees.
                if (cell.error && board.showErrors) errors.add(cell.index);
                // Notes are copied into a TreeSet so they print sorted, for example " 8:[3, 9]".
                if (!cell.notes.isEmpty()) notes.append(' ').append(cell.index).append(':').append(new TreeSet<>(cell.notes));
            }
            out(line.toString());
        }
        out(indent + "selected: " + new TreeSet<>(board.selectedCellIndices) + ", conflicts: " + errors + ", notes:" + notes);
    }

    private static String describe(View v) {
        StringBuilder sb = new StringBuilder(idName(v)).append(' ').append(v.getClass().getSimpleName());
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // A CompoundButton always reports its state; other Checkables mention it only when
        // checked.
        if (v instanceof CompoundButton) sb.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
        else if (v instanceof Checkable && ((Checkable) v).isChecked()) sb.append(" checked");
        sb.append(v.getVisibility() == View.VISIBLE ? " visible" : v.getVisibility() == View.GONE ? " gone" : " invisible");
        if (!v.isEnabled()) sb.append(" disabled");
        return sb.toString();
    }

    private static String idName(View v) {
        int id = v.getId();
        if (id == View.NO_ID) return "-";
        try {
            Resources r = v.getResources();
            String pkg = r.getResourcePackageName(id);
            String entry = r.getResourceEntryName(id);
            // Framework ids get an android: prefix; an id with no resource entry prints in hex
            // after #.
            return pkg.equals("android") ? "android:" + entry : entry;
        } catch (Resources.NotFoundException e) {
            return "#" + Integer.toHexString(id);
        }
    }

    private static void out(String line) {
        System.out.println(line);
    }
}
