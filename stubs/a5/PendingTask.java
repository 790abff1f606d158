// Stand-in for the Play services task: already complete; listeners get it at once.
package a5;

public class PendingTask<T> {
    private final T result;

    public PendingTask(T result) {
        this.result = result;
    }

    public PendingTask<T> addListener(Listener<T> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }

    public interface Listener<T> {
        void onComplete(PendingTask<T> task);
    }
}
