// Stand-in for the Mobile Ads SDK's load error (shrunk name s3.n_2): an ad error handed to load callbacks.
package s3;

public class n_2 extends a_2 {
    public n_2(int code, String message) {
        super(code, message);
    }
}
