package runner;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (mvn -q test-compile exec:java): runs DeviceSession under Robolectric. exec:java
 * runs in Maven's JVM, where the hosts-file and trust-store flags can no longer take effect, so
 * this re-launches itself in a child JVM with runner.jvmArgs and the same classpath.
 */
public final class DeviceRunner {
    public static void main(String[] args) throws Exception {
        String jvmArgs = System.getProperty("runner.jvmArgs", "").trim();
        // The child is marked with runner.child so it never launches again; with no runner.jvmArgs
        // the session runs here in Maven's JVM.
        if (!Boolean.getBoolean("runner.child") && !jvmArgs.isEmpty()) {
            List<String> cmd = new ArrayList<>();
            cmd.add(System.getProperty("java.home") + "/bin/java");
            // Flags are split on whitespace, so a single flag cannot contain a space.
            cmd.addAll(Arrays.asList(jvmArgs.split("\\s+")));
            cmd.addAll(Arrays.asList("-Drunner.child=true", "-cp", classpath(), DeviceRunner.class.getName()));
            // The parent's exit code is the child's.
            System.exit(new ProcessBuilder(cmd).inheritIO().start().waitFor());
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // The only place that lets DeviceSession's Assume pass.
        System.setProperty(DeviceSession.ENABLE_PROPERTY, "true");
        Result r = new JUnitCore().run(DeviceSession.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader() + "\n" + f.getTrace());
        }
        // The exit code is 0 only for exactly one test run and no failure.
        System.out.flush();
        // Robolectric leaves non-daemon threads behind: exit explicitly with the result.
        System.exit(r.wasSuccessful() && r.getRunCount() == 1 ? 0 : 1);
    }

    /**
     * The project's classes come from this loader under exec:java, so its URLs are the child's
     * classpath; any other loader falls back to java.class.path.
     */
    private static String classpath() throws Exception {
        ClassLoader cl = DeviceRunner.class.getClassLoader();
        if (!(cl instanceof URLClassLoader)) {
            return System.getProperty("java.class.path");
        }
        List<String> parts = new ArrayList<>();
        for (URL u : ((URLClassLoader) cl).getURLs()) {
            // toURI decodes escapes such as %20 in the path.
            parts.add(new File(u.toURI()).getPath());
        }
        return String.join(File.pathSeparator, parts);
    }
}
