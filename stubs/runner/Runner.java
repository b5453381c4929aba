// The stand-in's runner: starts the host with one player, then reads lines from standard input.
// As in the game, a frame is drawn after each line, so screens see the state they would show.
package runner;

import java.io.*;
import java.nio.charset.StandardCharsets;

public final class Runner {

    public static void main(String[] args) throws Exception {
        Host.start();
        Host.login();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                run(line, line.split("\\s+"));
                Host.frame();
            } catch (Exception exception) {
                Host.log("[error] " + exception);
            }
        }
    }

    private static void run(String line, String[] words) throws Exception {
        switch (words[0]) {
            case "suggest" -> Host.log("[suggest] " + String.join(" ", Host.suggest(line.substring("suggest ".length()))));
            case "press" -> Host.press(words[1]);
            case "click" -> Host.click(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
            case "scroll" -> Host.scroll(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Double.parseDouble(words[3]));
            case "fly" -> Host.fly();
            case "tick" -> Host.tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
            case "inv" -> Host.inventory();
            case "shot" -> Host.shot(words[1]);
            default -> {
                if (line.startsWith("/")) {
                    Host.command(line);
                } else {
                    Host.log("[error] unknown verb: " + words[0]
                            + " (try /command, suggest, press, click, scroll, fly, tick, inv, shot)");
                }
            }
        }
    }
}
