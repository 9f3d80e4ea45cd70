/*
 * Replays scripted console sessions through the stub server and checks what players are told. play
 * feeds the script to System.in, captures System.out, runs Server.main to load and drive the
 * plugin, then asserts that each expected fragment appears.
 */
package veltavio.doublejump;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.bukkit.Server;
import org.junit.Test;

public class MainTest {
    static void play(String lines, String... parts) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A command takes the rest of its line as arguments, so semicolons must become line
        // breaks, or the following commands would be read as its arguments.
        System.setIn(new ByteArrayInputStream(lines.replace(';', '\n').getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(null);
        for (String part : parts) {
            // The whole output is the failure message, so a miss shows every reply.
            assertTrue(out.toString(), out.toString().contains(part));
        }
    }

    @Test
    public void groundJumpAndRestore() throws Exception {
        // Status prints flying, allowFlight, fly speed, fall distance, velocity and mode, so "a:
        // false true 0.0 0.0" means a is not flying, may fly, and has speed 0.0 and no fall
        // distance.
        play("a op;a move 0 2 0 90 0;a status;a move 0 0 0 90 0;a status;b move 0 3 0 0 0;b move 0 0 0 0 0;a fly;a status;b status;"
                + "b op;b move 0 0 0 0 0;b creative;b fly;a deop;b deop;a move 0 0 0 0 0;b move 0 0 0 0 0;a status;b status",
                "a: false false 0.1 0.0 0.0", "a: false true 0.0 0.0", "FLAP\na: false false 0.0 0.0 -0.5,0.0,0.0 SURVIVAL\n"
                        + "b: false false 0.1 3.0", "SURVIVAL\na: false false 0.1", "b: true true 0.1");
    }

    @Test
    public void fallDamageNeedsUse() throws Exception {
        play("a op;a fall;b fall", "a: fall damage cancelled\nb: fall damage taken");
    }

    @Test
    public void commandsShowAndModifierSetsSettings() throws Exception {
        play("a op;a /dj;a /dj velocity x;b /dj velocity 9;a /dj get;a /dj velocity 3;a move 0 0 0 0 -90;a fly;a status;b op;"
                + "a move 0 0 0 0 0;b status;b creative;b /dj toggle;c /dj toggle;a move 0 0 0 0 0;a status;b status;b /dj toggle",
                "toggle : ", "<velocity> : ", "get : ", "float!", "Enabled: true", "Velocity: 1.5",
                "to 3.0!", "0.0,1.0,0.0", "b: false true 0.0", "disabled!\na: false false 0.1", "b: false true 0.1", "enabled!");
    }
}
