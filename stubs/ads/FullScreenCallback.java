// Stand-in for the ads SDK's full-screen content callback: dismissed, failed to show, shown.
package ads;

public abstract class FullScreenCallback {
    public void onDismissed() { }

    public void onFailedToShow() { }

    public void onShown() { }
}
