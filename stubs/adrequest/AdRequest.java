// Stand-in for the Mobile Ads SDK's ad request: carries nothing, since no request leaves the device.
package adrequest;

public class AdRequest {
    public static class AdRequestBuilder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
