// Stand-in for the Mobile Ads SDK's ad request (shrunk name s3.e_2): carries nothing, since no request leaves the device.
package s3;

public class e_2 {
    // Builder (shrunk name a_2); b() builds.
    public static class a_2 {
        public e_2 b() {
            return new e_2();
        }
    }
}
