// Stand-in for the ads SDK's init-complete listener.
package ads;

public interface InitializationListener {
    void onInitializationComplete();
}
