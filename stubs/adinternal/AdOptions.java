// Stand-in for the Mobile Ads SDK's native ad options: empty, as no option changes what the stand-in serves.
package adinternal;

public class AdOptions {
    public AdOptions() {
    }
}
