// Stand-in for the Mobile Ads SDK's ad error (shrunk name s3.a_2): a plain code and message pair.
package s3;

public class a_2 {
    public final int a;    // error code
    public final String b; // error message

    public a_2(int code, String message) {
        this.a = code;
        this.b = message;
    }
}
