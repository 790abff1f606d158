// Stand-in for the ads SDK's full-screen content callback (the app names it so).
package androidx.activity.result;

public abstract class d_2 {
    public void f() { } // dismissed

    public void h() { } // failed to show

    public void j() { } // shown
}
