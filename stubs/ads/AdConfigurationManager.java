// Stand-in for the ads SDK's settings singleton; there is no ads service, so adsService stays null.
package ads;


public class AdConfigurationManager {
    private static final AdConfigurationManager INSTANCE = new AdConfigurationManager();

    public final Object lock = new Object();
    public AdRequestConfiguration requestConfiguration;
    public Object adsService;

    public static AdConfigurationManager getInstance() {
        return INSTANCE;
    }
}
