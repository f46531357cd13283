package device.cpu;

/**
 * GPU信息: vendor and renderer from the GL context, the GLES version and the clock range.
 */
public class GpuInfo {
    private final String vendor;
    private final String renderer;
    private final String glVersion;
    private final String freqRange;

    public GpuInfo(String vendor, String renderer, String glVersion, String freqRange) {
        this.vendor = vendor;
        this.renderer = renderer;
        this.glVersion = glVersion;
        this.freqRange = freqRange;
    }

    public String getVendor() {
        return vendor;
    }

    public String getRenderer() {
        return renderer;
    }

    public String getGLVersion() {
        return glVersion;
    }

    public String getFreqRange() {
        return freqRange;
    }
}
