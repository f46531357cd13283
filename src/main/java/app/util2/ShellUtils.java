/*
 * Runs shell commands through sh, or su for root, and collects their standard output as lines.
 * exec and execSU return the whole list, or null if the process could not start. The Single
 * variants return only the first line, or an empty string when there is no output or no process.
 * isRootGranted starts su, tells it to exit, and reports whether it exited with status 0.
 */
package app.util2;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

@SuppressWarnings("ResultOfMethodCallIgnored")
public final class ShellUtils {

    /**
     * Tag used for every log line from this class.
     */
    private static final String TAG = "d7.f";

    /**
     * Returns null if the process fails to start. Stderr is read on a thread of its own while stdout
     * is read, so a command that fills the stderr pipe does not block, and only stdout is returned.
     */
    private static List<String> runCommand(String command, boolean root) {
        Process process = null;
        List<String> result = null;
        try {
            // The whole command is one argument after -c, so the shell itself handles pipes,
            // quoting and redirection in it.
            process = new ProcessBuilder(root ? "su" : "sh", "-c", command).start();
            InputStream errorStream = process.getErrorStream();
            FutureTask<List<String>> errors = new FutureTask<>(() -> readLines(errorStream));
            new Thread(errors).start();
            // Blocks until the process closes stdout, while the stderr thread drains its pipe at
            // the same time.
            result = readLines(process.getInputStream());
            for (String line : result)
                Logger.d(TAG, "result:" + line);
            // Waits for the stderr thread. If this wait throws, result is already set, so the
            // stdout lines are still returned.
            for (String line : errors.get())
                Logger.w(TAG, "error:" + line);
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
        } finally {
            // The exit status is never read, so a failing command still returns its stdout lines,
            // possibly an empty list, rather than null.
            if (process != null)
                process.destroy();
        }
        return result;
    }

    private static List<String> readLines(InputStream inputStream) {
        List<String> result = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            try {
                // The loop body is empty: each line is added in the update step, with the line
                // terminator removed.
                for (String line; (line = reader.readLine()) != null; result.add(line)) ;
            } finally {
                // Closing the reader also closes the process stream passed in.
                reader.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, e.toString());
        }
        return result;
    }

    private static String firstLine(List<String> list) {
        // A null list (the process did not start) and an empty one both give an empty string.
        return list == null || list.isEmpty() ? "" : list.get(0);
    }

    public static List<String> exec(String command) {
        return runCommand(command, false);
    }

    public static List<String> execSU(String command) {
        return runCommand(command, true);
    }

    public static String execSUSingle(String command) {
        return firstLine(execSU(command));
    }

    public static String execSingle(String command) {
        return firstLine(exec(command));
    }

    public static boolean isRootGranted() {
        Process process = null;
        try {
            // su is started with no arguments, and the command it should run is sent on its
            // standard input.
            process = Runtime.getRuntime().exec("su");
            DataOutputStream os = new DataOutputStream(process.getOutputStream());
            try {
                os.writeBytes("exit\n");
                os.flush();
                // Blocks until su exits. Only status 0 counts as granted. If su cannot be started,
                // exec throws IOException and the catch returns false.
                return process.waitFor() == 0;
            } finally {
                os.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            return false;
        } finally {
            if (process != null)
                process.destroy();
        }
    }
}
