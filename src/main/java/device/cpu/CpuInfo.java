/*
 * Gathers CPU and GPU details by running fixed shell pipelines over /proc/cpuinfo and the cpufreq
 * and kgsl sysfs files through ShellUtils, then parsing or relabeling the text. The command
 * strings are built once in the static initializer, and each public getter runs its own command
 * with no shared cache, so every call rereads the system. The ABI list from Build decides between
 * the x86 and ARM commands for architecture and feature queries. Most string getters fall back to
 * "N/A" on empty output, while the numeric parsers turn failures into 0 or drop the line.
 */
package device.cpu;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import app.util2.Logger;
import app.util2.ShellUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CPU信息
 */

public final class CpuInfo {
    private static final String TAG;
    private static final String CPU_MODEL_CMD;
    private static final String CPU_ARCH_CMD;
    private static final String CPU_PART_CMD;
    private static final String CPU_FAMILY_CMD;
    private static final String CPU_VENDOR_CMD;
    private static final String CPU_IMPLEMENTER_CMD;
    private static final String CPU_FEATURES_CMD;
    private static final String CPU_FLAGS_CMD;
    private static final String CPU_VARIANT_CMD;
    private static final String CPU_REVISION_CMD;
    private static final String CPU_GOVERNOR_CMD;
    private static final String CPU_CUR_FREQ_CMD;
    private static final String CPU_MIN_FREQ_CMD;
    private static final String CPU_MAX_FREQ_CMD;
    private static final String GPU_CLOCK_CMD;
    private static final String GPU_MAX_CLOCK_CMD;
    private static final String GPU_MIN_CLOCK_CMD;
    private static final String GPU_BUSY_CMD;
    static {
        TAG = "r7.d";
        // Each pipeline keeps only the text after the first colon of matching lines (cut -d: -f2),
        // and uniq collapses adjacent repeats, so an identical value from consecutive per-core
        // blocks comes back once.
        CPU_MODEL_CMD = String.format("%s %s %s | %s | %s", "egrep", "'model name|Hardware'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        CPU_ARCH_CMD = String.format("%s %s %s | %s | %s", "egrep", "'architecture'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        CPU_PART_CMD = String.format("%s %s %s | %s | %s", "egrep", "'part'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        // Lines are sorted before cut, so their labels order them as cpu family, model, stepping;
        // the egrep -v step drops the model name lines that the model pattern would also match.
        CPU_FAMILY_CMD = String.format("%s %s %s %s", "egrep", "'cpu family|model|stepping'", "/proc/cpuinfo", " | egrep -v 'model name' | sort | uniq | cut -d: -f2");
        CPU_VENDOR_CMD = String.format("%s %s %s | %s | %s", "egrep", "'vendor_id'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        CPU_IMPLEMENTER_CMD = String.format("%s %s %s | %s | %s", "egrep", "'implementer'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        CPU_FEATURES_CMD = String.format("%s %s %s | %s | %s", "egrep", "'Features'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        CPU_FLAGS_CMD = String.format("%s %s %s | %s | %s", "egrep", "'flags'", "/proc/cpuinfo", "cut -d: -f2", "uniq");
        CPU_VARIANT_CMD = String.format("%s %s %s", "egrep 'CPU variant'", "/proc/cpuinfo", " | cut -d: -f2 | uniq");
        CPU_REVISION_CMD = String.format("%s %s %s", "egrep 'CPU revision'", "/proc/cpuinfo", " | cut -d: -f2 | uniq");
        // The cpu[0-9] glob matches only cpu0 to cpu9, giving one output line per matched core.
        CPU_GOVERNOR_CMD = String.format("%s %s", "cat", "/sys/devices/system/cpu/cpu[0-9]/cpufreq/scaling_governor | uniq");
        CPU_CUR_FREQ_CMD = String.format("%s %s", "cat", "/sys/devices/system/cpu/cpu[0-9]/cpufreq/scaling_cur_freq");
        // uniq runs before sort, so it merges only equal adjacent lines. The numeric sort puts the
        // lowest minimum first, the max command's reverse sort puts the highest maximum first, and
        // getCpuFreqRange reads only the first line of each.
        CPU_MIN_FREQ_CMD = String.format("%s %s", "cat", "/sys/devices/system/cpu/cpu[0-9]/cpufreq/cpuinfo_min_freq | uniq | sort -n");
        CPU_MAX_FREQ_CMD = String.format("%s %s", "cat", "/sys/devices/system/cpu/cpu[0-9]/cpufreq/cpuinfo_max_freq | uniq | sort -n -r");
            String.format("%s %s", "cat", "/sys/class/kgsl/kgsl-3d0/gpu_model");
        GPU_CLOCK_CMD = String.format("%s %s", "cat", "/sys/class/kgsl/kgsl-3d0/clock_mhz");
        GPU_MAX_CLOCK_CMD = String.format("%s %s", "cat", "/sys/class/kgsl/kgsl-3d0/max_clock_mhz");
        GPU_MIN_CLOCK_CMD = String.format("%s %s", "cat", "/sys/class/kgsl/kgsl-3d0/min_clock_mhz");
        GPU_BUSY_CMD = String.format("%s %s", "cat", "/sys/class/kgsl/kgsl-3d0/gpu_busy_percentage");
    }

    /**
     * Maps the trimmed implementer code to a vendor name. Only the three listed codes are
     * recognized, and matching is exact, so any other output, including empty output, gives "N/A".
     */
    private static String getCpuImplementer() {
        String result = ShellUtils.execSingle(CPU_IMPLEMENTER_CMD).trim();
        String name;
        switch (result) {
            case "0x41" :
                name = "ARM";
                break;
            case "0x4e" :
                name = "NVIDIA";
                break;
            case "0x51" :
                name = "QUALCOMM";
                break;
            default:
                name = "N/A";
        }

        return name;
    }

    private static boolean isX86() {
        // Substring match on the comma-joined ABI list, so both x86 and x86_64 count.
        return getABIs().contains("x86");
    }

    /**
     * Returns 0 when parsing fails, including for null or padded text, so a real 0 and a failed
     * read look the same to callers.
     */
    private static int parseIntSafe(String num) {
        int result = 0;

        try {
            result = Integer.parseInt(num);
        } catch (Exception e) {
            Logger.debug(TAG, e.toString());
        }

        return result;
    }

    /**
     * Integer division truncates: 1804800 kHz becomes 1804, not 1805.
     */
    public static long convertToMhz(long kHz) {
        return kHz / 1000;
    }

    /**
     * On API 21 and later, 64-bit ABIs come first, then 32-bit ones, each followed by a comma, and
     * the last comma is cut, e.g. arm64-v8a,armeabi-v7a,armeabi. Older releases report CPU_ABI
     * plus CPU_ABI2 unless the latter is "unknown".
     */
    public static String getABIs() {
        StringBuilder sb = new StringBuilder();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (String abi : Build.SUPPORTED_64_BIT_ABIS) {
                sb.append(abi);
                sb.append(",");
            }

            for (String abi : Build.SUPPORTED_32_BIT_ABIS) {
                sb.append(abi);
                sb.append(",");
            }

            int index = sb.lastIndexOf(",");
            sb.replace(index, index + 1, "");
        } else {
            sb.append(Build.CPU_ABI);
            String abi2 = Build.CPU_ABI2;
            if (!abi2.equals("unknown")) {
                sb.append(",").append(abi2);
            }
        }

        return sb.toString();
    }

    public static int getAvailableProcessors() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * Returns one kHz entry per output line. Unparseable lines become 0 instead of being dropped,
     * so list positions still line up with the matched cores.
     */
    public static List<Integer> getCPUFreq() {
        List<Integer> freqs = new ArrayList<>();
        List<String> results = ShellUtils.exec(CPU_CUR_FREQ_CMD);
        for (String freq : results) {
            freqs.add(parseIntSafe(freq));
        }

        return freqs;
    }

    /**
     * On x86 the three values are taken by position from the sorted output, and a missing position
     * becomes "N/A". Otherwise, architecture lines and part lines are each comma-joined on their
     * own row, e.g. "Architecture: 8" then "Part: 0xd03, 0xd09".
     */
    public static String getCpuArchInfo() {
        StringBuilder sb = new StringBuilder();
        if (isX86()) {
            List<String> result = ShellUtils.exec(CPU_FAMILY_CMD);
            int size = result.size();
            String family = size > 0 ? result.get(0) : "N/A";
            String model = size > 1 ? result.get(1) : "N/A";
            String stepping = size > 2 ? result.get(2) : "N/A";
            sb.append("Family:").append(family).append("\n");
            sb.append("Model:").append(model).append("\n");
            sb.append("Stepping:").append(stepping);
        } else {
            List<String> result = ShellUtils.exec(CPU_ARCH_CMD);
            List<String> parts = ShellUtils.exec(CPU_PART_CMD);
            sb.append("Architecture:");
            for (int i = 0; i < result.size(); i++) {
                sb.append(result.get(i));
                if (i < (result.size() - 1)) {
                    sb.append(",");
                }
            }

            sb.append("\n");

            sb.append("Part:");
            for (int i = 0; i < parts.size(); i++) {
                sb.append(parts.get(i));
                if (i < parts.size() - 1) {
                    sb.append(",");
                }
            }

        }

        return sb.length() > 0 ? sb.toString() : "N/A";
    }

    public static String getCpuFeatures() {
        // Reads the flags field on x86 and the Features field otherwise.
        String result = ShellUtils.execSingle(isX86() ? CPU_FLAGS_CMD : CPU_FEATURES_CMD);
        return TextUtils.isEmpty(result) ? "N/A" : result;
    }

    public static String getCpuFreqRange() {
        List<String> minFreqLines = ShellUtils.exec(CPU_MIN_FREQ_CMD);
        List<String> maxFreqLines = ShellUtils.exec(CPU_MAX_FREQ_CMD);
        // Each side is either "N/A" or a Long in MHz, held as Object so %s formats both; e.g.
        // 300000 and 2841600 give "300 Mhz ~ 2841 Mhz".
        Object min = minFreqLines.isEmpty() ? "N/A" : convertToMhz(parseIntSafe(minFreqLines.get(0)));
        Object max = maxFreqLines.isEmpty() ? "N/A" : convertToMhz(parseIntSafe(maxFreqLines.get(0)));

        return String.format(Locale.getDefault(), "%s Mhz ~ %s Mhz", min, max);
    }

    public static String getCpuGovernor() {
        String result = ShellUtils.execSingle(CPU_GOVERNOR_CMD);
        return TextUtils.isEmpty(result) ? "N/A" : result;
    }

    public static String getCpuModel() {
        String result = ShellUtils.execSingle(CPU_MODEL_CMD);
        String vendor = ShellUtils.execSingle(CPU_VENDOR_CMD);
        // The vendor is prefixed even when it is empty. When no model name or Hardware line
        // matches, the implementer name is returned instead.
        return !TextUtils.isEmpty(result) ? String.format("%s %s", vendor, result) : getCpuImplementer();
    }

    /**
     * Pairs the i-th variant with the i-th revision, e.g. variant 0x1 and revision 4 give r1p4.
     * Extra revisions are ignored, a missing revision drops the p part, and entries are separated
     * by newlines. Failures are logged and reported through Umeng's MobclickAgent with the given
     * context.
     */
    public static String getCpuRev(Context context) {
        StringBuilder sb = new StringBuilder();

        try {
            Long[] variants = getCpuVariant();
            Long[] revs = getCpuRevision();
            for (int i = 0; i < variants.length; i++) {
                sb.append(String.format(Locale.getDefault(), "%s%s", "r" + variants[i], i < revs.length ? "p" + revs[i] : ""));
                if (i < variants.length - 1) {
                    sb.append("\n");
                }
            }
        } catch (Exception e) {
            String msg = "getCpuRev：" + e.toString();
            Logger.error(TAG, msg);
            MobclickAgent.reportError(context, msg);
        }

        return sb.length() > 0 ? sb.toString() : "N/A";
    }

    public static Long[] getCpuRevision() {
        List<String> result = ShellUtils.exec(CPU_REVISION_CMD);
        List<Long> revisions = new ArrayList<>();
        for (String rev : result) {
            try {
                // Strips 0x and parses as hex, so 0x1 gives 1 and 0xd gives 13. An unparseable
                // line is skipped, which shortens the array.
                long value = Long.parseLong(rev.replace("0x", "").trim(), 16);
                revisions.add(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return revisions.toArray(new Long[0]);
    }

    public static Long[] getCpuVariant() {
        List<String> result = ShellUtils.exec(CPU_VARIANT_CMD);
        List<Long> variants = new ArrayList<>();
        for (String r : result) {
            try {
                // Uses the same hex parsing as getCpuRevision; a skipped line here shifts how
                // getCpuRev pairs variants with revisions.
                long value = Long.parseLong(r.replace("0x", "").trim(), 16);
                variants.add(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return variants.toArray(new Long[0]);
    }

    /**
     * GPU
     */
    public static String getGpuBusyPercent() {
        // Returns the busy text as read, or "N/A" when it is empty.
        String result = ShellUtils.execSingle(GPU_BUSY_CMD);
        return TextUtils.isEmpty(result) ? "N/A" : result;
    }

    /**
     * Gives 0 whenever the output cannot be parsed as an int, because parseIntSafe swallows the
     * error.
     */
    public static int getGpuClockMhz() {
        String result = ShellUtils.execSingle(GPU_CLOCK_CMD);
        return parseIntSafe(result);
    }

    public static String getGpuFreqRangeMhz() {
        // Both reads run as one shell line joined by ';', so results are taken by position: first
        // line min, second line max. If the min read prints nothing, the max value lands in the
        // min slot.
        String exec = CpuInfo.GPU_MIN_CLOCK_CMD + ";" + CpuInfo.GPU_MAX_CLOCK_CMD;
        List<String> result = ShellUtils.exec(exec);
        Object min = result.isEmpty() ? "N/A" : result.get(0);
        Object max = result.size() >= 2 ? result.get(1) : "N/A";

        return String.format("%s MHz ~ %s MHz", min, max);
    }

}
