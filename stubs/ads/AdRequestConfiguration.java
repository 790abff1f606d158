// Stand-in for the ads SDK's request configuration (test device ids).
package ads;

import java.util.List;

public class AdRequestConfiguration {
    public final List<String> testDeviceIds;

    public AdRequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
