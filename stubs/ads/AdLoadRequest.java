// Stand-in for the ads SDK's ad request and its builder (carries nothing here).
package ads;

public class AdLoadRequest {
    public AdLoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
