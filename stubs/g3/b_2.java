// Stand-in for the ads SDK's init-complete listener.
package g3;

public interface b_2 {
    void a();
}
