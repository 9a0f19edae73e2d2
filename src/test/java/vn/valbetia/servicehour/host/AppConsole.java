/*
 * Runs an interactive console over Host: it launches the app, prints the screen, then reads one
 * command per line from standard input, hands it to a Host method and prints the screen again.
 * Commands that print their own answer (a menu listing, a pick listing, a saved shot, the help
 * text) skip that reprint with continue. Host.Unavailable and number errors print only their
 * message; any other throwable prints its stack trace and settles the looper first.
 */
package vn.valbetia.servicehour.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

/**
 * The app's host for a person: launches the manifest's launcher activity under Robolectric with the real
 * Application and takes typed commands on standard input (see README, "Run the app"). The system's part is
 * Host's; this is the command loop over it. Not a test; build/start.sh runs it through JUnitCore.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp")
public class AppConsole {

    private static final String HELP = "commands: screen | tap <id|text> [row] | hold <id|text> | refresh <id> | type <id> <text> | ime <id> | back | menu [title|id]"
            + " | pick <list-or-spinner-id> [index|text] | scroll <id> <position> | push key=value|key=value... | wait [ms]"
            + " | shot <file.png> | quit";

    @Test
    public void run() throws Exception {
        Host host = new Host(System.out);
        host.launch();
        print(host.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = prompt(in)) != null; ) {
            line = line.trim();
            if (line.isEmpty()) continue;
            // cmd is the first word and arg the trimmed rest; p splits arg once more, so "type
            // amount 50 000" gives p[0] "amount" and rest "50 000".
            String cmd = line.split("\\s+", 2)[0], arg = line.substring(cmd.length()).trim();
            String[] p = arg.split("\\s+", 2);
            String rest = p.length > 1 ? p[1] : null;
            try {
                switch (cmd) {
                    case "quit": return;
                    case "screen": break;
                    // With no argument, two seconds of app time pass.
                    case "wait": host.waitFor(arg.isEmpty() ? 2000 : Long.parseLong(arg)); break;
                    case "back": host.back(); break;
                    case "tap":
                        // "tap Table 3" taps row 3 of Table only when no view is called "Table 3"
                        // as a whole; otherwise the whole argument is one key.
                        if (rest != null && rest.matches("\\d+") && host.find(arg) == null) host.tap(p[0], Integer.parseInt(rest));
                        else host.tap(arg);
                        break;
                    case "hold": host.hold(arg); break;
                    case "refresh": host.refresh(arg); break;
                    case "type": host.type(p[0], rest == null ? "" : rest); break;
                    case "ime": host.ime(arg); break;
                    case "scroll": host.scroll(p[0], Integer.parseInt(rest == null ? "0" : rest)); break;
                    case "push": host.push(arg); break;
                    case "menu":
                        // A bare "menu" only lists the items, so the screen is not reprinted.
                        if (arg.isEmpty()) { print(host.menu()); continue; }
                        host.menu(arg);
                        break;
                    case "pick":
                        print(host.pick(p[0], rest));
                        // Without a choice the drop-down was only listed and closed again.
                        if (rest == null) continue;
                        break;
                    case "shot": host.shot(arg.isEmpty() ? "screen.png" : arg); System.out.println("saved " + (arg.isEmpty() ? "screen.png" : arg)); continue;
                    default: System.out.println(HELP); continue;
                }
            } catch (Host.Unavailable | NumberFormatException e) {
                System.out.println(e.getMessage());
                continue;
            } catch (Throwable t) {
                System.out.println("! " + t);
                t.printStackTrace(System.out);
                // Lets the looper finish what the failed command left queued before the screen is
                // read.
                host.settle();
            }
            print(host.screen());
        }
    }

    private static void print(List<String> lines) {
        for (String l : lines) System.out.println(l);
    }

    /**
     * A null from readLine (end of input) ends the loop as "quit" does.
     */
    private static String prompt(BufferedReader in) throws Exception {
        System.out.print("> ");
        System.out.flush();
        return in.readLine();
    }
}
