// Stands in for the Mobile Ads SDK's holder of a result.
package app.ads;

public interface ResultHolder {
    Object getResult();
}
