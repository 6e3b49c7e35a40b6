// Stand-in for the Tasks API on-complete listener (shrunk name i5.d_2).
package i5;

public interface d_2<T> {
    void a(i_2<T> task);
}
