// Stand-in for a dependency-injection provider interface (shrunk name a5.e_2).
package a5;

public interface e_2 {
    Object a();
}
