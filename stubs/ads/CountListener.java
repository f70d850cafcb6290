// Stands in for a Mobile Ads SDK count callback.
package ads;

public interface CountListener {
    void onCount(int count);
}
