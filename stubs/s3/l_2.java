// Stand-in for the Mobile Ads SDK's full-screen content callback (shrunk name s3.l_2): no-op hooks callers override.
package s3;

public abstract class l_2 {
    // Dismissed.
    public void a() {
    }

    // Failed to show.
    public void b(a_2 adError) {
    }

    // Shown.
    public void c() {
    }
}
