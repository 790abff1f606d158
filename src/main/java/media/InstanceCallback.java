/*
 * Callback that receives an instance, as a plain Object, to release.
 */
package media;

public interface InstanceCallback {
    void release(Object instance);
}
