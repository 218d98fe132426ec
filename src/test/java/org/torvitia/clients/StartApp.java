package org.torvitia.clients;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;

/**
 * The README's start: runs StartScreen under Robolectric (the App from the manifest, then the launcher activity)
 * against the API replacement, with Robolectric's native graphics where they load (not on Linux Arm).
 */
public class StartApp {
    public static void main(String[] args) {
        boolean arm = System.getProperty("os.arch").contains("aarch64");
        if (arm) System.out.println("Native graphics don't load on Linux Arm: no screen PNG, the texts only.");
        Result result = new JUnitCore().run(Request.method(StartScreen.class, arm ? "start" : "startWithPicture"));
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
